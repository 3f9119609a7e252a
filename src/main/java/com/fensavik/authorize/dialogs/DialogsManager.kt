/*
 * Shows the authorize, profile, warning, progress and invite dialog fragments on the
 * AppCompatActivity that is current at that moment, and then fills the matching activity-scoped
 * view model with the collaborators each dialog needs. Every show method posts to the UI thread,
 * stores the new fragment in the shared slot array at its DialogType ordinal, adds it in a
 * transaction and executes pending transactions before it touches the view model. The query and
 * dismiss methods read that same array from the calling thread. The progress dialog is also
 * tracked in its own field, which stops a second one from being shown. Lifecycle callbacks
 * registered at construction keep the target activity current.
 */
package com.fensavik.authorize.dialogs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.account.AccountManager
import com.fensavik.authorize.dialogs.actions_listener.AuthorizeActionsListener
import com.fensavik.authorize.dialogs.actions_listener.ProfileActionsListener
import com.fensavik.authorize.dialogs.actions_listener.WarningActionsListener
import com.fensavik.authorize.dialogs.fragments.AuthorizeDialogFragment
import com.fensavik.authorize.dialogs.fragments.InviteDialogFragment
import com.fensavik.authorize.dialogs.fragments.ProfileDialogFragment
import com.fensavik.authorize.dialogs.fragments.ProgressDialogFragment
import com.fensavik.authorize.dialogs.fragments.WarningDialogFragments
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel
import com.fensavik.authorize.dialogs.view_models.InviteViewModel
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.authorize.dialogs.view_models.WarningViewModel
import com.fensavik.authorize.social_networks.SocialNetworkManager
import com.fensavik.authorize.support.SupportFunction
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType

