/*
 * Template for every screen: onCreate applies the window mode picked by the two flags, then sets
 * the subclass's layout and calls initView. The flags are read only there, so a subclass must set
 * them before it calls super.onCreate. The views from getLayoutId already exist when initView
 * runs.
 */
package app.core.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: a subclass sets fullScreen (no status bar) or immersive (content under a
 * transparent status bar) before super.onCreate, then gets its layout and initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean fullScreen = false;
    public boolean immersive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When both flags are true, fullScreen wins and immersive is ignored.
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (immersive) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public Context getContext() {
        return this;
    }
}
