/*
 * Four singleton value kinds that print as their qualified class names.
 */
package app.descriptor

sealed class ValueBase : NamedBase() {
    object ValueKindA : ValueBase()
    object ValueKindB : ValueBase()
    object ValueKindC : ValueBase()
    object ValueKindD : ValueBase()
}
