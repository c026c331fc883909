/*
 * Each play start reported by the SDK starts the page's coin widget; TubePageListener and
 * TubeInteractListener stop it.
 */
package app.core.main.feature.listener;

import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.kwad.sdk.api.KsTubePage;

/**
 * A video that starts playing runs the coin widget.
 */
public class TubeVideoListener implements KsTubePage.VideoListener {
    public final TubeDetailPageActivity page;

    public TubeVideoListener(TubeDetailPageActivity page) {
        this.page = page;
    }

    @Override
    public void onVideoPlayStart() {
        page.coinView.start();
    }
}
