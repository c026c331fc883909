/*
 * A horizontal progress bar driven by a Runnable that reposts itself on the view's handler every
 * 100 ms. start and stop add or remove that single loop.
 */
package com.app.RENAME.a.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Coin progress of the drama page: fills while running and starts over when full.
 */
public class TubeCoinView extends ProgressBar {
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Taking the value modulo max+1 lets the bar show full before it wraps. With max 100
            // the steps run 99, 100, 0.
            setProgress((getProgress() + 1) % (getMax() + 1));
            postDelayed(this, 100);
        }
    };

    public TubeCoinView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void start() {
        // Removing first makes start idempotent: a second call still leaves one loop, not two
        // ticking at double speed.
        removeCallbacks(tick);
        postDelayed(tick, 100);
    }

    public void stop() {
        removeCallbacks(tick);
    }
}
