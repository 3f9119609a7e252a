/*
 * Supplies AnalyticsManager instances for Dagger from seven dependency providers: the buffer,
 * storage, utilities, API call keeper, two string-keyed maps of components and functions, and the
 * sentry. get() resolves every provider when it is called and hands the values to newInstance, the
 * single place the AnalyticsManager constructor runs. create() is the only way to build the
 * factory itself, since its constructor is private.
 */
package com.fensavik.base.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.Storage;
import com.fensavik.base.analytics.components.AnalyticsComponent;
import com.fensavik.base.analytics.components.AnalyticsFunctions;
import com.fensavik.base.analytics.utils.AnalyticsBuffer;
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper;
import com.fensavik.utils.UtilsManager;

import java.util.Map;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<AnalyticsBuffer> bufferProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider;

  /**
   * Map of AnalyticsComponent implementations keyed by string, held as one provider so the whole
   * map is resolved in a single get().
   */
  private final Provider<Map<String, AnalyticsComponent>> analyticsComponentsProvider;

  /**
   * Same shape as the component map, but it holds AnalyticsFunctions, the subtype that adds the
   * user-property and Adjust id setters.
   */
  private final Provider<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider;

  private final Provider<AnalyticsSentry> analyticsSentryProvider;

  private AnalyticsManager_Factory(Provider<AnalyticsBuffer> bufferProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider,
      Provider<Map<String, AnalyticsComponent>> analyticsComponentsProvider,
      Provider<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider,
      Provider<AnalyticsSentry> analyticsSentryProvider) {
    this.bufferProvider = bufferProvider;
    this.storageProvider = storageProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.analyticsCallApiKeeperProvider = analyticsCallApiKeeperProvider;
    this.analyticsComponentsProvider = analyticsComponentsProvider;
    this.analyticsFunctionsProvider = analyticsFunctionsProvider;
    this.analyticsSentryProvider = analyticsSentryProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Each provider's get() runs once per call, in constructor-argument order, so a new
    // AnalyticsManager is built every time. Whether dependencies are shared between calls depends
    // on how the providers are scoped.
    return newInstance(bufferProvider.get(), storageProvider.get(), utilsManagerProvider.get(), analyticsCallApiKeeperProvider.get(), analyticsComponentsProvider.get(), analyticsFunctionsProvider.get(), analyticsSentryProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<AnalyticsBuffer> bufferProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider,
      Provider<Map<String, AnalyticsComponent>> analyticsComponentsProvider,
      Provider<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider,
      Provider<AnalyticsSentry> analyticsSentryProvider) {
    return new AnalyticsManager_Factory(bufferProvider, storageProvider, utilsManagerProvider, analyticsCallApiKeeperProvider, analyticsComponentsProvider, analyticsFunctionsProvider, analyticsSentryProvider);
  }

  /**
   * Static entry point that skips the providers, letting callers build an AnalyticsManager from
   * dependencies they already hold.
   */
  public static AnalyticsManager newInstance(AnalyticsBuffer buffer, Storage storage,
      UtilsManager utilsManager, AnalyticsCallApiKeeper analyticsCallApiKeeper,
      Map<String, AnalyticsComponent> analyticsComponents,
      Map<String, AnalyticsFunctions> analyticsFunctions, AnalyticsSentry analyticsSentry) {
    return new AnalyticsManager(buffer, storage, utilsManager, analyticsCallApiKeeper, analyticsComponents, analyticsFunctions, analyticsSentry);
  }
}
