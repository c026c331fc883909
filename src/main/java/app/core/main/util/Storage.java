/*
 * Lazily builds one Storage per process under the class lock and exposes the default MMKV instance
 * it captured when it was built.
 */
package app.core.main.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store (MMKV): first_launch, splash, oid, user_id, nickname, avatar,
 * login_token, tube_guide.
 */
public class Storage {
    private static Storage instance;
    /**
     * This runs when the singleton is first built, so MMKV.initialize, which App.onCreate calls,
     * must already have run.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    public static synchronized Storage getInstance() {
        if (instance == null) {
            instance = new Storage();
        }
        return instance;
    }

    public MMKV getMmkv() {
        return mmkv;
    }
}
