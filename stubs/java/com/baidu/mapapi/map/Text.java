package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's text overlay (com.baidu.mapapi.map.Text).
 */
public class Text extends Overlay {
    String text;
    LatLng position;
}
