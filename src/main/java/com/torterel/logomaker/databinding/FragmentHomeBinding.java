/*
 * Binds fragment_home: the description field with its hint and clear actions, the style, shape and
 * colour lists, the generate button with its shine overlay, and the pro button and upgrade banner.
 * bind resolves each child by id and throws with the first missing id.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

/**
 * Exposes eleven child views of fragment_home plus its ConstraintLayout root. Instances come only
 * from inflate or bind, and their fields never change after construction.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final RecyclerView colorRv;

  @NonNull
  public final EditText description;

  @NonNull
  public final FrameLayout generate;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView iap;

  @NonNull
  public final TextView proupdate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView shapeRv;

  /**
   * shine is bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final RecyclerView styleRv;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
      @NonNull RecyclerView colorRv, @NonNull EditText description, @NonNull FrameLayout generate,
      @NonNull TextView hint, @NonNull TextView iap, @NonNull TextView proupdate,
      @NonNull ScrollView scrollView, @NonNull RecyclerView shapeRv, @NonNull View shine,
      @NonNull RecyclerView styleRv) {
    this.rootView = rootView;
    this.clear = clear;
    this.colorRv = colorRv;
    this.description = description;
    this.generate = generate;
    this.hint = hint;
    this.iap = iap;
    this.proupdate = proupdate;
    this.scrollView = scrollView;
    this.shapeRv = shapeRv;
    this.shine = shine;
    this.styleRv = styleRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The inflater then
    // cannot derive layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the fragment_home root itself because attachToRoot is false. Attaching afterwards
    // keeps the return value as the root even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, clear first and style_rv last, and id tracks the current one.
    // So with both hint and iap absent, the exception names only hint.
    int id;
    missingId: {
      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.color_rv;
      RecyclerView colorRv = ViewBindings.findChildViewById(rootView, id);
      if (colorRv == null) {
        break missingId;
      }

      id = R.id.description;
      // findChildViewById is generic, so if a view with this id exists but is not an EditText,
      // this assignment throws ClassCastException instead of the missing-id message.
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.generate;
      FrameLayout generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iap;
      TextView iap = ViewBindings.findChildViewById(rootView, id);
      if (iap == null) {
        break missingId;
      }

      id = R.id.proupdate;
      TextView proupdate = ViewBindings.findChildViewById(rootView, id);
      if (proupdate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shape_rv;
      RecyclerView shapeRv = ViewBindings.findChildViewById(rootView, id);
      if (shapeRv == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = ViewBindings.findChildViewById(rootView, id);
      if (styleRv == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root must be a ConstraintLayout for the cast to work.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clear, colorRv, description,
          generate, hint, iap, proupdate, scrollView, shapeRv, shine, styleRv);
    }
    // The message carries the resource name of the id left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
