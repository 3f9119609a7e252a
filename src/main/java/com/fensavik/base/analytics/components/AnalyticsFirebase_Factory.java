/*
 * Supplies AnalyticsFirebase instances for Dagger from two providers, an AnalyticsFirebaseMethods
 * helper and UtilsManager. get() resolves both on each call and passes them to newInstance, the
 * single place the constructor is called.
 */
package com.fensavik.base.analytics.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.analytics.utils.AnalyticsFirebaseMethods;
import com.fensavik.utils.UtilsManager;

public final class AnalyticsFirebase_Factory implements Factory<AnalyticsFirebase> {
  private final Provider<AnalyticsFirebaseMethods> analyticsFirebaseMethodsProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  /**
   * Private, so construction goes through create().
   */
  private AnalyticsFirebase_Factory(Provider<AnalyticsFirebaseMethods> analyticsFirebaseMethodsProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    this.analyticsFirebaseMethodsProvider = analyticsFirebaseMethodsProvider;
    this.utilsManagerProvider = utilsManagerProvider;
  }

  @Override
  public AnalyticsFirebase get() {
    // Every call returns a new AnalyticsFirebase. The helper it receives is itself constructed
    // from an Android Context.
    return newInstance(analyticsFirebaseMethodsProvider.get(), utilsManagerProvider.get());
  }

  public static AnalyticsFirebase_Factory create(
      Provider<AnalyticsFirebaseMethods> analyticsFirebaseMethodsProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    return new AnalyticsFirebase_Factory(analyticsFirebaseMethodsProvider, utilsManagerProvider);
  }

  /**
   * Direct build path for callers already holding both dependencies.
   */
  public static AnalyticsFirebase newInstance(
      AnalyticsFirebaseMethods analyticsFirebaseMethods, UtilsManager utilsManager) {
    return new AnalyticsFirebase(analyticsFirebaseMethods, utilsManager);
  }
}
