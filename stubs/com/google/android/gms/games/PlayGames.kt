// Stand-in for Google Play Games Services v2 sign-in (play-services-games-v2, not served), whose
// service can't be reached here: a sign-in is authenticated when the test or the example sets
// PlayGames.token (null: the user cancels, so it is not), and server-side access then answers with
// that token as the server auth code; PlayGames.error makes both fail. Tasks are the real ones.
package com.google.android.gms.games

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object PlayGamesSdk {
    @JvmStatic fun initialize(context: Context) {}
}

class AuthenticationResult(val isAuthenticated: Boolean)

class GamesSignInClient internal constructor() {
    fun signIn(): Task<AuthenticationResult> = PlayGames.answer {
        PlayGames.authenticated = PlayGames.token != null
        AuthenticationResult(PlayGames.authenticated)
    }

    fun isAuthenticated(): Task<AuthenticationResult> = Tasks.forResult(AuthenticationResult(PlayGames.authenticated))

    /**
     * Both arguments are ignored; the real call issues a code for that server client id.
     */
    fun requestServerSideAccess(serverClientId: String, forceRefreshToken: Boolean): Task<String> = PlayGames.answer {
        PlayGames.token?.takeIf { PlayGames.authenticated } ?: throw IllegalStateException("Not signed in")
    }
}

object PlayGames {
    @JvmStatic var token: String? = null
    @JvmStatic var error: String? = null
    internal var authenticated = false

    @JvmStatic fun getGamesSignInClient(activity: Activity) = GamesSignInClient()

    internal fun <T> answer(result: () -> T): Task<T> =
        error?.let { Tasks.forException<T>(Exception(it)) } ?: runCatching(result).fold({ Tasks.forResult(it) }, { Tasks.forException(it as Exception) })
}
