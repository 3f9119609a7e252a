/*
 * Builds TableUserReward for the dependency graph from a database component provider and a
 * callback listener provider. Each get() reads both providers and builds a new table through
 * newInstance. The constructor is private, so create is the only way to obtain a factory, and
 * newInstance can be called directly with plain values.
 */
package com.fensavik.authorize.firebase.database.tables;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.firebase.FirebaseCallbackListeners;
import com.fensavik.authorize.firebase.database.FirebaseDatabaseComponent;

public final class TableUserReward_Factory implements Factory<TableUserReward> {
  private final Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider;

  private final Provider<FirebaseCallbackListeners> firebaseCallbackListenersProvider;

  private TableUserReward_Factory(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider, Provider<FirebaseCallbackListeners> firebaseCallbackListenersProvider) {
    this.firebaseDatabaseComponentProvider = firebaseDatabaseComponentProvider;
    this.firebaseCallbackListenersProvider = firebaseCallbackListenersProvider;
  }

  @Override
  public TableUserReward get() {
    // The table declares the listener nullable and the component non-null.
    return newInstance(firebaseDatabaseComponentProvider.get(), firebaseCallbackListenersProvider.get());
  }

  public static TableUserReward_Factory create(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider, Provider<FirebaseCallbackListeners> firebaseCallbackListenersProvider) {
    return new TableUserReward_Factory(firebaseDatabaseComponentProvider, firebaseCallbackListenersProvider);
  }

  public static TableUserReward newInstance(FirebaseDatabaseComponent firebaseDatabaseComponent, FirebaseCallbackListeners firebaseCallbackListeners) {
    return new TableUserReward(firebaseDatabaseComponent, firebaseCallbackListeners);
  }
}
