// Stand-in for UMessage (Umeng push, com.umeng.message.entity), which can't be had here: a push message
// read from its JSON. Accepts the push layout {"msg_id", "display_type", "body": {...}, "extra": {...}}
// and also a flat object carrying the body fields at the top level.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String ticker;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", null);
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        ticker = body.optString("ticker", null);
        title = body.optString("title", null);
        text = body.optString("text", null);
        after_open = body.optString("after_open", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        // A custom message may carry an object; it is kept as its JSON text.
        custom = body.has("custom") ? String.valueOf(body.get("custom")) : null;
        builder_id = body.optInt("builder_id", 0);
        JSONObject ex = json.optJSONObject("extra");
        if (ex == null) {
            ex = body.optJSONObject("extra");
        }
        if (ex != null) {
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, String.valueOf(ex.get(key)));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
