/*
 * Binds fragment_template: the horizontal category selector list and the grid of template logos.
 * bind resolves each child by id and throws with the first missing id.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView templateImgRv;

  @NonNull
  public final RecyclerView templateRv;

  /**
   * Private; bind is the only caller, after both lists were found.
   */
  private FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView templateImgRv, @NonNull RecyclerView templateRv) {
    this.rootView = rootView;
    this.templateImgRv = templateImgRv;
    this.templateRv = templateRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params while false keeps it from
    // attaching; a null parent with attachToParent true makes addView below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing list; template_img_rv is
    // checked before template_rv, so if both are missing the message names template_img_rv.
    int id;
    missingId: {
      id = R.id.template_img_rv;
      RecyclerView templateImgRv = ViewBindings.findChildViewById(rootView, id);
      if (templateImgRv == null) {
        break missingId;
      }

      id = R.id.template_rv;
      RecyclerView templateRv = ViewBindings.findChildViewById(rootView, id);
      if (templateRv == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so it must be a ConstraintLayout.
      return new FragmentTemplateBinding((ConstraintLayout) rootView, templateImgRv, templateRv);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
