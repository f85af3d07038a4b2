/*
 * Binds item_color to its ColorLogo: the unnamed swatch view is filled with the colour and the
 * unnamed text view shows its name, as android:background="@{ContextCompat.getColor(context, color.color)}" and
 * android:text="@{color.name}" would.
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
import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.ColorLogo;
import com.google.android.material.card.MaterialCardView;

public class ItemColorBindingImpl extends ItemColorBinding {
  /**
   * No included layouts, so mapBindings has nothing to attach.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps card_view to slot 3 of the bindings array; slots 1 and 2 are the tagged swatch and text
    // views and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final View mboundView1;

  @NonNull
  private final TextView mboundView2;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (MaterialCardView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means full rebind and bit 0x1 means the color variable changed; executeBindings
      // acts on either.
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
    // Any other variable id is not part of this layout, and returning false tells the caller so.
    if (BR.color == variableId) {
      setColor((ColorLogo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColor(@Nullable ColorLogo color) {
    this.mColor = color;
    synchronized (this) {
      // Example: after construction the flags are 0x2; setColor makes them 0x3, and the next
      // executeBindings reads 0x3 and clears them to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.color);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flags under the lock, so a setColor during binding sets a fresh bit and
    // requests another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorLogo color = mColor;
    int colorColor = 0;
    String colorName = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null ColorLogo the swatch gets colour 0, a transparent drawable, and the text is
      // set to null.
      if (color != null) {
        // color.getColor() is passed as a colour resource id, which ContextCompat resolves against
        // the root's context.
        colorColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), color.getColor());
        colorName = color.getName();
      }
      ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(colorColor));
      TextViewBindingAdapter.setText(this.mboundView2, colorName);
    }
  }
}
