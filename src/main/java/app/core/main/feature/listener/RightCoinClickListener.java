package app.core.main.feature.listener;

import android.content.Intent;
import android.view.View;

import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.app.RENAME.f.view.CoinActivity;

/**
 * The right coin of the drama page opens the coin screen.
 */
public class RightCoinClickListener implements View.OnClickListener {
    public final TubeDetailPageActivity page;

    public RightCoinClickListener(TubeDetailPageActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.startActivity(new Intent(page, CoinActivity.class));
    }
}
