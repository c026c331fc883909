/*
 * Static access to the OAID stored under "oid" in MMKV, the drama position id from the remote
 * config and the SDK's load manager; init must run before getOaid, which returns null until then.
 */
package app.core.main.feature.support;

import app.core.common.util.CommonUtils;
import app.core.main.util.Storage;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;

/**
 * Device OAID and the content SDK's handles.
 */
public class AppManager {
    public static String oaid;

    public static void init(Context context) {
        oaid = Storage.getInstance().getMmkv().getString("oid", "");
    }

    public static String getOaid() {
        return oaid;
    }

    public static long getTubePosId() {
        return CommonUtils.getConfig().getTube_pos_id();
    }

    public static KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }
}
