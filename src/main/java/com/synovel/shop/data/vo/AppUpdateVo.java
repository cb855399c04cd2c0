/*
 * Holds the response to an app update check: a status, code and message envelope with one nested
 * entry of version, release note, download link and update-policy strings.
 */
package com.synovel.shop.data.vo;

/**
 * 版本更新信息
 */
public class AppUpdateVo {

    public String status;
    public String code;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public String version;
        public String releaseNote;
        public String downloadUrl;
        public String app;
        public String limitVersion;
        public String type;
        public String cityVersion;
        public String isForceUpdate;
    }
}
