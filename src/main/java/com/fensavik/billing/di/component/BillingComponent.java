/*
 * Exposes the billing object graph through a single BillingManager getter.
 */
package com.fensavik.billing.di.component;

import com.fensavik.billing.BillingManager;

public interface BillingComponent {
    BillingManager getBillingManager();
}
