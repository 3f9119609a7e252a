package com.fensavik.api.internal.di;

import com.fensavik.api.internal.ApiParameters;

public final class ApiModule {

  /**
   * All fields use their defaults. Every component
   * built with a plain ApiModule shares one ApiParameters object per module instance.
   */
  private final ApiParameters parameters = new ApiParameters();

  public final ApiParameters getParameters() {
    return parameters;
  }
}
