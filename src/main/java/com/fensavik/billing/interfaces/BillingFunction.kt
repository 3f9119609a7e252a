package com.fensavik.billing.interfaces

/**
 * A store's billing manager, as the component's map holds it under the store's name.
 */
interface BillingFunction
