/*
 * Wires the base library's object graph and hands out a fully built BaseManager. The Builder
 * collects a required BaseModule and an optional ContextModule. build then creates
 * BaseComponentImpl, whose constructor links every provider once, in dependency order. Storage,
 * utilities and the API manager come from BaseModule methods, and the application Context is
 * derived from the module's activity through ContextModule. getBaseManager assembles a new
 * BaseManager on each call, mixing single-instance objects held by memoizing providers with
 * objects such as BaseConfig, SkinManager and LogSender that are created fresh each time.
 */
package com.fensavik.base.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.fensavik.base.BaseConfig;
import com.fensavik.base.BaseConfig_Factory;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.analytics.AnalyticsConfig_Factory;
import com.fensavik.base.analytics.AnalyticsManager;
import com.fensavik.base.analytics.AnalyticsManager_Factory;
import com.fensavik.base.analytics.AnalyticsSentry;
import com.fensavik.base.analytics.AnalyticsSentry_Factory;
import com.fensavik.base.analytics.components.AnalyticsAdjust_Factory;
import com.fensavik.base.analytics.components.AnalyticsClickHouse_Factory;
import com.fensavik.base.analytics.components.AnalyticsComponent;
import com.fensavik.base.analytics.components.AnalyticsFirebase_Factory;
import com.fensavik.base.analytics.components.AnalyticsFunctions;
import com.fensavik.base.analytics.utils.AnalyticsBuffer;
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper;
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper_Factory;
import com.fensavik.base.analytics.utils.AnalyticsFirebaseMethods_Factory;
import com.fensavik.base.config.ConfigManager;
import com.fensavik.base.di.modules.BaseModule;
import com.fensavik.base.di.modules.BaseModule_GetActivityFactory;
import com.fensavik.base.di.modules.BaseModule_GetAllDialogFragmentsFactory;
import com.fensavik.base.di.modules.BaseModule_GetAnalyticsBufferFactory;
import com.fensavik.base.di.modules.BaseModule_GetApiManagerFactory;
import com.fensavik.base.di.modules.BaseModule_GetConfigManagerFactory;
import com.fensavik.base.di.modules.BaseModule_GetCrashReportManagerFactory;
import com.fensavik.base.di.modules.BaseModule_GetStorageFactory;
import com.fensavik.base.di.modules.BaseModule_GetStoreTypeFactory;
import com.fensavik.base.di.modules.BaseModule_GetUtilsFactory;
import com.fensavik.base.di.modules.ContextModule;
import com.fensavik.base.di.modules.ContextModule_GetAppContextFactory;
import com.fensavik.base.dialogs.DialogsManager;
import com.fensavik.base.dialogs.DialogsManager_Factory;
import com.fensavik.base.dialogs.DialogsUtils_Factory;
import com.fensavik.base.internal.InternalConfig;
import com.fensavik.base.internal.SkinManager;
import com.fensavik.base.logcat_helper.LogSender;
import com.fensavik.base.observers.ReferrerCatcher;
import com.fensavik.base.report.CrashReportManager;
import com.fensavik.utils.UtilsManager;

import java.util.Map;

/**
 * Serves only as a holder for builder(); the private constructor stops it from being instantiated.
 */
public final class DaggerBaseComponent {
  private DaggerBaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * build does not clear these fields, so calling build twice on one Builder passes the same
   * module instances to both components.
   */
  public static final class Builder {
    private BaseModule baseModule;

    private ContextModule contextModule;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
      // Preconditions.checkNotNull is applied to the module before storing it; the component uses this stored value.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    /**
     * Optional, but a null argument is rejected at once by checkNotNull rather than being treated
     * as unset.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * BaseModule is mandatory and passed to Preconditions.checkBuilderRequirement for checking, while ContextModule falls back to
     * a default instance when none was set.
     */
    public BaseComponent build() {
      // Throws IllegalStateException when baseModule was never set, before any component object
      // exists.
      Preconditions.checkBuilderRequirement(baseModule, BaseModule.class);
      // The default is written back into the builder field, so a later build on the same builder
      // reuses this ContextModule.
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      return new BaseComponentImpl(baseModule, contextModule);
    }
  }

