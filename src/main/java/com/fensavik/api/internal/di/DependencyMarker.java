package com.fensavik.api.internal.di;

/**
 * Empty type with no members.
 */
public abstract class DependencyMarker {
}
