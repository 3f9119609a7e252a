package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;
import Ba.i_2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Factory for the app context, derived from the activity that activityProvider supplies.
 */
public final class ContextModule_GetAppContextFactory implements d_2 {
  private final ContextModule module;

  private final i_2 activityProvider;

  private ContextModule_GetAppContextFactory(
      ContextModule module, i_2 activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    // Each get() reads the activity anew and casts it, so activityProvider must supply an
    // AppCompatActivity or the cast fails.
    return getAppContext(module, (AppCompatActivity) activityProvider.get());
  }

  public static ContextModule_GetAppContextFactory create(ContextModule module,
      i_2 activityProvider) {
    return new ContextModule_GetAppContextFactory(module, activityProvider);
  }

  public static Context getAppContext(ContextModule instance, AppCompatActivity activity) {
    // The module result passes through h_2.e before it is cast to Context.
    return (Context) h_2.e(instance.getAppContext(activity));
  }
}
