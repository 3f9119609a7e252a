/*
 * Checks three parts of the games client under Robolectric: ActivityTracker's current activity and
 * its one-time callback registration, GamesOptions' builder and value equality, and ResultStub's
 * binder replies. The tracker test depends on call order: register runs before any activity
 * exists, and the listener joins only once the first activity is current.
 */
package games.client

import android.app.Activity
import android.app.Application
import android.os.Parcel
import com.google.android.gms.internal.games_v2.zzaf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamesClientTest {

    /** The current activity follows the lifecycle: a listener hears the current one, then each change once. */
    @Test
    fun trackerFollowsTheCurrentActivity() {
        // The same application-wide instance serves the whole test, and register must come before
        // the activities are built so their lifecycle callbacks reach the tracker.
        val tracker = ActivityTracker.getInstance(RuntimeEnvironment.getApplication())
        tracker.register()
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val heard = mutableListOf<Activity>()
        val listener = ActivityListener { heard += it }
        tracker.addListener(listener)
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(first.get(), second.get()), heard)
        // Destroying an activity that is no longer current leaves the newer one in place.
        first.pause().stop().destroy()
        assertSame(second.get(), tracker.currentActivity)
        second.pause().stop().destroy()
        assertNull(tracker.currentActivity)
    }

    @Test
    fun trackerRegistersItsCallbacksOnce() {
        var registrations = 0
        // Counts the calls instead of registering anything, so the test can see how many times
        // register reaches the application.
        val application = object : Application() {
            override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
                registrations++
            }
        }
        ActivityTracker(application).apply { register(); register() }
        assertEquals(1, registrations)
    }

    @Test
    fun optionsKeepTheFlagsTheyWereBuiltWith() {
        val options = GamesOptions.newBuilder().setFirst(true).setSecond(false).setThird(true).build()
        assertEquals(listOf(true, false, true), listOf(options.isFirst, options.isSecond, options.isThird))
        // Setters in another order, with setSecond left out, must still give an equal object and
        // hash code, so an unset flag reads as false.
        val same = GamesOptions.newBuilder().setThird(true).setFirst(true).build()
        assertEquals(options, same)
        assertEquals(options.hashCode(), same.hashCode())
        assertNotEquals(GamesOptions.DEFAULT, options)
        // Only the first flag is set here, and only to false, yet the result must equal DEFAULT.
        assertEquals(GamesOptions.DEFAULT, GamesOptions.newBuilder().setFirst(false).build())
    }

    /** Code 1001 writes the parcelable as a reply; any other code is left to the binder. */
    @Test
    fun stubRepliesToCode1001Only() {
        // Writes the flags it was given into the string, so the reply shows which flags the stub
        // passed: the 1 expected below.
        val result = object : zzaf() {
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString("result $flags")
        }
        val stub = ResultStub(result)
        val reply = Parcel.obtain()
        assertTrue(stub.transact(1001, Parcel.obtain(), reply, 0))
        // The expected reply is an empty exception header, then the int 1 ahead of the object,
        // then the object written with flags 1.
        reply.readException()
        assertEquals(1, reply.readInt())
        assertEquals("result 1", reply.readString())
        val other = Parcel.obtain()
        assertFalse(stub.transact(1000, Parcel.obtain(), other, 0))
        assertEquals(0, other.dataSize())
    }
}
