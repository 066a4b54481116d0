// Stand-in for the Scoreloop SDK's JSONUtils: JSON conversion helpers.
package com.scoreloop.client.android.core.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JSONUtils {
	private JSONUtils() {
	}

	/**
	 * One array entry per list item; JSONSerializable items are written as their JSON objects,
	 * anything else as the value itself.
	 */
	public static JSONArray toJSONArray(List<?> list) throws JSONException {
		final JSONArray array = new JSONArray();
		for (Object item : list) {
			array.put(item instanceof JSONSerializable ? ((JSONSerializable) item).toJSONObject() : item);
		}
		return array;
	}
}
