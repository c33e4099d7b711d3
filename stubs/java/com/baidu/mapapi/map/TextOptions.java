package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's text settings (com.baidu.mapapi.map.TextOptions); colours,
 * size and angle only matter to a drawn map, which this is not.
 */
public class TextOptions extends OverlayOptions {
    private String text;
    private LatLng position;

    public TextOptions bgColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions fontColor(int color) {
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions rotate(float rotate) {
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay getOverlay() {
        if (text == null || position == null) throw new IllegalArgumentException("when you add a text overlay, you must set the text and the position");
        Text overlay = new Text();
        overlay.text = text;
        overlay.position = position;
        return overlay;
    }
}
