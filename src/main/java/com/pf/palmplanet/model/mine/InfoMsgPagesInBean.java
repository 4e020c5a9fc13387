/*
 * A plain row model used in two places: InfoMsgPagesBean lists it in its records, and
 * InfoMsgPagesItemBean carries one as its data.
 */
package com.pf.palmplanet.model.mine;

/**
 * A conversation row of the message centre (an element of the message pages).
 */
public class InfoMsgPagesInBean {

    private String type;
    private String userName;
    private String jumpUrl;
    private String uuuid;
    /**
     * The only field with a setter, so code can change it in place while every other field of the
     * row stays as received.
     */
    private int count;
    private String avatar;
    private String date;
    private String content;
    private String messageId;
    /**
     * A String, so any check against it compares text, not numbers.
     */
    private String status;

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getUuuid() {
        return uuuid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStatus() {
        return status;
    }
}
