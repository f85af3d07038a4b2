/*
 * Binds fragment_recent_tab: the list of recent logos and the layout shown when there is none. bind
 * resolves each child by id and throws with the first missing id.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterel.logomaker.R;

/**
 * Holds the recent list and the no-logo layout under a ConstraintLayout root. Both must be
 * present; the binding sets neither one's visibility, so callers decide which one shows.
 */
public final class FragmentRecentTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noLogoLayout;

  @NonNull
  public final RecyclerView recentRv;

  private FragmentRecentTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noLogoLayout, @NonNull RecyclerView recentRv) {
    this.rootView = rootView;
    this.noLogoLayout = noLogoLayout;
    this.recentRv = recentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_recent_tab, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentTabBinding bind(@NonNull View rootView) {
    // no_logo_layout is looked up before recent_rv, and id keeps whichever lookup failed.
    int id;
    missingId: {
      id = R.id.no_logo_layout;
      LinearLayout noLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLogoLayout == null) {
        break missingId;
      }

      id = R.id.recent_rv;
      RecyclerView recentRv = ViewBindings.findChildViewById(rootView, id);
      if (recentRv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to work.
      return new FragmentRecentTabBinding((ConstraintLayout) rootView, noLogoLayout, recentRv);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
