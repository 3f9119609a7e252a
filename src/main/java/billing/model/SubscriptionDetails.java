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

    /**
     * Missing string keys become an empty string, and missing prices become NaN.
     */
    public SubscriptionDetails(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            appName = obj.optString("appName");
            itemName = obj.optString("itemName");
            frequencyUnit = obj.optString("subscriptionPaymentFreqUnit");
            frequencyCount = obj.optString("subscriptionPaymentFreqN");
            startDate = obj.optString("startDate");
            originalLocalPrice = obj.optDouble("originalLocalPrice");
            originalLocalPriceString = obj.optString("originalLocalPriceString");
            newLocalPrice = obj.optDouble("newLocalPrice");
            newLocalPriceString = obj.optString("newLocalPriceString");
            // Only the exact string "Y" counts as consent. An absent key or any other value gives
            // false.
            consented = obj.optString("isConsented", "N").equals("Y");
            // An absent mode is read as 0. A non-numeric value throws NumberFormatException, which
            // the catch below does not handle.
            priceChangeMode = Subscription.PriceChangeMode.fromValue(Integer.parseInt(obj.optString("priceChangeMode", "0")));
        } catch (JSONException jsonException) {
            Log.e(TAG, "JSONException: Failed to create a JSONObject." + jsonException.getMessage());
        }
    }
}
