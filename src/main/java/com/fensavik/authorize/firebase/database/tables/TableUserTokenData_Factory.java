/*
 * Builds TableUserTokenData from a single database component provider. Each get() reads the
 * provider and builds a new table through newInstance, and create is the only way to obtain a
 * factory because the constructor is private.
 */
package com.fensavik.authorize.firebase.database.tables;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.firebase.database.FirebaseDatabaseComponent;

public final class TableUserTokenData_Factory implements Factory<TableUserTokenData> {
  private final Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider;

  private TableUserTokenData_Factory(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider) {
    this.firebaseDatabaseComponentProvider = firebaseDatabaseComponentProvider;
  }

  @Override
  public TableUserTokenData get() {
    // The table keeps the component as given and reaches the database through it on every call.
    return newInstance(firebaseDatabaseComponentProvider.get());
  }

  public static TableUserTokenData_Factory create(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider) {
    return new TableUserTokenData_Factory(firebaseDatabaseComponentProvider);
  }

  public static TableUserTokenData newInstance(FirebaseDatabaseComponent firebaseDatabaseComponent) {
    return new TableUserTokenData(firebaseDatabaseComponent);
  }
}
