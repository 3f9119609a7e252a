/*
 * Builds the billing object graph from a single BillingModule and hands out BillingManager
 * instances. A caller goes through builder() and supplies the module, and build() returns a
 * BillingComponentImpl whose constructor wires every provider once in initialize. Module-backed
 * providers call the module on every get. The per-store managers and the Android billing client
 * are wrapped so that each is created only once per component. getBillingManager then combines
 * those shared managers with freshly built helpers and module values into a new BillingManager.
 */
package com.fensavik.billing.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fensavik.billing.BillingManager;
import com.fensavik.billing.di.module.BillingModule;
import com.fensavik.billing.di.module.BillingModule_GetApiManagerFactory;
import com.fensavik.billing.di.module.BillingModule_GetAppCompatActivityFactory;
import com.fensavik.billing.di.module.BillingModule_GetAuthorizeManagerFactory;
import com.fensavik.billing.di.module.BillingModule_GetBaseManagerFactory;
import com.fensavik.billing.di.module.BillingModule_GetBillingConfigFactory;
import com.fensavik.billing.di.module.BillingModule_GetBillingResultListenerFactory;
import com.fensavik.billing.di.module.BillingModule_GetContextFactory;
import com.fensavik.billing.di.module.BillingModule_GetStorageFactory;
import com.fensavik.billing.di.module.BillingModule_GetStoreTypeFactory;
import com.fensavik.billing.di.module.BillingModule_GetUtilsManagerFactory;
import com.fensavik.billing.interfaces.BillingFunction;
import com.fensavik.billing.internal.BillingUtils;
import com.fensavik.billing.internal.BillingUtils_Factory;
import com.fensavik.billing.internal.amazon.AmazonBillingManager_Factory;
import com.fensavik.billing.internal.google.AndroidBillingClient_Factory;
import com.fensavik.billing.internal.google.GoogleBillingManager_Factory;
import com.fensavik.billing.internal.huawei.HuaweiBillingManager_Factory;
import com.fensavik.billing.internal.robokassa.RobokassaBillingManager;
import com.fensavik.billing.internal.robokassa.RobokassaBillingManager_Factory;
import com.fensavik.billing.internal.samsung.SamsungBillingManager_Factory;
import com.fensavik.billing.internal.web_store.WebStoreManager;
import com.fensavik.billing.internal.xsolla.XsollaBillingManager;
import com.fensavik.billing.internal.xsolla.XsollaBillingManager_Factory;
import com.fensavik.billing.internal.yookassa.YookassaBillingManager;
import com.fensavik.billing.internal.yookassa.YookassaBillingManager_Factory;

import java.util.Map;

public final class DaggerBillingComponent {
  private DaggerBillingComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and the module must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BillingModule billingModule;

    private Builder() {
    }

    public Builder billingModule(BillingModule billingModule) {
      // checkNotNull rejects a null module here with a NullPointerException, so build() sees
      // either a real module or none at all.
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public BillingComponent build() {
      // Throws an IllegalStateException naming BillingModule when billingModule() was never
      // called, and nothing is built in that case.
      Preconditions.checkBuilderRequirement(billingModule, BillingModule.class);
      // Each build() yields a separate component, so the once-per-component managers are not
      // shared between two builds.
      return new BillingComponentImpl(billingModule);
    }
  }

  private static final class BillingComponentImpl implements BillingComponent {
    private final BillingModule billingModule;

    /**
     * Self reference, as Dagger generates it; nothing reads it.
     */
    private final BillingComponentImpl billingComponentImpl = this;

    /**
     * Raw Provider fields, each assigned once in initialize; getBillingManager casts their results
     * back to the concrete types.
     */
    Provider getBillingResultListenerProvider;

    Provider getApiManagerProvider;

    Provider getAuthorizeManagerProvider;

    Provider getBaseManagerProvider;

    Provider getContextProvider;

    Provider xsollaBillingManagerProvider;

