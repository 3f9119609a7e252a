/*
 * Empty abstract base with no members, so it cannot be instantiated directly.
 */
package com.fensavik.authorize.dialogs.fragments;

public abstract class BaseDialogFragment {
}
