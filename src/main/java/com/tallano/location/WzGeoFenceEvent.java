/*
 * Wraps one geofence event, turning the internal GeoFenceEventData into a public event type, an
 * online flag and a round or polygon fence shape. parseEvents reads a Bundle, decodes each Base64
 * string into a raw event and hands it to the converting constructor. The fence id and name
 * getters read straight through the held raw event. For that reason the no-argument constructor
 * creates an empty fence, so those reads return null instead of failing.
 */
package com.tallano.location;

import android.os.Bundle;

import com.tallano.location.toolkit.model.Coordinate;
import com.tallano.location.toolkit.model.GeoFenceData;
import com.tallano.location.toolkit.model.GeoFenceEventData;
import com.tallano.location.toolkit.model.GeoFenceEventType;
import com.tallano.location.toolkit.model.GeoFenceTag;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.PointGeometry;
import com.tallano.location.toolkit.model.PolygonGeometry;

import java.util.ArrayList;
import java.util.List;

public class WzGeoFenceEvent {
    /**
     * Kept as the backing store for getFenceId, setFenceId and getName; no getter returns it.
     */
    private GeoFenceEventData rawEvent; //内部使用的，不暴露给用户
    private String message;
    private WzGeoFenceEventType eventType;
    private boolean onlineGeoFence;
    private WzGeoFence geoFence;

    public WzGeoFenceEvent() {
        rawEvent = new GeoFenceEventData();
        rawEvent.fence = new GeoFenceData(); //默认给个对象，避免引用空指针。
    }

    public WzGeoFenceEvent(String message, WzGeoFenceEventType eventType) {
        this();
        this.message = message;
        this.eventType = eventType;
    }

    /**
     * Converts in order: event type, online tag, then fence shape. A null or empty geometry list
     * returns early and leaves getGeoFence returning null.
     */
    public WzGeoFenceEvent(GeoFenceEventData rawEvent) {
        this.rawEvent = rawEvent;

        GeoFenceEventType type = rawEvent.type;
        // Any type other than ENTER, STAY or OUT hits default and leaves eventType null.
        switch (type) {
            case ENTER:
                eventType = WzGeoFenceEventType.ENTER;
                break;
            case STAY:
                eventType = WzGeoFenceEventType.STAY;
                break;
            case OUT:
                eventType = WzGeoFenceEventType.OUT;
                break;
            default:
                break;
        }

        onlineGeoFence = rawEvent.tag == GeoFenceTag.ONLINE;
        List<Geometry> geometries = rawEvent.fence.geometries;
        if (geometries == null || geometries.size() <= 0) {
            return;
        }

        // Only the first geometry is used. A positive pointRadius selects a circle and casts the
        // geometry to PointGeometry; otherwise it is cast to PolygonGeometry, so the geometry's
        // class must match the radius.
        Geometry geometry = geometries.get(0);
        if (rawEvent.fence.pointRadius > 0) {
            PointGeometry pointGeometry = (PointGeometry) geometry;
            geoFence = new WzRoundGeoFence(new WzLatLng(pointGeometry.getCoordinates()),
                    rawEvent.fence.pointRadius);
        } else {
            PolygonGeometry polygonGeometry = (PolygonGeometry) geometry;
            List<WzLatLng> fenceList = new ArrayList<WzLatLng>();
            // A polygon with null coordinates still becomes a WzPolygonGeoFence, just with no
            // vertices.
            if (polygonGeometry.getCoordinates() != null) {
                for (Coordinate point : polygonGeometry.getCoordinates()) {
                    fenceList.add(new WzLatLng(point.latitude, point.longitude));
                }
            }

            geoFence = new WzPolygonGeoFence(fenceList);
        }
    }

    /**
     * 事件列表
     */
    static List<WzGeoFenceEvent> parseEvents(Bundle intentBundle) {
        // A missing key or an empty list gives an empty result, not null.
        ArrayList<String> list = intentBundle
                .getStringArrayList("BUNDLE_GEOFENCE_EVENT_LIST");
        List<WzGeoFenceEvent> eventsList = new ArrayList<WzGeoFenceEvent>();
        if (list != null && list.size() > 0) {
            for (String item : list) {
                GeoFenceEventData body = GeoFenceEventData.fromBase64(item);
                // Entries that decode to null are skipped, so three strings with one undecodable
                // entry give two events.
                if (null != body) {
                    eventsList.add(new WzGeoFenceEvent(body));
                }
            }
        }

        return eventsList;
    }

    public String getFenceId() {
        return rawEvent.fence.id;
    }

    /**
     * Writes into the raw event's fence, which getFenceId reads back.
     */
    void setFenceId(String fenceId) {
        rawEvent.fence.id = fenceId;
    }

    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    public WzGeoFenceEventType getEventType() {
        return eventType;
    }

    void setEventType(WzGeoFenceEventType eventType) {
        this.eventType = eventType;
    }

    public boolean isOnlineGeoFence() {
        return onlineGeoFence;
    }

    public void setOnlineGeoFence(boolean onlineGeoFence) {
        this.onlineGeoFence = onlineGeoFence;
    }

    public WzGeoFence getGeoFence() {
        return geoFence;
    }

    public String getName() {
        return rawEvent.fence.name;
    }
}
