/*
 * Connects the item_criteria layout (one scored criterion of a logo) to its name, score and
 * explanation texts and its colour marker, and holds one bindable LogoCriteria that fills them.
 * setCriteria is abstract, so the subclass stores mCriteria and refreshes the views.
 */
package com.torterel.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.LogoCriteria;

public abstract class ItemCriteriaBinding extends ViewDataBinding {
  /**
   * explanation, marker, name and score are filled by the subclass from mCriteria, so a rebind
   * overwrites anything set on them directly.
   */
  @NonNull
  public final TextView explanation;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  /**
   * Written only by setCriteria in the subclass; getCriteria returns it, null until set.
   */
  @Bindable
  protected LogoCriteria mCriteria;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the subclass gives 0, as it observes no
   * fields.
   */
  protected ItemCriteriaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explanation, View marker, TextView name, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explanation = explanation;
    this.marker = marker;
    this.name = name;
    this.score = score;
  }

  /**
   * Implemented by ItemCriteriaBindingImpl, which stores the value and requests a rebind.
   */
  public abstract void setCriteria(@Nullable LogoCriteria criteria);

  @Nullable
  public LogoCriteria getCriteria() {
    return mCriteria;
  }

  @NonNull
  public static ItemCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_criteria and returns its binding; attachToRoot is honoured by
    // the inflation itself, unlike the view-binding classes that attach by hand.
    return ViewDataBinding.<ItemCriteriaBinding>inflateInternal(inflater, R.layout.item_criteria, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no parent layout params.
    return ViewDataBinding.<ItemCriteriaBinding>inflateInternal(inflater, R.layout.item_criteria, null, false, component);
  }

  public static ItemCriteriaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCriteriaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from item_criteria.
    return (ItemCriteriaBinding)bind(component, view, R.layout.item_criteria);
  }
}
