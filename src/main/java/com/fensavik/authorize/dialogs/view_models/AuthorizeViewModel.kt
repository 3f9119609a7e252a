/*
 * Holds the authorize dialog's state and callbacks, whose collaborators and flags are plain
 * mutable fields that the owner assigns after creation. createEnableMap sets every platform to
 * false, checkEnableMap overwrites those entries from socialNetworkManager, and checkEnabledSN
 * reads the result. It also builds the Compose modifiers for the dialog's buttons, and a click on
 * a social button reports the platform to authorizeActionsListener and then closes the dialog
 * through dismissDialog.
 */
package com.fensavik.authorize.dialogs.view_models

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.account.AccountManager
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.dialogs.actions_listener.AuthorizeActionsListener
import com.fensavik.authorize.social_networks.SocialNetworkManager
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType

class AuthorizeViewModel : ViewModel() {
    var dialogsUtils: DialogsUtils? = null
    /**
     * Defaults to a no-op, so a click before the fragment assigns this does nothing.
     */
    var dismissDialog: () -> Unit = {}
    var storage: Storage? = null
    var socialNetworkManager: SocialNetworkManager? = null
    var accountManager: AccountManager? = null
    var tokenManager: TokenManager? = null
    var authorizeListener: AuthorizeListener? = null
    var authorizeActionsListener: AuthorizeActionsListener? = null
    var storeType: StoreType = StoreType.GOOGLE_PLAY
    var asGuestEnabled: Boolean = false
    var isLoggedAsGuest: Boolean = false
    val socialEnabledMap: MutableMap<Platform101XPSNType, Boolean> = mutableMapOf()
    /**
     * MutableState, so Compose recomposes whatever reads it when the value changes.
     */
    var showGuestDescription: MutableState<Boolean> = mutableStateOf(false)

    fun createEnableMap() {
        Platform101XPSNType.values().forEach { socialEnabledMap[it] = false }
    }

    fun checkEnableMap() {
        // With no socialNetworkManager the map is left as it was: all false after createEnableMap,
        // or empty if that was never called.
        socialNetworkManager?.run {
            Platform101XPSNType.values().forEach { socialEnabledMap[it] = isEnabled(it) }
        }
    }

    // True when none of the listed social networks is enabled
    fun checkEnabledSN(): Boolean {
        // A missing key counts as disabled through the != true check, so an empty map gives true.
        // Platforms outside these seven never affect the result.
        return socialEnabledMap[Platform101XPSNType.VK] != true &&
                socialEnabledMap[Platform101XPSNType.OK] != true &&
                socialEnabledMap[Platform101XPSNType.GOOGLE] != true &&
                socialEnabledMap[Platform101XPSNType.AMAZON] != true &&
                socialEnabledMap[Platform101XPSNType.SAMSUNG] != true &&
                socialEnabledMap[Platform101XPSNType.HUAWEI] != true &&
                socialEnabledMap[Platform101XPSNType.YANDEX] != true
    }

    /**
     * Padding comes before background, so the rounded fill is drawn inside the 15dp side margins.
     */
    fun getBigButtonModifier(brush: Brush) = Modifier
        .padding(start = 15.dp, end = 15.dp, top = 6.dp, bottom = 6.dp)
        .fillMaxWidth()
        .background(
            brush = brush,
            shape = RoundedCornerShape(6.dp)
        )

    /**
     * The shadow is tinted with lineColor and sits inside the 2dp side padding.
     */
    fun getSocialButtonModifier(lineColor: Color, snType: Platform101XPSNType) = Modifier
        .padding(start = 2.dp, end = 2.dp, top = 0.dp, bottom = 0.dp)
        .wrapContentSize()
        .shadow(
            elevation = 4.dp,
            spotColor = lineColor
        )
        .clickable(enabled = true) {
            authorizeActionsListener?.onAuthorizeClick(snType)
            // Runs after the listener call, so the chosen platform is reported before the dialog
            // closes.
            dismissDialog()
        }
}
