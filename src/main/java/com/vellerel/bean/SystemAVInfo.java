package com.vellerel.bean;

/**
 * Audio/video information of the loaded game, as the core reports it; the geometry can be replaced
 * later when the core changes it.
 */
public class SystemAVInfo {
    /**
     * Not final: setGeometry swaps in a new object, so everyone holding this SystemAVInfo sees the
     * new size.
     */
    private GameGeometry geometry;

    public SystemAVInfo(GameGeometry geometry) {
        this.geometry = geometry;
    }

    public GameGeometry getGeometry() {
        return geometry;
    }

    public void setGeometry(GameGeometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public String toString() {
        return "SystemAVInfo{geometry=" + geometry + "}";
    }

    /**
     * The game's base frame size in pixels and the aspect ratio it is meant to be shown at.
     */
    public static class GameGeometry {
        private final int baseWidth;
        private final int baseHeight;
        /**
         * May differ from baseWidth / baseHeight. A 320x224 frame has a pixel ratio of about 1.43,
         * but shown at 4:3 its aspectRatio is 1.333.
         */
        private final float aspectRatio;

        public GameGeometry(int baseWidth, int baseHeight, float aspectRatio) {
            this.baseWidth = baseWidth;
            this.baseHeight = baseHeight;
            this.aspectRatio = aspectRatio;
        }

        public int getBaseWidth() {
            return baseWidth;
        }

        public int getBaseHeight() {
            return baseHeight;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }

        @Override
        public String toString() {
            return "GameGeometry{" + baseWidth + "x" + baseHeight + ", aspectRatio=" + aspectRatio + "}";
        }
    }
}
