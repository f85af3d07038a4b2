/*
 * Binds fragment_logo_score, the logo-score tab: the included upload frame (bound through
 * UploadImageFrameBinding), the evaluate button, the progress indicator and the criteria list. bind
 * looks up each child by id in a fixed order and throws, naming the first missing id, when one is
 * absent.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torterel.logomaker.R;

/**
 * The root is a NestedScrollView, and uploadFrame is a nested binding object rather than a view.
 * Both are created only by inflate or bind.
 */
public final class FragmentLogoScoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView criteriaRv;

  @NonNull
  public final MaterialButton evaluate;

  @NonNull
  public final ProgressBar loading;

  /**
   * To reach the included layout's root, use uploadFrame.getRoot(); its typed children are fields
   * of that nested binding.
   */
  @NonNull
  public final UploadImageFrameBinding uploadFrame;

  private FragmentLogoScoreBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView criteriaRv, @NonNull MaterialButton evaluate,
      @NonNull ProgressBar loading, @NonNull UploadImageFrameBinding uploadFrame) {
    this.rootView = rootView;
    this.criteriaRv = criteriaRv;
    this.evaluate = evaluate;
    this.loading = loading;
    this.uploadFrame = uploadFrame;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the fragment_logo_score root as the return value, which bind needs.
    View root = inflater.inflate(R.layout.fragment_logo_score, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoScoreBinding bind(@NonNull View rootView) {
    // The lookup order is criteria_rv, evaluate, loading, upload_frame. id keeps the last one
    // tried, so the error names it.
    int id;
    missingId: {
      id = R.id.criteria_rv;
      RecyclerView criteriaRv = ViewBindings.findChildViewById(rootView, id);
      if (criteriaRv == null) {
        break missingId;
      }

      id = R.id.evaluate;
      MaterialButton evaluate = ViewBindings.findChildViewById(rootView, id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.upload_frame;
      // Looked up as a plain View because only the included root is needed here; the nested bind
      // call resolves the typed children.
      View uploadFrame = ViewBindings.findChildViewById(rootView, id);
      if (uploadFrame == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates from here and the missing-id message
      // below is never built.
      UploadImageFrameBinding binding_uploadFrame = UploadImageFrameBinding.bind(uploadFrame);

      // rootView must be a NestedScrollView for this cast to work.
      return new FragmentLogoScoreBinding((NestedScrollView) rootView, criteriaRv, evaluate,
          loading, binding_uploadFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
