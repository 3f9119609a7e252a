/*
 * Lists the friends from the "friends_response" extra, each with an invite button, and sends each
 * invite through the VK SDK's apps.sendRequest method. The list lives in InviteActivityViewModel,
 * so it outlives configuration changes, and onCreate fills it only when it is empty. A successful
 * invite passes invited = true for that friend to the view model, which the list reads to disable
 * the button, and reports INVITE_VK_OK. A failure reports INVITE_VK_ERR.
 */
package com.fensavik.authorize.social_networks.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.utils.SocialNetworkInvite
import com.fensavik.authorize.social_networks.view_model.InviteActivityViewModel
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONArray

/**
 * The friends invite screen a network starts with its friends list (the "friends_response" items):
 * each friend gets an invite button, and every answered invite goes to inviteResult as the
 * network's invite request code. The network sets inviteResult as the screen is created.
 */
class InviteActivity : AppCompatActivity() {
    private val viewModel: InviteActivityViewModel by viewModels()
    var inviteResult: (requestCode: Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "provider" extra, the view model keeps the provider it already holds.
        viewModel.provider = intent.getStringExtra("provider") ?: viewModel.provider
        viewModel.cancelAction = { finish() }
        // The view model survives recreation, so parsing again here would add every friend a
        // second time.
        if (viewModel.invitesList.isEmpty()) {
            // A missing extra parses as an empty array, giving an empty list. Each item must have
            // "id"; the names and photo fall back to empty strings when absent.
            val items = JSONArray(intent.getStringExtra("friends_response") ?: "[]")
            for (i in 0 until items.length()) {
                val friend = items.getJSONObject(i)
                viewModel.invitesList += SocialNetworkInvite(friend.optString("first_name"), friend.optString("last_name"),
                    friend.getString("id"), friend.optString("photo_50"), false)
            }
        }
        setContent { SdkTheme { InviteList(viewModel) { invite(it) } } }
    }

    private fun invite(friend: SocialNetworkInvite) {
        val request = VKRequest("apps.sendRequest")
        request.addParam("user_id", friend.uId)
        request.addParam("type", "invite")
        VK.execute(request, object : VKApiCallback<Int?> {
            override fun success(result: Int?) {
                viewModel.update(friend.uId, invited = true)
                inviteResult(SocialNetworkConfig.INVITE_VK_OK)
            }

            // The friend is not marked, so its button stays enabled and the invite can be tried
            // again.
            override fun fail(error: Exception) {
                inviteResult(SocialNetworkConfig.INVITE_VK_ERR)
            }
        })
    }
}

@Composable
private fun InviteList(viewModel: InviteActivityViewModel, onInvite: (SocialNetworkInvite) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.invite_friends))
        // The weight gives the list the space left over, which keeps the cancel button in view
        // below it.
        LazyColumn(Modifier.weight(1f)) {
            // Friend ids serve as item keys, and Compose needs those keys to be unique within the
            // list.
            items(viewModel.invitesList, key = { it.uId }) { friend ->
                Row(Modifier.padding(vertical = 4.dp)) {
                    Text("${friend.firstName} ${friend.lastName}", Modifier.weight(1f).padding(end = 8.dp))
                    Button(onClick = { onInvite(friend) }, enabled = !friend.invited) {
                        Text(stringResource(if (friend.invited) R.string.invited else R.string.invite))
                    }
                }
            }
        }
        TextButton(onClick = viewModel.cancelAction) { Text(stringResource(R.string.cancel)) }
    }
}
