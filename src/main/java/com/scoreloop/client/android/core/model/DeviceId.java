/*
 * Holds a device id, a device UUID and the time the object was made, and round-trips them through
 * JSON under the keys deviceId, deviceUuid and date, with the date stored as epoch milliseconds.
 */
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JSONSerializable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceId implements JSONSerializable {
	private String deviceId;
	private	String deviceUuid;
	private	Date createdDate;
	
	/**
	 * Leaves every field null; readJSON must run before toJSONObject, which would otherwise fail
	 * on createdDate.
	 */
	DeviceId() {
	}
	
	public DeviceId(String deviceId, String deviceUuid) {
		this.deviceId=deviceId;
		this.deviceUuid=deviceUuid;
		createdDate=new Date();
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final String getDeviceUuid() {
		return deviceUuid;
	}

	@Override
	public final void readJSON(JSONObject serialized) throws JSONException {
		deviceId = serialized.getString("deviceId");
		deviceUuid = serialized.getString("deviceUuid");
		// getString and getLong throw JSONException when a key is missing.
		createdDate = new Date(serialized.getLong("date"));
	}

	@Override
	public final JSONObject toJSONObject() throws JSONException {
		final JSONObject result = new JSONObject();
        result.put("deviceId", deviceId);
        result.put("deviceUuid", deviceUuid);
        result.put("date", createdDate.getTime());
        return result;
	}
	
}
