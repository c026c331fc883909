/*
 * Shows a bind screen with immersive, light status-bar styling. The button label is the WeChat
 * name from the remote config, and a tap on the login button goes to a WeChat login listener bound
 * to this activity. A logo bitmap is loaded from the app's assets through Glide and placed into
 * the logo image once it is decoded.
 */
package com.app.RENAME.f.ui;

import app.core.common.base.BaseActivity;
import app.core.common.ui.listener.WXLoginClickListener;
import app.core.common.util.CommonUtils;
import app.core.common.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.infinitives.gallop.attributive.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WXBindActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's creation
        // runs.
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

        RequestBuilder builder = Glide.with(getContext()).asBitmap();
        // The asset is loaded with disk caching off and no animation. The bitmap is set only when
        // Glide delivers it, so until then the logo view shows whatever the layout gave it.
        builder.load(Uri.parse("file:///android_asset/ic_splash_logo.png"));
        ((RequestBuilder) ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate()).into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(@NotNull Object resource, @Nullable Transition transition) {
                        ((ImageView) findViewById(R.id.logo_img)).setImageBitmap((Bitmap) resource);
                    }
                });
    }
}
