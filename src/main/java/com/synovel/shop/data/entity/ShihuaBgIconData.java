/*
 * Groups three lists of Icon, bg1, iconList1 and iconList2, each read through its own getter with
 * no setters. Only the nested Icon is Parcelable, so single icons or icon lists can be put into an
 * Intent while the outer holder cannot. Each Icon keeps its title, picture URL, link style, link
 * URL and needLogin as strings.
 */
package com.synovel.shop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页背景图与两组入口图标
 */
public class ShihuaBgIconData {
    private List<Icon> bg1;
    private List<Icon> iconList1;
    private List<Icon> iconList2;

    public List<Icon> getBg1() {
        return bg1;
    }

    public List<Icon> getIconList1() {
        return iconList1;
    }

    public List<Icon> getIconList2() {
        return iconList2;
    }

    public static class Icon implements Parcelable {
        private String title;
        private String androidPicUrl;
        private String linkStyle;
        private String linkUrl;
        /**
         * A string, so a check on it is a string comparison; an unset value reads as null.
         */
        private String needLogin;

        /**
         * Reads the five strings in the order writeToParcel writes them; the two must change
         * together.
         */
        protected Icon(Parcel in) {
            title = in.readString();
            androidPicUrl = in.readString();
            linkStyle = in.readString();
            linkUrl = in.readString();
            needLogin = in.readString();
        }

        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel in) {
                return new Icon(in);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(androidPicUrl);
            dest.writeString(linkStyle);
            dest.writeString(linkUrl);
            dest.writeString(needLogin);
        }

        public String getTitle() {
            return title;
        }

        public String getAndroidPicUrl() {
            return androidPicUrl;
        }

        public String getLinkStyle() {
            return linkStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getNeedLogin() {
            return needLogin;
        }
    }
}