class DialogsManager constructor(
        private val dialogsFragment: Array<DialogFragment?>,
        private val baseManager: BaseManager?,
        private val storage: Storage,
        private val tokenManager: TokenManager,
        private val accountManager: AccountManager,
        private val authorizeListener: AuthorizeListener?,
        private val storeType: StoreType,
        activity: AppCompatActivity,
        private val dialogsUtils: DialogsUtils
) {

    /**
     * The activity that the dialogs are added to; the lifecycle callbacks below replace it as
     * activities come and go.
     */
    private var _activity: AppCompatActivity
    /**
     * Callers may set it by hand, but the next create, start or resume of any AppCompatActivity
     * overwrites it.
     */
    var activity: AppCompatActivity
        get() = _activity
        set(value) { _activity = value }

    /**
     * Non-null only while a progress dialog is added, so that showProgressDialog can skip a second
     * one.
     */
    private var progressDialogFragment: DialogFragment? = null

    private var socialNetworkManager: SocialNetworkManager? = null

    /**
     * The current value is copied into AuthorizeViewModel when an authorize dialog is shown, and
     * it gets onCreate calls for newly created activities; until this is called, both receive null
     * or nothing.
     */
    fun setSnManager(snManager: SocialNetworkManager) { socialNetworkManager = snManager }

    init {
        _activity = activity

        // Registered on the Application, so the callbacks fire for every activity in the app, not
        // only the one passed in.
        _activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The safe cast drops activities that are not AppCompatActivity, which leaves the
                // previous target in place.
                with(activity as? AppCompatActivity){
                    this?.let{
                        _activity = it
                        // Only creation is forwarded to the social network manager, and nothing
                        // happens if setSnManager has not been called yet.
                        socialNetworkManager?.onCreate(it)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                with(activity as? AppCompatActivity){
                    this?.let{
                        _activity = it
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                with(activity as? AppCompatActivity){
                    this?.let{
                        _activity = it
                    }
                }
            }

            // These events leave the target unchanged, so the last created, started or resumed
            // AppCompatActivity stays the target.
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}

        })
    }

    fun showAuthorizeDialogs(authorizeActionsListener: AuthorizeActionsListener,
                             loggedAsGuest: Boolean,
                             isGuestEnable: Boolean) {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so the dialog may not exist yet when this method returns.
        _activity.runOnUiThread {
            val dialog = AuthorizeDialogFragment()
            // The slot is filled before the commit so that isDialogShowing and the dismiss methods
            // can find the fragment.
            dialogsFragment[DialogType.DIALOG_AUTHORIZE.ordinal] = dialog
            _activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG + AuthorizeDialogFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commit()
            // Forces the add to run now instead of later, so the fragment is attached before the
            // view model is filled below.
            _activity.supportFragmentManager.executePendingTransactions()
            // Scoped to the activity, so every request for AuthorizeViewModel on the same activity
            // gets this same instance.
            val vm = ViewModelProvider(_activity).get(AuthorizeViewModel::class.java)
            with(vm) {
                authorizeListener = this@DialogsManager.authorizeListener
                this.authorizeActionsListener = authorizeActionsListener
                isLoggedAsGuest = loggedAsGuest
                asGuestEnabled = isGuestEnable
                storage = this@DialogsManager.storage
                tokenManager = this@DialogsManager.tokenManager
                accountManager = this@DialogsManager.accountManager
                storeType = this@DialogsManager.storeType
                socialNetworkManager = this@DialogsManager.socialNetworkManager
                dialogsUtils = this@DialogsManager.dialogsUtils
                // Called last, after every field above has been assigned.
                createEnableMap()
                checkEnableMap()
            }
        }
    }

    fun showProfileDialogs(account: Account, support: SupportFunction, profileActionsListener: ProfileActionsListener) {
        _activity.runOnUiThread {
            val dialog = ProfileDialogFragment()
            // The profile dialog goes in the DIALOG_MANAGED_AUTHORIZE slot, so queries and
            // dismissals for that type act on it.
            dialogsFragment[DialogType.DIALOG_MANAGED_AUTHORIZE.ordinal] = dialog
            _activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG + ProfileDialogFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commit()
            _activity.supportFragmentManager.executePendingTransactions()
            val vm = ViewModelProvider(_activity).get(ProfileViewModel::class.java)
            with(vm) {
                this.account = account
                this.support = support
                this.profileActionsListener = profileActionsListener
                baseManager = this@DialogsManager.baseManager
                dialogsUtils = this@DialogsManager.dialogsUtils
            }
        }
    }

    fun showWarningDialog(type: AuthorizeWarningType, listener: WarningActionsListener?) {
        _activity.runOnUiThread {
            val dialog = WarningDialogFragments()
            dialogsFragment[DialogType.DIALOG_WARNING.ordinal] = dialog
            _activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG + WarningDialogFragments::class.java.simpleName)
                    .commit()
            _activity.supportFragmentManager.executePendingTransactions()
            val vm = ViewModelProvider(_activity).get(WarningViewModel::class.java)
            with(vm) {
                this.type = type
                // With a null listener these actions do nothing when invoked.
                bindAction = { listener?.onBindYesClick() }
                cancelAction = { listener?.onCancelClick() }
                exitAction = { listener?.onExitClick() }
                dialogsUtils = this@DialogsManager.dialogsUtils
            }
        }
    }

    fun showProgressDialog() {
        // Guards against stacking progress dialogs, but the field is only set later on the UI
        // thread, so it is checked there, where two quick calls can't both pass.
        _activity.runOnUiThread {
            if (progressDialogFragment != null) return@runOnUiThread
            val dialog = ProgressDialogFragment()
            dialogsFragment[DialogType.DIALOG_PROGRESS.ordinal] = dialog
            _activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG + ProgressDialogFragment::class.java.simpleName)
                    .commit()
            _activity.supportFragmentManager.executePendingTransactions()
            // Set only after executePendingTransactions, so a non-null field means the fragment
            // has been added.
            progressDialogFragment = dialog
        }
    }

    fun hideProgressDialog() {
        // Does nothing if the progress dialog was never shown or has not been added yet; a hide
        // runs on the UI thread after the show posted before it.
        _activity.runOnUiThread {
            if (progressDialogFragment == null || !progressDialogFragment!!.isAdded) return@runOnUiThread
            progressDialogFragment?.dismissAllowingStateLoss()
            progressDialogFragment = null
            // Clearing the slot makes isDialogShowing(DIALOG_PROGRESS) false and lets
            // dismissDialogs skip it.
            dialogsFragment[DialogType.DIALOG_PROGRESS.ordinal] = null
        }
    }

    fun isDialogShowing(type: DialogType): Boolean {
        // The isEmpty test avoids indexing a zero-length array; an empty slot also gives false.
        if (dialogsFragment.isEmpty() || dialogsFragment[type.ordinal] == null) return false
        val dialog = dialogsFragment[type.ordinal]
        // Runs on the calling thread, so a dialog whose show is still queued on the UI thread
        // reads as not showing.
        return if (dialog == null) false else dialog.isVisible
    }

    fun dismissDialogs() {
        // Only visible dialogs are dismissed; the slots keep their references afterwards, but a
        // dismissed progress dialog is forgotten so that the next showProgressDialog shows it again.
        if (progressDialogFragment?.isVisible == true) progressDialogFragment = null
        // dismissAllowingStateLoss lets the dismissal go through even after the activity has saved
        // its state.
        for (fragmentDialog in dialogsFragment) if (fragmentDialog != null && fragmentDialog.isVisible) fragmentDialog.dismissAllowingStateLoss()
    }

    fun dismissCurrentDialog(type: DialogType) {
        // getOrNull gives null for an ordinal past the end of the array, which makes the call a
        // no-op; the slot keeps its reference after the dismissal.
        val fragmentDialog = dialogsFragment.getOrNull(type.ordinal)
        if (fragmentDialog != null && fragmentDialog.isAdded && fragmentDialog.isVisible) fragmentDialog.dismissAllowingStateLoss()
    }

    fun showInviteDialog(snManager: SocialNetworkManager, cancelAction: () -> Unit) {
        _activity.runOnUiThread {
            val dialog = InviteDialogFragment()
            dialogsFragment[DialogType.DIALOG_INVITE.ordinal] = dialog
            _activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG + InviteDialogFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commit()
            _activity.supportFragmentManager.executePendingTransactions()
            val vm = ViewModelProvider(_activity).get(InviteViewModel::class.java)
            with(vm) {
                // Uses the manager passed in here, not the one stored by setSnManager.
                socialNetworkManager = snManager
                this.cancelAction = cancelAction
                dialogsUtils = this@DialogsManager.dialogsUtils
            }
        }
    }

    companion object {
        /**
         * Prefixed to the fragment's simple class name, giving for example
         * "com.fensavik.authorize.dialogs.ProgressDialogFragment".
         */
        const val DIALOG_TAG = "com.fensavik.authorize.dialogs."
    }
}
