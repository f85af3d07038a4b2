/*
 * Carries three required boolean navigation arguments, isShowAd, isPopup and isEvaluateLogo, for
 * the in-app purchase screen, kept in a private map keyed by argument name. fromBundle and
 * fromSavedStateHandle read all three and throw on the first one missing. Builder demands all
 * three in its constructor, so every instance holds every key. The getters, toBundle,
 * toSavedStateHandle, equals, hashCode and toString all read that one map. Each creation path
 * copies values into a fresh map, so an instance is fixed once built.
 */
package com.torterel.logomaker.screen.iap;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IAPFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private IAPFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private IAPFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so the Builder's map and this instance share no later changes.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IAPFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IAPFragmentArgs __result = new IAPFragmentArgs();
    // Set before reading so the bundle unparcels with this class's loader.
    bundle.setClassLoader(IAPFragmentArgs.class.getClassLoader());
    // Checks run in the order isShowAd, isPopup, isEvaluateLogo, so when several keys are missing
    // the exception names the earliest and the remaining ones are not examined.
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
    // isEvaluateLogo is required just like the other two. Bundles built for FlashSaleFragmentArgs,
    // which lack it, are rejected here.
    if (bundle.containsKey("isEvaluateLogo")) {
      boolean isEvaluateLogo;
      isEvaluateLogo = bundle.getBoolean("isEvaluateLogo");
      __result.arguments.put("isEvaluateLogo", isEvaluateLogo);
    } else {
      throw new IllegalArgumentException("Required argument \"isEvaluateLogo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IAPFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    IAPFragmentArgs __result = new IAPFragmentArgs();
    if (savedStateHandle.contains("isShowAd")) {
      boolean isShowAd;
      // The value from get is unboxed to boolean, so a null stored under a present key throws a
      // NullPointerException rather than the IllegalArgumentException.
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
    if (savedStateHandle.contains("isEvaluateLogo")) {
      boolean isEvaluateLogo;
      // Same unboxing as above. A stored value that is not a Boolean fails with a
      // ClassCastException at this assignment.
      isEvaluateLogo = savedStateHandle.get("isEvaluateLogo");
      __result.arguments.put("isEvaluateLogo", isEvaluateLogo);
    } else {
      throw new IllegalArgumentException("Required argument \"isEvaluateLogo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsShowAd() {
    return (boolean) arguments.get("isShowAd");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPopup() {
    return (boolean) arguments.get("isPopup");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsEvaluateLogo() {
    // Unboxing cast; holds because every shown creation path puts isEvaluateLogo.
    return (boolean) arguments.get("isEvaluateLogo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only keys found in the map. For instances from the shown paths that means all three,
    // so fromBundle on the result succeeds.
    if (arguments.containsKey("isShowAd")) {
      boolean isShowAd = (boolean) arguments.get("isShowAd");
      __result.putBoolean("isShowAd", isShowAd);
    }
    if (arguments.containsKey("isPopup")) {
      boolean isPopup = (boolean) arguments.get("isPopup");
      __result.putBoolean("isPopup", isPopup);
    }
    if (arguments.containsKey("isEvaluateLogo")) {
      boolean isEvaluateLogo = (boolean) arguments.get("isEvaluateLogo");
      __result.putBoolean("isEvaluateLogo", isEvaluateLogo);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle each call, so changes to the returned handle do not feed back into this
    // instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isShowAd")) {
      boolean isShowAd = (boolean) arguments.get("isShowAd");
      __result.set("isShowAd", isShowAd);
    }
    if (arguments.containsKey("isPopup")) {
      boolean isPopup = (boolean) arguments.get("isPopup");
      __result.set("isPopup", isPopup);
    }
    if (arguments.containsKey("isEvaluateLogo")) {
      boolean isEvaluateLogo = (boolean) arguments.get("isEvaluateLogo");
      __result.set("isEvaluateLogo", isEvaluateLogo);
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
    IAPFragmentArgs that = (IAPFragmentArgs) object;
    // For each argument, presence is compared first and then the boolean, so equality needs the
    // same key set and the same three values.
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
    if (arguments.containsKey("isEvaluateLogo") != that.arguments.containsKey("isEvaluateLogo")) {
      return false;
    }
    if (getIsEvaluateLogo() != that.getIsEvaluateLogo()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each boolean adds 0 or 1 after multiplying by 31. For true, true, false: 31+1 = 32, 32*31+1
    // = 993, 993*31+0 = 30783.
    result = 31 * result + (getIsShowAd() ? 1 : 0);
    result = 31 * result + (getIsPopup() ? 1 : 0);
    result = 31 * result + (getIsEvaluateLogo() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The getters here unbox, so all three keys must be present.
    return "IAPFragmentArgs{"
        + "isShowAd=" + getIsShowAd()
        + ", isPopup=" + getIsPopup()
        + ", isEvaluateLogo=" + getIsEvaluateLogo()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(IAPFragmentArgs original) {
      // Copies the original's entries, so setter calls on this builder leave original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isShowAd, boolean isPopup, boolean isEvaluateLogo) {
      this.arguments.put("isShowAd", isShowAd);
      this.arguments.put("isPopup", isPopup);
      this.arguments.put("isEvaluateLogo", isEvaluateLogo);
    }

    @NonNull
    public IAPFragmentArgs build() {
      // Each call snapshots the map as it is now. Calling setters afterwards and building again
      // gives a second instance with the new values while the first keeps the old ones.
      IAPFragmentArgs result = new IAPFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsShowAd(boolean isShowAd) {
      this.arguments.put("isShowAd", isShowAd);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsPopup(boolean isPopup) {
      this.arguments.put("isPopup", isPopup);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsEvaluateLogo(boolean isEvaluateLogo) {
      // Replaces any earlier value and returns this for chaining, for example new Builder(true,
      // false, false).setIsEvaluateLogo(true).build().
      this.arguments.put("isEvaluateLogo", isEvaluateLogo);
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

    @SuppressWarnings("unchecked")
    public boolean getIsEvaluateLogo() {
      // Reads the builder's current value, which reflects the last setter call or the constructor
      // argument.
      return (boolean) arguments.get("isEvaluateLogo");
    }
  }
}
