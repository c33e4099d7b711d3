/*
 * Process-wide relay that packs SDK events (errors, geofence events, locations) into Messages for
 * one Handler and caches the last location sent. initMessageHandler must run first; until then
 * sendImp drops every message silently. sendLocationToClient records each response as the cache
 * that sendLastLocation, isCacheExpired and sendLocationToServer then read. destroy clears pending
 * messages but keeps the handler.
 */
package com.tallano.location.toolkit.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.LocationRequest;
import com.tallano.location.toolkit.model.LocationTrack;
import com.tallano.location.toolkit.model.TrackConfig;
import com.tallano.location.toolkit.model.TrackResponse;
import com.tallano.location.toolkit.task.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {
    private static final MessageHelper MESSAGE_HELPER = new MessageHelper();
    /**
     * Replaced on each initMessageHandler call; only the latest handler receives messages.
     */
    private Handler handler;
    /**
     * Set by each sendLocationToClient call and cleared by isCacheExpired once older than four
     * hours.
     */
    private TrackResponse lastTrackResponse;
    // 本地存储cache保存4个小时
    private static final long CACHE_OVER_TIME = 4 * 60 * 60 * 1000;
    public static MessageHelper getInstance() {
        return MESSAGE_HELPER;
    }
    private MessageHelper() {};

    public void initMessageHandler(Handler messageHandler) {
        handler = messageHandler;
    }
    public void sendErrorToClient(int errorCode) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        // Message code 5 with the error code under BUNDLE_ERROR; the client tells message kinds
        // apart by these what values.
        message.what = 5;
        bundle.putInt("BUNDLE_ERROR", errorCode);
        message.obj = bundle;
        sendImp(message);
    }

    public void sendGeoFenceEvent(List<GeoFence> fenceEvent) {
        ArrayList<String> jsonArray = new ArrayList<>();
        for (GeoFence event : fenceEvent) {
            // Each fence is encoded in list order; an empty list still sends a message carrying an
            // empty list.
            jsonArray.add(event.toBase64());
        }
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BUNDLE_GEOFENCE_EVENT_LIST", jsonArray);
        message.what = 17;
        message.obj = bundle;
        sendImp(message);
    }

    public void sendMessageToService(int what) {
        Message message = Message.obtain();
        message.what = what;
        sendImp(message);
    }

    public void sendLocationToClient(TrackResponse trackResponse) {
        if (trackResponse == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 4;
        Bundle bundle = new Bundle();
        // The response is sent in serialized form, so later changes to the cached object do not
        // alter a message already sent.
        bundle.putByteArray("BUNDLE_TRACK_BYTE_ARRAY", TrackSerializer.toSerializable(trackResponse));
        message.obj = bundle;
        sendImp(message);
        // Cached only after a successful null check, so a null response leaves the previous cache
        // in place.
        lastTrackResponse = trackResponse;
    }

    private void sendImp(Message message) {
        try {
            if (handler != null) {
                // Exceptions from sending, for example to a handler whose looper has quit, are
                // swallowed, so delivery is not guaranteed.
                handler.sendMessage(message);
            }
        } catch (Exception e) {

        }
    }

    private void removeAll() {
        try {
            if (handler != null) {
                // A null token removes every pending callback and message posted to this handler.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {

        }
    }

    public void destroy() {
        removeAll();
    }

    public void sendLastLocation() {
        // Requires a cached response; callers should check isCacheExisted first, since a null
        // cache throws here.
        lastTrackResponse.source = "cache";
        if (lastTrackResponse.location != null && lastTrackResponse.location.position != null) {
            // Restamping with the current time also restarts the four-hour expiry window checked
            // by isCacheExpired.
            lastTrackResponse.location.position.timestamp = System.currentTimeMillis();
            lastTrackResponse.location.timestamp = System.currentTimeMillis();
        }

        sendLocationToClient(lastTrackResponse);
    }

    public TrackResponse getLastLocation() {
        return lastTrackResponse;
    }

    public boolean isCacheExisted() {
        return lastTrackResponse != null;
    }

    /**
     * 本地存储缓存有效时间4h
     * @return 缓存是否失效
     */
    public boolean isCacheExpired() {
        if (null == lastTrackResponse || lastTrackResponse.location == null
                || lastTrackResponse.location.position == null) {
            return true;
        }
        long timestamp = lastTrackResponse.location.position.timestamp;
        // Measured from the position timestamp; once it is past four hours, the cache is dropped
        // so isCacheExisted turns false.
        if (System.currentTimeMillis() - timestamp > CACHE_OVER_TIME) {
            lastTrackResponse = null;
            return true;
        }else {
            return false;
        }
    }

    public void sendLocationToServer(TrackConfig config, String addrStr) {
        if(!TextUtils.isEmpty(addrStr)) {
            LocationRequest locationRequest = new LocationRequest();
            // Requires a cached response with a location, otherwise this throws; only the position
            // is copied into the request.
            locationRequest.position = this.lastTrackResponse.location.position;
            LocationTrack locationTrack = LocationTrackBuilder.getLocationTrack(config, locationRequest, "3.0.1");
            // A comma-separated list of base addresses; the same JSON body is POSTed to each in
            // turn and each reply is logged.
            String[] addrs = addrStr.split(",");
            int count = addrs.length;

            for(int i = 0; i < count; ++i) {
                String addrStr1 = addrs[i];
                Logger.e("CONTROL_SERVICE", "response: " + HttpUtils.request(addrStr1 + "/location/hub/v1/products/sdk/scenarios?access_key=YOUR_ACCESS_KEY", "POST", 10000, locationTrack.toJsonString(), true).jsonData);
            }
        }
    }
}
