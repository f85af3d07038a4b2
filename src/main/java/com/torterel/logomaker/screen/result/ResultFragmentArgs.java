/*
 * Holds the one argument of the result screen: the path of the generated logo image under
 * "logo_image_path" (required, non-null), as LoadingFragmentDirections writes it. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.torterel.logomaker.screen.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ResultFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ResultFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResultFragmentArgs __result = new ResultFragmentArgs();
    bundle.setClassLoader(ResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("logo_image_path")) {
      String logoImagePath;
      logoImagePath = bundle.getString("logo_image_path");
      if (logoImagePath == null) {
        throw new IllegalArgumentException("Argument \"logo_image_path\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logo_image_path", logoImagePath);
    } else {
      throw new IllegalArgumentException("Required argument \"logo_image_path\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLogoImagePath() {
    return (String) arguments.get("logo_image_path");
  }
}
