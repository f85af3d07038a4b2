/*
 * Carries the two required boolean navigation arguments, isShowAd and isPopup, for the flash sale
 * screen, kept in a private map keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle, which reject input lacking either key, or from Builder, which always sets
 * both. The getters, toBundle, toSavedStateHandle, equals and hashCode all read that same map.
 * Every creation path fills a fresh map, so a built instance does not change afterwards.
 */
package com.torterel.logomaker.screen.flash_sale;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FlashSaleFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FlashSaleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FlashSaleFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map rather than keeping it, so later setter calls on that Builder leave
    // this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FlashSaleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlashSaleFragmentArgs __result = new FlashSaleFragmentArgs();
    // Set before any value is read, so the bundle unparcels with this class's loader.
    bundle.setClassLoader(FlashSaleFragmentArgs.class.getClassLoader());
    // Keys are checked in order, so when both are missing the exception names isShowAd and isPopup
    // is never examined.
    if (bundle.containsKey("isShowAd")) {
      boolean isShowAd;
      isShowAd = bundle.getBoolean("isShowAd");
      __result.arguments.put("isShowAd", isShowAd);
    } else {
      throw new IllegalArgumentException("Required argument \"isShowAd\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isPopup")) {
      boolean isPopup;
      isPopup = bundle.getBoolean("isPopup");
      __result.arguments.put("isPopup", isPopup);
    } else {
      throw new IllegalArgumentException("Required argument \"isPopup\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FlashSaleFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FlashSaleFragmentArgs __result = new FlashSaleFragmentArgs();
    if (savedStateHandle.contains("isShowAd")) {
      boolean isShowAd;
      // get returns the stored object unboxed to boolean. A null stored under the key throws a
      // NullPointerException here rather than the IllegalArgumentException below.
      isShowAd = savedStateHandle.get("isShowAd");
      __result.arguments.put("isShowAd", isShowAd);
    } else {
      throw new IllegalArgumentException("Required argument \"isShowAd\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isPopup")) {
      boolean isPopup;
      isPopup = savedStateHandle.get("isPopup");
      __result.arguments.put("isPopup", isPopup);
    } else {
      throw new IllegalArgumentException("Required argument \"isPopup\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsShowAd() {
    // Unboxes the stored Boolean; the cast relies on the key always having been put by one of the
    // creation paths.
    return (boolean) arguments.get("isShowAd");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPopup() {
    return (boolean) arguments.get("isPopup");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written. Instances from the shown creation paths hold both
    // keys, so the result carries both booleans.
    if (arguments.containsKey("isShowAd")) {
      boolean isShowAd = (boolean) arguments.get("isShowAd");
      __result.putBoolean("isShowAd", isShowAd);
    }
    if (arguments.containsKey("isPopup")) {
      boolean isPopup = (boolean) arguments.get("isPopup");
      __result.putBoolean("isPopup", isPopup);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isShowAd")) {
      boolean isShowAd = (boolean) arguments.get("isShowAd");
      __result.set("isShowAd", isShowAd);
    }
    if (arguments.containsKey("isPopup")) {
      boolean isPopup = (boolean) arguments.get("isPopup");
      __result.set("isPopup", isPopup);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FlashSaleFragmentArgs that = (FlashSaleFragmentArgs) object;
    // Presence is compared before value, so two instances match only when they hold the same keys
    // with the same booleans.
    if (arguments.containsKey("isShowAd") != that.arguments.containsKey("isShowAd")) {
      return false;
    }
    if (getIsShowAd() != that.getIsShowAd()) {
      return false;
    }
    if (arguments.containsKey("isPopup") != that.arguments.containsKey("isPopup")) {
      return false;
    }
    if (getIsPopup() != that.getIsPopup()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the booleans as 0 or 1 with multiplier 31. For isShowAd true and isPopup false: 31*1+1
    // = 32, then 31*32+0 = 992.
    result = 31 * result + (getIsShowAd() ? 1 : 0);
    result = 31 * result + (getIsPopup() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlashSaleFragmentArgs{"
        + "isShowAd=" + getIsShowAd()
        + ", isPopup=" + getIsPopup()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(FlashSaleFragmentArgs original) {
      // Copies the original's map, so edits made through this builder never reach original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isShowAd, boolean isPopup) {
      // Both values are demanded up front, matching the required-key checks in fromBundle, so
      // build always yields a complete instance.
      this.arguments.put("isShowAd", isShowAd);
      this.arguments.put("isPopup", isPopup);
    }

    @NonNull
    public FlashSaleFragmentArgs build() {
      // Can be called repeatedly. Each call snapshots the current map into a new instance, so
      // builds made before later setter calls keep their values.
      FlashSaleFragmentArgs result = new FlashSaleFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsShowAd(boolean isShowAd) {
      // Overwrites the previous value and returns this so setters chain, for example new
      // Builder(false, false).setIsPopup(true).build().
      this.arguments.put("isShowAd", isShowAd);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsPopup(boolean isPopup) {
      this.arguments.put("isPopup", isPopup);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShowAd() {
      return (boolean) arguments.get("isShowAd");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopup() {
      return (boolean) arguments.get("isPopup");
    }
  }
}
