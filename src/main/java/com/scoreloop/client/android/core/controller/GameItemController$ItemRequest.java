/*
 * Server request that fetches one game item with GET, with its path built from the game and item
 * identifiers and a cache max age set. getData builds the JSON parameters: user id, currency,
 * device id, and the supported payment method kinds when there are any. Any exception while
 * building them, including a null user or device, is rethrown as IllegalStateException.
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Device;
import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.GameItem;
import com.scoreloop.client.android.core.model.PaymentProvider;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.server.Request;
import com.scoreloop.client.android.core.server.RequestCompletionCallback;
import com.scoreloop.client.android.core.server.RequestMethod;
import com.scoreloop.client.android.core.util.JSONUtils;

import java.util.List;

import org.json.JSONObject;

class GameItemController$ItemRequest extends Request {
    private final User user;
    private final Device device;
    private final String currency;

    public GameItemController$ItemRequest(RequestCompletionCallback requestcompletioncallback, Game game,
            User user2, Device device2, GameItem gameitem, String s) {
        super(requestcompletioncallback);
        this.user = user2;
        this.device = device2;
        this.currency = s;
        setMethod(RequestMethod.GET);
        // Example: game "g1" and item "i2" give "/service/games/g1/items/i2".
        setPath(String.format("/service/games/%s/items/%s", new Object[] {
                game.getIdentifier(), gameitem.getIdentifier()
        }));
        // 0x927c0 is 600000 in decimal.
        setMaxAge(0x927c0L);
        setRequestClass(GameItemController$ItemRequest.class);
    }

    @Override
    public final JSONObject getData() {
        JSONObject jsonobject;
        jsonobject = new JSONObject();
        try {
            jsonobject.put("user_id", this.user.getIdentifier());
            jsonobject.put("currency", this.currency);
            String s = "device_id";
            jsonobject.put(s, this.device.getIdentifier());
            List list = PaymentProvider.getSupportedKinds();
            // A null or empty list omits the key entirely rather than sending an empty array.
            if (list != null) {
                if (list.size() > 0) {
                    String s1 = "supported_payment_method_kinds";
                    jsonobject.put(s1, JSONUtils.toJSONArray(list));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Invalid request data", e);
        } return jsonobject;
    }
}
