// Stand-in for MoEngage's com.moe.pushlibrary.PayloadBuilder (builds the attributes of a tracked event).
package com.moe.pushlibrary;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {

    private final JSONObject attributes = new JSONObject();

    public PayloadBuilder putAttrString(String name, String value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public PayloadBuilder putAttrDouble(String name, double value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return attributes;
    }
}
