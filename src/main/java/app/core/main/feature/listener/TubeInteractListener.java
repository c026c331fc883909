/*
 * Maps the content SDK's play or pause tap onto the page's coin widget: paused true stops it and
 * false starts it, keeping the widget in step with playback.
 */
package app.core.main.feature.listener;

import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.kwad.sdk.api.KsTubePage;

/**
 * The user pausing or resuming the video stops or runs the coin widget.
 */
public class TubeInteractListener implements KsTubePage.PageInteractListener {
    public final TubeDetailPageActivity page;

    public TubeInteractListener(TubeDetailPageActivity page) {
        this.page = page;
    }

    @Override
    public void onPlayPauseClick(boolean paused) {
        if (paused) {
            page.coinView.stop();
        } else {
            page.coinView.start();
        }
    }
}
