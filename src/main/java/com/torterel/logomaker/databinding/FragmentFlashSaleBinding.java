/*
 * Binds fragment_flash_sale: the offer price text, the four countdown digits, and the buy, close
 * and continue-free actions. bind resolves each child by id and throws with the first missing id.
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

/**
 * Holds the ConstraintLayout root and eight child views of fragment_flash_sale, all found once in
 * bind and fixed after construction. The constructor is private, so instances come only from
 * inflate or bind.
 */
public final class FragmentFlashSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView continueFree;

  /**
   * num1 to num4 are four separate TextViews, one for each countdown digit. The binding sets no
   * text on them, so callers must fill each one.
   */
  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView offerText;

  /**
   * Reached only from bind, after every child has been checked for null.
   */
  private FragmentFlashSaleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull ImageView close, @NonNull TextView continueFree, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView offerText) {
    this.rootView = rootView;
    this.buy = buy;
    this.close = close;
    this.continueFree = continueFree;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The inflater therefore cannot take layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent. It
    // still returns the inflated root rather than parent, and bind needs that root. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_flash_sale, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashSaleBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that failed. For
    // example, if R.id.close is absent, buy is found first, id is left at R.id.close, and the
    // message ends with a name such as com.torterel.logomaker:id/close.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continue_free;
      TextView continueFree = ViewBindings.findChildViewById(rootView, id);
      if (continueFree == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point. The cast requires rootView to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentFlashSaleBinding((ConstraintLayout) rootView, buy, close, continueFree,
          num1, num2, num3, num4, offerText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
