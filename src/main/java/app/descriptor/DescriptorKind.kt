/*
 * Five singleton descriptor kinds; through NamedBase, each prints as its qualified class name.
 */
package app.descriptor

sealed class DescriptorKind : NamedBase() {
    object ClassKind : DescriptorKind()
    object InterfaceKind : DescriptorKind()
    object EnumKind : DescriptorKind()
    object ObjectKind : DescriptorKind()
    object AnnotationKind : DescriptorKind()
}
