/*
 * Binds item_style_logo to its StyleLogo: the unnamed image view shows the style drawable and the
 * unnamed text view its name, as android:src="@{style.image}" and android:text="@{style.name}"
 * would.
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
import com.torterel.logomaker.model.local.StyleLogo;
import com.google.android.material.card.MaterialCardView;

/**
 * mDirtyFlags holds pending work: bit 0x1 marks a new style and bit 0x2 a full rebind, and
 * executeBindings updates both views when either is set.
 */
public class ItemStyleLogoBindingImpl extends ItemStyleLogoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // card_view has no expression, so it is found by id and placed at slot 3, after the root,
    // image and text at slots 0 to 2.
    sViewsWithIds.put(R.id.card_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemStyleLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemStyleLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (MaterialCardView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Queues the first bind, so until setStyle runs the views show no image and no text.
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
    // Any other id returns false, which tells a caller that binds by id that this layout has no
    // such variable.
    if (BR.style == variableId) {
      setStyle((StyleLogo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyle(@Nullable StyleLogo style) {
    this.mStyle = style;
    synchronized (this) {
      // OR keeps earlier pending bits, and requestRebind defers executeBindings instead of running
      // it here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.style);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never starts a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a setStyle during binding sets a fresh bit
      // and queues another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleLogo style = mStyle;
    int styleImage = 0;
    String styleName = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (style != null) {
        styleImage = style.getImage();
        styleName = style.getName();
      }
      // A null style leaves id 0, which clears the image, and the text is set to null.
      this.mboundView1.setImageResource(styleImage);
      TextViewBindingAdapter.setText(this.mboundView2, styleName);
    }
  }
}
