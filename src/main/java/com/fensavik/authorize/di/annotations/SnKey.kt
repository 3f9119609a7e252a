package com.fensavik.authorize.di.annotations

/**
 * The map key a binding module gives a social network or support component.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class SnKey(val value: String)
