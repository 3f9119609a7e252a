/*
 * Checks ApiManager's account calls against the backend held by ApiTestBase: password, guest,
 * social and flash-token sign-in, token check, account info, logout, account and character
 * deletion, log upload and request logging. authorize, guest and await turn each callback into a
 * return value, and each test compares it with the backend's own records of accounts, tokens and
 * uploads.
 */
package com.fensavik.api

import com.fensavik.api.internal.dto.Account
import com.fensavik.stubs.backend.StandInBackend.Upload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class ApiAuthTest : ApiTestBase() {

    @Test
    fun passwordSignInGetsATokenOfThatAccount() {
        val id = backend.addUser("ann", "secret")
        val (token, error) = authorize { api.signIn("ann", "secret", it) }
        assertNull(error)
        assertEquals(id, backend.accountOf(token!!.access_token)!!.id)
        // expires is an absolute time in milliseconds, so a fresh token lies in the future.
        assertTrue(token.expires > System.currentTimeMillis())
    }

    @Test
    fun guestSignInKeepsOneAccountPerDevice() {
        val first = backend.accountOf(guest().access_token)
        // The same device id gives the same account object; a new id from setDeviceId gets
        // another.
        assertSame(first, backend.accountOf(guest().access_token))
        api.setDeviceId("device-2")
        assertNotSame(first, backend.accountOf(guest().access_token))
    }

    @Test
    fun socialSignInKeepsOneAccountPerProviderAndToken() {
        val first = authorize { api.socialAuth("vk", "vk-token", false, it) }.first!!
        val again = authorize { api.socialAuth("vk", "vk-token", false, it) }.first!!
        // The account made for a social sign-in is named after its provider, here "vk".
        assertEquals("vk", backend.accountOf(first.access_token)!!.name)
        assertSame(backend.accountOf(first.access_token), backend.accountOf(again.access_token))
    }

    @Test
    fun flashTokenIsSwappedForATokenOfItsAccount() {
        val id = backend.addUser("ann", "secret")
        val token = authorize { api.changeFlashToken(backend.flashToken(id), it) }.first!!
        assertEquals(id, backend.accountOf(token.access_token)!!.id)
    }

    @Test
    fun checkTokenAcceptsAnIssuedToken() {
        val token = guest()
        // A null error from checkToken means the token was accepted.
        assertNull(await<Exception?> { done -> api.checkToken(token.header) { done(it) } })
    }

    @Test
    fun accountInfoDescribesTheSignedInAccount() {
        val id = backend.addUser("ann", "secret")
        val token = authorize { api.signIn("ann", "secret", it) }.first!!
        val (account, error) = await<Pair<Account?, Exception?>> { done ->
            api.getAccountInfo(token.header) { a, e -> done(a to e) }
        }
        assertNull(error)
        // The expected Account repeats the account id in its first and third places and takes
        // userGameId from the backend record.
        assertEquals(Account(id, backend.accounts.getValue(id).userGameId!!, id, 0, "ann", null), account)
    }

    @Test
    fun logoutRevokesTheToken() {
        val token = guest()
        assertNull(await<Exception?> { done -> api.logout(token.header) { done(it) } })
        // After logout the backend no longer maps the token to any account.
        assertNull(backend.accountOf(token.access_token))
    }

    @Test
    fun deleteAccountMarksTheAccountDeleted() {
        val token = guest()
        assertNull(await<Exception?> { done -> api.deleteAccount(token.header) { done(it) } })
        // The account remains but is flagged; single() also shows only the one guest account
        // exists.
        assertTrue(backend.accounts.values.single().deleted)
    }

    @Test
    fun deleteCharacterUnbindsTheUserGame() {
        val token = guest()
        assertNull(await<Exception?> { done -> api.deleteCharacter(token.header) { done(it) } })
        // The account keeps existing with its userGameId cleared.
        assertNull(backend.accountOf(token.access_token)!!.userGameId)
    }

    @Test
    fun userLogIsKeptUnderTheTokenOrElseTheDeviceId() {
        val log = file("app.log", "line 1")
        val token = guest()
        assertNull(await<Exception?> { done -> api.sendUserLog(token.header, log.path) { done(it) } })
        assertNull(await<Exception?> { done -> api.sendUserLog(null, log.path) { done(it) } })
        val accountId = backend.accountOf(token.access_token)!!.id
        // With a token the upload carries the account id and no device; without one it carries the
        // device id "device-1".
        val expected = listOf(Upload(accountId, null, "app.log", "line 1"), Upload(null, "device-1", "app.log", "line 1"))
        assertEquals(expected, backend.uploads)
    }

    @Test
    fun theRequestLogShowsNoPasswordOrToken() {
        api.setLogApiEnabled(true)
        val id = backend.addUser("ann", "secret")
        val token = authorize { api.signIn("ann", "secret", it) }.first!!
        assertNull(await<Exception?> { done -> api.checkToken(token.header) { done(it) } })
        val flashToken = backend.flashToken(id)
        authorize { api.changeFlashToken(flashToken, it) }
        val logged = ShadowLog.getLogs().joinToString("\n") { it.msg }
        // Passing logged as the message prints the whole log if either check fails.
        assertTrue(logged, "api/auth/signin" in logged && "Authorization" in logged && "flash/tokens" in logged)
        // Endpoints and the header name are logged, but the password, access token and flash token
        // values are not.
        assertFalse(logged, "secret" in logged || token.access_token in logged || flashToken in logged)
    }
}
