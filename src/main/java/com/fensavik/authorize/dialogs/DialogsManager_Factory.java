/*
 * Builds DialogsManager instances for Dagger by holding one Provider per constructor dependency.
 * The static create method stores the nine providers. get calls each provider once, in constructor
 * argument order, and passes the results to newInstance, which calls the constructor. newInstance
 * can also be called directly with ready values, which skips the providers. Each get call builds a
 * new DialogsManager, but whether its dependencies are shared depends on the providers supplied.
 */
package com.fensavik.authorize.dialogs;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.authorize.account.AccountManager;
import com.fensavik.authorize.token.TokenManager;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;

public final class DialogsManager_Factory implements Factory<DialogsManager> {
  /**
   * Supplies the dialog array typed as Fragment[]; its runtime type must be DialogFragment[] for
   * the cast in newInstance to succeed.
   */
  private final Provider<Fragment[]> dialogsFragmentProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthorizeListener> authorizeListenerProvider;

  private final Provider<StoreType> storeTypeProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<DialogsUtils> dialogsUtilsProvider;

  /**
   * Private, so instances come only from create; no argument is null-checked here, so a null
   * provider only fails later, when get calls it.
   */
  private DialogsManager_Factory(Provider<Fragment[]> dialogsFragmentProvider,
      Provider<BaseManager> baseManagerProvider, Provider<Storage> storageProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthorizeListener> authorizeListenerProvider,
      Provider<StoreType> storeTypeProvider, Provider<AppCompatActivity> activityProvider,
      Provider<DialogsUtils> dialogsUtilsProvider) {
    this.dialogsFragmentProvider = dialogsFragmentProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.storageProvider = storageProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authorizeListenerProvider = authorizeListenerProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.activityProvider = activityProvider;
    this.dialogsUtilsProvider = dialogsUtilsProvider;
  }

  public static DialogsManager_Factory create(
      Provider<Fragment[]> dialogsFragmentProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Storage> storageProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthorizeListener> authorizeListenerProvider,
      Provider<StoreType> storeTypeProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<DialogsUtils> dialogsUtilsProvider) {
    return new DialogsManager_Factory(dialogsFragmentProvider, baseManagerProvider, storageProvider, tokenManagerProvider, accountManagerProvider, authorizeListenerProvider, storeTypeProvider, activityProvider, dialogsUtilsProvider);
  }

  public static DialogsManager newInstance(Fragment[] dialogsFragment, BaseManager baseManager,
      Storage storage, TokenManager tokenManager, AccountManager accountManager,
      AuthorizeListener authorizeListener, StoreType storeType, AppCompatActivity activity,
      DialogsUtils dialogsUtils) {
    // The cast checks the array object itself, not its elements. A Fragment[] whose runtime class
    // is not DialogFragment[] throws ClassCastException even if every element is a DialogFragment,
    // while null passes through.
    return new DialogsManager((DialogFragment[]) dialogsFragment, baseManager, storage, tokenManager, accountManager, authorizeListener, storeType, activity, dialogsUtils);
  }

  @Override
  public DialogsManager get() {
    // Providers are resolved left to right, so one provider's side effects happen before the next
    // is called; the first provider that throws stops construction.
    return newInstance(dialogsFragmentProvider.get(), baseManagerProvider.get(), storageProvider.get(), tokenManagerProvider.get(), accountManagerProvider.get(), authorizeListenerProvider.get(), storeTypeProvider.get(), activityProvider.get(), dialogsUtilsProvider.get());
  }
}
