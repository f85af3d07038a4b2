/*
 * Fills MainActivity's userPreferences and remoteHelper fields from Dagger providers. create wraps
 * the two providers. injectMembers then calls get on each one, user preferences first, and assigns
 * the result through the static inject methods, which can also be called on their own.
 */
package com.torterel.logomaker;

import com.torterel.logomaker.data.datastore.UserPreference;
import com.torterel.logomaker.utils.RemoteHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserPreference> userPreferencesProvider;

  private final Provider<RemoteHelper> remoteHelperProvider;

  public MainActivity_MembersInjector(Provider<UserPreference> userPreferencesProvider,
      Provider<RemoteHelper> remoteHelperProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.remoteHelperProvider = remoteHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserPreference> userPreferencesProvider,
      Provider<RemoteHelper> remoteHelperProvider) {
    return new MainActivity_MembersInjector(userPreferencesProvider, remoteHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every call fetches from the provider again, so whether the activity shares an instance
    // depends on how the provider is scoped.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectRemoteHelper(instance, remoteHelperProvider.get());
  }

  public static void injectUserPreferences(MainActivity instance,
      UserPreference userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectRemoteHelper(MainActivity instance, RemoteHelper remoteHelper) {
    instance.remoteHelper = remoteHelper;
  }
}
