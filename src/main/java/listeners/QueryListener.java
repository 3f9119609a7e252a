/*
 * Lets callers query purchases and receive Subscription results through a callback.
 */
package listeners;

import d9.Subscription;

public interface QueryListener {
    void queryPurchases(PurchaseCallback callback);

    public interface PurchaseCallback {
        void onPurchase(Subscription subscription);
    }
}
