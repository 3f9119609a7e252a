package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import androidx.fragment.app.FragmentManager;

/**
 * Factory for FragmentManager. Each get() calls BaseModule again, and nothing is stored between
 * calls.
 */
public final class BaseModule_GetFragmentManagerFactory implements d_2 {
  private final BaseModule module;

  private BaseModule_GetFragmentManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return getFragmentManager(module);
  }

  public static BaseModule_GetFragmentManagerFactory create(BaseModule module) {
    return new BaseModule_GetFragmentManagerFactory(module);
  }

  public static FragmentManager getFragmentManager(BaseModule instance) {
    // The result passes through h_2.e before the cast to FragmentManager.
    return (FragmentManager) h_2.e(instance.getFragmentManager());
  }
}
