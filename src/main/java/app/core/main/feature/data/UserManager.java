/*
 * Lazily built singleton of the current user. At first use it restores the id, nickname, avatar
 * and token from MMKV. login overwrites every field from a backend UserInfo and writes those same
 * four back, while phone, invite code and balances live only in memory.
 */
package app.core.main.feature.data;

import app.core.main.util.Storage;

import com.tencent.mmkv.MMKV;

/**
 * The signed-in user: read from the store at first use, filled and stored again by a login.
 */
public class UserManager {
    public static UserManager instance;
    /**
     * Stays false after a restart until login is called, even when a token was restored.
     */
    public boolean loggedIn = false;
    public String userId, nickname, avatar, loginToken, phone = "", inviteCode = "", gold = "0", money = "0.00";
    public UserInfo userInfo;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            MMKV mmkv = Storage.getInstance().getMmkv();
            instance = new UserManager();
            instance.userId = mmkv.getString("user_id", "");
            instance.nickname = mmkv.getString("nickname", "");
            instance.avatar = mmkv.getString("avatar", "");
            instance.loginToken = mmkv.getString("login_token", "");
        }
        return instance;
    }

    /** A null user (no session at the backend) leaves loggedIn false. */
    public void login(UserInfo user) {
        // Set before the null check, so a null user also clears an earlier true.
        loggedIn = user != null;
        if (user == null) return;
        userInfo = user;
        userId = user.user_id;
        nickname = user.nickname;
        avatar = user.avatar;
        phone = user.phone;
        inviteCode = user.invite_code;
        gold = user.gold;
        money = user.money;
        // The AppUtils interceptor reads this field for each request, so later calls carry the new
        // token.
        loginToken = user.token;
        MMKV mmkv = Storage.getInstance().getMmkv();
        mmkv.putString("user_id", userId);
        mmkv.putString("nickname", nickname);
        mmkv.putString("avatar", avatar);
        mmkv.putString("login_token", loginToken);
    }
}
