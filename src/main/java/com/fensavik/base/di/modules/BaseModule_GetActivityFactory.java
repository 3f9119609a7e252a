/*
 * Supplies the AppCompatActivity held by a BaseModule: get() and the static getActivity both ask
 * the module and reject a null result.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

public final class BaseModule_GetActivityFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetActivityFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return getActivity(module);
  }

  public static BaseModule_GetActivityFactory create(BaseModule module) {
    return new BaseModule_GetActivityFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so
   * callers of get() never receive a null activity.
   */
  public static AppCompatActivity getActivity(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActivity());
  }
}
