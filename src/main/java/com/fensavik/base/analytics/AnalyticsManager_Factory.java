package com.fensavik.base.analytics;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.base.Storage;
import com.fensavik.base.analytics.components.AnalyticsComponent;
import com.fensavik.base.analytics.components.AnalyticsFunctions;
import com.fensavik.base.analytics.utils.AnalyticsBuffer;
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper;
import com.fensavik.utils.UtilsManager;

import java.util.Map;

/**
 * Holds seven providers and resolves all of them on every get call, then passes them to the
 * AnalyticsManager constructor.
 */
public final class AnalyticsManager_Factory implements d_2<AnalyticsManager> {
  private final i_2<AnalyticsBuffer> bufferProvider;

  private final i_2<Storage> storageProvider;

  private final i_2<UtilsManager> utilsManagerProvider;

  private final i_2<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider;

  /**
   * The component and function maps are keyed by string, so callers look up each analytics backend
   * by its name.
   */
  private final i_2<Map<String, AnalyticsComponent>> analyticsComponentsProvider;

  private final i_2<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider;

  private final i_2<AnalyticsSentry> analyticsSentryProvider;

  private AnalyticsManager_Factory(i_2<AnalyticsBuffer> bufferProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider,
      i_2<Map<String, AnalyticsComponent>> analyticsComponentsProvider,
      i_2<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider,
      i_2<AnalyticsSentry> analyticsSentryProvider) {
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
    // Providers are read in constructor order. Swapping two providers of the same map type would
    // compile but hand the manager the wrong map, so keep the argument order matched to
    // newInstance.
    return newInstance(bufferProvider.get(), storageProvider.get(), utilsManagerProvider.get(), analyticsCallApiKeeperProvider.get(), analyticsComponentsProvider.get(), analyticsFunctionsProvider.get(), analyticsSentryProvider.get());
  }

  /**
   * Argument order here must match the private constructor, since both map providers share a raw
   * shape that differs only in value type.
   */
  public static AnalyticsManager_Factory create(i_2<AnalyticsBuffer> bufferProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider,
      i_2<Map<String, AnalyticsComponent>> analyticsComponentsProvider,
      i_2<Map<String, AnalyticsFunctions>> analyticsFunctionsProvider,
      i_2<AnalyticsSentry> analyticsSentryProvider) {
    return new AnalyticsManager_Factory(bufferProvider, storageProvider, utilsManagerProvider, analyticsCallApiKeeperProvider, analyticsComponentsProvider, analyticsFunctionsProvider, analyticsSentryProvider);
  }

  /**
   * Builds the manager directly from resolved dependencies, with no provider lookup.
   */
  public static AnalyticsManager newInstance(AnalyticsBuffer buffer, Storage storage,
      UtilsManager utilsManager, AnalyticsCallApiKeeper analyticsCallApiKeeper,
      Map<String, AnalyticsComponent> analyticsComponents,
      Map<String, AnalyticsFunctions> analyticsFunctions, AnalyticsSentry analyticsSentry) {
    return new AnalyticsManager(buffer, storage, utilsManager, analyticsCallApiKeeper, analyticsComponents, analyticsFunctions, analyticsSentry);
  }
}
