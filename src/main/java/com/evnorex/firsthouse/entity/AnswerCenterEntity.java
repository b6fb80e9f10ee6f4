/*
 * Carries one question record as four String fields with plain getters and setters; nothing is
 * checked or defaulted, so a field read before it is set returns null.
 */
package com.evnorex.firsthouse.entity;

public class AnswerCenterEntity {
    private String questionid;
    private String asktitle;
    private String askdes;
    /**
     * Kept as a String, so any type code is compared as text.
     */
    private String asktype;

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getAsktitle() {
        return asktitle;
    }

    public void setAsktitle(String asktitle) {
        this.asktitle = asktitle;
    }

    public String getAskdes() {
        return askdes;
    }

    public void setAskdes(String askdes) {
        this.askdes = askdes;
    }

    public String getAsktype() {
        return asktype;
    }

    public void setAsktype(String asktype) {
        this.asktype = asktype;
    }
}
