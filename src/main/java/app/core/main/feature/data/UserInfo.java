/*
 * Gson fills these public fields by JSON key; gold and money are kept as text.
 */
package app.core.main.feature.data;

/**
 * The user as the backend sends it.
 */
public class UserInfo {
    public String user_id, nickname, avatar, phone, invite_code, gold, money, token;
}
