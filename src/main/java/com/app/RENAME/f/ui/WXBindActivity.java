package com.app.RENAME.f.ui;

import app.core.common.base.BaseActivity;
import app.core.common.ui.listener.WXLoginClickListener;
import app.core.common.util.CommonUtils;
import app.core.common.util.StatusBarUtils;
import a.d.a.c_2;
import a.d.a.h;
import a.d.a.m.n.k;
import a.d.a.q.h.f;
import a.d.a.q.i.b_2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.infinitives.gallop.attributive.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bind screen: shows the configured WeChat name, a login button and the splash logo.
 */
public class WXBindActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class runs its
        // own onCreate.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    public void initView() {
        StatusBarUtils.setLightMode(true, this);
        TextView mBtn = findViewById(R.id.btn_tv);
        mBtn.setText(CommonUtils.getConfig().getWx_name());
        findViewById(R.id.btn_login).setOnClickListener(new WXLoginClickListener(this));

        h builder = c_2.d(getContext()).f();
        builder.y(Uri.parse("file:///android_asset/ic_splash_logo.png"));
        ((h) ((h) builder.e(k.b)).f()).v(new f() {

                    // The cast to Bitmap below assumes this request delivers bitmaps.
                    @Override
                    public void b(@NotNull Object resource, @Nullable b_2 transition) {
                        ((ImageView) findViewById(R.id.logo_img)).setImageBitmap((Bitmap) resource);
                    }
                });
    }
}
