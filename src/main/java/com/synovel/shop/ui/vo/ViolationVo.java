/*
 * Serializable record of six String fields, all set at once by the constructor; content, score and
 * time can change later, but location, pay and processstatustext cannot.
 */
package com.synovel.shop.ui.vo;

import java.io.Serializable;

public class ViolationVo implements Serializable {
    private String content;
    private String location;
    /**
     * pay and score are Strings, so the caller must parse amounts and points.
     */
    private String pay;
    private String score;
    private String time;
    private String processstatustext;

    /**
     * Arguments are stored in the order given with no checks, so nulls pass through and swapped
     * arguments go unnoticed.
     */
    public ViolationVo(String content, String location, String pay, String score, String time, String processstatustext) {
        this.content = content;
        this.location = location;
        this.pay = pay;
        this.score = score;
        this.time = time;
        this.processstatustext = processstatustext;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public String getPay() {
        return pay;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProcessstatustext() {
        return processstatustext;
    }
}
