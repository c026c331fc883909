/*
 * When the SDK reports leaving the page, the page's coin widget is stopped; TubeVideoListener
 * starts it again on the next play.
 */
package app.core.main.feature.listener;

import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.kwad.sdk.api.KsTubePage;

/**
 * Leaving the content page stops the coin widget.
 */
public class TubePageListener implements KsTubePage.PageListener {
    public final TubeDetailPageActivity page;

    public TubePageListener(TubeDetailPageActivity page) {
        this.page = page;
    }

    @Override
    public void onPageLeave() {
        page.coinView.stop();
    }
}
