/*
 * Holds direct references to the views of the upload_image_frame layout, so callers reach them
 * without repeated lookups. The static inflate methods build the view tree and hand its root to
 * bind. bind looks up each required child by id and returns a binding only when every one exists;
 * otherwise it throws an exception naming the first missing id. The root itself doubles as
 * uploadImageLayout, so getRoot and that field return the same ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;
import com.google.android.material.button.MaterialButton;

public final class UploadImageFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final MaterialButton chooseLogo;

  @NonNull
  public final ImageView imgchoose;

  /**
   * Typed as plain View, so whatever view class carries the upload_icon id is accepted.
   */
  @NonNull
  public final View uploadIcon;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout uploadImageLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView uploadTitle;

  private UploadImageFrameBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull MaterialButton chooseLogo, @NonNull ImageView imgchoose, @NonNull View uploadIcon,
      @NonNull ConstraintLayout uploadImageLayout, @NonNull LinearLayout uploadLayout,
      @NonNull TextView uploadTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.chooseLogo = chooseLogo;
    this.imgchoose = imgchoose;
    this.uploadIcon = uploadIcon;
    this.uploadImageLayout = uploadImageLayout;
    this.uploadLayout = uploadLayout;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new tree is returned unattached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot set to true, LayoutInflater
    // would return the parent instead of the new root, and bind needs the root, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.upload_image_frame, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImageFrameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.choose_logo;
      MaterialButton chooseLogo = ViewBindings.findChildViewById(rootView, id);
      if (chooseLogo == null) {
        break missingId;
      }

      id = R.id.imgchoose;
      ImageView imgchoose = ViewBindings.findChildViewById(rootView, id);
      if (imgchoose == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      View uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout fails
      // with a ClassCastException rather than the missing-view error.
      ConstraintLayout uploadImageLayout = (ConstraintLayout) rootView;

      id = R.id.upload_layout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_title;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      return new UploadImageFrameBinding((ConstraintLayout) rootView, cardview, chooseLogo,
          imgchoose, uploadIcon, uploadImageLayout, uploadLayout, uploadTitle);
    }
    // Reached only through a break. id then holds the first id, in lookup order, whose view was
    // absent, and getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
