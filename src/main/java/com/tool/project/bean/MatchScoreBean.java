/*
 * Score reply: with Object as payload type, data stays whatever Jackson makes of it, while the
 * score fields sit at the top level beside msg_code. Every value is a string.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchScoreBean extends BaseBean<Object> implements Serializable {

    private static final long serialVersionUID = 1L;
    private String status;
    private String score_a;
    private String score_b;
    /**
     * minute and minute_extra are separate keys; any combined minute is left for the caller, after
     * parsing both and handling null.
     */
    private String minute;
    private String minute_extra;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore_a() {
        return score_a;
    }

    public void setScore_a(String score_a) {
        this.score_a = score_a;
    }

    public String getScore_b() {
        return score_b;
    }

    public void setScore_b(String score_b) {
        this.score_b = score_b;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getMinute_extra() {
        return minute_extra;
    }

    public void setMinute_extra(String minute_extra) {
        this.minute_extra = minute_extra;
    }
}
