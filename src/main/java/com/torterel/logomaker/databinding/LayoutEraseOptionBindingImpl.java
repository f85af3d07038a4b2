/*
 * Binds layout_erase_option to its two flags: autoErase is visible while auto is true and
 * manualErase while manual is true, as android:visibility="@{auto ? View.VISIBLE : View.GONE}"
 * would. A null flag counts as false.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * mDirtyFlags uses bit 0x1 for auto, 0x2 for manual and 0x4 for a full rebind, so each flag change
 * redraws only its own option.
 */
public class LayoutEraseOptionBindingImpl extends LayoutEraseOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.auto_remove_button, 4);
    sViewsWithIds.put(R.id.brush_size_layout, 5);
    // These four views carry no expression and sit at slots 3 to 6 by id; slots 1 and 2 are
    // autoErase and manualErase.
    sViewsWithIds.put(R.id.brush_seekbar, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutEraseOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutEraseOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1], (MaterialButton) bindings[4], (SeekBar) bindings[6],
        (LinearLayout) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.autoErase.setTag(null);
    // Clearing the tags the layout used to find bound views frees them, and setRootTag links the
    // root to this binding.
    this.manualErase.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit is set, and both checks in executeBindings include it.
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
    boolean variableSet = true;
    // Both flags are checked in turn, and any other id returns false.
    if (BR.auto == variableId) {
      setAuto((Boolean) variable);
    }
    else if (BR.manual == variableId) {
      setManual((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAuto(@Nullable Boolean auto) {
    this.mAuto = auto;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.auto);
    super.requestRebind();
  }

  @Override
  public void setManual(@Nullable Boolean manual) {
    this.mManual = manual;
    synchronized (this) {
      // OR keeps an earlier auto bit, so setting both flags before a bind updates both views in
      // one pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.manual);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags under the lock lets a change made during binding queue
      // another pass.
      mDirtyFlags = 0;
    }
    Boolean auto = mAuto;
    Boolean manual = mManual;
    // Mask 0x5 is auto or full; for example, after only setManual the flags are 0x2, 0x2 & 0x5 is
    // 0, and autoErase is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {
      // safeUnbox turns a null auto into false, so autoErase is hidden.
      this.autoErase.setVisibility(ViewDataBinding.safeUnbox(auto) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Mask 0x6 is manual or full; the two options are independent, so both can be visible or
      // both hidden.
      this.manualErase.setVisibility(ViewDataBinding.safeUnbox(manual) ? View.VISIBLE : View.GONE);
    }
  }
}
