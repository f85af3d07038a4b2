/*
 * Connects the layout_text_option layout to its text-editing controls and holds three bindable
 * Boolean selection flags: text, stroke and shadow. The controls include a text field, font and
 * color lists, and several slider groups. Each group pairs a row layout, a SeekBar and usually a
 * status and title text, covering angle, blur, distance, opacity, size and thickness. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with layout_text_option, and bind wraps an
 * existing root. The flag setters are abstract, so the subclass stores each flag and updates the
 * views. Each getter returns null until its setter has run.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterel.logomaker.R;

public abstract class LayoutTextOptionBinding extends ViewDataBinding {
  /**
   * The angle group is angleLayout, angleSeekbar, angleStatus and bangleTitle. That title is the
   * only one whose name does not match its group's prefix.
   */
  @NonNull
  public final LinearLayout angleLayout;

  @NonNull
  public final SeekBar angleSeekbar;

  @NonNull
  public final TextView angleStatus;

  @NonNull
  public final TextView bangleTitle;

  @NonNull
  public final LinearLayout blurLayout;

  @NonNull
  public final SeekBar blurSeekbar;

  @NonNull
  public final TextView blurStatus;

  @NonNull
  public final TextView blurTitle;

  /**
   * chooseColor, delete and set are typed as plain View, so only View members are available on
   * them without a cast.
   */
  @NonNull
  public final View chooseColor;

  /**
   * colorRv and fontOptionRv are RecyclerViews; the binding holds the views only, so adapters and
   * layout managers must be set by whoever uses this binding.
   */
  @NonNull
  public final RecyclerView colorRv;

  @NonNull
  public final View delete;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final SeekBar distanceSeekbar;

  @NonNull
  public final TextView distanceStatus;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final RecyclerView fontOptionRv;

  @NonNull
  public final LinearLayout opacityLayout;

  @NonNull
  public final SeekBar opacitySeekbar;

  @NonNull
  public final TextView opacityStatus;

  @NonNull
  public final TextView opacityTitle;

  @NonNull
  public final LinearLayout optionLayout;

  /**
   * optionText is the one EditText here, the only field in this binding that accepts typed input.
   */
  @NonNull
  public final EditText optionText;

  @NonNull
  public final View set;

  /**
   * shadowOption, strokeOption and textOption are TextViews, one for each of the three Boolean
   * selection flags declared below.
   */
  @NonNull
  public final TextView shadowOption;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final SeekBar sizeSeekbar;

  @NonNull
  public final TextView sizeStatus;

  @NonNull
  public final TextView sizeTitle;

  @NonNull
  public final TextView strokeOption;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textOption;

  /**
   * thickStatus and thicknessTitle belong to the thickness group with thicknessLayout and
   * thicknessSeekbar. Here the status name is shortened while the others are not.
   */
  @NonNull
  public final TextView thickStatus;

  @NonNull
  public final LinearLayout thicknessLayout;

  @NonNull
  public final SeekBar thicknessSeekbar;

  @NonNull
  public final TextView thicknessTitle;

  /**
   * Boxed Boolean, so null is a third state before setTextSelected is called. Any caller that
   * unboxes the getter's result must handle null.
   */
  @Bindable
  protected Boolean mTextSelected;

  /**
   * Each selection flag is stored separately. Nothing in this class keeps text, stroke and shadow
   * exclusive of each other.
   */
  @Bindable
  protected Boolean mStrokeSelected;

  @Bindable
  protected Boolean mShadowSelected;

  /**
   * The constructor takes the views in alphabetical order of field name, after the three
   * base-class arguments. A subclass must pass them in exactly this order, since many share the
   * same type and a swap would still compile.
   */
  protected LayoutTextOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout angleLayout, SeekBar angleSeekbar, TextView angleStatus,
      TextView bangleTitle, LinearLayout blurLayout, SeekBar blurSeekbar, TextView blurStatus,
      TextView blurTitle, View chooseColor, RecyclerView colorRv, View delete,
      LinearLayout distanceLayout, SeekBar distanceSeekbar, TextView distanceStatus,
      TextView distanceTitle, RecyclerView fontOptionRv, LinearLayout opacityLayout,
      SeekBar opacitySeekbar, TextView opacityStatus, TextView opacityTitle,
      LinearLayout optionLayout, EditText optionText, View set, TextView shadowOption,
      LinearLayout sizeLayout, SeekBar sizeSeekbar, TextView sizeStatus, TextView sizeTitle,
      TextView strokeOption, LinearLayout textLayout, TextView textOption, TextView thickStatus,
      LinearLayout thicknessLayout, SeekBar thicknessSeekbar, TextView thicknessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleLayout = angleLayout;
    this.angleSeekbar = angleSeekbar;
    this.angleStatus = angleStatus;
    this.bangleTitle = bangleTitle;
    this.blurLayout = blurLayout;
    this.blurSeekbar = blurSeekbar;
    this.blurStatus = blurStatus;
    this.blurTitle = blurTitle;
    this.chooseColor = chooseColor;
    this.colorRv = colorRv;
    this.delete = delete;
    this.distanceLayout = distanceLayout;
    this.distanceSeekbar = distanceSeekbar;
    this.distanceStatus = distanceStatus;
    this.distanceTitle = distanceTitle;
    this.fontOptionRv = fontOptionRv;
    this.opacityLayout = opacityLayout;
    this.opacitySeekbar = opacitySeekbar;
    this.opacityStatus = opacityStatus;
    this.opacityTitle = opacityTitle;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.set = set;
    this.shadowOption = shadowOption;
    this.sizeLayout = sizeLayout;
    this.sizeSeekbar = sizeSeekbar;
    this.sizeStatus = sizeStatus;
    this.sizeTitle = sizeTitle;
    this.strokeOption = strokeOption;
    this.textLayout = textLayout;
    this.textOption = textOption;
    this.thickStatus = thickStatus;
    this.thicknessLayout = thicknessLayout;
    this.thicknessSeekbar = thicknessSeekbar;
    this.thicknessTitle = thicknessTitle;
  }

  public abstract void setTextSelected(@Nullable Boolean textSelected);

  @Nullable
  public Boolean getTextSelected() {
    return mTextSelected;
  }

  public abstract void setStrokeSelected(@Nullable Boolean strokeSelected);

  @Nullable
  public Boolean getStrokeSelected() {
    return mStrokeSelected;
  }

  public abstract void setShadowSelected(@Nullable Boolean shadowSelected);

  @Nullable
  public Boolean getShadowSelected() {
    return mShadowSelected;
  }

  @NonNull
  public static LayoutTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTextOptionBinding>inflateInternal(inflater, R.layout.layout_text_option, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached. The caller adds it to a container
    // and so decides its layout params.
    return ViewDataBinding.<LayoutTextOptionBinding>inflateInternal(inflater, R.layout.layout_text_option, null, false, component);
  }

  public static LayoutTextOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a layout_text_option root, because the cast assumes that layout id's
    // binding class.
    return (LayoutTextOptionBinding)bind(component, view, R.layout.layout_text_option);
  }
}
