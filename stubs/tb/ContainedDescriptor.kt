package tb

import app.descriptor.Descriptor

/**
 * Stand-in for a type of the obfuscated descriptor library (not served): a descriptor declared
 * inside another one.
 */
open class ContainedDescriptor(private val container: Descriptor, members: List<Descriptor> = emptyList()) : Descriptor(members) {
    fun containingDescriptor(): Descriptor = container
}
