/*
 * Supplies the FragmentManager a BaseModule returns; get() and the static getFragmentManager share
 * one code path.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.fragment.app.FragmentManager;

public final class BaseModule_GetFragmentManagerFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetFragmentManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Nothing is cached here, so each get() call asks the module again and returns whatever it
    // returns at that moment.
    return getFragmentManager(module);
  }

  public static BaseModule_GetFragmentManagerFactory create(BaseModule module) {
    return new BaseModule_GetFragmentManagerFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException.
   */
  public static FragmentManager getFragmentManager(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFragmentManager());
  }
}
