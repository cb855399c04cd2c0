/*
 * Describes one operations activity: its id, name, two image fields, a summary, a link and the
 * is_chose flag. The field names use underscores and match the keys in the sample above; the
 * sample omits the logo, image and URL keys. Every getter returns its field unchanged, null
 * included.
 */
package com.synovel.shop.data.entity;

public class HxAdvertisement {

    /**"activity_id":"77",
     -             "activity_name":"活动名称",
     -             "activity_simple":"活动简介",
     -             "is_chose":"0"
     */
    private String activity_id;//运营活动ID
    private String activity_name;//运营活动名称
    /**
     * Both image fields are plain strings; nothing here checks that they hold URLs.
     */
    private String activity_logo;//活动列表页图片
    private String activity_img;//活动列表页点击进来显示的图片
    private String activity_simple;//活动简介
    private String activity_url;//运营活动url
    /**
     * is_chose is a string, so compare it as text; a null or any other value matches neither
     * documented code.
     */
    private String is_chose;//是否同一个目录下有多个运营活动 1:有, 0:没有

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_logo() {
        return activity_logo;
    }

    public void setActivity_logo(String activity_logo) {
        this.activity_logo = activity_logo;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public String getActivity_simple() {
        return activity_simple;
    }

    public void setActivity_simple(String activity_simple) {
        this.activity_simple = activity_simple;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getIs_chose() {
        return is_chose;
    }

    public void setIs_chose(String is_chose) {
        this.is_chose = is_chose;
    }
}