  /**
   * Keeps both modules for the direct factory methods below, plus one provider per binding for the
   * graph that initialize wires.
   */
  private static final class BaseComponentImpl implements BaseComponent {
    private final BaseComponentImpl baseComponentImpl = this;

    private final BaseModule baseModule;

    private final ContextModule contextModule;

    /**
     * The provider fields are raw types, which is why every get() result below is cast to its
     * concrete type.
     */
    Provider baseConfigProvider;

    Provider getConfigManagerProvider;

    Provider getAnalyticsBufferProvider;

    Provider analyticsAdjustProvider;

    Provider getApiManagerProvider;

    Provider getStorageProvider;

    Provider getActivityProvider;

    Provider getAppContextProvider;

    Provider analyticsCallApiKeeperProvider;

    Provider getUtilsProvider;

    Provider analyticsConfigProvider;

    Provider getStoreTypeProvider;

    Provider analyticsClickHouseProvider;

    Provider analyticsFirebaseMethodsProvider;

    Provider analyticsFirebaseProvider;

    Provider analyticsSentryProvider;

    Provider getCrashReportManagerProvider;

    Provider mapOfStringAndAnalyticsComponentProvider;

    Provider mapOfStringAndAnalyticsFunctionsProvider;

    Provider analyticsManagerProvider;

    Provider getAllDialogFragmentsProvider;

    Provider dialogsUtilsProvider;

    Provider dialogsManagerProvider;

    BaseComponentImpl(BaseModule baseModuleParam, ContextModule contextModuleParam) {
      this.baseModule = baseModuleParam;
      this.contextModule = contextModuleParam;
      initialize(baseModuleParam, contextModuleParam);

    }

