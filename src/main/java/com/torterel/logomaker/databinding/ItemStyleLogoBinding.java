/*
 * Connects the item_style_logo layout (one style chip of the home screen) to its card view and
 * holds one bindable StyleLogo whose image and name the layout shows. setStyle is abstract, so the
 * subclass stores mStyle and refreshes the views. getStyle returns null until a style has been set.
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
import com.torterel.logomaker.model.local.StyleLogo;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemStyleLogoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @Bindable
  protected StyleLogo mStyle;

  protected ItemStyleLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setStyle(@Nullable StyleLogo style);

  @Nullable
  public StyleLogo getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemStyleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStyleLogoBinding>inflateInternal(inflater, R.layout.item_style_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStyleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStyleLogoBinding>inflateInternal(inflater, R.layout.item_style_logo, null, false, component);
  }

  public static ItemStyleLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleLogoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStyleLogoBinding)bind(component, view, R.layout.item_style_logo);
  }
}
