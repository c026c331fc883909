/*
 * Receives the result of a WeChat SDK request. On creation the activity hides its action bar, goes
 * fullscreen, and hands its launching intent to an SDK API built with WXManager's app id, which
 * then calls onResp. A successful auth response passes its code to the callback stored on
 * WXManager. Cancel, denial and any other error each report their own code and the SDK's error
 * string through WXManager.onError. Every branch finishes the activity.
 */
package com.app.RENAME.f.ui;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.store.WXManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WXAPIFactory.createWXAPI(this, WXManager.getInstance().appId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent as the activity's intent, but it is not handed to the SDK,
        // because handleIntent runs only in onCreate.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only auth responses carry a code. Any other successful response just closes the
                // activity.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    responseByType(resp.getType(),code);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                // Cancel reports 1198, denial 1199, and any other error code 1197, so listeners
                // can tell them apart.
                WXManager.getInstance().onError(1198, resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                WXManager.getInstance().onError(1199, resp.errStr);
                break;
            default:
                finish();
                WXManager.getInstance().onError(1197, resp.errStr);
                break;
        }
    }

    /**
     * Repeats the auth type check, so other types are ignored. When no callback is registered on
     * WXManager, the code is dropped.
     */
    private void responseByType(int type, String code){
        if(type != ConstantsAPI.COMMAND_SENDAUTH) return;
        RequestCallback callback = WXManager.getInstance().callback;
        if(callback != null){
            callback.onSuccess(code);
        }
    }
}
