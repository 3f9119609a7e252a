package auth

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessTokenTest {

    /** The colour between "bg_" and the next '_'; a token with none, or with bad hex, has no colour. */
    @Test
    fun backgroundColorComesFromTheToken() {
        // Six hex digits give an opaque colour, so ff0000 equals Color.RED.
        assertEquals(Color.RED, AccessToken("a_bg_ff0000_b").getBackgroundColor())
        assertNull(AccessToken("a_b").getBackgroundColor())
        assertNull(AccessToken("a_bg_zz_b").getBackgroundColor())
    }
}
