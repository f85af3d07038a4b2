/*
 * Holds the two arguments of the template detail screen: the chosen TemplateLogo under
 * "templateDetail" (required, non-null) and its position under "position" (required). fromBundle
 * throws IllegalArgumentException when either key is missing or the logo is null.
 */
package com.torterel.logomaker.screen.template.template_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.torterel.logomaker.model.local.TemplateLogo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only fromBundle creates instances, so an instance always holds both values and the casts in the
 * getters succeed.
 */
public class TemplateDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TemplateDetailFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TemplateDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TemplateDetailFragmentArgs __result = new TemplateDetailFragmentArgs();
    // The Bundle must unmarshal TemplateLogo with the app's class loader; without this the read
    // below could fail to find the class.
    bundle.setClassLoader(TemplateDetailFragmentArgs.class.getClassLoader());
    // templateDetail is checked first, so a bundle that lacks both keys reports templateDetail as
    // missing.
    if (bundle.containsKey("templateDetail")) {
      TemplateLogo templateDetail;
      // The check is on the type: if TemplateLogo is neither Parcelable nor Serializable, every
      // call throws UnsupportedOperationException before anything is read.
      if (Parcelable.class.isAssignableFrom(TemplateLogo.class) || Serializable.class.isAssignableFrom(TemplateLogo.class)) {
        templateDetail = (TemplateLogo) bundle.get("templateDetail");
      } else {
        throw new UnsupportedOperationException(TemplateLogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just as a missing key is.
      if (templateDetail == null) {
        throw new IllegalArgumentException("Argument \"templateDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("templateDetail", templateDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"templateDetail\" is missing and does not have an android:defaultValue");
    }
    // containsKey is needed because getInt returns 0 for a missing key; without it, a missing
    // position would read as 0 instead of throwing.
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
