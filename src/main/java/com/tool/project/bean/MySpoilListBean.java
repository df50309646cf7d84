/*
 * Maps a JSON reply whose payload, held by the generic BaseBean, is a list of MySpoilBean entries.
 * Each entry is a flat record of id, nick_name, close_time, profile_image_url and role, all
 * strings. Jackson reads the snake_case keys through the matching getters and setters. Both
 * classes are Serializable, so a parsed reply can be passed on whole.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * With ignoreUnknown set, extra keys in the reply are skipped instead of making Jackson fail; the
 * nested class carries its own copy because Jackson reads it as a separate type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MySpoilListBean extends BaseBean<List<MySpoilListBean.MySpoilBean>> implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field does not by itself make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MySpoilBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String nick_name;
        /**
         * All five values, this one included, stay raw strings; nothing is parsed or checked here,
         * and a key missing from the reply leaves its field null.
         */
        private String close_time;
        private String profile_image_url;
        private String role;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
