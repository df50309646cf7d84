/*
 * A plain Serializable record of id, content, user_id and addtime with getters and setters. It has
 * no ignoreUnknown annotation, so under Jackson's default settings an unexpected key would fail
 * the mapping.
 */
package com.tool.project.bean;

import java.io.Serializable;

public class PushMesBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * As an int, id reads 0 when never set, while the String fields stay null.
     */
    private int id;
    private String content;
    private String user_id;
    private String addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
