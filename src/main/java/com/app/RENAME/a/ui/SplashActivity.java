/*
 * Runs the launch sequence: it draws the splash background and logo from assets, starts the SDKs
 * (after a permission request on the first launch), then runs three independent tasks tracked by
 * the adFinished, configLoaded and loginChecked flags. The no-ad branch and the config and login
 * success callbacks each call navigateWhenReady, so whichever finishes last opens WXBindActivity
 * or MainActivity, depending on UserManager's loggedIn, and closes this screen. The config and
 * login requests run on an IO thread and deliver on the main thread. A failure does not set its
 * flag; it opens a retry dialog that cannot be cancelled.
 */
package com.app.RENAME.a.ui;

import app.core.common.base.BaseActivity;
import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.ApiService;
import app.core.main.feature.data.AdConfig;
import app.core.main.feature.data.InitThread;
import app.core.main.feature.data.UserManager;
import app.core.main.feature.listener.ErrorDismissListener;
import app.core.main.feature.listener.RetryClickListener;
import app.core.main.feature.listener.SplashAdListener;
import app.core.main.feature.support.AppManager;
import app.core.main.feature.support.ConfigObserver;
import app.core.main.feature.support.LoginObserver;
import app.core.common.data.tool.AppUtils;
import app.core.main.util.Storage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.RENAME.d.App;
import com.app.RENAME.f.ui.WXBindActivity;
import com.app.RENAME.u.ad.view.AdvSplashView;
import com.app.port.WdVideo;
import com.infinitives.gallop.attributive.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set directly when no splash ad is shown; together with configLoaded and loginChecked it
     * gates navigation in navigateWhenReady.
     */
    public boolean adFinished = false;
    public boolean configLoaded = false;
    public boolean loginChecked = false;
    /**
     * Keeps the next screen from being started twice when more than one callback reaches
     * navigateWhenReady after all three flags are true.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its setup.
        fullScreen = true;
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // 加载背景图片和logo图片
        final ImageView bgImg = findViewById(R.id.bg_img); // 获取背景图片的ImageView
        RequestBuilder bgGlideReq = Glide.with(getContext()).asBitmap(); // 加载资源
        bgGlideReq.load(Uri.parse("file:///android_asset/bg_splash_img.png")); // 设置资源路径
        // Disk caching is off because both images are read straight from the app's assets; the
        // same strategy object is reused for the logo request.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
        ((RequestBuilder) ((RequestBuilder) bgGlideReq.diskCacheStrategy(cacheStrategy)).dontAnimate())
                .into(new SimpleTarget() { // 加载图片到ImageView中
                    @Override
                    public void onResourceReady(@NotNull Object resource, @Nullable Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        bgImg.setImageBitmap(bitmap);
                    }
                });
        // 加载logo图片的方式与加载背景图片类似
        RequestBuilder logoGlideReq = Glide.with(getContext()).asBitmap();
        logoGlideReq.load(Uri.parse("file:///android_asset/ic_splash_logo.png"));
        ((RequestBuilder) ((RequestBuilder) logoGlideReq.diskCacheStrategy(cacheStrategy)).dontAnimate())
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NotNull Object resource, @Nullable Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        ((ImageView) SplashActivity.this.findViewById(R.id.logo_img)).setImageBitmap(bitmap);
                    }
                });

        // 检测首次启动
        // The key defaults to false, so an empty store counts as a first launch. It is flipped to
        // true before the check below, so later launches skip the permission request.
        boolean first_launch = Storage.getInstance().getMmkv().getBoolean("first_launch", false);
        if (!first_launch) {
            Storage.getInstance().getMmkv().putBoolean("first_launch", true);
        }
        // 检测权限
        checkPermissions(!first_launch);
    }

    public final void checkPermissions(boolean firstLaunch) {
        // These two starts run on every launch, before the permission branch and whatever it
        // decides.
        WdVideo.init(App.instance);
        new InitThread().start();

        // 首次启动时检查权限
        if (firstLaunch) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            boolean allGranted = true;

            // Below Android M, permissions are granted at install time, so allGranted stays true
            // and the SDKs start without a request. Example: on M or later, a denied
            // READ_PHONE_STATE sets allGranted to false and ends the loop at the first entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
            }

            if (allGranted) {
                initSdks();
            } else {
                // Request code 100 is not inspected later; onRequestPermissionsResult goes on to
                // initSdks whatever the user chose.
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
        } else {
            initSdks();
        }
    }

    // 初始化各种SDK
    public final void initSdks() {
        // 初始化友盟SDK
        UMConfigure.init(App.instance, "YOUR_UMENG_APPKEY",
                AppUtils.getChannel().getName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AppManager.init(getApplicationContext());

        // A splash ad is loaded only when the splash state's first flag is false and a non-empty
        // "splash" string is stored. In both other cases adFinished is set at once, so navigation
        // waits only on config and login.
        if (!AdConfig.getSplashState().first) {
            if (!TextUtils.isEmpty(Storage.getInstance().getMmkv().getString("splash", null))) {
                AdvSplashView splashView = findViewById(R.id.container);
                SplashAdListener splashAdListener = new SplashAdListener(this);
                splashView.load(splashAdListener); // 加载开屏广告
            } else {
                this.adFinished = true;
                navigateWhenReady();
            }
        } else {
            this.adFinished = true;
            navigateWhenReady();
        }
        // On Android Q and later with no cached OAID, config and login wait until the OAID
        // callback returns. An empty OAID is replaced by "0", so this path never leaves
        // AppManager.oaid or the stored "oid" empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(AppManager.getOaid())) {
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = "0";
                    }
                    AppManager.oaid = oaid;
                    Storage.getInstance().getMmkv().putString("oid", oaid);
                    loadConfig();
                    checkLogin();
                }
            });
        } else {
            loadConfig(); // 获取配置
            checkLogin(); // 检测登入状态
        }
    }

    // 各个状态的检测完成之后执行跳转操作
    public final void navigateWhenReady() {
        if (this.navigated) {
            return;
        }
        // Example: if config and login succeed while the ad is still showing, this call does
        // nothing, and the redirect waits for a later call that also finds adFinished true.
        if (this.adFinished && this.configLoaded && this.loginChecked) {
            this.navigated = true;

            Intent intent;
            if (!UserManager.getInstance().loggedIn) { // 是否登入
                intent = new Intent(this, WXBindActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);

            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }

    public final void loadConfig() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                configLoaded = true;
                navigateWhenReady(); // 尝试跳转
            }

            @Override
            public void onFailure(int i, String error) {
                // configLoaded stays false on failure, so navigation stays blocked while the
                // dialog is up; type 0 marks this as the config request.
                showErrorDialog(SplashActivity.this, i, error, 0); // 显示错误信息
            }
        };
        AppUtils.getRetrofit()
                .create(ApiService.class) // 获取配置请求
                .getConfig()
                .subscribeOn(Schedulers.io()) // 在IO线程上执行请求
                .observeOn(AndroidSchedulers.mainThread()) // 将结果回调到主线程上
                .subscribe(new ConfigObserver(App.instance.getApplicationContext(), callback));
    }

    public final void checkLogin() {
        Context applicationContext = App.instance.getApplicationContext();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                loginChecked = true;
                navigateWhenReady();
            }

            @Override
            public void onFailure(int code, String error) {
                // 退出登录
                UserManager userInfoManager = UserManager.getInstance();
                // Clears the in-memory session, then the persisted id, nickname, avatar and token,
                // before the dialog appears. A failed check therefore leaves none of these fields
                // holding the old values.
                userInfoManager.userId = "";
                userInfoManager.nickname = "";
                userInfoManager.avatar = "";
                userInfoManager.loginToken = "";
                userInfoManager.phone = "";
                userInfoManager.inviteCode = "";
                userInfoManager.userInfo = null;
                Storage.getInstance().getMmkv().putString("user_id", "");
                Storage.getInstance().getMmkv().putString("nickname", "");
                Storage.getInstance().getMmkv().putString("avatar", "");
                Storage.getInstance().getMmkv().putString("login_token", "");

                showErrorDialog(SplashActivity.this, code, error, 1);
            }
        };
        // The login request sends "1" when this package is installed and "0" otherwise.
        boolean hasAli = AppUtils.isInstalled("com.eg.android.AlipayGphone"); // 是否装支付宝
        AppUtils.getRetrofit()
                .create(ApiService.class)
                .login(hasAli ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginObserver(applicationContext, callback)); // 校验登录状态
    }

    public static void showErrorDialog(final SplashActivity activity, int code, String error, final int type) {
        // Skips the dialog when the activity is already finishing, because it would be attached to
        // a window that is going away.
        if (activity.isFinishing()) return;
        AlertDialog dia = new AlertDialog.Builder(activity.getContext())
                .setTitle("失败")
                .setMessage((type == 0 ? "初始化" : "登录") + "失败，code：" + code + "，error：" + error)
                .setPositiveButton("重试", new RetryClickListener(activity))
                .setNegativeButton(null, null).create();
        // Neither Back nor an outside touch can dismiss it, so the user must press retry. The type
        // passed to the dismiss listener tells config failures (0) from login failures (1).
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.setOnDismissListener(new ErrorDismissListener(activity, type));
        dia.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs regardless of requestCode or the grant results, so a denied permission still goes
        // on with the launch sequence.
        initSdks();
    }
}
