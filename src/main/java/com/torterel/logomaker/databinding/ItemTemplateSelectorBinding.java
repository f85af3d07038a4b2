/*
 * Connects the item_template_selector layout to a card, a text view and two image views, and holds
 * one bindable TemplateSelector for its expressions. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with the item_template_selector id. The shorter forms add
 * DataBindingUtil's default component, or a null parent without attaching. bind wraps an inflated
 * view instead of creating one. setSelector is abstract, so the subclass decides how mSelector is
 * stored and pushed into the views, and getSelector returns null until that happens.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.TemplateSelector;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemTemplateSelectorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView newTheme;

  /**
   * The subclass's setSelector writes this; getSelector returns it as stored, including null
   * before the first set.
   */
  @Bindable
  protected TemplateSelector mSelector;

  /**
   * The four views are final and public, so callers reach them directly without searching by id.
   */
  protected ItemTemplateSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView des, ImageView image,
      ImageView newTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.des = des;
    this.image = image;
    this.newTheme = newTheme;
  }

  public abstract void setSelector(@Nullable TemplateSelector templateSelector);

  @Nullable
  public TemplateSelector getSelector() {
    return mSelector;
  }

  @NonNull
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through; with true, the inflated root is added to root as part of
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateSelectorBinding>inflateInternal(inflater, R.layout.item_template_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so layout params from a container are not
    // applied until the caller adds the view.
    return ViewDataBinding.<ItemTemplateSelectorBinding>inflateInternal(inflater, R.layout.item_template_selector, null, false, component);
  }

  public static ItemTemplateSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from item_template_selector, since the cast assumes the binding
    // for that layout id.
    return (ItemTemplateSelectorBinding)bind(component, view, R.layout.item_template_selector);
  }
}
