/*
 * Gives typed access to the ConstraintLayout root of the dialog_report_image layout and its seven
 * required child views. Either inflate overload builds the view tree and passes its root to bind.
 * bind fetches each child by id in a fixed order and hands them all to the private constructor, so
 * any binding that exists has every field non-null.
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

public final class DialogReportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cancel;

  @NonNull
  public final View delete;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View topFrame;

  private DialogReportImageBinding(@NonNull ConstraintLayout rootView, @NonNull View cancel,
      @NonNull View delete, @NonNull View line1, @NonNull View line2, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull View topFrame) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.line1 = line1;
    this.line2 = line2;
    this.title1 = title1;
    this.title2 = title2;
    this.topFrame = topFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Not attaching here
    // keeps the returned view the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_report_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order fixes which id is reported: if delete and line2 are both absent, id still holds
    // R.id.delete when the block is left.
    missingId: {
      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.top_frame;
      View topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new DialogReportImageBinding((ConstraintLayout) rootView, cancel, delete, line1, line2,
          title1, title2, topFrame);
    }
    // Reached only by break; getResourceName turns the numeric id into its full package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
