/*
 * Adds one share_url string beside what BaseBean holds, with the payload typed as Object, so
 * share_url is read from the top level of the reply.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StarFdBean extends BaseBean<Object> implements Serializable {

    private static final long serialVersionUID = 1L;
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
