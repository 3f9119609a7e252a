/*
 * Reads subscription price-change details from a JSON string: app and item names, payment
 * frequency, start date, the old and new local prices as numbers and display text, the consent
 * flag and the price-change mode.
 */
package billing.model;

import android.util.Log;

import d9.Subscription;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionDetails {

    private static final String TAG = "g";
    private String appName;
    private String itemName;
    private String frequencyUnit;
    private String frequencyCount;
    private String startDate;
    private double originalLocalPrice;
    private String originalLocalPriceString;
    private double newLocalPrice;
    private String newLocalPriceString;
    private Boolean consented;
    private Subscription.PriceChangeMode priceChangeMode;

    public SubscriptionDetails(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            appName = jsonObject.optString("appName");
            itemName = jsonObject.optString("itemName");
            frequencyUnit = jsonObject.optString("subscriptionPaymentFreqUnit");
            frequencyCount = jsonObject.optString("subscriptionPaymentFreqN");
            startDate = jsonObject.optString("startDate");
            // optDouble returns NaN when the key is missing or its value is not numeric, so both
            // prices can be NaN.
            originalLocalPrice = jsonObject.optDouble("originalLocalPrice");
            originalLocalPriceString = jsonObject.optString("originalLocalPriceString");
            newLocalPrice = jsonObject.optDouble("newLocalPrice");
            newLocalPriceString = jsonObject.optString("newLocalPriceString");
            // Only the exact string "Y" counts as consent, and an absent key defaults to "N",
            // which gives false.
            consented = jsonObject.optString("isConsented", "N").equals("Y");
            // A missing mode defaults to "0", but a non-numeric value makes Integer.parseInt throw
            // NumberFormatException, which the JSONException handler below does not catch.
            priceChangeMode = Subscription.PriceChangeMode.fromValue(Integer.parseInt(jsonObject.optString("priceChangeMode", "0")));
        } catch (JSONException jsonException) {
            Log.e(TAG, "JSONException: Failed to create a JSONObject." + jsonException.getMessage());
        }
    }
}
