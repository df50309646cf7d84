/*
 * Envelope of a server reply: server_time, msg_code and msg around a payload of type T that each
 * subclass fixes. Jackson fills it through the setters, so each JSON key is the setter name
 * without set and with its first letter lowercased, such as msg_code.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private String server_time;
    private String msg_code;
    private String msg;
    /**
     * Null when the reply has no data key.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

}
