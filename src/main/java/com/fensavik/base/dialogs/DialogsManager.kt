/*
 * Shows the SDK's dialog fragments on the AppCompatActivity most recently created, started or
 * resumed, and records them in the shared DialogsUtils array so they can be queried or dismissed
 * by DialogType. Every show method runs the same steps on the UI thread: create the fragment,
 * store it in its slot, add and commit it, force the transaction, then fill the activity-scoped
 * ViewModel with the callbacks and collaborators the fragment reads. The EULA path first checks
 * stored acceptance and BaseConfig flags to choose between showing the dialog and calling the
 * listener directly.
 */
package com.fensavik.base.dialogs

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.fensavik.api.results_listeners.SendUserLogResultListener
import com.fensavik.base.BaseConfig
import com.fensavik.base.Storage
import com.fensavik.base.analytics.AnalyticsManager
import com.fensavik.base.dialogs.enums.StateSendLogs
import com.fensavik.base.dialogs.fragments.EulaDialogFragment
import com.fensavik.base.dialogs.fragments.LogsDialogFragment
import com.fensavik.base.dialogs.fragments.SendLogsDialogFragment
import com.fensavik.base.dialogs.fragments.WarningDialogFragment
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.dialogs.view_models.LogsViewModel
import com.fensavik.base.dialogs.view_models.SendLogsViewModel
import com.fensavik.base.dialogs.view_models.WarningViewModel
import com.fensavik.utils.UtilsManager

/**
 * activity is mutable because the lifecycle callbacks in init replace it; inside each show block
 * it is read when the runnable runs, not when the method is called.
 */
