/*
 * Wraps the parent's constructor with key-first arguments and reorders them to (text, key,
 * select); the two-argument form sets select to false.
 */
package com.evnorex.firsthouse.entity;

public class SearchConfigItem extends SearchListConfigEntity.FeatureConfigEntity {

    public SearchConfigItem() {
    }

    public SearchConfigItem(String key, String text) {
        this(key, text, false);
    }

    public SearchConfigItem(String key, String text, boolean select) {
        super(text, key, select);
    }
}
