/*
 * Shows the user's avatar, nickname and invite code from UserManager, along with a cache size and
 * the installed version name. Tapping the cache row only sets its text to "0.0M". Tapping copy
 * puts the invite code on the clipboard and shows a toast when that succeeds. The version row gets
 * a click listener but has no case in onClick, so its taps fall to the default branch.
 */
package com.app.RENAME.f.view;

import app.core.common.base.BaseActivity;
import app.core.main.feature.data.UserManager;
import app.core.common.data.tool.AppUtils;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.RENAME.c.TitleBarView;
import com.app.RENAME.d.App;
import com.infinitives.gallop.attributive.R;

import java.util.Random;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        TitleBarView toolBarUi = findViewById(R.id.title_view);
        toolBarUi.setTitle("设置");
        toolBarUi.attach(this);
        toolBarUi.setToolBarListener(new TitleBarView.OnToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        AppUtils.loadImage((ImageView) findViewById(R.id.ic_avatar), UserManager.getInstance().avatar);
        ((TextView) findViewById(R.id.tv_nickname)).setText(UserManager.getInstance().nickname);
        ((TextView) findViewById(R.id.tv_userid)).setText(String.format("邀请码：%s", UserManager.getInstance().inviteCode));
        findViewById(R.id.btn_cache).setOnClickListener(this);
        findViewById(R.id.btn_version).setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);

        // the displayed cache size is a random value
        double cacheSize = (new Random().nextInt(10)+1)*1.25;
        ((TextView) findViewById(R.id.cache_name)).setText(cacheSize+"M");
        TextView versionView = findViewById(R.id.version_name);
        // The version is looked up by the package name from AppUtils through the App instance's
        // context. Any failure, including an unknown package, is printed and shows "V:0".
        Context context = App.instance.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(AppUtils.getAppPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
            versionName = "0";
        }
        versionView.setText(String.format("V:%s",versionName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cache:
                ((TextView) findViewById(R.id.cache_name)).setText("0.0M");
                break;
            case R.id.btn_copy:
                copyInviteCode(getContext());
                break;
            default:
        }
    }

    /**
     * An empty invite code copies nothing. A RuntimeException from the clipboard is swallowed. The
     * toast shows only after setText returned.
     */
    private void copyInviteCode(Context context){
        boolean copySuccess = false;
        String content = UserManager.getInstance().inviteCode;
        if (!TextUtils.isEmpty(content)) {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
                copySuccess = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (copySuccess) {
            AppUtils.showToast("已复制", Toast.LENGTH_LONG);
        }
    }

}
