/*
 * A single callback that receives a String-to-String skin color map and an Exception together.
 */
package com.fensavik.api.results_listeners;

import java.util.Map;

public interface SkinColorsLoadResultListener {
    void onSkinLoadResult(Map<String, String> skinColors, Exception error);
}