    Provider getBillingConfigProvider;

    Provider getStorageProvider;

    Provider getAppCompatActivityProvider;

    Provider billingUtilsProvider;

    Provider yookassaBillingManagerProvider;

    Provider getUtilsManagerProvider;

    Provider robokassaBillingManagerProvider;

    Provider androidBillingClientProvider;

    Provider getStoreTypeProvider;

    Provider googleBillingManagerProvider;

    Provider huaweiBillingManagerProvider;

    Provider samsungBillingManagerProvider;

    Provider amazonBillingManagerProvider;

    BillingComponentImpl(BillingModule billingModuleParam) {
      this.billingModule = billingModuleParam;
      // initialize reads only its parameter, but getBillingManager and the helper methods read the
      // field set just above.
      initialize(billingModuleParam);
    }

    /**
     * Order matters here: each Factory.create captures the provider objects passed to it, so a
     * provider must be assigned before any line that passes it on. Moving the billingUtilsProvider
     * line below the Yookassa line, for example, would hand that factory a null provider.
     */
    private void initialize(final BillingModule billingModuleParam) {
      this.getBillingResultListenerProvider = BillingModule_GetBillingResultListenerFactory.create(billingModuleParam);
      this.getApiManagerProvider = BillingModule_GetApiManagerFactory.create(billingModuleParam);
      this.getAuthorizeManagerProvider = BillingModule_GetAuthorizeManagerFactory.create(billingModuleParam);
      this.getBaseManagerProvider = BillingModule_GetBaseManagerFactory.create(billingModuleParam);
      this.getContextProvider = BillingModule_GetContextFactory.create(billingModuleParam);
      // DoubleCheck memoizes: the first get builds the Xsolla manager, and every later get on this
      // component returns that same instance. The same holds for each DoubleCheck-wrapped provider
      // below.
      this.xsollaBillingManagerProvider = DoubleCheck.provider(XsollaBillingManager_Factory.create(getBillingResultListenerProvider, getApiManagerProvider, getAuthorizeManagerProvider, getBaseManagerProvider, getContextProvider));
      this.getBillingConfigProvider = BillingModule_GetBillingConfigFactory.create(billingModuleParam);
      this.getStorageProvider = BillingModule_GetStorageFactory.create(billingModuleParam);
      this.getAppCompatActivityProvider = BillingModule_GetAppCompatActivityFactory.create(billingModuleParam);
      // This provider is not wrapped in DoubleCheck, so each manager that pulls from it receives
      // its own new BillingUtils. Each get also reads the config, storage and activity from the
      // module again.
      this.billingUtilsProvider = BillingUtils_Factory.create(getBillingConfigProvider, getStorageProvider, getBaseManagerProvider, getBillingResultListenerProvider, getAppCompatActivityProvider);
      this.yookassaBillingManagerProvider = DoubleCheck.provider(YookassaBillingManager_Factory.create(getBillingResultListenerProvider, getApiManagerProvider, getAuthorizeManagerProvider, getBaseManagerProvider, getContextProvider, getBillingConfigProvider, billingUtilsProvider));
      this.getUtilsManagerProvider = BillingModule_GetUtilsManagerFactory.create(billingModuleParam);
      this.robokassaBillingManagerProvider = DoubleCheck.provider(RobokassaBillingManager_Factory.create(getBillingResultListenerProvider, getApiManagerProvider, getAuthorizeManagerProvider, getBaseManagerProvider, getContextProvider, billingUtilsProvider, getUtilsManagerProvider));
      // Assigned before the Google manager, its only consumer here, which therefore receives the
      // one client this component creates.
      this.androidBillingClientProvider = DoubleCheck.provider(AndroidBillingClient_Factory.create(getContextProvider, billingUtilsProvider));
      this.getStoreTypeProvider = BillingModule_GetStoreTypeFactory.create(billingModuleParam);
      this.googleBillingManagerProvider = DoubleCheck.provider(GoogleBillingManager_Factory.create(androidBillingClientProvider, getBillingConfigProvider, getBillingResultListenerProvider, getApiManagerProvider, getBaseManagerProvider, getUtilsManagerProvider, getStorageProvider, billingUtilsProvider, getStoreTypeProvider));
      this.huaweiBillingManagerProvider = DoubleCheck.provider(HuaweiBillingManager_Factory.create(getBillingConfigProvider, getBillingResultListenerProvider, getApiManagerProvider, getBaseManagerProvider, getUtilsManagerProvider, getStorageProvider, billingUtilsProvider, getAppCompatActivityProvider, getStoreTypeProvider));
      this.samsungBillingManagerProvider = DoubleCheck.provider(SamsungBillingManager_Factory.create(getBillingConfigProvider, getBillingResultListenerProvider, getApiManagerProvider, getBaseManagerProvider, getUtilsManagerProvider, getStorageProvider, billingUtilsProvider, getContextProvider, getStoreTypeProvider));
      this.amazonBillingManagerProvider = DoubleCheck.provider(AmazonBillingManager_Factory.create(getBillingConfigProvider, getBillingResultListenerProvider, getApiManagerProvider, getBaseManagerProvider, getUtilsManagerProvider, getStorageProvider, billingUtilsProvider, getContextProvider, getStoreTypeProvider));
    }

