/*
 * Annotation kept at runtime that carries a single string value.
 */
package com.fensavik.billing.di.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SnKey {
    String value();
}
