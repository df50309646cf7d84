/*
 * Reply whose inherited data slot holds a list of StartBean, one object per entry, with no
 * top-level fields beyond those of BaseBean; unknown keys are skipped at both levels.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GuessStartListBean extends BaseBean<List<GuessStartListBean.StartBean>> implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StartBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String star_id;
        private String role;
        /**
         * cnt is text; a caller needing a number parses it and handles null when the key is
         * missing.
         */
        private String cnt;
        private String summary;
        private String nick_name;
        private String avater;

        public String getStar_id() {
            return star_id;
        }

        public void setStar_id(String star_id) {
            this.star_id = star_id;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * The key read is avater, as the setter spells it.
         */
        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }
    }
}
