/*
 * Builds Navigation component directions for four global actions. The loading and edit-logo
 * actions take no arguments and use ActionOnlyNavDirections. The IAP and flash-sale actions are
 * builder objects: they keep their boolean flags in a HashMap keyed by argument name, let setters
 * overwrite them, and copy them into a Bundle under the same keys in getArguments. equals and
 * hashCode compare those flags together with the action id.
 */
package com.torterel.logomaker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class MainNavDirections {
  /**
   * The private constructor leaves the static factories below as the only entry points.
   */
  private MainNavDirections() {
  }

  /**
   * All three flags are required here and seed the map, so every key exists from construction
   * onward.
   */
  @NonNull
  public static ActionGlobalIAPFragment actionGlobalIAPFragment(boolean isShowAd,
      boolean isPopup, boolean isEvaluateLogo) {
    return new ActionGlobalIAPFragment(isShowAd, isPopup, isEvaluateLogo);
  }

  @NonNull
  public static NavDirections actionGlobalLoadingFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loadingFragment);
  }

  @NonNull
  public static NavDirections actionGlobalEditLogoFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_editLogoFragment);
  }

  @NonNull
  public static ActionGlobalFlashSaleFragment actionGlobalFlashSaleFragment(boolean isShowAd,
      boolean isPopup) {
    return new ActionGlobalFlashSaleFragment(isShowAd, isPopup);
  }

  public static class ActionGlobalIAPFragment implements NavDirections {
    /**
     * A raw map of Booleans boxed from the constructor and setters. Its string keys are reused
     * verbatim in getArguments and the getters, so a key renamed in only one place silently drops
     * that value.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalIAPFragment(boolean isShowAd, boolean isPopup, boolean isEvaluateLogo) {
      this.arguments.put("isShowAd", isShowAd);
      this.arguments.put("isPopup", isPopup);
      this.arguments.put("isEvaluateLogo", isEvaluateLogo);
    }

    @NonNull
    public ActionGlobalIAPFragment setIsShowAd(boolean isShowAd) {
      this.arguments.put("isShowAd", isShowAd);
      return this;
    }

    @NonNull
    public ActionGlobalIAPFragment setIsPopup(boolean isPopup) {
      this.arguments.put("isPopup", isPopup);
      return this;
    }

    @NonNull
    public ActionGlobalIAPFragment setIsEvaluateLogo(boolean isEvaluateLogo) {
      this.arguments.put("isEvaluateLogo", isEvaluateLogo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts all three keys, so each of these guards passes and the Bundle
      // always holds three booleans.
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

    @Override
    public int getActionId() {
      // Every instance reports the same action id, whatever its flags.
      return R.id.action_global_IAPFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShowAd() {
      // The cast unboxes the stored Boolean. The key always exists because the constructor sets
      // it.
      return (boolean) arguments.get("isShowAd");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopup() {
      return (boolean) arguments.get("isPopup");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEvaluateLogo() {
      return (boolean) arguments.get("isEvaluateLogo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalIAPFragment that = (ActionGlobalIAPFragment) object;
      // For each argument, key presence is compared first and then its value; the action id is
      // compared last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with flags true, false, true and action id A, the steps are 31*1+1=32, then
      // 31*32+0=992, then 31*992+1=30753, and finally 953343+A.
      result = 31 * result + (getIsShowAd() ? 1 : 0);
      result = 31 * result + (getIsPopup() ? 1 : 0);
      result = 31 * result + (getIsEvaluateLogo() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every value through the getters, so the output shows the current flags after any
      // setter calls.
      return "ActionGlobalIAPFragment(actionId=" + getActionId() + "){"
          + "isShowAd=" + getIsShowAd()
          + ", isPopup=" + getIsPopup()
          + ", isEvaluateLogo=" + getIsEvaluateLogo()
          + "}";
    }
  }

  public static class ActionGlobalFlashSaleFragment implements NavDirections {
    /**
     * Uses the same map scheme as ActionGlobalIAPFragment, but with only the isShowAd and isPopup
     * keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalFlashSaleFragment(boolean isShowAd, boolean isPopup) {
      this.arguments.put("isShowAd", isShowAd);
      this.arguments.put("isPopup", isPopup);
    }

    @NonNull
    public ActionGlobalFlashSaleFragment setIsShowAd(boolean isShowAd) {
      this.arguments.put("isShowAd", isShowAd);
      return this;
    }

    @NonNull
    public ActionGlobalFlashSaleFragment setIsPopup(boolean isPopup) {
      this.arguments.put("isPopup", isPopup);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always set by the constructor, so both booleans always reach the Bundle.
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

    @Override
    public int getActionId() {
      // The flash-sale action id, which equals compares after the two flags.
      return R.id.action_global_flashSaleFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShowAd() {
      return (boolean) arguments.get("isShowAd");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopup() {
      return (boolean) arguments.get("isPopup");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFlashSaleFragment that = (ActionGlobalFlashSaleFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with flags false and true and action id A, the steps are 31*1+0=31, then
      // 31*31+1=962, and finally 29822+A.
      result = 31 * result + (getIsShowAd() ? 1 : 0);
      result = 31 * result + (getIsPopup() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFlashSaleFragment(actionId=" + getActionId() + "){"
          + "isShowAd=" + getIsShowAd()
          + ", isPopup=" + getIsPopup()
          + "}";
    }
  }
}
