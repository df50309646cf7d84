/*
 * Holds team_id, show_word and player_pic as strings with getters and setters. Unlike the reply
 * classes it does not extend BaseBean, so it maps a single object directly, and unknown keys are
 * skipped.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YuanfenBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * All three fields stay null when their keys are absent; nothing here checks them.
     */
    private String team_id;
    private String show_word;
    private String player_pic;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getShow_word() {
        return show_word;
    }

    public void setShow_word(String show_word) {
        this.show_word = show_word;
    }

    public String getPlayer_pic() {
        return player_pic;
    }

    public void setPlayer_pic(String player_pic) {
        this.player_pic = player_pic;
    }

}
