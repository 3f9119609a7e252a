package com.fensavik.api.internal.di;

/**
 * Empty type with no members. Nothing shown references it.
 */
public abstract class DependencyMarker {
}
