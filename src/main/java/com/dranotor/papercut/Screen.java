package com.dranotor.papercut;

/**
 * The device's display, as configScreen measures it. The drawing only scales to the width, so
 * only the width in pixels is kept.
 */
public class Screen {

    private final int width;

    public Screen(int height, int width, float densidad) {
        this.width = width;
    }

    /**
     * The width in pixels.
     */
    public int getAncho() {
        return width;
    }
}
