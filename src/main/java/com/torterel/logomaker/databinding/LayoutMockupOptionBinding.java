/*
 * Finds and holds the child views of the layout_mockup_option layout: a RecyclerView, two sliders
 * and three LinearLayout rows. There is no data-binding variable. inflate always inflates
 * detached, attaches to the parent itself only on request, and passes the root to bind. bind
 * resolves the six children by id in a fixed order. It returns a binding only when all six exist,
 * and otherwise throws with the first missing id's resource name.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class LayoutMockupOptionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mockupRv;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final SeekBar shapeSeekbar;

  @NonNull
  public final LinearLayout shapeSizeLayout;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final SeekBar sizeSeekbar;

  private LayoutMockupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mockupRv, @NonNull LinearLayout shapeLayout,
      @NonNull SeekBar shapeSeekbar, @NonNull LinearLayout shapeSizeLayout,
      @NonNull LinearLayout sizeLayout, @NonNull SeekBar sizeSeekbar) {
    this.rootView = rootView;
    this.mockupRv = mockupRv;
    this.shapeLayout = shapeLayout;
    this.shapeSeekbar = shapeSeekbar;
    this.shapeSizeLayout = shapeSizeLayout;
    this.sizeLayout = sizeLayout;
    this.sizeSeekbar = sizeSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMockupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMockupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so that attachment happens only in the branch
    // below. With attachToParent true and a null parent, addView is called on null.
    View root = inflater.inflate(R.layout.layout_mockup_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMockupOptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mockup_rv;
      RecyclerView mockupRv = ViewBindings.findChildViewById(rootView, id);
      if (mockupRv == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      LinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.shape_seekbar;
      SeekBar shapeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (shapeSeekbar == null) {
        break missingId;
      }

      id = R.id.shape_size_layout;
      LinearLayout shapeSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeSizeLayout == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.size_seekbar;
      SeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. Any other root type fails here even
      // after every child was found.
      return new LayoutMockupOptionBinding((ConstraintLayout) rootView, mockupRv, shapeLayout,
          shapeSeekbar, shapeSizeLayout, sizeLayout, sizeSeekbar);
    }
    // id holds whichever id failed last. getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
