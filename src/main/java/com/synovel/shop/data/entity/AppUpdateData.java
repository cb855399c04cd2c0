/*
 * Describes an available update; only the version and the download address have setters.
 */
package com.synovel.shop.data.entity;

public class AppUpdateData {
    private String version;
    private String downloadUrl;
    /**
     * Held as a String rather than a boolean, so callers decide which text means a forced update.
     */
    private String isForceUpdate;
    private String releaseNote;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
