// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): the
// share targets the app names, each with the name the share panel shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    DINGTALK("钉钉"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    SMS("短信"),
    EMAIL("邮件");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    public String getShowWord() {
        return mShowWord;
    }
}
