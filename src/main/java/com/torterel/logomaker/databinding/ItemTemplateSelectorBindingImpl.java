/*
 * Binds item_template_selector to its TemplateSelector: image shows the category drawable, des its
 * name, and newTheme is visible only for a new category, as android:src, android:text and
 * android:visibility="@{selector.isNew ? View.VISIBLE : View.GONE}" would.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.TemplateSelector;
import com.google.android.material.card.MaterialCardView;

/**
 * Bit 0x1 of mDirtyFlags marks a new selector and bit 0x2 a full rebind; on either,
 * executeBindings sets the image, the name and the badge together.
 */
public class ItemTemplateSelectorBindingImpl extends ItemTemplateSelectorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // card_view is found by id at slot 4; slots 0 to 3 are the root, image, newTheme and des, so
    // mapBindings is told 5.
    sViewsWithIds.put(R.id.card_view, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTemplateSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTemplateSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (MaterialCardView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1],
        (ImageView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.image.setTag(null);
    this.newTheme.setTag(null);
    this.des.setTag(null);
    setRootTag(root);
    // Queues the first bind, which with no selector yet hides newTheme and blanks image and des.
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
    // Other ids return false, so callers binding by id know this layout lacks the variable.
    if (BR.selector == variableId) {
      setSelector((TemplateSelector) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelector(@Nullable TemplateSelector selector) {
    this.mSelector = selector;
    synchronized (this) {
      // OR keeps earlier bits, and requestRebind defers the view updates to executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selector);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags under the lock lets a set call during binding queue another
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TemplateSelector selector = mSelector;
    int selectorImage = 0;
    String selectorName = null;
    // GONE is the default, so a null selector hides the badge as well as showing resource 0 and
    // null text.
    int selectorIsNewViewVISIBLEViewGONE = View.GONE;
    if ((dirtyFlags & 0x3L) != 0) {
      if (selector != null) {
        selectorImage = selector.getImage();
        selectorName = selector.getName();
        // For example, a selector with isNew true gives VISIBLE and shows the badge, while false
        // gives GONE, so the badge takes no space.
        selectorIsNewViewVISIBLEViewGONE = selector.isNew() ? View.VISIBLE : View.GONE;
      }
      this.image.setImageResource(selectorImage);
      this.newTheme.setVisibility(selectorIsNewViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.des, selectorName);
    }
  }
}
