/*
 * Wires the API layer. The builder takes an optional ApiModule and creates a default one if none
 * is given; getApiManager then builds the whole object tree on each call. Every executor gets a
 * freshly built service, and every service gets its own new ApiServiceCreator, so these are not
 * shared between executors or between calls. The one shared object is the module's ApiParameters,
 * which goes to each creator, to the auth, billing and data services, and to ApiManager itself.
 */
package com.fensavik.api.internal.di;

import dagger.internal.Preconditions;

import com.fensavik.api.ApiManager;
import com.fensavik.api.internal.ApiServiceCreator;
import com.fensavik.api.internal.executors.AnalyticsExecutor;
import com.fensavik.api.internal.executors.AuthExecutor;
import com.fensavik.api.internal.executors.BillingExecutor;
import com.fensavik.api.internal.executors.ConfigDownloader;
import com.fensavik.api.internal.executors.DataExecutor;
import com.fensavik.api.internal.executors.SkinColorsExecutor;
import com.fensavik.api.internal.net_services.AnalyticsService;
import com.fensavik.api.internal.net_services.AuthService;
import com.fensavik.api.internal.net_services.BillingService;
import com.fensavik.api.internal.net_services.ConfigService;
import com.fensavik.api.internal.net_services.DataService;
import com.fensavik.api.internal.net_services.SkinColorsService;

public final class DaggerApiComponent {
  private DaggerApiComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static ApiComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // Null is rejected here. At build() an unset module is instead replaced by a default.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public ApiComponent build() {
      // create() calls build() on an untouched builder. Without this default, the component would
      // hold a null module and the first getParameters call would throw.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new ApiComponentImpl(apiModule);
    }
  }

  private static final class ApiComponentImpl implements ApiComponent {
    private final ApiComponentImpl apiComponentImpl = this;

    private final ApiModule apiModule;

    ApiComponentImpl(ApiModule apiModuleParam) {
      this.apiModule = apiModuleParam;
    }

    /**
     * Returns a new creator on each call. Each service method calls this separately, so no two
     * services share a creator.
     */
    ApiServiceCreator apiServiceCreator() {
      return new ApiServiceCreator(ApiModule_GetParametersFactory.getParameters(apiModule));
    }

    AuthService authService() {
      return new AuthService(ApiModule_GetParametersFactory.getParameters(apiModule), apiServiceCreator());
    }

    AuthExecutor authExecutor() {
      return new AuthExecutor(authService());
    }

    ConfigService configService() {
      return new ConfigService(apiServiceCreator());
    }

    ConfigDownloader configDownloader() {
      return new ConfigDownloader(configService());
    }

    AnalyticsService analyticsService() {
      return new AnalyticsService(apiServiceCreator());
    }

    AnalyticsExecutor analyticsExecutor() {
      return new AnalyticsExecutor(analyticsService());
    }

    BillingService billingService() {
      return new BillingService(ApiModule_GetParametersFactory.getParameters(apiModule), apiServiceCreator());
    }

    BillingExecutor billingExecutor() {
      return new BillingExecutor(billingService());
    }

    DataService dataService() {
      return new DataService(ApiModule_GetParametersFactory.getParameters(apiModule), apiServiceCreator());
    }

    DataExecutor dataExecutor() {
      return new DataExecutor(dataService());
    }

    SkinColorsService skinColorsService() {
      return new SkinColorsService(apiServiceCreator());
    }

    SkinColorsExecutor skinColorsExecutor() {
      return new SkinColorsExecutor(skinColorsService());
    }

    @Override
    public ApiManager getApiManager() {
      // Each call returns a new ApiManager whose six collaborators are all newly built.
      return new ApiManager(ApiModule_GetParametersFactory.getParameters(apiModule), configDownloader(), authExecutor(), analyticsExecutor(), billingExecutor(), dataExecutor(), skinColorsExecutor());
    }
  }
}
