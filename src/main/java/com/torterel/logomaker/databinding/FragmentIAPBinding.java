/*
 * Connects the fragment_i_a_p paywall layout to its close, buy and continue-free actions, the
 * weekly and yearly plan cards and the four price texts, and holds the two bindable flags that mark
 * which plan is selected. The setters are abstract, so the subclass stores the flags and refreshes
 * the plan cards.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract base class used by the data binding runtime. inflate and bind return the concrete
 * binding for fragment_i_a_p, and callers then drive it through the week and year setters.
 */
public abstract class FragmentIAPBinding extends ViewDataBinding {
  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView continueFree;

  @NonNull
  public final TextView monthPriceTv;

  /**
   * weekPlan and yearPlan are MaterialCardViews so that their stroke colour can mark the selected
   * plan.
   */
  @NonNull
  public final MaterialCardView weekPlan;

  @NonNull
  public final TextView weekPriceTv;

  @NonNull
  public final TextView weekPriceTv2;

  @NonNull
  public final MaterialCardView yearPlan;

  @NonNull
  public final TextView yearbyweekPriceTv;

  /**
   * A boxed Boolean, so it is null until a setter runs; the getter returns that null unchanged.
   */
  @Bindable
  protected Boolean mWeekSelected;

  @Bindable
  protected Boolean mYearSelected;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected FragmentIAPBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buy, ImageView close, TextView continueFree, TextView monthPriceTv,
      MaterialCardView weekPlan, TextView weekPriceTv, TextView weekPriceTv2,
      MaterialCardView yearPlan, TextView yearbyweekPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buy = buy;
    this.close = close;
    this.continueFree = continueFree;
    this.monthPriceTv = monthPriceTv;
    this.weekPlan = weekPlan;
    this.weekPriceTv = weekPriceTv;
    this.weekPriceTv2 = weekPriceTv2;
    this.yearPlan = yearPlan;
    this.yearbyweekPriceTv = yearbyweekPriceTv;
  }

  /**
   * Implementations must store the value in mWeekSelected and schedule a rebind. The
   * implementation in FragmentIAPBindingImpl also calls notifyPropertyChanged.
   */
  public abstract void setWeekSelected(@Nullable Boolean weekSelected);

  @Nullable
  public Boolean getWeekSelected() {
    return mWeekSelected;
  }

  public abstract void setYearSelected(@Nullable Boolean yearSelected);

  @Nullable
  public Boolean getYearSelected() {
    return mYearSelected;
  }

  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent held by DataBindingUtil, which may be null
    // when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_i_a_p and binds the result. attachToRoot behaves
    // as it does in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentIAPBinding>inflateInternal(inflater, R.layout.fragment_i_a_p, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<FragmentIAPBinding>inflateInternal(inflater, R.layout.fragment_i_a_p, null, false, component);
  }

  public static FragmentIAPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIAPBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for view under layout fragment_i_a_p,
    // and the cast narrows the result to this type.
    return (FragmentIAPBinding)bind(component, view, R.layout.fragment_i_a_p);
  }
}
