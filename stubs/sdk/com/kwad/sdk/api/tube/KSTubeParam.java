package com.kwad.sdk.api.tube;

import java.io.Serializable;

/**
 * Stand-in for the content SDK's page options (the app sets none).
 */
public class KSTubeParam implements Serializable {
}
