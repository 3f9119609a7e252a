/*
 * Builds ApiManager objects for the Dagger graph. It holds one Provider for each of the seven
 * constructor arguments, and on each get() it pulls a value from every provider and passes them in
 * a fixed order to newInstance. The constructor is private, so create() is the way to obtain the
 * factory. newInstance can also be called directly with ready-made arguments, which bypasses the
 * providers.
 */
package com.fensavik.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.executors.AnalyticsExecutor;
import com.fensavik.api.internal.executors.AuthExecutor;
import com.fensavik.api.internal.executors.BillingExecutor;
import com.fensavik.api.internal.executors.ConfigDownloader;
import com.fensavik.api.internal.executors.DataExecutor;
import com.fensavik.api.internal.executors.SkinColorsExecutor;

public final class ApiManager_Factory implements Factory<ApiManager> {
  private final Provider<ApiParameters> parametersProvider;

  private final Provider<ConfigDownloader> configDownloaderProvider;

  private final Provider<AuthExecutor> authExecutorProvider;

  private final Provider<AnalyticsExecutor> analyticsExecutorProvider;

  private final Provider<BillingExecutor> billingExecutorProvider;

  private final Provider<DataExecutor> dataExecutorProvider;

  private final Provider<SkinColorsExecutor> skinColorsExecutorProvider;

  private ApiManager_Factory(
      Provider<ApiParameters> parametersProvider,
      Provider<ConfigDownloader> configDownloaderProvider,
      Provider<AuthExecutor> authExecutorProvider,
      Provider<AnalyticsExecutor> analyticsExecutorProvider,
      Provider<BillingExecutor> billingExecutorProvider,
      Provider<DataExecutor> dataExecutorProvider,
      Provider<SkinColorsExecutor> skinColorsExecutorProvider) {
    this.parametersProvider = parametersProvider;
    this.configDownloaderProvider = configDownloaderProvider;
    this.authExecutorProvider = authExecutorProvider;
    this.analyticsExecutorProvider = analyticsExecutorProvider;
    this.billingExecutorProvider = billingExecutorProvider;
    this.dataExecutorProvider = dataExecutorProvider;
    this.skinColorsExecutorProvider = skinColorsExecutorProvider;
  }

  /**
   * The seven providers are stored as given, with no null check, so a null provider surfaces only
   * later as a NullPointerException when get() calls it.
   */
  public static ApiManager_Factory create(
      Provider<ApiParameters> parametersProvider,
      Provider<ConfigDownloader> configDownloaderProvider,
      Provider<AuthExecutor> authExecutorProvider,
      Provider<AnalyticsExecutor> analyticsExecutorProvider,
      Provider<BillingExecutor> billingExecutorProvider,
      Provider<DataExecutor> dataExecutorProvider,
      Provider<SkinColorsExecutor> skinColorsExecutorProvider) {
    return new ApiManager_Factory(
        parametersProvider,
        configDownloaderProvider,
        authExecutorProvider,
        analyticsExecutorProvider,
        billingExecutorProvider,
        dataExecutorProvider,
        skinColorsExecutorProvider);
  }

  public static ApiManager newInstance(
      ApiParameters parameters,
      ConfigDownloader configDownloader,
      AuthExecutor authExecutor,
      AnalyticsExecutor analyticsExecutor,
      BillingExecutor billingExecutor,
      DataExecutor dataExecutor,
      SkinColorsExecutor skinColorsExecutor) {
    // Arguments go to the ApiManager constructor by position. The order used here is parameters,
    // config downloader, then the auth, analytics, billing, data and skin-colors executors.
    return new ApiManager(
        parameters, configDownloader, authExecutor, analyticsExecutor, billingExecutor, dataExecutor, skinColorsExecutor);
  }

  @Override
  public ApiManager get() {
    // Every call asks every provider again, so whether two ApiManager objects share executors
    // depends on how each provider behaves. This factory caches nothing itself.
    return newInstance(
        parametersProvider.get(),
        configDownloaderProvider.get(),
        authExecutorProvider.get(),
        analyticsExecutorProvider.get(),
        billingExecutorProvider.get(),
        dataExecutorProvider.get(),
        skinColorsExecutorProvider.get());
  }
}
