/*
 * Connects the item_edit_text_color layout (one text colour of the edit screen) to its card view
 * and colour view and holds one bindable ColorLogo that the colour view shows. setColor is
 * abstract, so the subclass stores mColor and refreshes the views.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.ColorLogo;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemEditTextColorBinding extends ViewDataBinding {
  /**
   * cardView is located through card_view in the subclass's id map, and colorView through its
   * binding tag.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View colorView;

  /**
   * Stored by setColor in the subclass and read back by getColor; null until a colour is set.
   */
  @Bindable
  protected ColorLogo mColor;

  /**
   * The subclass passes 0 for _localFieldCount, as nothing in this layout is observed.
   */
  protected ItemEditTextColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, View colorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.colorView = colorView;
  }

  /**
   * ItemEditTextColorBindingImpl implements this: it stores the colour, marks the variable dirty
   * and requests a rebind.
   */
  public abstract void setColor(@Nullable ColorLogo color);

  @Nullable
  public ColorLogo getColor() {
    return mColor;
  }

  @NonNull
  public static ItemEditTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_edit_text_color and attaches it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemEditTextColorBinding>inflateInternal(inflater, R.layout.item_edit_text_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemEditTextColorBinding>inflateInternal(inflater, R.layout.item_edit_text_color, null, false, component);
  }

  public static ItemEditTextColorBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from item_edit_text_color, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTextColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to return for this view.
    return (ItemEditTextColorBinding)bind(component, view, R.layout.item_edit_text_color);
  }
}
