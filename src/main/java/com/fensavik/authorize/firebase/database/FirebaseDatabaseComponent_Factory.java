/*
 * Builds FirebaseDatabaseComponent for the dependency graph from an activity provider and a
 * listener provider. Each get() reads both providers and builds a new component through
 * newInstance. The constructor is private, so create is the only way to obtain a factory. Building
 * the component does not open the database; that waits for an initDatabase call.
 */
package com.fensavik.authorize.firebase.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;
import com.fensavik.authorize.firebase.database.listeners.InitDatabaseResultListener;

public final class FirebaseDatabaseComponent_Factory implements Factory<FirebaseDatabaseComponent> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<InitDatabaseResultListener> initDatabaseResultListenerProvider;

  private FirebaseDatabaseComponent_Factory(Provider<AppCompatActivity> activityProvider, Provider<InitDatabaseResultListener> initDatabaseResultListenerProvider) {
    this.activityProvider = activityProvider;
    this.initDatabaseResultListenerProvider = initDatabaseResultListenerProvider;
  }

  @Override
  public FirebaseDatabaseComponent get() {
    // The argument order matches the component's constructor: activity first, then listener.
    return newInstance(activityProvider.get(), initDatabaseResultListenerProvider.get());
  }

  public static FirebaseDatabaseComponent_Factory create(Provider<AppCompatActivity> activityProvider, Provider<InitDatabaseResultListener> initDatabaseResultListenerProvider) {
    return new FirebaseDatabaseComponent_Factory(activityProvider, initDatabaseResultListenerProvider);
  }

  public static FirebaseDatabaseComponent newInstance(AppCompatActivity activity, InitDatabaseResultListener initDatabaseResultListener) {
    return new FirebaseDatabaseComponent(activity, initDatabaseResultListener);
  }
}
