/*
 * Finds and holds the child views of the layout_background_option layout: two image views, a
 * RecyclerView, a LinearLayout and a title. There is no data-binding variable. inflate always
 * inflates without attaching, adds the root to the parent itself only when asked, and then hands
 * the root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws, naming the first id it could not find.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class LayoutBackgroundOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBackground;

  @NonNull
  public final RecyclerView backgroundRv;

  @NonNull
  public final ImageView changeColor;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView title;

  private LayoutBackgroundOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBackground, @NonNull RecyclerView backgroundRv,
      @NonNull ImageView changeColor, @NonNull LinearLayout optionLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addBackground = addBackground;
    this.backgroundRv = backgroundRv;
    this.changeColor = changeColor;
    this.optionLayout = optionLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching. The explicit
    // addView below is what attaches, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_background_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundOptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_background;
      ImageView addBackground = ViewBindings.findChildViewById(rootView, id);
      if (addBackground == null) {
        break missingId;
      }

      id = R.id.background_rv;
      RecyclerView backgroundRv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRv == null) {
        break missingId;
      }

      id = R.id.change_color;
      ImageView changeColor = ViewBindings.findChildViewById(rootView, id);
      if (changeColor == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutBackgroundOptionBinding((ConstraintLayout) rootView, addBackground,
          backgroundRv, changeColor, optionLayout, title);
    }
    // id still holds the last id tried. If option_layout is absent, the message names that
    // resource and not title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
