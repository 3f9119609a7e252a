/*
 * Derives a Context from an AppCompatActivity through a ContextModule; get() reads the activity
 * from a provider, casts it, and passes it to the static getAppContext, which asks the module and
 * rejects null.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public final class ContextModule_GetAppContextFactory implements Factory {
  private final ContextModule module;

  /**
   * Its value is cast to AppCompatActivity in get(); a value of another type throws a
   * ClassCastException.
   */
  private final Provider activityProvider;

  private ContextModule_GetAppContextFactory(
      ContextModule module, Provider activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    // The activity is taken from the provider on every call, before the module is consulted.
    return getAppContext(module, (AppCompatActivity) activityProvider.get());
  }

  public static ContextModule_GetAppContextFactory create(ContextModule module,
      Provider activityProvider) {
    return new ContextModule_GetAppContextFactory(module, activityProvider);
  }

  public static Context getAppContext(ContextModule instance, AppCompatActivity activity) {
    // A null Context from the module throws a NullPointerException, so whoever receives the
    // Context never gets null.
    return Preconditions.checkNotNullFromProvides(instance.getAppContext(activity));
  }
}
