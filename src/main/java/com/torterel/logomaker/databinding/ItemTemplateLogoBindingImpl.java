/*
 * Binds item_template_logo to its TemplateLogo: imgtemp shows the template drawable, as
 * android:src="@{template_logo.image}" would.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.TemplateLogo;
import com.google.android.material.card.MaterialCardView;

/**
 * Bit 0x1 of mDirtyFlags marks a new templateLogo and bit 0x2 a full rebind, and either one makes
 * executeBindings reset the image.
 */
public class ItemTemplateLogoBindingImpl extends ItemTemplateLogoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // cardview holds no expression and is found by id at slot 2; the root sits at slot 0 and
    // imgtemp at slot 1, matching the count of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.cardview, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTemplateLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTemplateLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (MaterialCardView) bindings[2], (ImageView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tag the layout used to find a bound view frees it, and setRootTag then links
    // the root to this binding.
    this.imgtemp.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Returns false for other ids, so callers binding by id learn that the variable is not in this
    // layout.
    if (BR.template_logo == variableId) {
      setTemplateLogo((TemplateLogo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTemplateLogo(@Nullable TemplateLogo templateLogo) {
    this.mTemplateLogo = templateLogo;
    synchronized (this) {
      // OR keeps other pending bits; the view is only touched later, when requestRebind runs
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.template_logo);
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
      // Reading and clearing the flags together under the lock means a set call made mid-bind
      // queues a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TemplateLogo templateLogo = mTemplateLogo;
    int templateLogoImage = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      if (templateLogo != null) {
        templateLogoImage = templateLogo.getImage();
      }
      // A null templateLogo passes resource id 0, which leaves imgtemp empty.
      this.imgtemp.setImageResource(templateLogoImage);
    }
  }
}
