package app.descriptor

/** Base of the kinds; its string form is the name of its class. */
sealed class NamedBase {
    object NamedPlain : NamedBase()
    object NamedRoot : NamedBase()

    /**
     * Hashes the qualified name, so the value is the same on every run.
     */
    override fun hashCode() = "$this".hashCode()

    override fun toString() = this::class.qualifiedName!!
}
