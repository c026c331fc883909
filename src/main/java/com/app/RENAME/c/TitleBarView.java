/*
 * Inflates its own layout into itself and forwards back-icon clicks to one optional listener. The
 * title and icon setters look their views up on each call, and attach pads the top by the
 * status-bar height.
 */
package com.app.RENAME.c;

import app.core.common.util.StatusBarUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infinitives.gallop.attributive.R;

/**
 * Title bar: back icon, title and a text at the right (view_more).
 */
public class TitleBarView extends LinearLayout {
    /**
     * Null until setToolBarListener is called; back clicks before that do nothing.
     */
    private OnToolBarListener listener;

    public interface OnToolBarListener {
        void onBackClick();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches view_title_bar's views as children, which
        // is where the findViewById calls below look.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        findViewById(R.id.bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBackClick();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.bar_title)).setText(title);
    }

    /**
     * This is the same view that carries the back click listener, so changing the icon keeps the
     * click behaviour.
     */
    public void setBackRes(int resId) {
        ((ImageView) findViewById(R.id.bar_back)).setImageResource(resId);
    }

    /** Keeps the bar below the status bar of an immersive screen. */
    public void attach(Activity activity) {
        // Replaces the top padding instead of adding to it, so calling attach twice does not stack
        // the offset. The other three sides keep their current values.
        setPadding(getPaddingLeft(), StatusBarUtils.getStatusBarHeight(activity), getPaddingRight(), getPaddingBottom());
    }

    public void setToolBarListener(OnToolBarListener listener) {
        this.listener = listener;
    }
}
