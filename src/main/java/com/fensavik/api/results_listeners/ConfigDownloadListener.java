/*
 * A single callback that receives a JSONObject config and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import org.json.JSONObject;

public interface ConfigDownloadListener {
    void onConfigDownloadResult(JSONObject config, Exception error);
}
