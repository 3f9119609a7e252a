/*
 * Supplies the DialogFragment array that a BaseModule returns, through get() or the static
 * getAllDialogFragments, after a null check.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.fragment.app.DialogFragment;

public final class BaseModule_GetAllDialogFragmentsFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetAllDialogFragmentsFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public DialogFragment[] get() {
    return getAllDialogFragments(module);
  }

  public static BaseModule_GetAllDialogFragmentsFactory create(BaseModule module) {
    return new BaseModule_GetAllDialogFragmentsFactory(module);
  }

  /**
   * Only the array reference is checked: a null array throws a NullPointerException, but an empty
   * array or null elements inside it pass through unchanged.
   */
  public static DialogFragment[] getAllDialogFragments(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAllDialogFragments());
  }
}
