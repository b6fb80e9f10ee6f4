/*
 * Pairs a string quan with a char[][] array in public, mutable fields.
 */
package com.evnorex.firsthouse.entity;

public class Pinyin {
    public String quan;
    public char[][] array;

    public Pinyin(String quan, char[][] array) {
        this.quan = quan;
        this.array = array;
    }

    public Pinyin() {
    }
}
