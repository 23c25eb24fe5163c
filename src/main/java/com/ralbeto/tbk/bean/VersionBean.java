/*
 * Carries version update data as five plain strings with getters and setters. Nothing here parses
 * or checks the values; isforce and version stay strings for callers to interpret. toString prints
 * every field, with update_url last.
 */
package com.ralbeto.tbk.bean;

public class VersionBean {
    private String update_url;
    private String down_url;
    private String versioninfo;
    /**
     * Kept as a string, not a boolean; how it is read is up to the caller.
     */
    private String isforce;
    private String version;

    @Override
    public String toString() {
        return "VersionBean{" +
                "down_url='" + down_url + '\'' +
                ", versioninfo='" + versioninfo + '\'' +
                ", isforce='" + isforce + '\'' +
                ", version='" + version + '\'' +
                ", update_url='" + update_url + '\'' +
                '}';
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(String versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
