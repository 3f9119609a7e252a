package app.descriptor

/**
 * Each iterator() call starts a new DescriptorIterator, so the iterable can be traversed repeatedly.
 */
fun Descriptor.asIterable(): Iterable<Descriptor> = object : Iterable<Descriptor> {
    // Items are read from the descriptor on every pass; nothing is cached.
    override fun iterator() = DescriptorIterator(this@asIterable)
}
