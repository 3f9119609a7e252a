/*
 * Builds a DialogsManager for Dagger from six providers. create wraps the providers in a factory,
 * and each get() asks every provider for a value and passes the six values to newInstance in
 * constructor order. newInstance then calls the DialogsManager constructor. The static newInstance
 * can also build one from plain values, with no providers at all.
 */
package com.fensavik.base.dialogs;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.BaseConfig;
import com.fensavik.base.Storage;
import com.fensavik.base.analytics.AnalyticsManager;
import com.fensavik.utils.UtilsManager;

public final class DialogsManager_Factory implements Factory<DialogsManager> {
  private final Provider<BaseConfig> baseConfigProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<DialogsUtils> dialogsUtilsProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are stored as given and
   * not called until get().
   */
  private DialogsManager_Factory(Provider<BaseConfig> baseConfigProvider,
      Provider<Storage> storageProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UtilsManager> utilsManagerProvider, Provider<AppCompatActivity> activityProvider,
      Provider<DialogsUtils> dialogsUtilsProvider) {
    this.baseConfigProvider = baseConfigProvider;
    this.storageProvider = storageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.activityProvider = activityProvider;
    this.dialogsUtilsProvider = dialogsUtilsProvider;
  }

  @Override
  public DialogsManager get() {
    // The providers are called in this order on every get(); whether each value is a new object or
    // a shared one depends on that provider, not on this factory.
    return newInstance(baseConfigProvider.get(), storageProvider.get(), analyticsManagerProvider.get(), utilsManagerProvider.get(), activityProvider.get(), dialogsUtilsProvider.get());
  }

  public static DialogsManager_Factory create(Provider<BaseConfig> baseConfigProvider,
      Provider<Storage> storageProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UtilsManager> utilsManagerProvider, Provider<AppCompatActivity> activityProvider,
      Provider<DialogsUtils> dialogsUtilsProvider) {
    return new DialogsManager_Factory(baseConfigProvider, storageProvider, analyticsManagerProvider, utilsManagerProvider, activityProvider, dialogsUtilsProvider);
  }

  public static DialogsManager newInstance(BaseConfig baseConfig, Storage storage,
      AnalyticsManager analyticsManager, UtilsManager utilsManager, AppCompatActivity activity,
      DialogsUtils dialogsUtils) {
    return new DialogsManager(baseConfig, storage, analyticsManager, utilsManager, activity, dialogsUtils);
  }
}
