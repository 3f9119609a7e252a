/*
 * Walks a Descriptor's elements from index 0 upward, counting down those left.
 */
package app.descriptor

class DescriptorIterator(private val descriptor: Descriptor) : Iterator<Descriptor> {
    private var index: Int = descriptor.size
    override fun next(): Descriptor = descriptor[descriptor.size - index--]
    override fun hasNext() = index > 0
}
