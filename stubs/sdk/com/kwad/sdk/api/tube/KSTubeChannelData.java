package com.kwad.sdk.api.tube;

import java.io.Serializable;

/**
 * Stand-in for the content SDK's channel data: which drama a page shows.
 */
public class KSTubeChannelData implements Serializable {
    private long tubeId;

    public long getTubeId() {
        return tubeId;
    }

    public void setTubeId(long tubeId) {
        this.tubeId = tubeId;
    }
}
