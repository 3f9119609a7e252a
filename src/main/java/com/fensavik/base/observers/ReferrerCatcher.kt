package com.fensavik.base.observers

import com.fensavik.base.Storage

/**
 * Keeps the referrer observers and tells them when the install referrer has been read; the first
 * notification after install is flagged as the first launch.
 */
class ReferrerCatcher(private val storage: Storage) : ReferrerObservable {

    private val observers = mutableListOf<ReferrerObserver>()

    override fun addReferrerObserver(observer: ReferrerObserver) {
        // An observer added twice is kept once, so it is told once per notification.
        if (!observers.contains(observer)) observers.add(observer)
    }

    override fun deleteReferrerObserver(observer: ReferrerObserver) {
        observers.remove(observer)
    }

    override fun notifyObservers() {
        // The flag is saved before any observer runs, so only the first notification ever reports
        // a first launch, even if an observer throws.
        val firstLaunch = !storage.loadBoolean(KEY_REFERRER_NOTIFIED)
        storage.saveBoolean(KEY_REFERRER_NOTIFIED, true)
        // Iterates a copy, so an observer may remove itself while being told.
        observers.toList().forEach { it.updateProjectId(firstLaunch) }
    }

    companion object {
        private const val KEY_REFERRER_NOTIFIED = "referrer_notified_key"
    }
}
