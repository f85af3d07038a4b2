/*
 * Connects the item_template_logo layout to its card and image view and holds one bindable
 * TemplateLogo for that layout's binding expressions. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. The shorter forms only add
 * DataBindingUtil's default component, and bind wraps a view that is already inflated.
 * setTemplateLogo is abstract, so storing mTemplateLogo and refreshing the views happens in the
 * concrete subclass. Until it is called, getTemplateLogo returns null.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.TemplateLogo;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemTemplateLogoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ImageView imgtemp;

  /**
   * Only the subclass's setTemplateLogo writes this, because this class gives that method no body;
   * getTemplateLogo reads it back unchanged.
   */
  @Bindable
  protected TemplateLogo mTemplateLogo;

  /**
   * _bindingComponent and _localFieldCount are passed to ViewDataBinding untouched. The two views
   * are final, so they stay fixed for the life of the binding.
   */
  protected ItemTemplateLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardview, ImageView imgtemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.imgtemp = imgtemp;
  }

  public abstract void setTemplateLogo(@Nullable TemplateLogo templateLogo);

  @Nullable
  public TemplateLogo getTemplateLogo() {
    return mTemplateLogo;
  }

  @NonNull
  public static ItemTemplateLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so binding adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateLogoBinding>inflateInternal(inflater, R.layout.item_template_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the returned
    // root to a container.
    return ViewDataBinding.<ItemTemplateLogoBinding>inflateInternal(inflater, R.layout.item_template_logo, null, false, component);
  }

  public static ItemTemplateLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_template_logo layout, because the binding is resolved
    // by that layout id before the cast.
    return (ItemTemplateLogoBinding)bind(component, view, R.layout.item_template_logo);
  }
}
