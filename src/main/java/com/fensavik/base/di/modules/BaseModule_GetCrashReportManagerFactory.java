/*
 * Supplies the CrashReportManager from a BaseModule, with get() forwarding to the static
 * getCrashReportManager.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.report.CrashReportManager;

public final class BaseModule_GetCrashReportManagerFactory implements Factory {
  /**
   * Held for the factory's lifetime; each get() call asks this same module again.
   */
  private final BaseModule module;

  private BaseModule_GetCrashReportManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public CrashReportManager get() {
    return getCrashReportManager(module);
  }

  public static BaseModule_GetCrashReportManagerFactory create(BaseModule module) {
    return new BaseModule_GetCrashReportManagerFactory(module);
  }

  /**
   * Throws a NullPointerException when the module returns null; a non-null manager is passed back
   * as is.
   */
  public static CrashReportManager getCrashReportManager(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCrashReportManager());
  }
}
