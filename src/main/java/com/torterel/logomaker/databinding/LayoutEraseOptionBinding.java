/*
 * Connects the layout_erase_option layout to its two erase-mode rows, an auto-remove button, a
 * brush-size slider with its row, and a title. It also holds two bindable Boolean flags, auto and
 * manual, that the layout's expressions read. The inflate overloads route to
 * ViewDataBinding.inflateInternal with layout_erase_option, and bind wraps an existing view of
 * that layout. The setters are abstract, so the subclass stores the flags and refreshes the views.
 * Until then, each getter returns null.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.R;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutEraseOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoErase;

  @NonNull
  public final MaterialButton autoRemoveButton;

  @NonNull
  public final SeekBar brushSeekbar;

  @NonNull
  public final LinearLayout brushSizeLayout;

  @NonNull
  public final LinearLayout manualErase;

  @NonNull
  public final TextView title;

  /**
   * Boxed Boolean, so it has three states: null before setAuto is called, then true or false.
   * Callers that unbox getAuto need a null check.
   */
  @Bindable
  protected Boolean mAuto;

  /**
   * Independent of mAuto. Nothing in this class stops both flags from being true or both null at
   * once.
   */
  @Bindable
  protected Boolean mManual;

  protected LayoutEraseOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout autoErase, MaterialButton autoRemoveButton,
      SeekBar brushSeekbar, LinearLayout brushSizeLayout, LinearLayout manualErase,
      TextView title) {
    // The six views are final; they are taken from the inflated layout once and not looked up
    // again.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoErase = autoErase;
    this.autoRemoveButton = autoRemoveButton;
    this.brushSeekbar = brushSeekbar;
    this.brushSizeLayout = brushSizeLayout;
    this.manualErase = manualErase;
    this.title = title;
  }

  public abstract void setAuto(@Nullable Boolean auto);

  @Nullable
  public Boolean getAuto() {
    return mAuto;
  }

  public abstract void setManual(@Nullable Boolean manual);

  @Nullable
  public Boolean getManual() {
    return mManual;
  }

  @NonNull
  public static LayoutEraseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEraseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEraseOptionBinding>inflateInternal(inflater, R.layout.layout_erase_option, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEraseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEraseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so the returned root still has to be added to a container.
    return ViewDataBinding.<LayoutEraseOptionBinding>inflateInternal(inflater, R.layout.layout_erase_option, null, false, component);
  }

  public static LayoutEraseOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEraseOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_erase_option layout, because the result is cast to this
    // binding type.
    return (LayoutEraseOptionBinding)bind(component, view, R.layout.layout_erase_option);
  }
}