internal class DialogsManager(private val baseConfig: BaseConfig,
                              private val storage: Storage,
                              private val analyticsManager: AnalyticsManager,
                              private val utilsManager: UtilsManager,
                              var activity: AppCompatActivity,
                              private val dialogsUtils: DialogsUtils) {

    init {
        // Registered on the Application, so every activity in the process reports here; only
        // AppCompatActivity instances are kept, since the show methods need supportFragmentManager
        // and an activity-scoped ViewModelProvider.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    this@DialogsManager.activity = appCompatActivity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    this@DialogsManager.activity = appCompatActivity
                }
            }

            override fun onActivityResumed(activity: Activity) {
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    this@DialogsManager.activity = appCompatActivity
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }


    /**
     * Only visible fragments are dismissed; dismissAllowingStateLoss lets this run even after the
     * activity has saved its state.
     */
    fun dismissDialogs() {
        for (dialogFragment in dialogsUtils.dialogsFragment) {
            dialogFragment
                ?.takeIf { it.isVisible }
                ?.dismissAllowingStateLoss()
        }
    }

    /**
     * Dismisses whatever sits in the type's slot without checking visibility; an empty slot does
     * nothing, and the slot is not cleared afterwards.
     */
    fun dismissCurrentDialog(type: DialogType) {
        dialogsUtils.dialogsFragment[type.ordinal]
            ?.dismissAllowingStateLoss()
    }

    /**
     * True only when the type's slot holds a fragment that is currently visible; the isNotEmpty
     * check keeps a zero-length array from being indexed.
     */
    fun isDialogShowing(type: DialogType): Boolean {
        return (dialogsUtils.dialogsFragment.isNotEmpty() && dialogsUtils.dialogsFragment[type.ordinal] != null &&
                dialogsUtils.dialogsFragment[type.ordinal]?.isVisible == true)
    }

    fun showEulaFragment(
        authorizeListener: EulaViewModel.AuthorizeListener?,
        cancelAction: () -> Unit
    ) {
        activity.runOnUiThread {
            val isAuthorized = storage.loadBoolean("com.fensavik.sdk.license_accepted_key", false)
            // The dialog appears when EULA display is on and either the license is not yet
            // accepted or no listener was given; for example, accepted plus a listener skips
            // straight to doAuthorizeAction(false).
            if (baseConfig.getEulaShowEnabled() && (!isAuthorized || authorizeListener == null)) {
                val frag = EulaDialogFragment()
                dialogsUtils.dialogsFragment[DialogType.DIALOG_EULA.ordinal] = frag
                analyticsManager.track("sdk_eula_show", null)
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(frag, DIALOG_TAG + EulaDialogFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commit()
                // Forces the commit to run now instead of later on the main loop, so the fragment
                // is already added when the ViewModel below is configured.
                activity.supportFragmentManager.executePendingTransactions()
                // The ViewModel is scoped to the activity, so the fragment and this manager work
                // with the same instance; its fields are set only after the fragment is added.
                val viewModel = ViewModelProvider(activity)[EulaViewModel::class.java]
                viewModel.utilsManager = utilsManager
                viewModel.analyticsManager = analyticsManager
                viewModel.baseConfig = baseConfig
                viewModel.storage = storage
                viewModel.authorizeListener = authorizeListener
                viewModel.cancelAction = cancelAction
                viewModel.dialogsUtils = dialogsUtils
            } else {
                // Auto-accept writes acceptance only when display is off and the license was not
                // yet accepted; in every other branch case nothing is stored.
                if (!isAuthorized && !baseConfig.getEulaShowEnabled() && baseConfig.getEulaAutoAccept()) {
                    storage.saveBoolean("com.fensavik.sdk.license_accepted_key", true)
                }
                authorizeListener?.doAuthorizeAction(false)
            }
        }
    }

    fun showLogsFragment(acceptAction: () -> Unit, cancelAction: () -> Unit) {
        activity.runOnUiThread {
            val frag = LogsDialogFragment()
            dialogsUtils.dialogsFragment[DialogType.DIALOG_LOGS.ordinal] = frag
            activity.supportFragmentManager
                .beginTransaction()
                .add(frag, "$DIALOG_TAG${LogsDialogFragment::class.java.simpleName}")
                .setReorderingAllowed(true)
                .commit()
            activity.supportFragmentManager.executePendingTransactions()

            val viewModel = ViewModelProvider(activity)[LogsViewModel::class.java]
            viewModel.acceptAction = acceptAction
            viewModel.cancelAction = cancelAction
            viewModel.dialogsUtils = dialogsUtils
        }
    }

    fun showSendLogsDialog(
        sendAction: (SendUserLogResultListener) -> Unit,
        supportAction: () -> Unit
    ) {
        activity.runOnUiThread {
            val frag = SendLogsDialogFragment()
            dialogsUtils.dialogsFragment[DialogType.DIALOG_SEND_LOGS.ordinal] = frag
            activity.supportFragmentManager
                .beginTransaction()
                .add(frag, "$DIALOG_TAG${SendLogsDialogFragment::class.java.simpleName}")
                .setReorderingAllowed(true)
                .commit()
            activity.supportFragmentManager.executePendingTransactions()

            val viewModel = ViewModelProvider(activity)[SendLogsViewModel::class.java]
            // Reset to INIT on every show because the activity-scoped ViewModel outlives a single
            // dialog and may still hold the previous run's state.
            viewModel.stateSendLogs = StateSendLogs.INIT
            viewModel.sendAction = sendAction
            viewModel.supportAction = supportAction
            viewModel.dialogsUtils = dialogsUtils
            viewModel.utilsManager = utilsManager
        }
    }

    fun showWarningFragment(title: String, message: String) {
        activity.runOnUiThread {
            val frag = WarningDialogFragment()
            // Overwrites any earlier warning fragment in the slot without dismissing it, so only
            // the newest one can be dismissed or queried by type.
            dialogsUtils.dialogsFragment[DialogType.DIALOG_WARNING.ordinal] = frag
            activity.supportFragmentManager
                .beginTransaction()
                .add(frag, "$DIALOG_TAG${WarningDialogFragment::class.java.simpleName}")
                .setReorderingAllowed(true)
                .commit()
            activity.supportFragmentManager.executePendingTransactions()

            val viewModel = ViewModelProvider(activity)[WarningViewModel::class.java]
            viewModel.title = title
            viewModel.message = message
            viewModel.dialogsUtils = dialogsUtils
        }
    }

    companion object {
        /**
         * Prefix for fragment-manager tags; each dialog appends its class simple name.
         */
        const val DIALOG_TAG: String = "com.fensavik.base.dialogs."
    }
}
