/*
 * An empty abstract class that declares no fields, constructors or methods.
 */
package com.fensavik.authorize.di.components;

public abstract class AbstractComponent {
}
