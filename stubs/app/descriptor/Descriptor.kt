package app.descriptor

/**
 * Stand-in for the descriptor type of the obfuscated library that the app.descriptor helpers come
 * from (not served): a declaration, its member descriptors by position, and whether it resolved.
 */
open class Descriptor(private val members: List<Descriptor> = emptyList(), private val resolved: Boolean = true) {
    val size: Int get() = members.size

    operator fun get(index: Int): Descriptor = members[index]

    fun isResolved(): Boolean = resolved
}
