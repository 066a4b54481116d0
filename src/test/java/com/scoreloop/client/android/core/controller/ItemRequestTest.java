/*
 * Checks two pieces in isolation. An item request built from a game, user, device, item and
 * currency must be a GET on that game's item path, with the user, device and currency in its JSON
 * data, and building the data with a null user must fail. A DeviceId written to JSON and read back
 * into another DeviceId must keep its id, uuid and date.
 */
package com.scoreloop.client.android.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.scoreloop.client.android.core.model.Device;
import com.scoreloop.client.android.core.model.DeviceId;
import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.GameItem;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.server.RequestMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemRequestTest {
	@Test
	public void anItemRequestGetsItsItemsPathWithTheBuyersData() throws Exception {
		GameItemController$ItemRequest request = new GameItemController$ItemRequest(null, new Game("g1"), new User("u1", "Ada"), new Device("d1"), new GameItem("i1"), "EUR");
		assertEquals(RequestMethod.GET, request.getMethod());
		// The path is built from the game id and then the item id, so g1 and i1 give
		// /service/games/g1/items/i1.
		assertEquals("/service/games/g1/items/i1", request.getPath());
		JSONObject data = request.getData();
		assertEquals("u1", data.getString("user_id"));
		assertEquals("EUR", data.getString("currency"));
		assertEquals("d1", data.getString("device_id"));
		assertFalse(data.has("supported_payment_method_kinds"));
		try {
			new GameItemController$ItemRequest(null, new Game("g1"), null, new Device("d1"), new GameItem("i1"), "EUR").getData();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void aDeviceIdSurvivesItsJsonRoundTrip() throws Exception {
		DeviceId original = new DeviceId("id", "uuid");
		JSONObject json = original.toJSONObject();
		DeviceId copy = new DeviceId("other", "other");
		// Reparsing the string form makes readJSON work from serialized text, as it would with a
		// stored copy, rather than from the same JSONObject instance.
		copy.readJSON(new JSONObject(json.toString()));
		assertEquals("id", copy.getDeviceId());
		assertEquals("uuid", copy.getDeviceUuid());
		// The date is compared through a second toJSONObject call, so it must come back from
		// readJSON unchanged as a long.
		assertEquals(json.getLong("date"), copy.toJSONObject().getLong("date"));
	}
}
