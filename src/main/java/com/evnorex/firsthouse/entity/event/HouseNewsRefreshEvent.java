/*
 * Carries a news type and a finished flag, both set by its only constructor.
 */
package com.evnorex.firsthouse.entity.event;

public class HouseNewsRefreshEvent {
    /**
     * These initial values are always replaced, because the sole constructor assigns both fields.
     */
    private int newsType = -1;
    private boolean isFinish = false;

    public HouseNewsRefreshEvent(int newsType, boolean isFinish) {
        this.newsType = newsType;
        this.isFinish = isFinish;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
