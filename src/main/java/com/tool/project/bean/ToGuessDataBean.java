/*
 * Describes one match as Jackson reads it from a reply, with every match field kept as a raw
 * string and a nested list of QuestionBean entries. ToGuessBean wraps a list of these as its
 * BaseBean payload. Nothing here parses, validates or derives values; each getter returns exactly
 * what its setter or Jackson stored. Unknown keys are skipped at both levels, and both classes are
 * Serializable so a parsed list can be handed on whole.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ToGuessDataBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Times, round, status and score are all kept as text as received, so any comparison or
     * ordering of them is done by string, not by number or date.
     */
    private String match_time;
    private String type;
    private String round;
    private String home_team_id;
    private String away_team_id;
    /**
     * team_home and team_away sit beside the home_team_name and away_team_name fields; each pair
     * is filled only from its own JSON key, and none is derived from another.
     */
    private String team_home;
    private String team_away;
    private String home_team_name;
    private String away_team_name;
    private String status;
    private String go_time;
    private String score;
    /**
     * Null when the reply has no questions key; an empty JSON array gives an empty list instead,
     * so callers must handle both.
     */
    private List<QuestionBean> questions;

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getHome_team_id() {
        return home_team_id;
    }

    public void setHome_team_id(String home_team_id) {
        this.home_team_id = home_team_id;
    }

    public String getAway_team_id() {
        return away_team_id;
    }

    public void setAway_team_id(String away_team_id) {
        this.away_team_id = away_team_id;
    }

    public String getTeam_home() {
        return team_home;
    }

    public void setTeam_home(String team_home) {
        this.team_home = team_home;
    }

    public String getTeam_away() {
        return team_away;
    }

    public void setTeam_away(String team_away) {
        this.team_away = team_away;
    }

    public String getHome_team_name() {
        return home_team_name;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<QuestionBean> getQuestions() {
        return questions;
    }

    /**
     * Stores the given list as is; passing null clears the questions.
     */
    public void setQuestions(List<QuestionBean> questions) {
        this.questions = questions;
    }

    /**
     * One question attached to a match; match_id is its own string field and is not checked
     * against any match record here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String match_id;
        private String question;
        private String depict;
        /**
         * images and smallimages are each a single string, not a list, however many pictures the
         * value names.
         */
        private String images;
        private String smallimages;
        /**
         * The options arrive as one string; any splitting into separate choices happens outside
         * this class.
         */
        private String question_option;
        /**
         * As a primitive int, gold reads 0 when the key is absent, so a missing value and a real
         * zero look the same.
         */
        private int gold;
        /**
         * With element type Object, Jackson fills this with generic values such as maps, strings
         * or numbers, matching whatever each array element is in the JSON.
         */
        private List<Object> support;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getSmallimages() {
            return smallimages;
        }

        public void setSmallimages(String smallimages) {
            this.smallimages = smallimages;
        }

        public String getQuestion_option() {
            return question_option;
        }

        public void setQuestion_option(String question_option) {
            this.question_option = question_option;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public List<Object> getSupport() {
            return support;
        }

        public void setSupport(List<Object> support) {
            this.support = support;
        }
    }
}
