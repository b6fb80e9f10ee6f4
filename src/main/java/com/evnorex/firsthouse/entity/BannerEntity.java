/*
 * Builds instances only through the nested Builder, whose chained setters return the builder
 * itself; build copies both values into a new object through the private constructor, so unset
 * values arrive as null and 0.
 */
package com.evnorex.firsthouse.entity;

public class BannerEntity {
    private String mX1;
    private int mX2;

    private BannerEntity(Builder builder) {
        this.mX1 = builder.mX1;
        this.mX2 = builder.mX2;
    }

    public static final class Builder {
        private String mX1;
        private int mX2;
        public Builder setX1(String mX1) {
            this.mX1 = mX1;
            return this;
        }
        public Builder setX2(int mX2) {
            this.mX2 = mX2;
            return this;
        }
        public BannerEntity build() {
            return new BannerEntity(this);
        }
    }
}
