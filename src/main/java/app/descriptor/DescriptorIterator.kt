package app.descriptor

class DescriptorIterator(private val descriptor: Descriptor) : Iterator<Descriptor> {
    private var remaining: Int = descriptor.size
    /**
     * remaining counts the items left, so positions run upward: size 3 yields 0, 1, 2.
     */
    override fun next(): Descriptor = descriptor[descriptor.size - remaining--]
    override fun hasNext() = remaining > 0
}
