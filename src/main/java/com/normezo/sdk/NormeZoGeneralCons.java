/*
 * Holds constants shared between the dispatcher and the screens it opens. An enum of messaging app
 * types pairs each numeric id with a default package name, and a set of string keys names the
 * values put into launch bundles.
 */
package com.normezo.sdk;

public interface NormeZoGeneralCons {

    /**
     * EventDispatcher puts getId into the bundle under INTENT_APP_TYPE_PARAM, and uses
     * getDefaultPackage as the fallback target when no listed package qualifies.
     */
    public enum NormeZoAppType {
        TWITTER(1, "com.twitter.android"),
        FACEBOOK(2, "com.facebook.katana"),
        WHATSAPP(3, "com.whatsapp"),
        WECHAT(4, "com.tencent.mm"),
        KAKAO(5, "com.kakao.talk"),
        VK(6, "com.vkontakte.android"),
        KIK(7, "kik.android"),
        LINE(8, "jp.naver.line.android"),
        VIBER(9, "com.viber.voip"),
        SMS(10, "com.android.mms"),
        HANGOUTS(11, "com.google.android.talk"),
        EMAIL(12, "com.google.android.gm");

        private int id;
        private String defaultPackage;

        NormeZoAppType(int id, String defaultPackage) {
            this.id = id;
            this.defaultPackage = defaultPackage;
        }

        public int getId() {
            return id;
        }

        public String getDefaultPackage() {
            return defaultPackage;
        }

        /**
         * Compares the id with each constant in turn and returns null if none matches. The ids are
         * 1 to 12 and all distinct, so the check order, which differs from declaration order, does
         * not change the result; for example, 10 returns SMS and 13 returns null.
         */
        public static NormeZoAppType getById(int id) {
            NormeZoAppType res = null;

            if (id == TWITTER.id) {
                res = TWITTER;
            } else if (id == FACEBOOK.id) {
                res = FACEBOOK;
            } else if (id == WHATSAPP.id) {
                res = WHATSAPP;
            } else if (id == KAKAO.id) {
                res = KAKAO;
            } else if (id == VK.id) {
                res = VK;
            } else if (id == WECHAT.id) {
                res = WECHAT;
            } else if (id == KIK.id) {
                res = KIK;
            } else if (id == LINE.id) {
                res = LINE;
            } else if (id == VIBER.id) {
                res = VIBER;
            } else if (id == SMS.id) {
                res = SMS;
            } else if (id == HANGOUTS.id) {
                res = HANGOUTS;
            } else if (id == EMAIL.id) {
                res = EMAIL;
            }
            return res;
        }
    }
    public static final String INTENT_BUNDLE_PARAM = "TR_INTENT_BUNDLE_PARAM";
    public static final String INTENT_EVENT_TYPE_PARAM = "TR_INTENT_EVENT_TYPE_PARAM";
    /**
     * These keys, from here through INTENT_TEXT_TO_SHARE_PARAM, name the bundle entries
     * EventDispatcher sets: package name, app type id, optional image path and share text.
     */
    public static final String INTENT_APP_PACKAGE_NAME_PARAM = "TR_INTENT_APP_PACKAGE_NAME_PARAM";
    public static final String INTENT_APP_TYPE_PARAM = "TR_INTENT_APP_TYPE_PARAM";
    public static final String INTENT_IMG_TO_SHARE_PARAM = "TR_INTENT_IMG_TO_SHARE_PARAM";
    public static final String INTENT_TEXT_TO_SHARE_PARAM = "TR_INTENT_TEXT_TO_SHARE_PARAM";

}
