/*
 * Builds the navigation requests that leave the My Design screen. The main one is a direction to
 * the design detail screen carrying a LogoRecent and a LogoFavorite; the rest forward to
 * MainNavDirections for the app-wide actions. The direction keeps both values in a map, always
 * under both keys because the factory passes both. getArguments writes them to a Bundle by the
 * same Parcelable-or-Serializable rule that MyDesignDetailFragmentArgs.fromBundle reads back, so
 * the key names "logoRecent" and "logoFavorite" must stay the same in both classes. Equality and
 * hashing cover both values and the fixed action id.
 */
package com.torterel.logomaker.screen.my_design;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torterel.logomaker.MainNavDirections;
import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.LogoFavorite;
import com.torterel.logomaker.model.local.LogoRecent;

import java.io.Serializable;
import java.util.HashMap;

public class MyDesignFragmentDirections {
  private MyDesignFragmentDirections() {
  }

  /**
   * Either value may be null; unlike the loading-screen direction, nothing here checks for null.
   */
  public static ActionMydesignToMyDesignDetailFragment actionMydesignToMyDesignDetailFragment(
      LogoRecent logoRecent, LogoFavorite logoFavorite) {
    return new ActionMydesignToMyDesignDetailFragment(logoRecent, logoFavorite);
  }

  /**
   * These pass their flags through unchanged to the matching MainNavDirections factories.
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
   * Holds both detail-screen arguments in a map, which getArguments, the getters and equality all
   * read.
   */
  public static class ActionMydesignToMyDesignDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMydesignToMyDesignDetailFragment(LogoRecent logoRecent,
        LogoFavorite logoFavorite) {
      // Both keys are stored even when a value is null, so getArguments always writes both and the
      // detail screen's required-key checks pass.
      this.arguments.put("logoRecent", logoRecent);
      this.arguments.put("logoFavorite", logoFavorite);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMydesignToMyDesignDetailFragment setLogoRecent(
        LogoRecent logoRecent) {
      // Each setter overwrites its key and returns this, so calls can be chained before
      // navigating.
      this.arguments.put("logoRecent", logoRecent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMydesignToMyDesignDetailFragment setLogoFavorite(
        LogoFavorite logoFavorite) {
      this.arguments.put("logoFavorite", logoFavorite);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("logoRecent")) {
        LogoRecent logoRecent = (LogoRecent) arguments.get("logoRecent");
        // A null value always takes the Parcelable branch, because casting null succeeds; the key
        // is still written, so the receiving side sees it as present.
        if (Parcelable.class.isAssignableFrom(LogoRecent.class) || logoRecent == null) {
          __result.putParcelable("logoRecent", Parcelable.class.cast(logoRecent));
        } else if (Serializable.class.isAssignableFrom(LogoRecent.class)) {
          __result.putSerializable("logoRecent", Serializable.class.cast(logoRecent));
        } else {
          throw new UnsupportedOperationException(LogoRecent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("logoFavorite")) {
        LogoFavorite logoFavorite = (LogoFavorite) arguments.get("logoFavorite");
        if (Parcelable.class.isAssignableFrom(LogoFavorite.class) || logoFavorite == null) {
          __result.putParcelable("logoFavorite", Parcelable.class.cast(logoFavorite));
        } else if (Serializable.class.isAssignableFrom(LogoFavorite.class)) {
          __result.putSerializable("logoFavorite", Serializable.class.cast(logoFavorite));
        } else {
          throw new UnsupportedOperationException(LogoFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is constant, so in practice two instances differ only by their argument
      // values.
      return R.id.action_mydesign_to_myDesignDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public LogoRecent getLogoRecent() {
      return (LogoRecent) arguments.get("logoRecent");
    }

    @SuppressWarnings("unchecked")
    public LogoFavorite getLogoFavorite() {
      return (LogoFavorite) arguments.get("logoFavorite");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMydesignToMyDesignDetailFragment that = (ActionMydesignToMyDesignDetailFragment) object;
      // Key presence is compared before the values, so a missing key and a key holding null make
      // instances unequal.
      if (arguments.containsKey("logoRecent") != that.arguments.containsKey("logoRecent")) {
        return false;
      }
      if (getLogoRecent() != null ? !getLogoRecent().equals(that.getLogoRecent()) : that.getLogoRecent() != null) {
        return false;
      }
      if (arguments.containsKey("logoFavorite") != that.arguments.containsKey("logoFavorite")) {
        return false;
      }
      if (getLogoFavorite() != null ? !getLogoFavorite().equals(that.getLogoFavorite()) : that.getLogoFavorite() != null) {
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
      result = 31 * result + (getLogoRecent() != null ? getLogoRecent().hashCode() : 0);
      result = 31 * result + (getLogoFavorite() != null ? getLogoFavorite().hashCode() : 0);
      // Example: with both values null and action id a, the result is 31 * (31 * (31 * 1 + 0) + 0)
      // + a, which is 29791 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints each value through its own toString, so null values show as "null".
      return "ActionMydesignToMyDesignDetailFragment(actionId=" + getActionId() + "){"
          + "logoRecent=" + getLogoRecent()
          + ", logoFavorite=" + getLogoFavorite()
          + "}";
    }
  }
}
