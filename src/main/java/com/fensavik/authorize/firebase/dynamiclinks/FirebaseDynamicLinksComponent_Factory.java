/*
 * Builds FirebaseDynamicLinksComponent from an activity provider and a BaseManager provider. Each
 * get() reads both providers in constructor order and builds a new component through newInstance;
 * newInstance can also be called directly with plain values.
 */
package com.fensavik.authorize.firebase.dynamiclinks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;
import com.fensavik.base.BaseManager;

public final class FirebaseDynamicLinksComponent_Factory implements Factory<FirebaseDynamicLinksComponent> {
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * The component declares its BaseManager parameter as nullable.
   */
  private final Provider<BaseManager> baseManagerProvider;

  private FirebaseDynamicLinksComponent_Factory(Provider<AppCompatActivity> activityProvider, Provider<BaseManager> baseManagerProvider) {
    this.activityProvider = activityProvider;
    this.baseManagerProvider = baseManagerProvider;
  }

  @Override
  public FirebaseDynamicLinksComponent get() {
    // Activity first, then BaseManager, in the order the constructor expects.
    return newInstance(activityProvider.get(), baseManagerProvider.get());
  }

  public static FirebaseDynamicLinksComponent_Factory create(Provider<AppCompatActivity> activityProvider, Provider<BaseManager> baseManagerProvider) {
    return new FirebaseDynamicLinksComponent_Factory(activityProvider, baseManagerProvider);
  }

  public static FirebaseDynamicLinksComponent newInstance(AppCompatActivity activity, BaseManager baseManager) {
    return new FirebaseDynamicLinksComponent(activity, baseManager);
  }
}
