package com.fensavik.base.di.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Строковый ключ, доступный во время выполнения.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SnKey {

    /**
     * RUNTIME retention keeps the key readable through reflection while the app runs.
     */
    String value();
}
