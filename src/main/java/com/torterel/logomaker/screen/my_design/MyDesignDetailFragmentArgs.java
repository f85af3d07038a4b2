/*
 * Holds the two arguments of the design detail screen, a LogoRecent and a LogoFavorite, in a map
 * keyed "logoRecent" and "logoFavorite", and moves them between that map, a Bundle and a
 * SavedStateHandle. fromBundle and fromSavedStateHandle require both keys to be present and throw
 * IllegalArgumentException if either is absent, although either value may be null. toBundle and
 * toSavedStateHandle write each present key back, storing the value as a Parcelable when the type
 * is Parcelable or the value is null, and as a Serializable otherwise. The Builder gathers values
 * in its own map, and build copies that map into a new instance, so later builder changes do not
 * reach objects already built.
 */
package com.torterel.logomaker.screen.my_design;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.torterel.logomaker.model.local.LogoFavorite;
import com.torterel.logomaker.model.local.LogoRecent;

import java.io.Serializable;
import java.util.HashMap;

public class MyDesignDetailFragmentArgs implements NavArgs {
  /**
   * Whether an argument was supplied is judged by containsKey, not by a null value, so a key
   * mapped to null still counts as present.
   */
  private final HashMap arguments = new HashMap();

  private MyDesignDetailFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping a reference, so the builder's map and this instance
   * never share state.
   */
  private MyDesignDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MyDesignDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyDesignDetailFragmentArgs __result = new MyDesignDetailFragmentArgs();
    // Sets the class loader before reading, so the bundle can unparcel the app's own model classes
    // when the values are fetched below.
    bundle.setClassLoader(MyDesignDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("logoRecent")) {
      // This tests the declared class, not the value, so the outcome is the same on every call; if
      // neither interface applies, reading is refused outright.
      if (Parcelable.class.isAssignableFrom(LogoRecent.class) || Serializable.class.isAssignableFrom(LogoRecent.class)) {
        // Casting null succeeds, so a key that is present but holds null gives a null argument
        // rather than an error.
        LogoRecent logoRecent = (LogoRecent) bundle.get("logoRecent");
        __result.arguments.put("logoRecent", logoRecent);
      } else {
        throw new UnsupportedOperationException(LogoRecent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Neither argument has a default, so a missing key is fatal; logoRecent is checked first, so
      // a bundle missing both keys reports logoRecent.
      throw new IllegalArgumentException("Required argument \"logoRecent\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("logoFavorite")) {
      if (Parcelable.class.isAssignableFrom(LogoFavorite.class) || Serializable.class.isAssignableFrom(LogoFavorite.class)) {
        LogoFavorite logoFavorite = (LogoFavorite) bundle.get("logoFavorite");
        __result.arguments.put("logoFavorite", logoFavorite);
      } else {
        throw new UnsupportedOperationException(LogoFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"logoFavorite\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MyDesignDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MyDesignDetailFragmentArgs __result = new MyDesignDetailFragmentArgs();
    // Unlike fromBundle, this performs no interface check; a stored value of the wrong type would
    // fail at the cast with ClassCastException.
    if (savedStateHandle.contains("logoRecent")) {
      LogoRecent logoRecent = (LogoRecent) savedStateHandle.get("logoRecent");
      __result.arguments.put("logoRecent", logoRecent);
    } else {
      throw new IllegalArgumentException("Required argument \"logoRecent\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("logoFavorite")) {
      LogoFavorite logoFavorite = (LogoFavorite) savedStateHandle.get("logoFavorite");
      __result.arguments.put("logoFavorite", logoFavorite);
    } else {
      throw new IllegalArgumentException("Required argument \"logoFavorite\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public LogoRecent getLogoRecent() {
    // May return null, either when null was supplied or when the key is absent, which the factory
    // methods never allow.
    return (LogoRecent) arguments.get("logoRecent");
  }

  @SuppressWarnings("unchecked")
  public LogoFavorite getLogoFavorite() {
    return (LogoFavorite) arguments.get("logoFavorite");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("logoRecent")) {
      LogoRecent logoRecent = (LogoRecent) arguments.get("logoRecent");
      // A null value always takes the Parcelable branch, because casting null succeeds; the key is
      // still written, so fromBundle finds it present.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same branch rules as toBundle but stores each value with set into a fresh
    // handle, which fromSavedStateHandle can read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("logoRecent")) {
      LogoRecent logoRecent = (LogoRecent) arguments.get("logoRecent");
      if (Parcelable.class.isAssignableFrom(LogoRecent.class) || logoRecent == null) {
        __result.set("logoRecent", Parcelable.class.cast(logoRecent));
      } else if (Serializable.class.isAssignableFrom(LogoRecent.class)) {
        __result.set("logoRecent", Serializable.class.cast(logoRecent));
      } else {
        throw new UnsupportedOperationException(LogoRecent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("logoFavorite")) {
      LogoFavorite logoFavorite = (LogoFavorite) arguments.get("logoFavorite");
      if (Parcelable.class.isAssignableFrom(LogoFavorite.class) || logoFavorite == null) {
        __result.set("logoFavorite", Parcelable.class.cast(logoFavorite));
      } else if (Serializable.class.isAssignableFrom(LogoFavorite.class)) {
        __result.set("logoFavorite", Serializable.class.cast(logoFavorite));
      } else {
        throw new UnsupportedOperationException(LogoFavorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MyDesignDetailFragmentArgs that = (MyDesignDetailFragmentArgs) object;
    // Key presence is compared before the values, so an instance missing a key and one holding
    // null under that key are not equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with both values null, the result is 31 * (31 * 1 + 0) + 0, which is 961.
    result = 31 * result + (getLogoRecent() != null ? getLogoRecent().hashCode() : 0);
    result = 31 * result + (getLogoFavorite() != null ? getLogoFavorite().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyDesignDetailFragmentArgs{"
        + "logoRecent=" + getLogoRecent()
        + ", logoFavorite=" + getLogoFavorite()
        + "}";
  }

  /**
   * Collects arguments for a new instance, starting either from two explicit values or from a copy
   * of an existing instance's map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LogoRecent logoRecent, LogoFavorite logoFavorite) {
      this.arguments.put("logoRecent", logoRecent);
      this.arguments.put("logoFavorite", logoFavorite);
    }

    public Builder(@NonNull MyDesignDetailFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MyDesignDetailFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder do not alter the
      // returned result.
      MyDesignDetailFragmentArgs result = new MyDesignDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLogoRecent(LogoRecent logoRecent) {
      this.arguments.put("logoRecent", logoRecent);
      return this;
    }

    @NonNull
    public Builder setLogoFavorite(LogoFavorite logoFavorite) {
      this.arguments.put("logoFavorite", logoFavorite);
      return this;
    }

    @SuppressWarnings("unchecked")
    public LogoRecent getLogoRecent() {
      return (LogoRecent) arguments.get("logoRecent");
    }

    @SuppressWarnings("unchecked")
    public LogoFavorite getLogoFavorite() {
      return (LogoFavorite) arguments.get("logoFavorite");
    }
  }
}
