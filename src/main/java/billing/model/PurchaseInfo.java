/*
 * Parses a purchase-result JSON string into a purchase id, a status text and a numeric status
 * code, and logs the JSON indented by four spaces.
 */
package billing.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {

    private static final String TAG = "b";
    private String json;
    private String purchaseId;
    private String statusString;
    private int statusCode;

    public PurchaseInfo(String json) {
        // The raw string is stored before parsing, so it is kept even when the JSON is malformed.
        this.json = json;

        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.i(TAG, jsonObject.toString(4));
            // Missing keys give an empty string or 0 instead of throwing, while malformed JSON
            // skips all three setters and leaves null, null and 0.
            setPurchaseId(jsonObject.optString("mPurchaseId"));
            setStatusString(jsonObject.optString("mStatusString"));
            setStatusCode(jsonObject.optInt("mStatusCode"));

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private void setStatusString(String statusString) {
        this.statusString = statusString;
    }
}
