/*
 * Holds the state of one red packet: its name, id, amount, text fields and the user's status code.
 * Every value is kept as a string except the int status, read and written through plain accessors,
 * with a toString that prints every field.
 */
package com.evnorex.firsthouse.entity;

/**
 * 红包实体类
 */
public class RedPacketEntity {
    private String name;//红包名称
    private String hongbaoId;//红包id
    private String money;//红包金额
    /**
     * lTime, uTime and endTime are plain strings; no format is checked here.
     */
    private String lTime;
    private String uTime;
    /**
     * Kept as a string, so a caller must parse it before comparing counts; nothing here checks
     * that it is numeric.
     */
    private String count;//抽取红包需要的推荐有效次数
    /**
     * Stays 0 on a new object until setHStatus is called, which matches the first status code
     * listed.
     */
    private int hStatus;//用户红包状态  0:为收到红包，还未抽取    1:抽取红包接口    2:查看红包接口
    private String countdown;//抽取红包后，拥有红包的失效时间
    private String text;//标题
    private String endTime;
    private String useText;//红包使用规则

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHongbaoId() {
        return hongbaoId;
    }

    public void setHongbaoId(String hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * The accessor names use LTime and UTime for the fields lTime and uTime.
     */
    public String getLTime() {
        return lTime;
    }

    public void setLTime(String lTime) {
        this.lTime = lTime;
    }

    public String getUTime() {
        return uTime;
    }

    public void setUTime(String uTime) {
        this.uTime = uTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getHStatus() {
        return hStatus;
    }

    public void setHStatus(int hStatus) {
        this.hStatus = hStatus;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUseText() {
        return useText;
    }

    public void setUseText(String useText) {
        this.useText = useText;
    }

    /**
     * Prints all eleven fields in declaration order, quoting the string values but not hStatus; a
     * null field prints as the text null.
     */
    @Override
    public String toString() {
        return "RedPacketEntity{" +
                "name='" + name + '\'' +
                ", hongbaoId='" + hongbaoId + '\'' +
                ", money='" + money + '\'' +
                ", lTime='" + lTime + '\'' +
                ", uTime='" + uTime + '\'' +
                ", count='" + count + '\'' +
                ", hStatus=" + hStatus +
                ", countdown='" + countdown + '\'' +
                ", text='" + text + '\'' +
                ", endTime='" + endTime + '\'' +
                ", useText='" + useText + '\'' +
                '}';
    }
}
