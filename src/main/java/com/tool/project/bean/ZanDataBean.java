/*
 * Holds two string values read from JSON, cnt and user_support, as the type ZanTeamBean supplies
 * to BaseBean.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZanDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both stay raw text, so a JSON number for cnt is kept as its digits and callers parse it.
     */
    private String cnt;
    private String user_support;


    public String getUser_support() {
        return user_support;
    }

    public void setUser_support(String user_support) {
        this.user_support = user_support;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

}
