/*
 * Gson-filled holder read only through getters; the field names are the JSON keys, so renaming a
 * field stops it from being parsed.
 */
package app.core.common.data.api;

/**
 * Remote config from the backend's config endpoint.
 */
public class ConfigBean {
    private String wx_name, wx_appid, splash, withdraw_subtitle1, withdraw_empty, mine_feedback, feed_tips1, feed_title, feed_content;
    /**
     * Unset fields stay null and tube_pos_id stays 0, which is what the initial empty instance in
     * CommonUtils returns before the config answer arrives.
     */
    private long tube_pos_id;

    public String getWx_name() { return wx_name; }
    public String getWx_appid() { return wx_appid; }
    public long getTube_pos_id() { return tube_pos_id; }
    public String getSplash() { return splash; }
    public String getWithdraw_subtitle1() { return withdraw_subtitle1; }
    public String getWithdraw_empty() { return withdraw_empty; }
    public String getMine_feedback() { return mine_feedback; }
    public String getFeed_tips1() { return feed_tips1; }
    public String getFeed_title() { return feed_title; }
    public String getFeed_content() { return feed_content; }
}
