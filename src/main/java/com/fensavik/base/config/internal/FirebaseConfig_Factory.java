/*
 * Produces FirebaseConfig objects that need no inputs; create returns the one shared factory from
 * a lazily loaded holder class, while each get builds a new FirebaseConfig.
 */
package com.fensavik.base.config.internal;

import dagger.internal.Factory;

public final class FirebaseConfig_Factory implements Factory<FirebaseConfig> {
  @Override
  public FirebaseConfig get() {
    return newInstance();
  }

  public static FirebaseConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseConfig newInstance() {
    return new FirebaseConfig();
  }

  private static final class InstanceHolder {
    static final FirebaseConfig_Factory INSTANCE = new FirebaseConfig_Factory();
  }
}
