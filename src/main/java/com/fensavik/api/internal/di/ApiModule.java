package com.fensavik.api.internal.di;

import com.fensavik.api.internal.ApiParameters;

public final class ApiModule {

  /**
   * All fields use defaults, with 511 as the Kotlin default-argument bitmask. Every component
   * built with a plain ApiModule shares one ApiParameters object per module instance.
   */
  private final ApiParameters parameters = new ApiParameters(false, false, null, null, null, false, null, null, null, 511, null);

  public final ApiParameters getParameters() {
    return parameters;
  }
}
