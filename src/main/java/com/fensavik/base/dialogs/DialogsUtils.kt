package com.fensavik.base.dialogs

import androidx.fragment.app.DialogFragment

/**
 * The array is shared, not copied, so DialogsManager and the ViewModels see the same slots.
 */
internal class DialogsUtils(val dialogsFragment: Array<DialogFragment?>)
