/*
 * Binds shape_item to its ShapeLogo: the image view shows the shape drawable and the unnamed text
 * view its name, as the layout expressions android:src="@{shape.image}" and
 * android:text="@{shape.name}" would.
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
import com.torterel.logomaker.model.local.ShapeLogo;
import com.google.android.material.card.MaterialCardView;

/**
 * Bit 0x1 of mDirtyFlags marks a new shape and bit 0x2 a full rebind, and either makes
 * executeBindings set both the image and the name.
 */
public class ShapeItemBindingImpl extends ShapeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // cardview is found by id at slot 3; slots 0 to 2 are the root, IVshape and the name text, so
    // mapBindings is told 4.
    sViewsWithIds.put(R.id.cardview, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ShapeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ShapeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1], (MaterialCardView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tags the layout used to find bound views frees them, and setRootTag then links
    // the root to this binding.
    this.IVshape.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Queues the first bind, which with no shape yet shows no image and no text.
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
    // Other ids return false, so a caller binding by id knows this layout has no such variable.
    if (BR.shape == variableId) {
      setShape((ShapeLogo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShape(@Nullable ShapeLogo shape) {
    this.mShape = shape;
    synchronized (this) {
      // OR keeps earlier bits; the views change only when requestRebind later runs
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.shape);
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
      // Copying and clearing the flags under the lock lets a setShape during binding queue another
      // pass.
      mDirtyFlags = 0;
    }
    ShapeLogo shape = mShape;
    int shapeImage = 0;
    String shapeName = null;
    // For example, setShape alone leaves flags 0x1, and 0x1 & 0x3 is nonzero, so both views
    // update.
    if ((dirtyFlags & 0x3L) != 0) {
      if (shape != null) {
        shapeImage = shape.getImage();
        shapeName = shape.getName();
      }
      // A null shape passes resource id 0, which clears IVshape, and the text is set to null.
      this.IVshape.setImageResource(shapeImage);
      TextViewBindingAdapter.setText(this.mboundView2, shapeName);
    }
  }
}
