package com.dranotor.papercut;

/**
 * The device's display: its size in pixels and its density (pixels per dp).
 */
public class Screen {

    private final int height;
    private final int width;
    private final float densidad;

    public Screen(int height, int width, float densidad) {
        this.height = height;
        this.width = width;
        this.densidad = densidad;
    }

    /**
     * The width in pixels.
     */
    public int getAncho() {
        return width;
    }
}
