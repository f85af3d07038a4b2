/*
 * Connects the shape_item layout to an image view and a card view and holds one bindable ShapeLogo
 * for the layout's expressions. The inflate overloads all call ViewDataBinding.inflateInternal
 * with shape_item. The shorter ones add DataBindingUtil's default component, or a null parent
 * without attaching, and bind wraps a view already inflated from that layout. setShape is
 * abstract, so the subclass stores mShape and refreshes the views. getShape returns null until a
 * shape has been set.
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
import com.torterel.logomaker.model.local.ShapeLogo;
import com.google.android.material.card.MaterialCardView;

public abstract class ShapeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IVshape;

  @NonNull
  public final MaterialCardView cardview;

  /**
   * Written only through the subclass's setShape and returned unchanged by getShape, including
   * null before the first call.
   */
  @Bindable
  protected ShapeLogo mShape;

  /**
   * IVshape and cardview are final, so they are resolved once at construction and stay fixed for
   * this binding.
   */
  protected ShapeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IVshape, MaterialCardView cardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IVshape = IVshape;
    this.cardview = cardview;
  }

  public abstract void setShape(@Nullable ShapeLogo shape);

  @Nullable
  public ShapeLogo getShape() {
    return mShape;
  }

  @NonNull
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with the default component. With true, the item is
    // added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShapeItemBinding>inflateInternal(inflater, R.layout.shape_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so the returned root has no container layout params until
    // it is added.
    return ViewDataBinding.<ShapeItemBinding>inflateInternal(inflater, R.layout.shape_item, null, false, component);
  }

  public static ShapeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShapeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a shape_item layout, because the binding is resolved by that id and
    // then cast.
    return (ShapeItemBinding)bind(component, view, R.layout.shape_item);
  }
}
