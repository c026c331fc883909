package com.kwad.sdk.api;

/**
 * Stand-in for the content SDK's scene: the position a page or ad is asked for.
 */
public class KsScene {
    public final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