    /**
     * Builds a new BillingManager on every call. WebStoreManager and BillingUtils are created
     * fresh each time, while the Xsolla, Yookassa and Robokassa managers and the store map values
     * are the memoized instances, so two calls share them.
     */
    @Override
    public BillingManager getBillingManager() {
      // Module values are read by calling the module directly rather than through the stored
      // providers, so the module is queried again on each call.
      return new BillingManager(webStoreManager(), (XsollaBillingManager) xsollaBillingManagerProvider.get(), (YookassaBillingManager) yookassaBillingManagerProvider.get(), (RobokassaBillingManager) robokassaBillingManagerProvider.get(), billingUtils(), BillingModule_GetBillingConfigFactory.getBillingConfig(billingModule), BillingModule_GetStoreTypeFactory.getStoreType(billingModule), billingModule.getAuthorizeManager(), billingModule.getApiManager(), billingModule.getBillingResultListener(), mapOfStringAndBillingFunction());
    }

    /**
     * Creates a new WebStoreManager per call from the module's context, config, utilities and
     * authorization manager; nothing caches it.
     */
    WebStoreManager webStoreManager() {
      return new WebStoreManager(BillingModule_GetContextFactory.getContext(billingModule), BillingModule_GetBillingConfigFactory.getBillingConfig(billingModule), BillingModule_GetUtilsManagerFactory.getUtilsManager(billingModule), billingModule.getAuthorizeManager());
    }

    /**
     * Built the same way as the objects billingUtilsProvider yields, but this instance goes only
     * to the BillingManager and is separate from the ones the store managers receive.
     */
    BillingUtils billingUtils() {
      return new BillingUtils(BillingModule_GetBillingConfigFactory.getBillingConfig(billingModule), BillingModule_GetStorageFactory.getStorage(billingModule), billingModule.getBaseManager(), billingModule.getBillingResultListener(), BillingModule_GetAppCompatActivityFactory.getAppCompatActivity(billingModule));
    }

    // Billing functions keyed by store name
    Map<String, BillingFunction> mapOfStringAndBillingFunction() {
      // Sized for the four store entries. The first call here creates all four store managers, and
      // later calls return a new map that holds the same four instances.
      return MapBuilder.<String, BillingFunction>newMapBuilder(4).put("google", (BillingFunction) googleBillingManagerProvider.get()).put("huawei", (BillingFunction) huaweiBillingManagerProvider.get()).put("samsung", (BillingFunction) samsungBillingManagerProvider.get()).put("amazon", (BillingFunction) amazonBillingManagerProvider.get()).build();
    }
  }
}
