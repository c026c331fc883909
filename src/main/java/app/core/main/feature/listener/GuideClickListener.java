/*
 * A tap removes the guide view from its root and records this in the page's guideShown field.
 */
package app.core.main.feature.listener;

import android.view.View;
import android.view.ViewGroup;

import com.app.RENAME.a.ui.TubeDetailPageActivity;

/**
 * A tap on the drama page's guide removes it.
 */
public class GuideClickListener implements View.OnClickListener {
    public final TubeDetailPageActivity page;
    public final ViewGroup root;
    public final View guide;

    public GuideClickListener(TubeDetailPageActivity page, ViewGroup root, View guide) {
        this.page = page;
        this.root = root;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        root.removeView(guide);
        page.guideShown = true;
    }
}