    /**
     * Order matters: each provider must be assigned before any later factory that receives it,
     * e.g. getActivityProvider before getAppContextProvider, which feeds getStorageProvider and
     * getUtilsProvider. Providers wrapped with DoubleCheck.provider are created once and reused; the rest build a
     * new object per request.
     */
    private void initialize(final BaseModule baseModuleParam,final ContextModule contextModuleParam) {
      // ConfigManager is memoized, so BaseConfig, AnalyticsConfig, InternalConfig and every direct
      // call below share one ConfigManager per component.
      this.getConfigManagerProvider = DoubleCheck.provider(BaseModule_GetConfigManagerFactory.create(baseModuleParam));
      // BaseConfig itself is not memoized: each request builds a new BaseConfig around the same
      // ConfigManager.
      this.baseConfigProvider = BaseConfig_Factory.create(getConfigManagerProvider);
      this.getAnalyticsBufferProvider = DoubleCheck.provider(BaseModule_GetAnalyticsBufferFactory.create(baseModuleParam));
      // Unscoped, so each request calls the module again; any sharing of the API manager depends
      // on BaseModule.
      this.getApiManagerProvider = BaseModule_GetApiManagerFactory.create(baseModuleParam);
      this.getActivityProvider = BaseModule_GetActivityFactory.create(baseModuleParam);
      // The Context factory receives getActivityProvider as it stands right now, so that field
      // must already be assigned or the factory would be handed null.
      this.getAppContextProvider = ContextModule_GetAppContextFactory.create(contextModuleParam, getActivityProvider);
      this.getStorageProvider = BaseModule_GetStorageFactory.create(baseModuleParam, getAppContextProvider);
      // Memoized, so ClickHouse analytics and every AnalyticsManager share one
      // AnalyticsCallApiKeeper.
      this.analyticsCallApiKeeperProvider = DoubleCheck.provider(AnalyticsCallApiKeeper_Factory.create(getApiManagerProvider, getStorageProvider));
      this.getUtilsProvider = BaseModule_GetUtilsFactory.create(baseModuleParam, getAppContextProvider);
      this.analyticsConfigProvider = AnalyticsConfig_Factory.create(getConfigManagerProvider);
      this.getStoreTypeProvider = BaseModule_GetStoreTypeFactory.create(baseModuleParam);
      // Adjust, ClickHouse, Firebase and Sentry analytics are each memoized, so both component
      // maps and every AnalyticsManager receive the same tracker objects.
      this.analyticsAdjustProvider = DoubleCheck.provider(AnalyticsAdjust_Factory.create(getActivityProvider, getStorageProvider, getUtilsProvider, analyticsConfigProvider, getStoreTypeProvider));
      this.analyticsClickHouseProvider = DoubleCheck.provider(AnalyticsClickHouse_Factory.create(getActivityProvider, getApiManagerProvider, getStorageProvider, analyticsConfigProvider, analyticsCallApiKeeperProvider));
      this.analyticsFirebaseMethodsProvider = AnalyticsFirebaseMethods_Factory.create(getAppContextProvider);
      this.analyticsFirebaseProvider = DoubleCheck.provider(AnalyticsFirebase_Factory.create(analyticsFirebaseMethodsProvider, getUtilsProvider));
      this.analyticsSentryProvider = DoubleCheck.provider(AnalyticsSentry_Factory.create(getActivityProvider, getStorageProvider, getUtilsProvider, baseConfigProvider, getStoreTypeProvider));
      this.getCrashReportManagerProvider = DoubleCheck.provider(BaseModule_GetCrashReportManagerFactory.create(baseModuleParam));
      // Built only after the three analytics providers above are assigned, because MapFactory
      // keeps the provider references given to put.
      this.mapOfStringAndAnalyticsComponentProvider = mapOfStringAndAnalyticsComponentBuilder(baseModuleParam, contextModuleParam);
      this.mapOfStringAndAnalyticsFunctionsProvider = mapOfStringAndAnalyticsFunctionsBuilder(baseModuleParam, contextModuleParam);
      // Not memoized, so each get yields a new AnalyticsManager. DialogsManager is given this
      // provider, while getBaseManager builds its own through analyticsManager(). All of these
      // share the memoized buffer, keeper, trackers and Sentry.
      this.analyticsManagerProvider = AnalyticsManager_Factory.create(getAnalyticsBufferProvider, getStorageProvider, getUtilsProvider, analyticsCallApiKeeperProvider, mapOfStringAndAnalyticsComponentProvider, mapOfStringAndAnalyticsFunctionsProvider, analyticsSentryProvider);
      this.getAllDialogFragmentsProvider = BaseModule_GetAllDialogFragmentsFactory.create(baseModuleParam);
      this.dialogsUtilsProvider = DialogsUtils_Factory.create(getAllDialogFragmentsProvider);
      // Memoized and assigned last because it depends on BaseConfig, storage, analytics, utils,
      // activity and dialog utilities, all set above.
      this.dialogsManagerProvider = DoubleCheck.provider(DialogsManager_Factory.create(baseConfigProvider, getStorageProvider, analyticsManagerProvider, getUtilsProvider, getActivityProvider, dialogsUtilsProvider));
    }

    /**
     * Follows AnalyticsManager_Factory's argument order but resolves storage, utils and both maps
     * directly instead of through their providers.
     */
    AnalyticsManager analyticsManager() {
      return new AnalyticsManager((AnalyticsBuffer) getAnalyticsBufferProvider.get(), storage(), utilsManager(), (AnalyticsCallApiKeeper) analyticsCallApiKeeperProvider.get(), mapOfStringAndAnalyticsComponent(), mapOfStringAndAnalyticsFunctions(), (AnalyticsSentry) analyticsSentryProvider.get());
    }

    @Override
    public BaseManager getBaseManager() {
      // Each call builds a new BaseManager. ConfigManager, CrashReportManager and DialogsManager
      // come from memoized providers and repeat across calls. The analytics, skin, log, config,
      // storage, context, referrer and utils objects are requested anew, and the listener and API
      // manager are read straight from BaseModule.
      return new BaseManager(baseModule.getBaseListener(), (ConfigManager) getConfigManagerProvider.get(), analyticsManager(), (CrashReportManager) getCrashReportManagerProvider.get(), (DialogsManager) dialogsManagerProvider.get(), skinManager(), baseModule.getApiManager(), logSender(), baseConfig(), internalConfig(), storage(), context(), referrerCatcher(), utilsManager());
    }

