package com.fensavik.base.di.components;

import com.fensavik.base.BaseManager;

/**
 * Dagger компонент, предоставляющий {@link BaseManager}.
 */
public interface BaseComponent {
    /**
     * Each call builds a new BaseManager graph; only providers wrapped as cached are shared
     * between calls.
     */
    BaseManager getBaseManager();
}
