/*
 * Maps a descriptor to its class's descriptor through a Resolver.
 */
package app.descriptor

import ab.ClassId
import tb.ContainedDescriptor
import wb.Resolver

/**
 * A missing ClassId or an unresolved class returns null without throwing.
 */
fun Resolver.findDescriptor(descriptor: Descriptor): Descriptor? {
    return this
        .resolveClass(toClassId(descriptor) ?: return null)
        ?.descriptor()
}

fun toClassId(descriptor: Descriptor): ClassId? = when (descriptor) {
    is ContainedDescriptor -> toClassId(descriptor.containingDescriptor())
    else -> null
}
