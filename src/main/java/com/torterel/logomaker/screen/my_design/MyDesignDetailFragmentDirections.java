/*
 * Navigation requests that leave the design detail screen: it has no actions of its own, so every factory
 * forwards to MainNavDirections for the app-wide actions.
 */
package com.torterel.logomaker.screen.my_design;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torterel.logomaker.MainNavDirections;

public class MyDesignDetailFragmentDirections {
  private MyDesignDetailFragmentDirections() {
  }

  @NonNull
  public static MainNavDirections.ActionGlobalIAPFragment actionGlobalIAPFragment(boolean isShowAd, boolean isPopup,
      boolean isEvaluateLogo) {
    return MainNavDirections.actionGlobalIAPFragment(isShowAd, isPopup, isEvaluateLogo);
  }

  @NonNull
  public static NavDirections actionGlobalLoadingFragment() {
    return MainNavDirections.actionGlobalLoadingFragment();
  }

  @NonNull
  public static NavDirections actionGlobalEditLogoFragment() {
    return MainNavDirections.actionGlobalEditLogoFragment();
  }

  @NonNull
  public static MainNavDirections.ActionGlobalFlashSaleFragment actionGlobalFlashSaleFragment(boolean isShowAd,
      boolean isPopup) {
    return MainNavDirections.actionGlobalFlashSaleFragment(isShowAd, isPopup);
  }
}
