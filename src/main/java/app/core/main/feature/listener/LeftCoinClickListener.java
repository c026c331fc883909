/*
 * Starts CoinActivity from the drama page with an explicit Intent, the same action as
 * RightCoinClickListener.
 */
package app.core.main.feature.listener;

import android.content.Intent;
import android.view.View;

import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.app.RENAME.f.view.CoinActivity;

/**
 * The left coin of the drama page opens the coin screen.
 */
public class LeftCoinClickListener implements View.OnClickListener {
    public final TubeDetailPageActivity page;

    public LeftCoinClickListener(TubeDetailPageActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.startActivity(new Intent(page, CoinActivity.class));
    }
}
