/*
 * Follows the finger vertically by setting translationY from the raw screen offset since
 * touch-down, but only once the move exceeds the system touch slop. Every event is consumed, and a
 * lift with no drag becomes performClick.
 */
package com.app.RENAME.a.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A coin that the user drags up and down its edge; a tap without a drag is a click.
 */
public class DragCoinView extends AppCompatImageView {
    private float downY, startY;
    private boolean dragged;

    public DragCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, so it stays steady while the view itself moves
                // under the finger; view-relative Y would shift with every translation.
                downY = event.getRawY();
                // Each move sets an absolute offset from the translation at touch-down, so
                // rounding errors never pile up between events.
                startY = getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                // The |= latches the drag. If the finger passes the slop (say 8 px) and then comes
                // back to 2 px, the view still follows and the lift will not click.
                dragged |= Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) {
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            default:
        }
        // Returning true even for ACTION_DOWN keeps the later MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }
}
