/*
 * LoadingObserver with a null message, so no loading dialog is shown; onData keeps the config for
 * CommonUtils and stores its splash position for AdConfig.
 */
package app.core.main.feature.support;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.ConfigBean;
import app.core.common.ui.observer.LoadingObserver;
import app.core.common.util.CommonUtils;
import app.core.main.util.Storage;

import android.content.Context;

/**
 * Config answer: kept for CommonUtils.getConfig(), its splash position stored under "splash".
 */
public class ConfigObserver extends LoadingObserver<ConfigBean> {
    public ConfigObserver(Context context, RequestCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onData(ConfigBean config) {
        CommonUtils.setConfig(config);
        // AdConfig caches what it has loaded, so this value is read only on its next load call.
        Storage.getInstance().getMmkv().putString("splash", config.getSplash());
    }
}
