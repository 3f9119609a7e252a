/*
 * Holds the invite entries shown to the user in a Compose-observable list and replaces entries in
 * it. Both update overloads find an entry, build a new SocialNetworkInvite from the old and new
 * values, and write it back at the same index, so observers see a list change.
 */
package com.fensavik.authorize.social_networks.view_model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.fensavik.authorize.social_networks.utils.SocialNetworkInvite

class InviteActivityViewModel: ViewModel() {
    var invitesList: SnapshotStateList<SocialNetworkInvite> = mutableStateListOf()
    var provider = "vkontakte"
    var cancelAction: () -> Unit = { }

    private fun getUserIndex(uId: String):Int {
        val user = invitesList.find { it.uId == uId }
        // Yields -1 when no entry has this uId; otherwise it gives the index of the first match.
        return user?.let { getUserIndex(it) } ?: (-1)
    }

    private fun getUserIndex(user: SocialNetworkInvite):Int {
        return invitesList.indexOf(user)
    }

    fun update(
        user: SocialNetworkInvite,
        firstName: String = user.firstName,
        lastName: String = user.lastName,
        uId: String = user.uId,
        picture: String = user.picture,
        invited: Boolean = user.invited
    ) {
        // Only an element already in the list is replaced. If user is not found, the call does
        // nothing.
        val index = getUserIndex(user)
        if (index > -1) {
            // A fresh object is stored instead of changing the found one, so the change reaches
            // the list through the assignment below.
            val newUser = SocialNetworkInvite(
                firstName = firstName,
                lastName = lastName,
                uId = uId,
                picture = picture,
                invited = invited
            )
            invitesList[index] = newUser
        }
    }

    fun update(
        uId: String,
        firstname: String? = null,
        lastname: String? = null,
        picture: String? = null,
        invited: Boolean? = null
    ) {
        val index = getUserIndex(uId)
        if (index > -1) {
            val user = invitesList[index].let {
                SocialNetworkInvite(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    uId = it.uId,
                    picture = it.picture,
                    invited = it.invited
                )
            }
            // Null arguments keep the current value; for example, update("42", invited = true)
            // changes only the invited flag of the entry with uId "42".
            firstname?.let { user.firstName = firstname }
            lastname?.let { user.lastName = lastname }
            picture?.let { user.picture = picture }
            invited?.let { user.invited = invited }
            invitesList[index] = user
        }
    }
}
