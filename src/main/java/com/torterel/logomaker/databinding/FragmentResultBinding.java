/*
 * Binds fragment_result: the generated logo in its card with a progress bar, the list of scored
 * criteria, and the back, like, save, share (upload), edit, edit-prompt and explanation actions.
 * bind resolves each child by id and throws with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentResultBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView btnsave;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final RecyclerView criteriaRv;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView editPrompt;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView upload;

  /**
   * Private, so instances come only from bind, which has already checked every child view for
   * null.
   */
  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextView btnsave, @NonNull MaterialCardView cardview,
      @NonNull RecyclerView criteriaRv, @NonNull TextView edit, @NonNull TextView editPrompt,
      @NonNull TextView explain, @NonNull ImageView image, @NonNull ImageView like,
      @NonNull ProgressBar progressBar, @NonNull TextView upload) {
    this.rootView = rootView;
    this.back = back;
    this.btnsave = btnsave;
    this.cardview = cardview;
    this.criteriaRv = criteriaRv;
    this.edit = edit;
    this.editPrompt = editPrompt;
    this.explain = explain;
    this.image = image;
    this.like = like;
    this.progressBar = progressBar;
    this.upload = upload;
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root receives its layout params; the inflater is
    // told never to attach, and attaching is done below with addView when asked.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven children in a fixed order, from back to upload; each step stores the id
   * first, so on a miss id still names the view that failed.
   */
  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out of this labelled block, skipping the return and landing on the throw
    // below.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent.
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

      id = R.id.criteria_rv;
      RecyclerView criteriaRv = ViewBindings.findChildViewById(rootView, id);
      if (criteriaRv == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_prompt;
      TextView editPrompt = ViewBindings.findChildViewById(rootView, id);
      if (editPrompt == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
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

      // Reached only when all eleven lookups succeeded.
      return new FragmentResultBinding((ConstraintLayout) rootView, back, btnsave, cardview,
          criteriaRv, edit, editPrompt, explain, image, like, progressBar, upload);
    }
    // Example: if back, btnsave, cardview and criteria_rv exist but edit does not, id is R.id.edit
    // here, and the message ends with the full resource name of that id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
