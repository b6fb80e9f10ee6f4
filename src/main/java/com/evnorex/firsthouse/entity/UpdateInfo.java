/*
 * Holds three strings that describe an available update, with plain accessors and a toString for
 * logging.
 */
package com.evnorex.firsthouse.entity;

public class UpdateInfo {
    /**
     * Kept as a string, so any comparison with the installed version has to parse it or compare it
     * as text outside this class.
     */
    private String currentVersion;
    private String downloadAddress;
    private String versionDescription;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    /**
     * Prints each of the three fields in quotes, so a null field shows as 'null', and log searches
     * should look for the DataEntity prefix it writes.
     */
    @Override
    public String toString() {
        return "DataEntity{" +
                "currentVersion='" + currentVersion + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", versionDescription='" + versionDescription + '\'' +
                '}';
    }
}
