package com.ironsource.adqualitysdk.sdk.impression;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): one Handler on the main
 * looper.
 */
final class MainThreadHandler extends Handler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    static MainThreadHandler getInstance() {
        return INSTANCE;
    }
}
