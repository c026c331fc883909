/*
 * Static helpers that reach the platform through App.instance, so none of them may run before that
 * field is set. getRetrofit builds one shared client lazily and returns it on every later call.
 * The other methods are thin wrappers for string resources, package lookups, toasts and Glide
 * image loading.
 */
package app.core.common.data.tool;

import app.core.main.feature.data.UserManager;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.RENAME.d.App;
import com.bumptech.glide.Glide;
import com.infinitives.gallop.attributive.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide helpers: the one Retrofit instance, channel, package info, toasts and images.
 */
public class AppUtils {
    /**
     * Cached after the first getRetrofit call, so a later change to the api.url property is not
     * seen by this instance.
     */
    private static Retrofit retrofit;

    /** The channel the app was built for (string resource "channel"). */
    public static class Channel {
        private final String name;

        Channel(String name) { this.name = name; }

        public String getName() { return name; }
    }

    /**
     * Base URL from the string resource api_url unless the system property api.url is set; every
     * request carries the login token in the "token" header.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The interceptor reads the token for each request rather than once at build time, so
            // a token set later by UserManager.login is sent on later calls; header() replaces any
            // token header already on the request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", UserManager.getInstance().loginToken).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", App.instance.getString(R.string.api_url)))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * A new Channel is built from the string resource on each call.
     */
    public static Channel getChannel() {
        return new Channel(App.instance.getString(R.string.channel));
    }

    public static String getAppLabel() {
        return App.instance.getApplicationInfo().loadLabel(App.instance.getPackageManager()).toString();
    }

    public static String getAppPackageName() {
        return App.instance.getPackageName();
    }

    /**
     * Flags 0 asks for no extra package data; only a NameNotFoundException counts as not
     * installed.
     */
    public static boolean isInstalled(String packageName) {
        try {
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(String message, int duration) {
        Toast.makeText(App.instance, message, duration).show();
    }

    public static void loadImage(ImageView view, String url) {
        // Glide ties the request to the view's lifecycle and puts the loaded image into that same
        // view.
        Glide.with(view).load(url).into(view);
    }
}
