/*
 * Holds the latest pushed message id and a message count, with plain getters and setters.
 */
package com.evnorex.firsthouse.entity;

/**
 * 消息状态
 */
public class MessageCenterEntity {
    private String lastPushMsgId;//最新消息id
    /**
     * Starts at 0 when nothing sets it.
     */
    private int msgCount = 0;//消息数量

    public String getLastPushMsgId() {
        return lastPushMsgId;
    }

    public void setLastPushMsgId(String lastPushMsgId) {
        this.lastPushMsgId = lastPushMsgId;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

}
