/*
 * Binds a JSON reply whose envelope holds server_time, msg_code and msg strings and whose data
 * object describes one guess, read into GuessDetailBean. That guess nests two more objects:
 * se_option with is_invite, accept and invite values, and match with team names and IDs, times,
 * group and round. Jackson builds the tree top down and creates each nested object only when its
 * key holds an object, so any level may be null. Every leaf value is a string, including ones that
 * look numeric, so callers parse them.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Keys not declared here are skipped instead of raising an error, so extra reply fields do not
 * break reading; each nested class in this file carries the same annotation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyGuessDetailBean implements Serializable {

    /**
     * A fixed version ID keeps Java-serialized copies readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as the raw text sent by the server; no time parsing happens here.
     */
    private String server_time;
    /**
     * The envelope status and message are plain strings that this class never checks, so callers
     * decide from msg_code whether data is usable.
     */
    private String msg_code;
    private String msg;
    /**
     * Null when the reply carries no data key or a JSON null.
     */
    private GuessDetailBean data;


    /**
     * Jackson maps accessor names to keys by lowercasing leading capitals, so getData and setData
     * bind key data and setMsg_code binds msg_code.
     */
    public GuessDetailBean getData() {
        return data;
    }

    public void setData(GuessDetailBean data) {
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


    /**
     * One guess record; its identifiers, gold, option, is_win, status and answers are all strings,
     * so a JSON number such as a gold amount is stored as its digits.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GuessDetailBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String match_id;
        private String time;
        private String depict;
        private String invite_name;
        /**
         * Held as text, so callers convert it before any arithmetic.
         */
        private String gold;
        private String option;
        /**
         * is_win, status, answer and win_answer are independent strings; nothing here compares
         * answer against win_answer.
         */
        private String is_win;
        private String status;
        /**
         * Null unless the reply includes an se_option object; the accessor name getSe_option
         * yields that exact key.
         */
        private Se_option se_option;
        private String answer;
        private String addition;
        /**
         * Nested game data, null when absent; match_id is a separate string and is never checked
         * against it.
         */
        private MatchBean match;
        private String win_answer;
        /**
         * Two name and image pairs travel flat: nick_name with profile_image_url, and
         * invite_nick_name with invite_profile_image_url.
         */
        private String nick_name;
        private String profile_image_url;
        private String invite_nick_name;
        private String invite_profile_image_url;


        public MatchBean getMatch() {
            return match;
        }

        public void setMatch(MatchBean match) {
            this.match = match;
        }

        public String getInvite_nick_name() {
            return invite_nick_name;
        }

        public void setInvite_nick_name(String invite_nick_name) {
            this.invite_nick_name = invite_nick_name;
        }

        public String getInvite_profile_image_url() {
            return invite_profile_image_url;
        }

        public void setInvite_profile_image_url(String invite_profile_image_url) {
            this.invite_profile_image_url = invite_profile_image_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }


        public String getTitle() {
            return title;
        }

        public Se_option getSe_option() {
            return se_option;
        }

        public void setSe_option(Se_option se_option) {
            this.se_option = se_option;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }


        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getIs_win() {
            return is_win;
        }

        public void setIs_win(String is_win) {
            this.is_win = is_win;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAddition() {
            return addition;
        }

        public void setAddition(String addition) {
            this.addition = addition;
        }

        public String getWin_answer() {
            return win_answer;
        }

        public void setWin_answer(String win_answer) {
            this.win_answer = win_answer;
        }


        /**
         * Three string values read from the se_option object; none has a default, so an absent key
         * leaves null.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Se_option implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * Under Jackson's default settings, numbers or booleans sent for these keys are kept
             * as their text.
             */
            private String is_invite;
            private String accept;
            private String invite;

            public String getInvite() {
                return invite;
            }

            public void setInvite(String invite) {
                this.invite = invite;
            }

            public String getAccept() {
                return accept;
            }

            public void setAccept(String accept) {
                this.accept = accept;
            }

            public String getIs_invite() {
                return is_invite;
            }

            public void setIs_invite(String is_invite) {
                this.is_invite = is_invite;
            }
        }


        /**
         * The game the guess belongs to, read from the match object and left null when that key is
         * missing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class MatchBean implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * Each value is a string; none is parsed or validated here.
             */
            private String type;
            /**
             * The home and away sides each have a name and an ID, and the pot fields pair with
             * them the same way.
             */
            private String home_team_name;
            private String home_team_id;
            private String away_team_name;
            private String away_team_id;
            /**
             * match_time and match_unix_time are independent keys that nothing keeps consistent,
             * so a caller can compare or sort by either only after parsing it.
             */
            private String match_time;
            private String group_name;
            private String round;
            private String home_team_pot;
            private String away_team_pot;
            private String match_unix_time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHome_team_name() {
                return home_team_name;
            }

            public void setHome_team_name(String home_team_name) {
                this.home_team_name = home_team_name;
            }

            public String getHome_team_id() {
                return home_team_id;
            }

            public void setHome_team_id(String home_team_id) {
                this.home_team_id = home_team_id;
            }

            public String getAway_team_name() {
                return away_team_name;
            }

            public void setAway_team_name(String away_team_name) {
                this.away_team_name = away_team_name;
            }

            public String getAway_team_id() {
                return away_team_id;
            }

            public void setAway_team_id(String away_team_id) {
                this.away_team_id = away_team_id;
            }

            public String getMatch_time() {
                return match_time;
            }

            public void setMatch_time(String match_time) {
                this.match_time = match_time;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getRound() {
                return round;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public String getHome_team_pot() {
                return home_team_pot;
            }

            public void setHome_team_pot(String home_team_pot) {
                this.home_team_pot = home_team_pot;
            }

            public String getAway_team_pot() {
                return away_team_pot;
            }

            public void setAway_team_pot(String away_team_pot) {
                this.away_team_pot = away_team_pot;
            }

            public String getMatch_unix_time() {
                return match_unix_time;
            }

            public void setMatch_unix_time(String match_unix_time) {
                this.match_unix_time = match_unix_time;
            }
        }
    }
}
