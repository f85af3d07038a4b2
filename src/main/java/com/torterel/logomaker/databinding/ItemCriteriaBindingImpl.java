/*
 * Binds item_criteria to its LogoCriteria: name, score and explanation texts, and the marker filled
 * with the criterion colour resource, as android:background="@{context.getColor(criteria.color)}"
 * would.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.model.local.LogoCriteria;

public class ItemCriteriaBindingImpl extends ItemCriteriaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null: every view is found through binding tags, not through ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The initial all-ones value is replaced with 0x2 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCriteriaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root, marker, name, score and explanation.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCriteriaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from the superclass parameter order: explanation sits in slot 4 but is
    // the first argument.
    super(bindingComponent, root, 0,
        (TextView) bindings[4], (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags mapBindings used to locate the four views.
    this.marker.setTag(null);
    this.name.setTag(null);
    this.score.setTag(null);
    this.explanation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x2 requests a full rebind; setCriteria adds 0x1.
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Returns false for any other id, telling the caller the variable is not in this layout.
    if (BR.criteria == variableId) {
      setCriteria((LogoCriteria) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCriteria(@Nullable LogoCriteria criteria) {
    this.mCriteria = criteria;
    synchronized (this) {
      // Example: flags of 0x2 after construction become 0x3 here; executeBindings then sees a set
      // bit within mask 0x3 and clears them to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.criteria);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taken and cleared under the lock, so a setCriteria during binding leaves its bit for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LogoCriteria criteria = mCriteria;
    String criteriaName = null;
    String criteriaScore = null;
    String criteriaExplanation = null;
    int criteriaColor = 0;
    // Either bit rebinds all four views; there are no per-view flags.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null criterion the marker gets colour 0, a transparent drawable, and all three
      // texts become null.
      if (criteria != null) {
        criteriaName = criteria.getName();
        criteriaScore = criteria.getScore();
        criteriaExplanation = criteria.getExplanation();
        // The model holds a colour resource id; it is resolved only when there is a criterion.
        criteriaColor = getColorFromResource(this.marker, criteria.getColor());
      }
      // convertColorToDrawable wraps the resolved colour in a ColorDrawable.
      ViewBindingAdapter.setBackground(this.marker, Converters.convertColorToDrawable(criteriaColor));
      TextViewBindingAdapter.setText(this.name, criteriaName);
      TextViewBindingAdapter.setText(this.score, criteriaScore);
      TextViewBindingAdapter.setText(this.explanation, criteriaExplanation);
    }
  }
}
