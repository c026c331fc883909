/*
 * Static holder of the current ConfigBean, plus an HTML text helper and a QQ group intent helper.
 * The config starts as an empty ConfigBean, so its getters return null or 0 until ConfigObserver
 * replaces it. setConfig swaps the whole object, so readers get the new values on their next
 * getConfig call.
 */
package app.core.common.util;

import app.core.common.data.api.ConfigBean;
import app.core.common.data.tool.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The remote config kept in memory, HTML text and the QQ group link.
 */
public class CommonUtils {
    private static ConfigBean config = new ConfigBean();

    public static ConfigBean getConfig() {
        return config;
    }

    public static void setConfig(ConfigBean bean) {
        config = bean;
    }

    public static void setHtmlText(TextView view, String html) {
        // A null html is shown as empty text.
        view.setText(Html.fromHtml(html == null ? "" : html));
    }

    /** Opens QQ's join page of the group with this key; a toast when no app takes it. */
    public static void joinQQGroup(Context context, String key) {
        // The key is added as it is to the end of a QQ scheme URI whose embedded address is
        // already percent-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // NEW_TASK lets the intent start even when the context passed in is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast("未安装手机QQ或版本不支持", Toast.LENGTH_LONG);
        }
    }
}
