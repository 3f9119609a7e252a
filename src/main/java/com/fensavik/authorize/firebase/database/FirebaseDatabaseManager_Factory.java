/*
 * Builds FirebaseDatabaseManager for the dependency graph from four providers, read in constructor
 * order on each get(). Every get() builds a new manager. The manager's initializer calls
 * initDatabase, so every get() also runs that init and its listener callback. newInstance takes
 * plain values and can be called without providers.
 */
package com.fensavik.authorize.firebase.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.firebase.database.tables.TableUserReward;
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData;

public final class FirebaseDatabaseManager_Factory implements Factory<FirebaseDatabaseManager> {
  private final Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider;

  private final Provider<TableUserReward> tableUserRewardProvider;

  private final Provider<TableUserTokenData> tableUserTokenDataProvider;

  /**
   * A plain String provider; the binding that supplies it decides which string it yields, and the
   * manager uses that string as the key under user_token_data.
   */
  private final Provider<String> deviceIdProvider;

  private FirebaseDatabaseManager_Factory(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider, Provider<TableUserReward> tableUserRewardProvider, Provider<TableUserTokenData> tableUserTokenDataProvider, Provider<String> deviceIdProvider) {
    this.firebaseDatabaseComponentProvider = firebaseDatabaseComponentProvider;
    this.tableUserRewardProvider = tableUserRewardProvider;
    this.tableUserTokenDataProvider = tableUserTokenDataProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public FirebaseDatabaseManager get() {
    // The provider order must match the manager's constructor: component, reward table, token
    // table, device id.
    return newInstance(firebaseDatabaseComponentProvider.get(), tableUserRewardProvider.get(), tableUserTokenDataProvider.get(), deviceIdProvider.get());
  }

  public static FirebaseDatabaseManager_Factory create(Provider<FirebaseDatabaseComponent> firebaseDatabaseComponentProvider, Provider<TableUserReward> tableUserRewardProvider, Provider<TableUserTokenData> tableUserTokenDataProvider, Provider<String> deviceIdProvider) {
    return new FirebaseDatabaseManager_Factory(firebaseDatabaseComponentProvider, tableUserRewardProvider, tableUserTokenDataProvider, deviceIdProvider);
  }

  public static FirebaseDatabaseManager newInstance(FirebaseDatabaseComponent firebaseDatabaseComponent, TableUserReward tableUserReward, TableUserTokenData tableUserTokenData, String deviceId) {
    return new FirebaseDatabaseManager(firebaseDatabaseComponent, tableUserReward, tableUserTokenData, deviceId);
  }
}
