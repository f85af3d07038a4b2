/*
 * Builds the navigation requests that leave the loading screen. A holder class with a private
 * constructor offers static factories. One factory creates a direction to the result screen that
 * carries one required string under the key "logo_image_path". The others pass straight through to
 * MainNavDirections for the app-wide actions. The direction keeps its argument in a map, turns it
 * into a Bundle only when getArguments is called, and reports the fixed id
 * R.id.action_loadingFragment_to_resultFragment. Equality and hashing combine the path with the
 * action id, so two requests for the same path compare equal.
 */
package com.torterel.logomaker.screen.loading;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torterel.logomaker.MainNavDirections;
import com.torterel.logomaker.R;

import java.util.HashMap;

public class LoadingFragmentDirections {
  private LoadingFragmentDirections() {
  }

  /**
   * A null path is refused here with IllegalArgumentException, because the private constructor
   * checks it at runtime; the annotation alone enforces nothing.
   */
  public static ActionLoadingFragmentToResultFragment actionLoadingFragmentToResultFragment(
      @NonNull String logoImagePath) {
    return new ActionLoadingFragmentToResultFragment(logoImagePath);
  }

  /**
   * These forward their arguments unchanged, so code on this screen can reach the global actions
   * through this class as well.
   */
  public static MainNavDirections.ActionGlobalIAPFragment actionGlobalIAPFragment(boolean isShowAd, boolean isPopup,
      boolean isEvaluateLogo) {
    return MainNavDirections.actionGlobalIAPFragment(isShowAd, isPopup, isEvaluateLogo);
  }

  public static NavDirections actionGlobalLoadingFragment() {
    return MainNavDirections.actionGlobalLoadingFragment();
  }

  public static NavDirections actionGlobalEditLogoFragment() {
    return MainNavDirections.actionGlobalEditLogoFragment();
  }

  public static MainNavDirections.ActionGlobalFlashSaleFragment actionGlobalFlashSaleFragment(boolean isShowAd,
      boolean isPopup) {
    return MainNavDirections.actionGlobalFlashSaleFragment(isShowAd, isPopup);
  }

  /**
   * Stores the path in a map under its argument name, so getArguments, the getter and equality all
   * read the same single entry.
   */
  public static class ActionLoadingFragmentToResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoadingFragmentToResultFragment(@NonNull String logoImagePath) {
      // The annotation is not enforced when the code runs, so this explicit check is what keeps a
      // null path out of the map.
      if (logoImagePath == null) {
        throw new IllegalArgumentException("Argument \"logo_image_path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logo_image_path", logoImagePath);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionLoadingFragmentToResultFragment setLogoImagePath(
        @NonNull String logoImagePath) {
      // The setter repeats the constructor's null check, and it overwrites the same key, so only
      // the last path reaches the Bundle.
      if (logoImagePath == null) {
        throw new IllegalArgumentException("Argument \"logo_image_path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logo_image_path", logoImagePath);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so this guard only matters if the map were left
      // empty, in which case an empty Bundle is returned.
      if (arguments.containsKey("logo_image_path")) {
        String logoImagePath = (String) arguments.get("logo_image_path");
        __result.putString("logo_image_path", logoImagePath);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loadingFragment_to_resultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogoImagePath() {
      return (String) arguments.get("logo_image_path");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoadingFragmentToResultFragment that = (ActionLoadingFragmentToResultFragment) object;
      // Both instances always hold the key, so in practice the path value and the action id decide
      // equality.
      if (arguments.containsKey("logo_image_path") != that.arguments.containsKey("logo_image_path")) {
        return false;
      }
      if (getLogoImagePath() != null ? !getLogoImagePath().equals(that.getLogoImagePath()) : that.getLogoImagePath() != null) {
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
      // Example: for a path whose hash is h, the result is 31 * (31 * 1 + h) + id, which is 961 +
      // 31h + id; equal paths therefore hash equally.
      result = 31 * result + (getLogoImagePath() != null ? getLogoImagePath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoadingFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "logoImagePath=" + getLogoImagePath()
          + "}";
    }
  }
}
