/*
 * Binds fragment_favorite_tab, exposing its ConstraintLayout root and five required children: a
 * RecyclerView, a LinearLayout, a TextView and two plain views. inflate builds the tree and passes
 * it to bind, which resolves each child by id and only then constructs the binding, so every
 * public field is non-null.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

public final class FragmentFavoriteTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteRv;

  @NonNull
  public final View imgrecent;

  /**
   * Declared as LinearLayout, so the layout must use that class or a subclass for no_logo_layout.
   */
  @NonNull
  public final LinearLayout noLogoLayout;

  @NonNull
  public final View space;

  @NonNull
  public final TextView youHavenT;

  private FragmentFavoriteTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteRv, @NonNull View imgrecent,
      @NonNull LinearLayout noLogoLayout, @NonNull View space, @NonNull TextView youHavenT) {
    this.rootView = rootView;
    this.favoriteRv = favoriteRv;
    this.imgrecent = imgrecent;
    this.noLogoLayout = noLogoLayout;
    this.space = space;
    this.youHavenT = youHavenT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is returned unattached so
    // bind gets the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_favorite_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // favorite_rv is checked first and you_haven_t last, so the reported id is the earliest
    // missing one in that order.
    missingId: {
      id = R.id.favorite_rv;
      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // reaching the missing-id message.
      RecyclerView favoriteRv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRv == null) {
        break missingId;
      }

      id = R.id.imgrecent;
      View imgrecent = ViewBindings.findChildViewById(rootView, id);
      if (imgrecent == null) {
        break missingId;
      }

      id = R.id.no_logo_layout;
      LinearLayout noLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLogoLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.you_haven_t;
      // The last lookup; once it passes, all five children are known to be present.
      TextView youHavenT = ViewBindings.findChildViewById(rootView, id);
      if (youHavenT == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFavoriteTabBinding((ConstraintLayout) rootView, favoriteRv, imgrecent,
          noLogoLayout, space, youHavenT);
    }
    // Reached only through a break, with id naming the missing child; the thrown
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
