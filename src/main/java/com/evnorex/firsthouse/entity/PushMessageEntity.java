/*
 * Wraps one page of pushed messages, with the MessageItem entries in pageList. pageMore and
 * pageAll are Strings, unlike the int page fields of QuestionAnswerListEntity, so callers must
 * compare or parse them as text.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * @ClassName: PushMessageEntity
 * 推送消息列表
 */
public class PushMessageEntity {
    private String pageMore;
    private String pageAll;
    private List<MessageItem> pageList;

    public String getPageMore() {
        return pageMore;
    }

    public void setPageMore(String pageMore) {
        this.pageMore = pageMore;
    }

    public String getPageAll() {
        return pageAll;
    }

    public void setPageAll(String pageAll) {
        this.pageAll = pageAll;
    }

    public List<MessageItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<MessageItem> pageList) {
        this.pageList = pageList;
    }
}
