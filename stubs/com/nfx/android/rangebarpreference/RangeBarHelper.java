/*
 * Stand-in for the range bar preference library, which no registry serves: reads the low and high
 * values of its stored range, a JSON object such as {"lowValue":"20", "highValue":"80"}.
 */
package com.nfx.android.rangebarpreference;

import org.json.JSONException;
import org.json.JSONObject;

public class RangeBarHelper {
    /** The low value of the range. */
    public static float getLowValueFromJsonString(String json) {
        return value(json, "lowValue");
    }

    /** The high value of the range. */
    public static float getHighValueFromJsonString(String json) {
        return value(json, "highValue");
    }

    private static float value(String json, String name) {
        try {
            return Float.parseFloat(new JSONObject(json).getString(name));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
