/*
 * Binds the dialog_require_description layout, exposing its ConstraintLayout root and five
 * required children, three of them typed as TextView. Inflation builds the tree and delegates to
 * bind, which resolves every child by id before any object is made, so a partly filled binding is
 * never returned.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class DialogRequireDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cameraFrame;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private DialogRequireDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cameraFrame, @NonNull View line1, @NonNull TextView ok,
      @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.line1 = line1;
    this.ok = ok;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequireDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates detached, with no parent to size the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequireDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. Attachment, if asked
    // for, happens separately and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_require_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequireDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks start with camera_frame, so that id is the one reported when several children are
    // missing.
    missingId: {
      id = R.id.camera_frame;
      View cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ok;
      // findChildViewById is generic, so assigning to TextView inserts a cast. A view with this id
      // that is not a TextView throws ClassCastException instead of reaching the missing-id path.
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new DialogRequireDescriptionBinding((ConstraintLayout) rootView, cameraFrame, line1,
          ok, title1, title2);
    }
    // The message carries the resolved resource name, not the raw integer, so a log shows which
    // child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
