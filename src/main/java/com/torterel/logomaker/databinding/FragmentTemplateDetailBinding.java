/*
 * Binds fragment_template_detail: the template image in its card, its name as description, and the
 * back, try-this-style and edit actions. bind resolves each child by id and throws with the first
 * missing id.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentTemplateDetailBinding implements ViewBinding {
  /**
   * Root given to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tryStyle;

  /**
   * Private; instances come only from bind, which checked all six child views.
   */
  private FragmentTemplateDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull MaterialCardView cardview, @NonNull TextView description, @NonNull TextView edit,
      @NonNull ImageView img, @NonNull TextView tryStyle) {
    this.rootView = rootView;
    this.back = back;
    this.cardview = cardview;
    this.description = description;
    this.edit = edit;
    this.img = img;
    this.tryStyle = tryStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, not a copy.
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no parent layout params.
   */
  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView below does that
    // only when attachToParent is true, and throws NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.fragment_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so the throw below reports the first missing view in the order
    // back, cardview, description, edit, img, try_style.
    int id;
    // A break here skips the return and falls to the throw.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      // Example: with back, cardview, description and edit present but img absent, id is R.id.img
      // when the break happens, and try_style is never looked up.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.try_style;
      TextView tryStyle = ViewBindings.findChildViewById(rootView, id);
      if (tryStyle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views.
      return new FragmentTemplateDetailBinding((ConstraintLayout) rootView, back, cardview,
          description, edit, img, tryStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A miss always ends in this NullPointerException; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
