package pb

import app.descriptor.Descriptor

/**
 * Stand-in for a type of the obfuscated descriptor library (not served): a resolution candidate
 * and its descriptor.
 */
open class Candidate(private val descriptor: Descriptor) {
    fun descriptor(): Descriptor = descriptor
}
