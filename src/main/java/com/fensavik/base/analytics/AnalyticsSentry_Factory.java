package com.fensavik.base.analytics;

import Ba.d_2;
import Ba.i_2;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.base.BaseConfig;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;
import com.fensavik.utils.UtilsManager;

/**
 * Builds AnalyticsSentry from an activity, storage, utilities, base config and store type,
 * resolving each provider on every get call.
 */
public final class AnalyticsSentry_Factory implements d_2<AnalyticsSentry> {
  private final i_2<AppCompatActivity> activityProvider;

  private final i_2<Storage> storageProvider;

  private final i_2<UtilsManager> utilsManagerProvider;

  private final i_2<BaseConfig> baseConfigProvider;

  private final i_2<StoreType> storeTypeProvider;

  private AnalyticsSentry_Factory(i_2<AppCompatActivity> activityProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<BaseConfig> baseConfigProvider, i_2<StoreType> storeTypeProvider) {
    this.activityProvider = activityProvider;
    this.storageProvider = storageProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.baseConfigProvider = baseConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public AnalyticsSentry get() {
    // The activity provider is read at the time get is called, so the sentry is bound to whichever
    // activity the provider returns then.
    return newInstance(activityProvider.get(), storageProvider.get(), utilsManagerProvider.get(), baseConfigProvider.get(), storeTypeProvider.get());
  }

  public static AnalyticsSentry_Factory create(i_2<AppCompatActivity> activityProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<BaseConfig> baseConfigProvider, i_2<StoreType> storeTypeProvider) {
    return new AnalyticsSentry_Factory(activityProvider, storageProvider, utilsManagerProvider, baseConfigProvider, storeTypeProvider);
  }

  /**
   * Static constructor path used when dependencies are already resolved; it keeps the constructor
   * argument order.
   */
  public static AnalyticsSentry newInstance(AppCompatActivity activity, Storage storage,
      UtilsManager utilsManager, BaseConfig baseConfig, StoreType storeType) {
    return new AnalyticsSentry(activity, storage, utilsManager, baseConfig, storeType);
  }
}
