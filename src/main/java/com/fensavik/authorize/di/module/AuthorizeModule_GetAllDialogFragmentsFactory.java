/*
 * Supplies the dialog-fragment array held by an AuthorizeModule, either through the static
 * getAllDialogFragments or through get, which delegates to it without caching.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.fragment.app.DialogFragment;

public final class AuthorizeModule_GetAllDialogFragmentsFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetAllDialogFragmentsFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetAllDialogFragmentsFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetAllDialogFragmentsFactory(module);
  }

  public static DialogFragment[] getAllDialogFragments(AuthorizeModule module) {
    // A null result from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.getAllDialogFragments());
  }

  @Override
  public DialogFragment[] get() {
    return getAllDialogFragments(module);
  }
}
