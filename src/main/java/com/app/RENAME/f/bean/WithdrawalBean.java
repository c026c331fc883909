/*
 * Holds a withdrawal response. Its fields are private behind getters, except gold and money, which
 * are public and have no getters. The options list nests NormalBean, and both levels can carry a
 * ServiceQqBean.
 */
package com.app.RENAME.f.bean;

import java.util.List;

/**
 * Withdrawal answer: tips, the options and the balance after it.
 */
public class WithdrawalBean {
    private String tips, withdraw_title;
    private boolean html_tips;
    private ServiceQqBean service_qq;
    private List<NormalBean> normal;
    /**
     * These top-level gold and money values are separate from the per-option money and gold in
     * NormalBean.
     */
    public String gold, money;

    public String getTips() { return tips; }
    public boolean isHtmlTips() { return html_tips; }
    public String getWithdraw_title() { return withdraw_title; }
    public ServiceQqBean getService_qq() { return service_qq; }
    public List<NormalBean> getNormal() { return normal; }

    /** One withdrawal option. */
    public static class NormalBean {
        /**
         * Amounts are kept as strings, so any comparison or arithmetic on them needs parsing by
         * the reader.
         */
        private String id, money, gold;
        /**
         * The two flags are independent; nothing here ties one to the other.
         */
        private boolean available, allowed_withdraw;
        /**
         * An option can carry its own QQ group besides the top-level one.
         */
        private ServiceQqBean service_qq;

        public String getId() { return id; }
        public String getMoney() { return money; }
        public boolean isAvailable() { return available; }
        public boolean isAllowedWithdraw() { return allowed_withdraw; }
        public ServiceQqBean getService_qq() { return service_qq; }
    }

    /** A QQ group: its number and join key. */
    public static class ServiceQqBean {
        private String qq, key;

        public String getQq() { return qq; }
        public String getKey() { return key; }
    }
}
