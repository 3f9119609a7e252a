/*
 * Dagger factory for DialogsUtils with a single dependency: get takes the dialog array from its
 * provider and hands it to newInstance.
 */
package com.fensavik.authorize.dialogs;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class DialogsUtils_Factory implements Factory<DialogsUtils> {
  private final Provider<Fragment[]> dialogsFragmentProvider;

  private DialogsUtils_Factory(Provider<Fragment[]> dialogsFragmentProvider) {
    this.dialogsFragmentProvider = dialogsFragmentProvider;
  }

  public static DialogsUtils_Factory create(Provider<Fragment[]> dialogsFragmentProvider) {
    return new DialogsUtils_Factory(dialogsFragmentProvider);
  }

  public static DialogsUtils newInstance(Fragment[] dialogsFragment) {
    // The array's runtime class must be DialogFragment[]; a plain Fragment[] throws
    // ClassCastException here, while null passes through.
    return new DialogsUtils((DialogFragment[]) dialogsFragment);
  }

  @Override
  public DialogsUtils get() {
    return newInstance(dialogsFragmentProvider.get());
  }
}
