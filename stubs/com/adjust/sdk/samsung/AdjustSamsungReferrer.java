package com.adjust.sdk.samsung;

import android.content.Context;

/**
 * Stand-in for Adjust's Samsung referrer plugin, which no registry here serves: it keeps the
 * choice whether the Galaxy Store referrer is to be read; that store can't be reached here.
 */
public final class AdjustSamsungReferrer {
    private static volatile boolean readReferrer;

    private AdjustSamsungReferrer() {
    }

    public static void readSamsungReferrer(Context context) {
        readReferrer = true;
    }

    public static void doNotReadSamsungReferrer() {
        readReferrer = false;
    }
}
