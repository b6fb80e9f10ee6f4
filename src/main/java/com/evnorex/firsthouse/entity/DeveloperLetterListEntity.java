/*
 * Serializable record of one developer entry with an id, a name and a logo URL. Every field is a
 * String, so the whole object serializes without extra work.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

public class DeveloperLetterListEntity implements Serializable {
    private String developerId;
    private String name;
    private String logoUrl;

    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
