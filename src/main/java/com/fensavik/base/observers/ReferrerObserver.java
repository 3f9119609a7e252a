/*
 * Callback that asks an observer to update its project id and says whether this is the first
 * launch.
 */
package com.fensavik.base.observers;

public interface ReferrerObserver {

    void updateProjectId(boolean firstLaunch);

}
