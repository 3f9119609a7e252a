/*
 * Builds a DialogsUtils for Dagger from one provider of a DialogFragment array; each get() fetches
 * the array and hands it to newInstance, which calls the constructor.
 */
package com.fensavik.base.dialogs;

import androidx.fragment.app.DialogFragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DialogsUtils_Factory implements Factory<DialogsUtils> {
  private final Provider<DialogFragment[]> dialogsFragmentProvider;

  private DialogsUtils_Factory(Provider<DialogFragment[]> dialogsFragmentProvider) {
    this.dialogsFragmentProvider = dialogsFragmentProvider;
  }

  @Override
  public DialogsUtils get() {
    // The array goes on exactly as the provider returns it; no copy is made here.
    return newInstance(dialogsFragmentProvider.get());
  }

  public static DialogsUtils_Factory create(Provider<DialogFragment[]> dialogsFragmentProvider) {
    return new DialogsUtils_Factory(dialogsFragmentProvider);
  }

  public static DialogsUtils newInstance(DialogFragment[] dialogsFragment) {
    return new DialogsUtils(dialogsFragment);
  }
}
