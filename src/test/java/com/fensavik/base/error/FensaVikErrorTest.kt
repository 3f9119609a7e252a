package com.fensavik.base.error

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FensaVikErrorTest {

    /** The message reaches the error as it was, whatever JSON would have to escape in it. */
    @Test
    fun messagesKeepQuotesBackslashesAndLineBreaks() {
        val error = FensaVikError(2002111, "E-mail \"ann@mail.example\" is taken")
        assertEquals(2002111 to "E-mail \"ann@mail.example\" is taken", error.errorCode to error.errorMessage)
        // Built from an exception, the error keeps that exception's message unchanged, backslash
        // and line break included.
        assertEquals("C:\\logs\nfull", FensaVikError(Exception("C:\\logs\nfull")).errorMessage)
    }
}
