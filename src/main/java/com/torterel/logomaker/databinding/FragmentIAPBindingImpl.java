/*
 * Binds fragment_i_a_p to its two plan flags: the selected plan card gets a common_color stroke and
 * the other a gray_medium one, as app:strokeColor="@{week_selected ? @color/common_color :
 * @color/gray_medium}" would. A null flag counts as false.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Concrete binding for fragment_i_a_p. It records which inputs changed in mDirtyFlags and applies
 * the stroke colours in executeBindings when the runtime runs a pending rebind.
 */
public class FragmentIAPBindingImpl extends FragmentIAPBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array. Slots 0 to 2 (the root and the two plan cards)
   * are not listed here; mapBindings fills them from the layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.week_price_tv, 4);
    sViewsWithIds.put(R.id.week_price_tv2, 5);
    sViewsWithIds.put(R.id.month_price_tv, 6);
    sViewsWithIds.put(R.id.yearbyweek_price_tv, 7);
    sViewsWithIds.put(R.id.buy, 8);
    sViewsWithIds.put(R.id.continue_free, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a change to week_selected, 0x2 a change to year_selected, and 0x4 a full
   * refresh. The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentIAPBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots, matching indices 0 to 9 in sViewsWithIds and the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentIAPBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view is picked by its slot. The plan cards come from slots 1 and 2; the rest come from
    // the indices set in the static block.
    super(bindingComponent, root, 0,
        (TextView) bindings[8], (ImageView) bindings[3], (TextView) bindings[9],
        (TextView) bindings[6], (MaterialCardView) bindings[1], (TextView) bindings[4],
        (TextView) bindings[5], (MaterialCardView) bindings[2], (TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the binding tags that mapBindings read, once the views have been captured.
    this.mboundView0.setTag(null);
    this.weekPlan.setTag(null);
    this.yearPlan.setTag(null);
    setRootTag(root);
    // Schedules the first rebind so both cards get a stroke even if no setter is ever called. With
    // both flags still null, each card gets gray_medium.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, replacing any pending bits with the full-refresh bit.
      // executeBindings treats that bit as covering both cards.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids leave variableSet false so the runtime can report them. A non-Boolean value for
    // a known id throws ClassCastException.
    boolean variableSet = true;
    if (BR.week_selected == variableId) {
      setWeekSelected((Boolean) variable);
    }
    else if (BR.year_selected == variableId) {
      setYearSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWeekSelected(@Nullable Boolean weekSelected) {
    this.mWeekSelected = weekSelected;
    synchronized (this) {
      // Sets only the week bit under the lock, so a week change on its own updates only weekPlan.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.week_selected);
    super.requestRebind();
  }

  @Override
  public void setYearSelected(@Nullable Boolean yearSelected) {
    this.mYearSelected = yearSelected;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.year_selected);
    // A call made while a rebind is already pending does not schedule another. The bits accumulate
    // until executeBindings clears them.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so no field change triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under the lock means a setter that runs during the view updates below
      // sets fresh bits for the next pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // safeUnbox maps null to false, so an unset flag draws the gray_medium stroke.
    boolean weekSelected = ViewDataBinding.safeUnbox(mWeekSelected);
    boolean yearSelected = ViewDataBinding.safeUnbox(mYearSelected);
    // 0x5 is the week bit or the full-refresh bit. For example, after setYearSelected(true) alone,
    // dirtyFlags is 0x2, this test fails, and only yearPlan is recoloured.
    if ((dirtyFlags & 0x5L) != 0) {
      this.weekPlan.setStrokeColor(weekSelected ? getColorFromResource(this.weekPlan, R.color.common_color) : getColorFromResource(this.weekPlan, R.color.gray_medium));
    }
    // 0x6 is the year bit or the full-refresh bit, so setWeekSelected alone (0x1) leaves yearPlan
    // untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      this.yearPlan.setStrokeColor(yearSelected ? getColorFromResource(this.yearPlan, R.color.common_color) : getColorFromResource(this.yearPlan, R.color.gray_medium));
    }
  }
}
