/*
 * Abstract class with no fields or methods.
 */
package com.fensavik.billing.di.component;

public abstract class BillingComponentBase {
}
