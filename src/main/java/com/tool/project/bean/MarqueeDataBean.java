/*
 * Plain item of content, url and title strings; it does not extend BaseBean, so it has no
 * server_time, msg_code or data of its own.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are skipped; missing ones leave the field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarqueeDataBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;
    private String url;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
