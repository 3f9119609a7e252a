/*
 * Produces CrashReportManager objects from three providers, for the context, the report
 * configuration and the utilities. create only stores the providers. Each get asks all three for a
 * value, in that order, and newInstance passes them to a new CrashReportManager, so every get
 * returns a distinct manager.
 */
package com.fensavik.base.report;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.utils.UtilsManager;

public final class CrashReportManager_Factory implements Factory<CrashReportManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ReportConfig> reportConfigProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private CrashReportManager_Factory(Provider<Context> contextProvider,
      Provider<ReportConfig> reportConfigProvider, Provider<UtilsManager> utilsManagerProvider) {
    this.contextProvider = contextProvider;
    this.reportConfigProvider = reportConfigProvider;
    this.utilsManagerProvider = utilsManagerProvider;
  }

  /**
   * Nothing is cached here, so repeated gets rebuild the manager; dependencies are shared only if
   * the providers themselves return shared objects.
   */
  @Override
  public CrashReportManager get() {
    return newInstance(contextProvider.get(), reportConfigProvider.get(), utilsManagerProvider.get());
  }

  public static CrashReportManager_Factory create(Provider<Context> contextProvider,
      Provider<ReportConfig> reportConfigProvider, Provider<UtilsManager> utilsManagerProvider) {
    return new CrashReportManager_Factory(contextProvider, reportConfigProvider, utilsManagerProvider);
  }

  public static CrashReportManager newInstance(Context context, ReportConfig reportConfig,
      UtilsManager utilsManager) {
    return new CrashReportManager(context, reportConfig, utilsManager);
  }
}
