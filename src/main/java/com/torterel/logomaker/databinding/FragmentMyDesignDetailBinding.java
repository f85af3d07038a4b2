/*
 * Binds fragment_my_design_detail: the saved logo image in its card with a progress bar, its
 * description, and the back, like, save, share (upload), edit and generate-again actions. bind
 * resolves each child by id and throws with the first missing id.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds ten child views of fragment_my_design_detail and its ConstraintLayout root. Instances are
 * built only by inflate or bind.
 */
public final class FragmentMyDesignDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * back, btnsave, edit, generateAgain and upload are typed as TextViews and like as an ImageView,
   * not as Buttons.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView btnsave;

  @NonNull
  public final MaterialCardView cardview;

  /**
   * A TextView here, although fragment_home binds the same id name as an EditText. Each lookup
   * searches only under its own binding's root, so the two do not clash.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView generateAgain;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView like;

  /**
   * The binding sets no state on progressBar or image; callers control both.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView upload;

  /**
   * Private; bind passes the views in only after every lookup has succeeded.
   */
  private FragmentMyDesignDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextView btnsave, @NonNull MaterialCardView cardview, @NonNull TextView description,
      @NonNull TextView edit, @NonNull TextView generateAgain, @NonNull ImageView image,
      @NonNull ImageView like, @NonNull ProgressBar progressBar, @NonNull TextView upload) {
    this.rootView = rootView;
    this.back = back;
    this.btnsave = btnsave;
    this.cardview = cardview;
    this.description = description;
    this.edit = edit;
    this.generateAgain = generateAgain;
    this.image = image;
    this.like = like;
    this.progressBar = progressBar;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_my_design_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDesignDetailBinding bind(@NonNull View rootView) {
    // The ten lookups run in field order, and id keeps the one that failed. For example, with
    // image missing, back through generate_again pass and the message names image.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnsave;
      TextView btnsave = ViewBindings.findChildViewById(rootView, id);
      if (btnsave == null) {
        break missingId;
      }

      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.generate_again;
      TextView generateAgain = ViewBindings.findChildViewById(rootView, id);
      if (generateAgain == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to work.
      return new FragmentMyDesignDetailBinding((ConstraintLayout) rootView, back, btnsave, cardview,
          description, edit, generateAgain, image, like, progressBar, upload);
    }
    // Reached only by a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
