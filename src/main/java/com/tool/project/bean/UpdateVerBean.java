/*
 * Types BaseBean's payload as a VerBean whose only field, android, holds a string as received; the
 * outer class adds nothing else.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateVerBean extends BaseBean<UpdateVerBean.VerBean> implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class VerBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Null when the payload lacks the android key, since no default is set and nothing
         * compares or parses it here.
         */
        private String android;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
