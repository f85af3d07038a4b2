/*
 * Binds fragment_bottom_sheet_edit_prompt: a ConstraintLayout root with a close view, a
 * TextInputLayout, a TextInputEditText, and done and title text views. The inflate overloads
 * create the tree. bind resolves each of the five children by id and fails on the first absent one
 * before the constructor stores the references.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBottomSheetEditPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View close;

  /**
   * The edit field itself, typed as TextInputEditText; textField is a separate reference found by
   * its own id.
   */
  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final TextView title;

  private FragmentBottomSheetEditPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull View close, @NonNull TextInputEditText description, @NonNull TextView done,
      @NonNull TextInputLayout textField, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.done = done;
    this.textField = textField;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEditPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEditPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_edit_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEditPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is close, description, done, textField, title; with description and title both
    // missing, the error names description.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      // Assigning the generic lookup to TextInputEditText means a view of another class with this
      // id fails with ClassCastException.
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.textField;
      // Must be a TextInputLayout or subclass, or the assignment throws ClassCastException.
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast still requires a ConstraintLayout at the top of
      // the layout.
      return new FragmentBottomSheetEditPromptBinding((ConstraintLayout) rootView, close,
          description, done, textField, title);
    }
    // id still holds the failing lookup's id, converted here to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
