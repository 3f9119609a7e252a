package com.fensavik.base.di.components;

/**
 * Абстрактный базовый класс для компонентов.
 */
public abstract class ComponentBase {
}
