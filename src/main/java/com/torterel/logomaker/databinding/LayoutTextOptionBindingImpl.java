/*
 * Binds layout_text_option to its three tab flags. The selected tab title is drawn in common_color
 * and the others in gray_medium; textLayout (text, size, font and colour) shows on the text tab,
 * thicknessLayout on the stroke tab, blur, angle and distance on the shadow tab, and opacityLayout
 * on the text and shadow tabs. A null flag counts as false.
 */
package com.torterel.logomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterel.logomaker.BR;
import com.torterel.logomaker.R;

/**
 * mDirtyFlags bits are 0x1 text, 0x2 stroke, 0x4 shadow and 0x8 full rebind; each block of
 * executeBindings runs only when a flag it reads, or the full bit, is set.
 */
public class LayoutTextOptionBindingImpl extends LayoutTextOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The 26 views from option_layout to distance_status hold no expression and are found by id at
    // slots 10 to 35; slots 1 to 9 are the bound tabs and layouts and slot 0 the root, giving the
    // count 36.
    sViewsWithIds.put(R.id.option_layout, 10);
    sViewsWithIds.put(R.id.option_text, 11);
    sViewsWithIds.put(R.id.set, 12);
    sViewsWithIds.put(R.id.delete, 13);
    sViewsWithIds.put(R.id.size_layout, 14);
    sViewsWithIds.put(R.id.size_title, 15);
    sViewsWithIds.put(R.id.size_seekbar, 16);
    sViewsWithIds.put(R.id.size_status, 17);
    sViewsWithIds.put(R.id.font_option_rv, 18);
    sViewsWithIds.put(R.id.choose_color, 19);
    sViewsWithIds.put(R.id.color_rv, 20);
    sViewsWithIds.put(R.id.opacity_title, 21);
    sViewsWithIds.put(R.id.opacity_seekbar, 22);
    sViewsWithIds.put(R.id.opacity_status, 23);
    sViewsWithIds.put(R.id.thickness_title, 24);
    sViewsWithIds.put(R.id.thickness_seekbar, 25);
    sViewsWithIds.put(R.id.thick_status, 26);
    sViewsWithIds.put(R.id.blur_title, 27);
    sViewsWithIds.put(R.id.blur_seekbar, 28);
    sViewsWithIds.put(R.id.blur_status, 29);
    sViewsWithIds.put(R.id.bangle_title, 30);
    sViewsWithIds.put(R.id.angle_seekbar, 31);
    sViewsWithIds.put(R.id.angle_status, 32);
    sViewsWithIds.put(R.id.distance_title, 33);
    sViewsWithIds.put(R.id.distance_seekbar, 34);
    sViewsWithIds.put(R.id.distance_status, 35);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutTextOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private LayoutTextOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type found at that slot in the layout; a mismatch throws
    // ClassCastException during inflation.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[8], (SeekBar) bindings[31], (TextView) bindings[32],
        (TextView) bindings[30], (LinearLayout) bindings[7], (SeekBar) bindings[28],
        (TextView) bindings[29], (TextView) bindings[27], (View) bindings[19],
        (RecyclerView) bindings[20], (View) bindings[13], (LinearLayout) bindings[9],
        (SeekBar) bindings[34], (TextView) bindings[35], (TextView) bindings[33],
        (RecyclerView) bindings[18], (LinearLayout) bindings[5], (SeekBar) bindings[22],
        (TextView) bindings[23], (TextView) bindings[21], (LinearLayout) bindings[10],
        (EditText) bindings[11], (View) bindings[12], (TextView) bindings[3],
        (LinearLayout) bindings[14], (SeekBar) bindings[16], (TextView) bindings[17],
        (TextView) bindings[15], (TextView) bindings[2], (LinearLayout) bindings[4],
        (TextView) bindings[1], (TextView) bindings[26], (LinearLayout) bindings[6],
        (SeekBar) bindings[25], (TextView) bindings[24]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tags the layout used to locate the nine bound views frees them, and setRootTag
    // then links the root to this binding.
    this.textOption.setTag(null);
    this.strokeOption.setTag(null);
    this.shadowOption.setTag(null);
    this.textLayout.setTag(null);
    this.opacityLayout.setTag(null);
    this.thicknessLayout.setTag(null);
    this.blurLayout.setTag(null);
    this.angleLayout.setTag(null);
    this.distanceLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit 0x8 is set; every mask in executeBindings includes it, so the
      // first pass sets all colours and visibilities.
      mDirtyFlags = 0x8L;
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
    // The three flags are checked in turn, and an unknown id returns false so the caller knows the
    // layout lacks it.
    if (BR.text_selected == variableId) {
      setTextSelected((Boolean) variable);
    }
    else if (BR.stroke_selected == variableId) {
      setStrokeSelected((Boolean) variable);
    }
    else if (BR.shadow_selected == variableId) {
      setShadowSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextSelected(@Nullable Boolean textSelected) {
    this.mTextSelected = textSelected;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text_selected);
    super.requestRebind();
  }

  @Override
  public void setStrokeSelected(@Nullable Boolean strokeSelected) {
    this.mStrokeSelected = strokeSelected;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.stroke_selected);
    super.requestRebind();
  }

  @Override
  public void setShadowSelected(@Nullable Boolean shadowSelected) {
    this.mShadowSelected = shadowSelected;
    synchronized (this) {
      // OR keeps other pending bits, so several tab flags set before one frame are applied in a
      // single pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.shadow_selected);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags under the lock lets a set call during binding queue another
      // pass.
      mDirtyFlags = 0;
    }
    // All three flags are unboxed on every pass, with null read as false, because the opacity
    // check reads text and shadow together.
    boolean textSelected = ViewDataBinding.safeUnbox(mTextSelected);
    boolean strokeSelected = ViewDataBinding.safeUnbox(mStrokeSelected);
    boolean shadowSelected = ViewDataBinding.safeUnbox(mShadowSelected);
    if ((dirtyFlags & 0x9L) != 0) {
      // getColorFromResource resolves the colour through the view's context, so a selected tab
      // uses common_color and an unselected or null one uses gray_medium.
      this.textOption.setTextColor(textSelected ? getColorFromResource(this.textOption, R.color.common_color) : getColorFromResource(this.textOption, R.color.gray_medium));
      this.textLayout.setVisibility(textSelected ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.strokeOption.setTextColor(strokeSelected ? getColorFromResource(this.strokeOption, R.color.common_color) : getColorFromResource(this.strokeOption, R.color.gray_medium));
      // The stroke tab shows only the thickness controls; opacity stays hidden unless text or
      // shadow is also selected.
      this.thicknessLayout.setVisibility(strokeSelected ? View.VISIBLE : View.GONE);
    }
    // Mask 0xc is shadow or full; the blur, angle and distance layouts always share one
    // visibility.
    if ((dirtyFlags & 0xcL) != 0) {
      this.shadowOption.setTextColor(shadowSelected ? getColorFromResource(this.shadowOption, R.color.common_color) : getColorFromResource(this.shadowOption, R.color.gray_medium));
      this.blurLayout.setVisibility(shadowSelected ? View.VISIBLE : View.GONE);
      this.angleLayout.setVisibility(shadowSelected ? View.VISIBLE : View.GONE);
      this.distanceLayout.setVisibility(shadowSelected ? View.VISIBLE : View.GONE);
    }
    // Mask 0xd is text, shadow or full, since opacity depends on both; for example,
    // setShadowSelected(true) with text false leaves flags 0x4, so blocks 0xc and 0xd run, the
    // shadow controls and opacity show, and the text and stroke blocks are skipped.
    if ((dirtyFlags & 0xdL) != 0) {
      // The flags are not exclusive: if text and stroke are both true, the text controls,
      // thickness and opacity all show.
      this.opacityLayout.setVisibility(textSelected || shadowSelected ? View.VISIBLE : View.GONE);
    }
  }
}