    InternalConfig internalConfig() {
      return new InternalConfig((ConfigManager) getConfigManagerProvider.get());
    }

    LogSender logSender() {
      // Receives the same memoized DialogsManager that getBaseManager passes to BaseManager.
      return new LogSender(context(), (DialogsManager) dialogsManagerProvider.get());
    }

    /**
     * ImmutableMap.of keeps the insertion order Adjust, ClickHouse, FirebaseAnalytics and throws
     * IllegalArgumentException on a duplicate key. The MapFactory builder below uses the same
     * three keys, so the direct path and the provider path produce matching maps.
     */
    Map<String, AnalyticsComponent> mapOfStringAndAnalyticsComponent() {
      return ImmutableMap.<String, AnalyticsComponent>of("Adjust", (AnalyticsComponent) analyticsAdjustProvider.get(), "ClickHouse", (AnalyticsComponent) analyticsClickHouseProvider.get(), "FirebaseAnalytics", (AnalyticsComponent) analyticsFirebaseProvider.get());
    }

    MapFactory<String, AnalyticsComponent> mapOfStringAndAnalyticsComponentBuilder(
        BaseModule baseModuleParam, ContextModule contextModuleParam) {
      MapFactory.Builder<String, AnalyticsComponent> builder = MapFactory.builder(3);
      builder.put("Adjust", analyticsAdjustProvider);
      builder.put("ClickHouse", analyticsClickHouseProvider);
      builder.put("FirebaseAnalytics", analyticsFirebaseProvider);
      return builder.build();
    }

    /**
     * Adjust is absent; only ClickHouse and Firebase are cast to AnalyticsFunctions, so both of
     * those memoized objects must implement that interface as well as AnalyticsComponent.
     */
    Map<String, AnalyticsFunctions> mapOfStringAndAnalyticsFunctions() {
      return ImmutableMap.<String, AnalyticsFunctions>of("ClickHouse", (AnalyticsFunctions) analyticsClickHouseProvider.get(), "FirebaseAnalytics", (AnalyticsFunctions) analyticsFirebaseProvider.get());
    }

    /**
     * Two-entry counterpart of the component map builder; because it uses the same ClickHouse and
     * Firebase providers, both maps hold the same memoized instances.
     */
    MapFactory<String, AnalyticsFunctions> mapOfStringAndAnalyticsFunctionsBuilder(
        BaseModule baseModuleParam, ContextModule contextModuleParam) {
      MapFactory.Builder<String, AnalyticsFunctions> builder = MapFactory.builder(2);
      builder.put("ClickHouse", analyticsClickHouseProvider);
      builder.put("FirebaseAnalytics", analyticsFirebaseProvider);
      return builder.build();
    }

    UtilsManager utilsManager() {
      // Calls the module's utils method with a freshly resolved context on every call; any reuse
      // of the UtilsManager depends on BaseModule, and storage() below works the same way.
      return BaseModule_GetUtilsFactory.getUtils(baseModule, context());
    }

    Storage storage() {
      return BaseModule_GetStorageFactory.getStorage(baseModule, context());
    }

    ReferrerCatcher referrerCatcher() {
      return new ReferrerCatcher(storage());
    }

    Context context() {
      // Recomputes the Context each time from the module's activity, following the same chain that
      // getAppContextProvider uses in the provider graph.
      return ContextModule_GetAppContextFactory.getAppContext(contextModule, BaseModule_GetActivityFactory.getActivity(baseModule));
    }

    BaseConfig baseConfig() {
      // Builds a new BaseConfig on every call around the shared ConfigManager, so getBaseManager
      // and skinManager each get their own.
      return new BaseConfig((ConfigManager) getConfigManagerProvider.get());
    }

    SkinManager skinManager() {
      // The listener and API manager are taken straight from BaseModule, not from a provider, so
      // they are read from the module on each call.
      return new SkinManager(context(), baseConfig(), (CrashReportManager) getCrashReportManagerProvider.get(), baseModule.getApiManager(), baseModule.getSkinManagerLoadResultListener());
    }
  }
}
