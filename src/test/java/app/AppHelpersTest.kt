/*
 * Checks that ensureResolved returns a resolved Candidate itself but wraps an unresolved one in
 * UnresolvedCandidate, and that the descriptor helpers iterate members, find nothing without a
 * class id, and print DescriptorKind by its full name.
 */
package app

import app.descriptor.Descriptor
import app.descriptor.DescriptorKind
import app.descriptor.asIterable
import app.descriptor.findDescriptor
import app.wrap.ensureResolved
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import pb.Candidate
import tb.ContainedDescriptor
import tb.UnresolvedCandidate
import wb.Resolver

class AppHelpersTest {

    @Test
    fun ensureResolvedWrapsOnlyUnresolvedCandidates() {
        val resolved = Candidate(Descriptor())
        assertSame(resolved, ensureResolved(resolved))
        val unresolved = Candidate(Descriptor(resolved = false))
        assertSame(unresolved, (ensureResolved(unresolved) as UnresolvedCandidate).candidate)
    }

    @Test
    fun descriptorHelpers() {
        val members = List(3) { Descriptor() }
        val iterable = Descriptor(members).asIterable()
        assertEquals(members, iterable.toList())
        // Reading the iterable twice shows it can be walked again, not only once.
        assertEquals(members, iterable.toList())
        // No ClassId is found, so the resolver is never asked.
        val resolver = Resolver { throw AssertionError("asked") }
        assertNull(resolver.findDescriptor(ContainedDescriptor(Descriptor())))
        assertEquals("app.descriptor.DescriptorKind.ClassKind", "${DescriptorKind.ClassKind}")
        // The hash code equals that of the printed full name, so the two agree.
        assertEquals("app.descriptor.DescriptorKind.ClassKind".hashCode(), DescriptorKind.ClassKind.hashCode())
    }
}
