/*
 * Pairs a Type tag with three optional strings. The one-argument constructor leaves phone,
 * mHeadImgFilePath and nickName null. A reader of an instance built that way must check the type
 * or test for null before using those strings.
 */
package com.synovel.shop.data.event;

public class AccountInfoRefreshEvent {
    /**
     * The class never checks that the strings filled in match the chosen tag.
     */
    public enum Type {
        NICK_NAME, HEAD_IMG, PHONE, ALL
    }

    public String phone;
    public String mHeadImgFilePath;
    public String nickName;
    public Type type;

    public AccountInfoRefreshEvent(Type type) {
        this.type = type;
    }

    public AccountInfoRefreshEvent(String phone, String mHeadImgFilePath, String nickName, Type type) {
        this.phone = phone;
        this.mHeadImgFilePath = mHeadImgFilePath;
        this.nickName = nickName;
        this.type = type;
    }
}
