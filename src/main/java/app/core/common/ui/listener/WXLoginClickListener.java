/*
 * Two-stage login started by a tap: first the WeChat SDK is asked for an auth code, then that code
 * is posted to wx_login and the answer goes through LoginObserver. The stages meet in the
 * WXManager singleton, whose appId and callback are set before the request is sent. The second
 * stage starts only when the WeChat result reaches manager.callback.onSuccess.
 */
package app.core.common.ui.listener;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.ApiService;
import app.core.common.data.store.WXManager;
import app.core.common.data.tool.AppUtils;
import app.core.common.util.CommonUtils;
import app.core.main.feature.support.LoginObserver;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.RENAME.a.ui.MainActivity;
import com.app.RENAME.f.ui.WXBindActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login button: asks WeChat for an auth code; the code logs in at the backend and opens the home.
 */
public class WXLoginClickListener implements View.OnClickListener {
    public final WXBindActivity activity;

    public WXLoginClickListener(WXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final WXManager manager = WXManager.getInstance();
        // The app id comes from the remote config, so it stays null until the config answer has
        // been kept.
        manager.appId = CommonUtils.getConfig().getWx_appid();
        // Replaced on every tap, so only the latest tap's callback receives the WeChat result.
        manager.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object code) {
                AppUtils.getRetrofit()
                        .create(ApiService.class)
                        .wxLogin((String) code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoginObserver(activity, new RequestCallback() {
                            @Override
                            public void onSuccess(Object user) {
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                activity.finish();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // A failed backend login goes back through WXManager to the outer
                                // onFailure below, which shows the failure toast with the code and
                                // message.
                                manager.onError(code, message);
                            }
                        }));
            }

            @Override
            public void onFailure(int code, String message) {
                AppUtils.showToast("登录失败，code：" + code + "，error：" + message, Toast.LENGTH_LONG);
            }
        };
        // The api is created and registered with the same app id on every tap, just before the
        // auth request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, manager.appId, false);
        api.registerApp(manager.appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }
}
