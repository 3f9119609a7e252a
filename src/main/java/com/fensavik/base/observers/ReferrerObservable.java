/*
 * Contract for adding, removing and notifying referrer observers.
 */
package com.fensavik.base.observers;

public interface ReferrerObservable {

    void addReferrerObserver(ReferrerObserver observer);

    void deleteReferrerObserver(ReferrerObserver observer);

    void notifyObservers();

}
