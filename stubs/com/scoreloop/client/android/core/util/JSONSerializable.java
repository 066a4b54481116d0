// Stand-in for the Scoreloop SDK's JSONSerializable: an object that can be written to and read back from JSON.
package com.scoreloop.client.android.core.util;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONSerializable {
	void readJSON(JSONObject serialized) throws JSONException;

	JSONObject toJSONObject() throws JSONException;
}
