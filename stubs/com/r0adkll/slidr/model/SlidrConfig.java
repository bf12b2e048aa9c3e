// Stand-in for Slidr's SlidrConfig: where a swipe starts (position, and the width of the touch strip in
// px) and the release speed in px/s that finishes the activity however short the swipe.
package com.r0adkll.slidr.model;

public class SlidrConfig {

    private SlidrPosition position = SlidrPosition.LEFT;
    private float velocityThreshold = 5f;
    private float touchSize = Float.MAX_VALUE;

    public SlidrPosition getPosition() {
        return position;
    }

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    public float getTouchSize() {
        return touchSize;
    }

    public static class Builder {

        private final SlidrConfig config = new SlidrConfig();

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder touchSize(float size) {
            config.touchSize = size;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
