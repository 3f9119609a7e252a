package com.fensavik.authorize.dialogs.compose

import D0.x_2
import E.B_2
import E.D_2
import E.E_2
import E.a_2
import E.f_2
import E.h_2
import F0.g_2
import S.I_2
import S.e_2
import S.v_2
import U.F1_2
import U.a1_2
import U.j_2
import U.m_2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.layout.d_2
import androidx.navigation.NavHostController
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.DeleteType
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.base._ExtKt
import g0.c_2
import n0.n0_2
import n0.x0_2

/**
 * This type renders the profile dialog body as a three-argument composable function. The
 * constructor values are captured once, and every click handler below reads them through
 * viewModel, context and navController.
 */
internal class ProfileComposeLambda(
    private val viewModel: ProfileViewModel,
    private val configuration: Configuration,
    private val context: Context,
    private val navController: NavHostController
): Function3<h_2, m_2, Int, Unit> {

    /**
     * The listener is notified before the dialog is dismissed. The authorize handlers below do the
     * reverse, dismissing first and then notifying.
     */
    private fun closeClick(model: ProfileViewModel) {
        model.profileActionsListener?.onCloseClick()
        model.dismissDialog()
    }

    /**
     * All four authorize handlers share one body. The First/Second suffix matches the portrait and
     * landscape layouts, and the boolean matches the first or second button in each. Keep them in
     * step if one changes.
     */
    private fun authorizeTrueFromFirst(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(true)
    }

    private fun authorizeFalseFromFirst(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(false)
    }

    private fun authorizeTrueFromSecond(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(true)
    }

    private fun authorizeFalseFromSecond(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(false)
    }

    /**
     * This opens the EULA in an external viewer. If baseManager, its config or the configured key
     * is null, the fixed portal page is used instead, so a URL is always present.
     */
    private fun openEula(model: ProfileViewModel, context: Context, navController: NavHostController) {
        val url = model.baseManager?.baseConfig?.getEulaUrlKey()
            ?: "https://mobile.portal.example/pages/privacy-policy-terms-of-service"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is set because the stored context is a plain Context, not necessarily an
        // Activity. Android rejects startActivity from a non-Activity context without this flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // If no installed app can handle the VIEW intent, startActivity would throw, so the code
        // routes to the in-app warning dialog instead. The "sdk_eula_read" event is tracked only
        // on the path where a viewer exists.
        if (intent.resolveActivity(context.packageManager) != null) {
            model.baseManager?.analyticsTrack("sdk_eula_read", null)
            context.startActivity(intent)
        } else {
            navController.navigate("dialog_eula_warning")
        }
    }

    private fun sendLogs(model: ProfileViewModel) {
        model.profileActionsListener?.onSendLogs()
    }

    /**
     * The analytics event is tracked first. The listener and the support object are then both told
     * to show the form; if either one is null, its call is simply skipped.
     */
    private fun openSupport(model: ProfileViewModel) {
        model.baseManager?.analyticsTrack("sdk_support_open", null)
        model.profileActionsListener?.onShowSupportForm()
        model.support?.showSupportForm()
    }

    /**
     * Guest accounts skip the choice screen. The code sets typeDeleted to ACCOUNT before
     * navigating, so the confirm dialog already sees the type when it opens. Non-guest accounts,
     * and a null account, go to "choose_delete".
     */
    private fun deleteAccount(model: ProfileViewModel, navController: NavHostController) {
        // A null account counts as not a guest here, because == true is false for null.
        val isGuestLogout = model.account?.isGuest == true
        if (isGuestLogout) {
            model.typeDeleted = DeleteType.ACCOUNT
            navController.navigate("dialog_confirm_delete_account")
        } else {
            navController.navigate("choose_delete")
        }
    }

    /**
     * The listener hears about the logout while the dialog is still shown, and only then is the
     * dialog dismissed.
     */
    private fun logout(model: ProfileViewModel) {
        model.profileActionsListener?.onLogoutClick()
        model.dismissDialog()
    }

    /**
     * The unchecked casts are needed because the remembered slot comes back untyped and is cast
     * back to () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        thisCard: h_2,
        composer: m_2,
        changed: Int
    ) {
        // When the low bits of changed are 0x10 and composer.i() holds, the whole body is skipped
        // and composer.I() is called instead. For example, changed = 0x12 gives 0x12 and 0x11 =
        // 0x10, so it can skip, while changed = 0x11 gives 0x11 and cannot.
        if ((changed and 0x11) == 0x10 && composer.i()) {
            composer.I()
            return
        }
        if (U.p_2.H()) {
            U.p_2.Q(1021225785, changed, -1, "com.fensavik.authorize.dialogs.compose.ProfileCompose.<anonymous>.<anonymous> (ProfileCompose.kt:97)")
        }
        val companionModifier = g0.i_2.a_5
        val columnModifier = androidx.compose.foundation.layout.p_2.e(companionModifier, 0.0f, 1, null)
        val arrangements = a_2.a
        val columnArrangement = arrangements.b()
        val alignments = c_2.a
        val columnAlignment = alignments.f()
        composer.y(-483455358)
        val columnPolicy = f_2.a(columnArrangement, columnAlignment, composer, 54)
        composer.y(-1323940314)
        val columnKeyHash = j_2.a(composer, 0)
        val columnLocals = composer.p()
        val nodeFactory = g_2.r6
        val columnConstructor = nodeFactory.a()
        val columnContent = x_2.a(columnModifier)
        if (composer.k() == null) {
            j_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.H(columnConstructor)
        } else {
            composer.q()
        }
        val columnUpdater = F1_2.a(composer)
        F1_2.b(columnUpdater, columnPolicy, nodeFactory.c())
        F1_2.b(columnUpdater, columnLocals, nodeFactory.e())
        val columnKeyHashSetter = nodeFactory.b()
        if (columnUpdater.f() || columnUpdater.z() != columnKeyHash) {
            columnUpdater.r(columnKeyHash)
            columnUpdater.n(columnKeyHash, columnKeyHashSetter)
        }
        columnContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
        composer.y(2058660585)

        // Header: SDK version, title and close button
        val headerModifier = androidx.compose.foundation.layout.p_2.e(companionModifier, 0.0f, 1, null)
        composer.y(733328855)
        val headerPolicy = d_2.j(alignments.n(), false, composer, 0)
        composer.y(-1323940314)
        val headerKeyHash = j_2.a(composer, 0)
        val headerLocals = composer.p()
        val headerConstructor = nodeFactory.a()
        val headerContent = x_2.a(headerModifier)
        if (composer.k() == null) {
            j_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.H(headerConstructor)
        } else {
            composer.q()
        }
        val headerUpdater = F1_2.a(composer)
        F1_2.b(headerUpdater, headerPolicy, nodeFactory.c())
        F1_2.b(headerUpdater, headerLocals, nodeFactory.e())
        val headerKeyHashSetter = nodeFactory.b()
        if (headerUpdater.f() || headerUpdater.z() != headerKeyHash) {
            headerUpdater.r(headerKeyHash)
            headerUpdater.n(headerKeyHash, headerKeyHashSetter)
        }
        headerContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
        composer.y(2058660585)
        val boxScope = androidx.compose.foundation.layout.f_2.a
        val theme = v_2.a
        val themeStable = v_2.b
        val versionColor = theme.a(composer, themeStable).n()
        // The version text uses a size and line height of 10, smaller than the 12 used by the info
        // rows and the 15 used by the title.
        val versionFontSize = _ExtKt.getNonScaledSp(10, composer, 6)
        val versionLineHeight = _ExtKt.getNonScaledSp(10, composer, 6)
        val textAligns = X0.i_2.b
        val versionAlign = textAligns.d()
        val spacing8 = 8f
        val versionTopPadding = Z0.h_2.f(spacing8)
        val spacing4 = 4f
        val versionBottomPadding = Z0.h_2.f(spacing4)
        // The version label is a fixed literal and does not change with any account or config
        // state.
        I_2.b("SDK: 3.3.2",
            boxScope.a(androidx.compose.foundation.layout.m_2.m(companionModifier, Z0.h_2.f(spacing8), versionTopPadding, 0.0f, versionBottomPadding, 4, null), alignments.g()),
            versionColor, versionFontSize, null, null, null, 0L, null, X0.i_2.h(versionAlign), versionLineHeight, 0, false, 0, 0, null, null,
            composer, 0, 0, 129520)
        val title = I0.g_2.a(R.string.player_profile, composer, 0)
        val titleColor = theme.a(composer, themeStable).r()
        val titleWeight = R0.p_2.b.a()
        val titleFontSize = _ExtKt.getNonScaledSp(15, composer, 6)
        val titleLineHeight = _ExtKt.getNonScaledSp(15, composer, 6)
        val titleAlign = textAligns.a()
        I_2.b(title,
            boxScope.a(androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, Z0.h_2.f(spacing8), 0.0f, Z0.h_2.f(spacing4), 5, null), alignments.d()),
            titleColor, titleFontSize, null, titleWeight, null, 0L, null, X0.i_2.h(titleAlign), titleLineHeight, 0, false, 0, 0,
            null, null, composer, 196608, 0, 129488)
        // The close icon uses clickable padding of 8 and is aligned within the header box.
        val closeIcon = I0.c_2.c(R.mipmap.icon_close, composer, 0)
        composer.y(-1114112305)
        val closeChanged = composer.B(viewModel)
        var closeRemembered = composer.z()
        // The close lambda is rebuilt only when viewModel reports a change or the slot still holds
        // the empty marker. Otherwise the stored instance is reused across recompositions.
        if (closeChanged || closeRemembered === m_2.a.a()) {
            closeRemembered = { closeClick(viewModel) }
            composer.r(closeRemembered)
        }
        val onClose = closeRemembered as () -> Unit
        composer.R()
        A.F_2.a(closeIcon, "Close button",
            boxScope.a(androidx.compose.foundation.layout.m_2.i(androidx.compose.foundation.d_2.d(companionModifier, true, null,
                null, onClose, 6, null), Z0.h_2.f(spacing8)), alignments.e()), null, null, 0.0f, null, composer, 48, 120)
        composer.R()
        composer.t()
        composer.R()
        composer.R()

        val sidePadding = 15f
        // The divider is inset by 15 on both sides, so it lines up with the login buttons and the
        // menu below.
        val dividerModifier = androidx.compose.foundation.layout.m_2.m(companionModifier, Z0.h_2.f(sidePadding), 0.0f, Z0.h_2.f(sidePadding), 0.0f, 10, null)
        val dividerWidth = 1f
        val dividerThickness = Z0.h_2.f(dividerWidth)
        val dividerColor = theme.a(composer, themeStable).q()
        S.q_2.a(dividerModifier, dividerThickness, dividerColor, composer, 54, 0)

        // User name row
        val userRowAlignment = alignments.h()
        val userRowArrangement = arrangements.b()
        val spacing2 = 2f
        val userRowPadding = androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, Z0.h_2.f(spacing2), 0.0f, 0.0f, 13, null)
        val itemHeight = 32f
        // The user name row has a minimum height of 32, matching the menu item height.
        val userRowModifier = androidx.compose.foundation.layout.p_2.h(userRowPadding, Z0.h_2.f(itemHeight), 0.0f, 2, null)
        composer.y(693286680)
        val userRowPolicy = B_2.b(userRowArrangement, userRowAlignment, composer, 54)
        composer.y(-1323940314)
        val userRowKeyHash = j_2.a(composer, 0)
        val userRowLocals = composer.p()
        val userRowConstructor = nodeFactory.a()
        val userRowContent = x_2.a(userRowModifier)
        if (composer.k() == null) {
            j_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.H(userRowConstructor)
        } else {
            composer.q()
        }
        val userRowUpdater = F1_2.a(composer)
        F1_2.b(userRowUpdater, userRowPolicy, nodeFactory.c())
        F1_2.b(userRowUpdater, userRowLocals, nodeFactory.e())
        val userRowKeyHashSetter = nodeFactory.b()
        if (userRowUpdater.f() || userRowUpdater.z() != userRowKeyHash) {
            userRowUpdater.r(userRowKeyHash)
            userRowUpdater.n(userRowKeyHash, userRowKeyHashSetter)
        }
        userRowContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
        composer.y(2058660585)
        val rowScope = E_2.a
        val userNameLabel = I0.g_2.a(R.string.username, composer, 0)
        val userNameLabelColor = theme.a(composer, themeStable).n()
        val userNameLabelFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
        val userNameLabelLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
        val userNameLabelAlign = textAligns.a()
        // The labels get 2 of end padding so they do not touch the value text that follows.
        I_2.b(userNameLabel, androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, 0.0f, Z0.h_2.f(spacing2), 0.0f, 11, null), userNameLabelColor,
            userNameLabelFontSize, null, null, null, 0L, null, X0.i_2.h(userNameLabelAlign), userNameLabelLineHeight, 0, false, 0, 0, null, null,
            composer, 48, 0, 129520)
        // A missing account or user name shows as an empty text rather than failing.
        val userName = viewModel.account?.userName ?: ""
        val userNameColor = theme.a(composer, themeStable).u()
        val userNameFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
        val userNameLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
        I_2.b(userName, null, userNameColor, userNameFontSize, null, null, null, 0L, null, X0.i_2.h(textAligns.a()), userNameLineHeight, 0, false,
            0, 0, null, null, composer, 0, 0, 129522)
        composer.R()
        composer.t()
        composer.R()
        composer.R()

        // Portal id row, only for non-guest accounts
        composer.y(-1310530127)
        val portalAccount = viewModel.account
        // The id row appears for non-guest accounts and also when account is null. The guest login
        // block below needs a non-null guest, so exactly one of the two sections is shown.
        if (portalAccount == null || !portalAccount.isGuest) {
            val idRowAlignment = alignments.h()
            val idRowArrangement = arrangements.b()
            composer.y(693286680)
            val idRowPolicy = B_2.b(idRowArrangement, idRowAlignment, composer, 54)
            composer.y(-1323940314)
            val idRowKeyHash = j_2.a(composer, 0)
            val idRowLocals = composer.p()
            val idRowConstructor = nodeFactory.a()
            val idRowContent = x_2.a(companionModifier)
            if (composer.k() == null) {
                j_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.H(idRowConstructor)
            } else {
                composer.q()
            }
            val idRowUpdater = F1_2.a(composer)
            F1_2.b(idRowUpdater, idRowPolicy, nodeFactory.c())
            F1_2.b(idRowUpdater, idRowLocals, nodeFactory.e())
            val idRowKeyHashSetter = nodeFactory.b()
            if (idRowUpdater.f() || idRowUpdater.z() != idRowKeyHash) {
                idRowUpdater.r(idRowKeyHash)
                idRowUpdater.n(idRowKeyHash, idRowKeyHashSetter)
            }
            idRowContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
            composer.y(2058660585)
            val idLabel = I0.g_2.a(R.string.id, composer, 0)
            val idLabelColor = theme.a(composer, themeStable).n()
            val idLabelFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
            val idLabelLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
            val idLabelAlign = textAligns.a()
            I_2.b(idLabel, androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, 0.0f, Z0.h_2.f(spacing2), 0.0f, 11, null), idLabelColor,
                idLabelFontSize, null, null, null, 0L, null, X0.i_2.h(idLabelAlign), idLabelLineHeight, 0, false, 0, 0, null,
                null, composer, 48, 0, 129520)
            // The id is converted with toString on a nullable value, so a null account or portalId
            // renders as the text "null".
            val portalId = (viewModel.account?.portalId).toString()
            val portalIdColor = theme.a(composer, themeStable).u()
            val portalIdFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
            val portalIdLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
            I_2.b(portalId, null, portalIdColor, portalIdFontSize, null, null, null, 0L, null, X0.i_2.h(textAligns.a()), portalIdLineHeight, 0,
                false, 0, 0, null, null, composer, 0, 0, 129522)
            composer.R()
            composer.t()
            composer.R()
            composer.R()
        }
        composer.R()

        // Game id row
        val gameRowAlignment = alignments.h()
        val gameRowArrangement = arrangements.b()
        // The game row has 2 of bottom padding, matching the top padding of the user name row.
        val gameRowModifier = androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, 0.0f, 0.0f, Z0.h_2.f(spacing2), 7, null)
        composer.y(693286680)
        val gameRowPolicy = B_2.b(gameRowArrangement, gameRowAlignment, composer, 54)
        composer.y(-1323940314)
        val gameRowKeyHash = j_2.a(composer, 0)
        val gameRowLocals = composer.p()
        val gameRowConstructor = nodeFactory.a()
        val gameRowContent = x_2.a(gameRowModifier)
        if (composer.k() == null) {
            j_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.H(gameRowConstructor)
        } else {
            composer.q()
        }
        val gameRowUpdater = F1_2.a(composer)
        F1_2.b(gameRowUpdater, gameRowPolicy, nodeFactory.c())
        F1_2.b(gameRowUpdater, gameRowLocals, nodeFactory.e())
        val gameRowKeyHashSetter = nodeFactory.b()
        if (gameRowUpdater.f() || gameRowUpdater.z() != gameRowKeyHash) {
            gameRowUpdater.r(gameRowKeyHash)
            gameRowUpdater.n(gameRowKeyHash, gameRowKeyHashSetter)
        }
        gameRowContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
        composer.y(2058660585)
        val gameLabel = I0.g_2.a(R.string.p101xp_label_text, composer, 0)
        val gameLabelColor = theme.a(composer, themeStable).n()
        val gameLabelFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
        val gameLabelLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
        val gameLabelAlign = textAligns.a()
        I_2.b(gameLabel, androidx.compose.foundation.layout.m_2.m(companionModifier, 0.0f, 0.0f, Z0.h_2.f(spacing2), 0.0f, 11, null), gameLabelColor,
            gameLabelFontSize, null, null, null, 0L, null, X0.i_2.h(gameLabelAlign), gameLabelLineHeight, 0, false, 0, 0, null, null,
            composer, 48, 0, 129520)
        // As with portalId, a null account or userGameId renders as "null" here.
        val userGameId = (viewModel.account?.userGameId).toString()
        val userGameIdColor = theme.a(composer, themeStable).u()
        val userGameIdFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
        val userGameIdLineHeight = _ExtKt.getNonScaledSp(12, composer, 6)
        I_2.b(userGameId, null, userGameIdColor, userGameIdFontSize, null, null, null, 0L, null, X0.i_2.h(textAligns.a()), userGameIdLineHeight, 0, false, 0,
            0, null, null, composer, 0, 0, 129522)
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        // This divider separates the id rows from the guest login section, or from the menu when
        // the account is not a guest.
        S.q_2.a(androidx.compose.foundation.layout.m_2.m(companionModifier, Z0.h_2.f(sidePadding), 0.0f, Z0.h_2.f(sidePadding), 0.0f, 10, null),
            Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 54, 0)

        // Log-in buttons, only for guest accounts
        composer.y(-1310435220)
        val guestAccount = viewModel.account
        // This block requires a non-null account whose isGuest is true. A null account therefore
        // shows no login buttons.
        if (guestAccount != null && guestAccount.isGuest) {
            val loginText = I0.g_2.a(R.string.log_in_with, composer, 0)
            val loginColor = theme.a(composer, themeStable).t()
            val loginFontSize = _ExtKt.getNonScaledSp(12, composer, 6)
            val loginAlign = textAligns.a()
            val loginTopPadding = Z0.h_2.f(spacing4)
            val spacing6 = 6f
            val loginBottomPadding = Z0.h_2.f(spacing6)
            // The login caption is padded 6 on the sides, 4 above and 6 below.
            val loginModifier = androidx.compose.foundation.layout.m_2.l(companionModifier, Z0.h_2.f(spacing6), loginTopPadding, Z0.h_2.f(spacing6), loginBottomPadding)
            val loginLineHeight = _ExtKt.getNonScaledSp(14, composer, 6)
            I_2.b(loginText, loginModifier, loginColor, loginFontSize, null, null, null, 0L, null, X0.i_2.h(loginAlign), loginLineHeight, 0, false, 0,
                0, null, null, composer, 0, 0, 129520)
            // Portrait stacks the two login buttons in a column, full width and 48 high each. Any
            // other orientation, including square or undefined, takes the row layout.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                composer.y(-1968290960)
                composer.y(-483455358)
                val portraitPolicy = f_2.a(arrangements.f(), alignments.j(), composer, 0)
                composer.y(-1323940314)
                val portraitKeyHash = j_2.a(composer, 0)
                val portraitLocals = composer.p()
                val portraitConstructor = nodeFactory.a()
                val portraitContent = x_2.a(companionModifier)
                if (composer.k() == null) {
                    j_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.H(portraitConstructor)
                } else {
                    composer.q()
                }
                val portraitUpdater = F1_2.a(composer)
                F1_2.b(portraitUpdater, portraitPolicy, nodeFactory.c())
                F1_2.b(portraitUpdater, portraitLocals, nodeFactory.e())
                val portraitKeyHashSetter = nodeFactory.b()
                if (portraitUpdater.f() || portraitUpdater.z() != portraitKeyHash) {
                    portraitUpdater.r(portraitKeyHash)
                    portraitUpdater.n(portraitKeyHash, portraitKeyHashSetter)
                }
                portraitContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                val brushes = n0_2.b
                // The brush is built from the same theme colour twice, so the gradient renders as
                // a solid fill behind the first button.
                val gradient = n0_2.a_2.c(brushes,
                    listOf(x0_2.g(theme.a(composer, themeStable).M()), x0_2.g(theme.a(composer, themeStable).M())), 0.0f, 0.0f, 0, 14, null)
                composer.y(-1113928809)
                val firstChanged = composer.B(viewModel)
                var firstRemembered = composer.z()
                if (firstChanged || firstRemembered === m_2.a.a()) {
                    firstRemembered = { authorizeTrueFromFirst(viewModel) }
                    composer.r(firstRemembered)
                }
                val onAuthorize = firstRemembered as () -> Unit
                composer.R()
                val firstStartPadding = Z0.h_2.f(sidePadding)
                val firstEndPadding = Z0.h_2.f(sidePadding)
                val firstTopPadding = Z0.h_2.f(spacing8)
                val spacing3 = 3f
                // The padding is 8 above and 3 below the first button, then 3 above and 8 below
                // the second. That leaves a gap of 6 between them and 8 at the outer edges.
                val firstPadding = androidx.compose.foundation.layout.m_2.l(companionModifier, firstStartPadding, firstTopPadding, firstEndPadding, Z0.h_2.f(spacing3))
                val buttonHeight = 48f
                val firstModifier = androidx.compose.foundation.b_2.b(androidx.compose.foundation.layout.p_2.e(androidx.compose.foundation.layout.p_2.h(firstPadding,
                    Z0.h_2.f(buttonHeight), 0.0f, 2, null), 0.0f, 1, null), gradient, I.g_2.c(Z0.h_2.f(spacing6)), 0.0f, 4, null)
                val buttonDefaults = e_2.a
                val colors = x0_2.b
                val firstContainerColor = colors.d()
                val buttonDefaultsStable = e_2.o
                val firstColors = buttonDefaults.b(firstContainerColor, 0L, 0L, 0L, composer, buttonDefaultsStable shl 12 or 6, 14)
                val singletons = `ComposableSingletons$ProfileComposeKt`.INSTANCE
                S.g_2.a(onAuthorize, firstModifier, false, null, firstColors, null, null, null, null, singletons.`getLambda_1$authorization_release`(),
                    composer, 805306368, 492)
                val secondStartPadding = Z0.h_2.f(sidePadding)
                val secondEndPadding = Z0.h_2.f(sidePadding)
                val secondModifier = androidx.compose.foundation.layout.p_2.e(androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.layout.m_2.l(companionModifier,
                    secondStartPadding, Z0.h_2.f(spacing3), secondEndPadding, Z0.h_2.f(spacing8)), Z0.h_2.f(buttonHeight), 0.0f, 2, null), 0.0f, 1, null)
                val secondColors = buttonDefaults.b(colors.d(), 0L, 0L, 0L, composer, buttonDefaultsStable shl 12 or 6, 14)
                val secondBorder = A.h_2.a(Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).M())
                val secondShape = I.g_2.c(Z0.h_2.f(spacing6))
                composer.y(-1113872616)
                val secondChanged = composer.B(viewModel)
                var secondRemembered = composer.z()
                if (secondChanged || secondRemembered === m_2.a.a()) {
                    secondRemembered = { authorizeFalseFromFirst(viewModel) }
                    composer.r(secondRemembered)
                }
                val onGuestAuthorize = secondRemembered as () -> Unit
                composer.R()
                S.g_2.a(onGuestAuthorize, secondModifier, false, secondShape, secondColors, null, secondBorder, null, null, singletons.`getLambda_2$authorization_release`(),
                    composer, 805306368, 420)
                composer.R()
                composer.t()
                composer.R()
                composer.R()
                composer.R()
            } else {
                composer.y(-1964307150)
                val landscapeAlignment = alignments.h()
                val landscapeArrangement = arrangements.b()
                composer.y(693286680)
                val landscapePolicy = B_2.b(landscapeArrangement, landscapeAlignment, composer, 54)
                composer.y(-1323940314)
                val landscapeKeyHash = j_2.a(composer, 0)
                val landscapeLocals = composer.p()
                val landscapeConstructor = nodeFactory.a()
                val landscapeContent = x_2.a(companionModifier)
                if (composer.k() == null) {
                    j_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.H(landscapeConstructor)
                } else {
                    composer.q()
                }
                val landscapeUpdater = F1_2.a(composer)
                F1_2.b(landscapeUpdater, landscapePolicy, nodeFactory.c())
                F1_2.b(landscapeUpdater, landscapeLocals, nodeFactory.e())
                val landscapeKeyHashSetter = nodeFactory.b()
                if (landscapeUpdater.f() || landscapeUpdater.z() != landscapeKeyHash) {
                    landscapeUpdater.r(landscapeKeyHash)
                    landscapeUpdater.n(landscapeKeyHash, landscapeKeyHashSetter)
                }
                landscapeContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                val firstStartPadding = Z0.h_2.f(sidePadding)
                val firstEndPadding = Z0.h_2.f(spacing4)
                // In the row layout each button gets weight 1.0, so they split the width evenly.
                // The outer sides are padded 15 and the inner sides 4, which gives an 8 gap
                // between the buttons.
                val firstWeighted = D_2.c(rowScope,
                    androidx.compose.foundation.layout.m_2.l(companionModifier, firstStartPadding, Z0.h_2.f(spacing4), firstEndPadding, Z0.h_2.f(spacing8)), 1.0f,
                    false, 2, null)
                val buttonHeight = 36f
                // In landscape the buttons are 36 high rather than the 48 used in portrait.
                val firstModifier = androidx.compose.foundation.layout.p_2.h(firstWeighted, 0.0f, Z0.h_2.f(buttonHeight), 1, null)
                val buttonDefaults = e_2.a
                val firstContainerColor = theme.a(composer, themeStable).M()
                val buttonDefaultsStable = e_2.o
                // This call passes buttonDefaultsStable shl 12 without "or 6", unlike the other
                // ButtonDefaults calls. The first landscape button also takes its container colour
                // from the theme rather than from colors.d().
                val firstColors = buttonDefaults.b(firstContainerColor, 0L, 0L, 0L, composer, buttonDefaultsStable shl 12, 14)
                val firstShape = I.g_2.c(Z0.h_2.f(spacing6))
                composer.y(-1113803017)
                val firstChanged = composer.B(viewModel)
                var firstRemembered = composer.z()
                if (firstChanged || firstRemembered === m_2.a.a()) {
                    firstRemembered = { authorizeTrueFromSecond(viewModel) }
                    composer.r(firstRemembered)
                }
                val onAuthorize = firstRemembered as () -> Unit
                composer.R()
                val singletons = `ComposableSingletons$ProfileComposeKt`.INSTANCE
                S.g_2.c(onAuthorize, firstModifier, false, firstShape, firstColors, null, null, null, null, singletons.`getLambda_3$authorization_release`(),
                    composer, 805306368, 484)
                val secondStartPadding = Z0.h_2.f(spacing4)
                val secondEndPadding = Z0.h_2.f(sidePadding)
                // The second landscape button is also aligned vertically within the row, through
                // rowScope.b with alignments.h().
                val secondModifier = rowScope.b(androidx.compose.foundation.layout.p_2.h(D_2.c(rowScope,
                    androidx.compose.foundation.layout.m_2.l(companionModifier, secondStartPadding, Z0.h_2.f(spacing4), secondEndPadding, Z0.h_2.f(spacing8)), 1.0f,
                    false, 2, null), 0.0f, Z0.h_2.f(buttonHeight), 1, null), alignments.h())
                val secondColors = buttonDefaults.b(x0_2.b.d(), 0L, 0L, 0L, composer, buttonDefaultsStable shl 12 or 6, 14)
                val secondBorder = A.h_2.a(Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).M())
                val secondShape = I.g_2.c(Z0.h_2.f(spacing6))
                composer.y(-1113741384)
                val secondChanged = composer.B(viewModel)
                var secondRemembered = composer.z()
                if (secondChanged || secondRemembered === m_2.a.a()) {
                    secondRemembered = { authorizeFalseFromSecond(viewModel) }
                    composer.r(secondRemembered)
                }
                val onGuestAuthorize = secondRemembered as () -> Unit
                composer.R()
                val secondContent = singletons.`getLambda_4$authorization_release`()
                S.g_2.c(onGuestAuthorize, secondModifier, false, secondShape, secondColors, null, secondBorder, null, null, secondContent, composer, 805306368, 420)
                composer.R()
                composer.t()
                composer.R()
                composer.R()
                composer.R()
            }
            // This divider closes the guest login section and is drawn in either orientation.
            S.q_2.a(androidx.compose.foundation.layout.m_2.m(companionModifier, Z0.h_2.f(sidePadding), 0.0f, Z0.h_2.f(sidePadding), 0.0f, 10, null),
                Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 54, 0)
        }
        composer.R()

        // Menu: EULA, logs, support, delete account, logout
        val menuWidth = androidx.compose.foundation.layout.p_2.e(companionModifier, 0.0f, 1, null)
        val noPadding = 0f
        val menuTopPadding = Z0.h_2.f(noPadding)
        val menuBottomPadding = Z0.h_2.f(noPadding)
        val menuModifier = androidx.compose.foundation.layout.m_2.l(menuWidth, Z0.h_2.f(sidePadding), menuTopPadding, Z0.h_2.f(sidePadding), menuBottomPadding)
        composer.y(-483455358)
        val menuPolicy = f_2.a(arrangements.f(), alignments.j(), composer, 0)
        composer.y(-1323940314)
        val menuKeyHash = j_2.a(composer, 0)
        val menuLocals = composer.p()
        val menuConstructor = nodeFactory.a()
        val menuContent = x_2.a(menuModifier)
        if (composer.k() == null) {
            j_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.H(menuConstructor)
        } else {
            composer.q()
        }
        val menuUpdater = F1_2.a(composer)
        F1_2.b(menuUpdater, menuPolicy, nodeFactory.c())
        F1_2.b(menuUpdater, menuLocals, nodeFactory.e())
        val menuKeyHashSetter = nodeFactory.b()
        if (menuUpdater.f() || menuUpdater.z() != menuKeyHash) {
            menuUpdater.r(menuKeyHash)
            menuUpdater.n(menuKeyHash, menuKeyHashSetter)
        }
        menuContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
        composer.y(2058660585)
        composer.y(-1113645622)
        val eulaModelChanged = composer.B(viewModel)
        // The change flags are combined with a non-short-circuit or, so every key is checked on
        // each pass even after one has already changed.
        val eulaContextChanged = eulaModelChanged or composer.B(context)
        val eulaChanged = eulaContextChanged or composer.B(navController)
        var eulaRemembered = composer.z()
        if (eulaChanged || eulaRemembered === m_2.a.a()) {
            // This callback captures viewModel, context and navController, so it is rebuilt
            // whenever any of the three reports a change. A cached copy would otherwise keep
            // launching from an old context or navigating on an old controller.
            eulaRemembered = { openEula(viewModel, context, navController) }
            composer.r(eulaRemembered)
        }
        val onEula = eulaRemembered as () -> Unit
        composer.R()
        val eulaWidth = androidx.compose.foundation.layout.p_2.e(companionModifier, 0.0f, 1, null)
        val colors = x0_2.b
        // Every menu item uses the same full-width, 32-high modifier with a colors.d() background.
        // Changing one item's height or background means changing all five.
        val eulaModifier = androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.b_2.d(eulaWidth, colors.d(), null,
            2, null), 0.0f, Z0.h_2.f(itemHeight), 1, null)
        val singletons = `ComposableSingletons$ProfileComposeKt`.INSTANCE
        val eulaContent = singletons.`getLambda_5$authorization_release`()
        S.g_2.a(onEula, eulaModifier, false, null, null, null, null, null, null, eulaContent, composer, 805306416, 508)
        S.q_2.a(null, Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 48, 1)
        composer.y(-1113591917)
        val logsChanged = composer.B(viewModel)
        var logsRemembered = composer.z()
        if (logsChanged || logsRemembered === m_2.a.a()) {
            logsRemembered = { sendLogs(viewModel) }
            composer.r(logsRemembered)
        }
        val onSendLogs = logsRemembered as () -> Unit
        composer.R()
        val logsModifier = androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.p_2.e(companionModifier,
            0.0f, 1, null), colors.d(), null, 2, null), 0.0f, Z0.h_2.f(itemHeight), 1, null)
        val logsContent = singletons.`getLambda_6$authorization_release`()
        S.g_2.c(onSendLogs, logsModifier, false, null, null, null, null, null, null, logsContent, composer, 805306416, 508)
        S.q_2.a(null, Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 48, 1)
        composer.y(-1113561268)
        val support = viewModel.support
        // The support entry is shown only when support is non-null and enabled.
        if (support != null && support.isEnabled) {
            composer.y(-1113558361)
            val supportChanged = composer.B(viewModel)
            var supportRemembered = composer.z()
            if (supportChanged || supportRemembered === m_2.a.a()) {
                supportRemembered = { openSupport(viewModel) }
                composer.r(supportRemembered)
            }
            val onSupport = supportRemembered as () -> Unit
            composer.R()
            val supportModifier = androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.p_2.e(companionModifier,
                0.0f, 1, null), colors.d(), null, 2, null), 0.0f, Z0.h_2.f(itemHeight), 1, null)
            val supportContent = singletons.`getLambda_7$authorization_release`()
            S.g_2.a(onSupport, supportModifier, false, null, null, null, null, null, null, supportContent, composer, 805306416, 508)
        }
        composer.R()
        // This divider is drawn whether or not the support entry was shown. When support is off,
        // two dividers end up next to each other.
        S.q_2.a(null, Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 48, 1)
        composer.y(-1113519139)
        val deleteModelChanged = composer.B(viewModel)
        val deleteChanged = deleteModelChanged or composer.B(navController)
        var deleteRemembered = composer.z()
        if (deleteChanged || deleteRemembered === m_2.a.a()) {
            // This callback is keyed on both viewModel and navController because deleteAccount
            // uses both. The close, log, support, logout and authorize callbacks depend only on
            // viewModel.
            deleteRemembered = { deleteAccount(viewModel, navController) }
            composer.r(deleteRemembered)
        }
        val onDelete = deleteRemembered as () -> Unit
        composer.R()
        S.g_2.c(onDelete,
            androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.p_2.e(companionModifier,
                0.0f, 1, null), colors.d(), null, 2, null), 0.0f, Z0.h_2.f(itemHeight), 1, null), false, null, null, null, null,
            null, null, singletons.`getLambda_8$authorization_release`(), composer, 805306416, 508)
        S.q_2.a(null, Z0.h_2.f(dividerWidth), theme.a(composer, themeStable).q(), composer, 48, 1)
        composer.y(-1113477524)
        val logoutChanged = composer.B(viewModel)
        var logoutRemembered = composer.z()
        if (logoutChanged || logoutRemembered === m_2.a.a()) {
            logoutRemembered = { logout(viewModel) }
            composer.r(logoutRemembered)
        }
        val onLogout = logoutRemembered as () -> Unit
        composer.R()
        S.g_2.c(onLogout,
            androidx.compose.foundation.layout.p_2.h(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.p_2.e(companionModifier,
                0.0f, 1, null), colors.d(), null, 2, null), 0.0f, Z0.h_2.f(itemHeight), 1, null), false, null, null, null, null,
            null, null, singletons.`getLambda_9$authorization_release`(), composer, 805306416, 508)
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        // This closes the tracing section that was opened at the start only when U.p_2.H() held.
        if (U.p_2.H()) {
            U.p_2.P()
        }
    }
}
