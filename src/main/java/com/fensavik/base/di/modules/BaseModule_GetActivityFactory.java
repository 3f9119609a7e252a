package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Factory for the activity from BaseModule. This class keeps nothing cached, so every get() asks
 * the module again.
 */
public final class BaseModule_GetActivityFactory implements d_2 {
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

  public static AppCompatActivity getActivity(BaseModule instance) {
    // The module's result goes through h_2.e before the cast to AppCompatActivity.
    return (AppCompatActivity) h_2.e(instance.getActivity());
  }
}
