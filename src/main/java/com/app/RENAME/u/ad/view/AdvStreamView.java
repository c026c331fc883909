/*
 * Declares only the two-argument constructor that layout inflation uses, so the view can be placed
 * in XML.
 */
package com.app.RENAME.u.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a feed ad (ad services are not part of this build: it stays empty).
 */
public class AdvStreamView extends FrameLayout {
    public AdvStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
