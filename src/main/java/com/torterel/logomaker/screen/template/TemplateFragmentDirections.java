/*
 * Navigation requests that leave the template screen. One factory creates a direction to the
 * template detail screen carrying the chosen TemplateLogo under "templateDetail" and its position
 * under "position"; the others forward to MainNavDirections for the app-wide actions.
 */
package com.torterel.logomaker.screen.template;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torterel.logomaker.MainNavDirections;
import com.torterel.logomaker.R;
import com.torterel.logomaker.model.local.TemplateLogo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Every factory returns a fresh object and none keeps state, so a screen may call them any number
 * of times before it navigates.
 */
public class TemplateFragmentDirections {
  private TemplateFragmentDirections() {
  }

  /**
   * Both values travel with the action. The TemplateLogo must be non-null or the constructor
   * throws IllegalArgumentException, while position may be any int; it is stored boxed and read
   * back by getPosition.
   */
  @NonNull
  public static ActionTemplateToTemplateDetailFragment actionTemplateToTemplateDetailFragment(
      @NonNull TemplateLogo templateDetail, int position) {
    return new ActionTemplateToTemplateDetailFragment(templateDetail, position);
  }

  /**
   * The four global factories pass their flags through unchanged and return MainNavDirections' own
   * objects, so the action ids and argument keys are the ones MainNavDirections defines.
   */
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

  /**
   * Only actionTemplateToTemplateDetailFragment can create one, since the constructor is private.
   */
  public static class ActionTemplateToTemplateDetailFragment implements NavDirections {
    /**
     * The map is keyed by argument name, and the constructor always fills both keys, so the casts
     * in both getters find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTemplateToTemplateDetailFragment(@NonNull TemplateLogo templateDetail,
        int position) {
      // A null template is rejected here, when the action is created, so it fails where navigation
      // starts rather than in the detail screen's fromBundle.
      if (templateDetail == null) {
        throw new IllegalArgumentException("Argument \"templateDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("templateDetail", templateDetail);
      this.arguments.put("position", position);
    }

    /**
     * A new Bundle is built from the stored map on each call, under the same keys that
     * TemplateDetailFragmentArgs.fromBundle reads.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("templateDetail")) {
        TemplateLogo templateDetail = (TemplateLogo) arguments.get("templateDetail");
        // The choice depends on the type TemplateLogo, not on the value. If the type implements
        // Parcelable, putParcelable is used; else if it is Serializable, putSerializable;
        // otherwise every call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TemplateLogo.class) || templateDetail == null) {
          __result.putParcelable("templateDetail", Parcelable.class.cast(templateDetail));
        } else if (Serializable.class.isAssignableFrom(TemplateLogo.class)) {
          __result.putSerializable("templateDetail", Serializable.class.cast(templateDetail));
        } else {
          throw new UnsupportedOperationException(TemplateLogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // position goes in as a plain int, which fromBundle reads back with getInt.
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __result.putInt("position", position);
      }
      return __result;
    }

    /**
     * NavController looks this id up in the navigation graph to find the template detail
     * destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_template_to_templateDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TemplateLogo getTemplateDetail() {
      return (TemplateLogo) arguments.get("templateDetail");
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      return (int) arguments.get("position");
    }
  }
}
