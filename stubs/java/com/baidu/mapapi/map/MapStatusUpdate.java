package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate): gives the
 * camera after the change from the camera before.
 */
public class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus status);
    }

    private final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }

    MapStatus apply(MapStatus status) {
        return change.apply(status);
    }
}
