/*
 * Server reply whose inherited data slot holds a list of StarGuessQuestionListBean, each a match
 * with its questions, while a user object sits beside data at the top level. Jackson builds the
 * tree from JSON, going from user to UserBean and from data through each match and its questions
 * down to one BetlistBean per question. Every leaf value is a String, so numbers, ids and times
 * arrive as text for callers to convert. Keys absent from the reply leave their fields null.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation is repeated on each nested class because Jackson applies it per class; with
 * Jackson's default settings, an unknown key at any level that lacks it would fail the whole
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuessStartDetailBean extends BaseBean<List<GuessStartDetailBean.StarGuessQuestionListBean>> implements Serializable {

    /**
     * The fixed serialVersionUID keeps a serialized copy readable as long as the fields stay the
     * same; the nested types are Serializable too, since serialization writes every object the
     * bean reaches.
     */
    private static final long serialVersionUID = 1L;
    /**
     * user is read from the top level of the reply, beside data.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so Jackson can create it with its no-argument constructor and no enclosing
     * instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String avater;
        private String nick_name;

        /**
         * Jackson takes each key from the accessor names, so it reads avater and nick_name exactly
         * as spelled; renaming a setter changes the key.
         */
        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /**
     * One entry of the data list: a match's fields plus its questions.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StarGuessQuestionListBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * match_time and go_time are kept as the raw strings sent; no time format is applied here.
         */
        private String match_time;
        private String type;
        private String round;
        /**
         * Three home/away pairs are read from separate keys: the ids, team_home/team_away and the
         * *_team_name fields. Each is filled only from its own key, and none is derived from
         * another.
         */
        private String home_team_id;
        private String away_team_id;
        private String team_home;
        private String team_away;
        private String home_team_name;
        private String away_team_name;
        /**
         * status and score are text too; callers comparing or parsing them must allow for null
         * when the key is missing.
         */
        private String status;
        private String go_time;
        private String score;
        /**
         * Null, not an empty list, when the reply has no questions key.
         */
        private List<StarQuestBean> questions;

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

        public List<StarQuestBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<StarQuestBean> questions) {
            this.questions = questions;
        }

        /**
         * One question; gold is a String, so any amount is parsed by the caller.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class StarQuestBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String qid;
            private String question;
            private String depict;
            private String gold;
            /**
             * betlist maps to a single BetlistBean, so the reply must carry a JSON object under
             * that key, not an array.
             */
            private BetlistBean betlist;

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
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

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public BetlistBean getBetlist() {
                return betlist;
            }

            public void setBetlist(BetlistBean betlist) {
                this.betlist = betlist;
            }

            /**
             * All eight values are strings; options is one String, so any structure inside it is
             * left for the caller to parse.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class BetlistBean implements Serializable {

                private static final long serialVersionUID = 1L;
                private String id;
                private String custom;
                private String why;
                private String options;
                /**
                 * invite_answer_id and invite_name_id are read from their own keys; nothing here
                 * links them to answer1 or answer2.
                 */
                private String invite_answer_id;
                private String invite_name_id;
                /**
                 * Two fixed answer slots; this class keeps no count or list of answers.
                 */
                private String answer1;
                private String answer2;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCustom() {
                    return custom;
                }

                public void setCustom(String custom) {
                    this.custom = custom;
                }

                public String getWhy() {
                    return why;
                }

                public void setWhy(String why) {
                    this.why = why;
                }

                public String getOptions() {
                    return options;
                }

                public void setOptions(String options) {
                    this.options = options;
                }

                public String getInvite_answer_id() {
                    return invite_answer_id;
                }

                public void setInvite_answer_id(String invite_answer_id) {
                    this.invite_answer_id = invite_answer_id;
                }

                public String getInvite_name_id() {
                    return invite_name_id;
                }

                public void setInvite_name_id(String invite_name_id) {
                    this.invite_name_id = invite_name_id;
                }

                public String getAnswer1() {
                    return answer1;
                }

                public void setAnswer1(String answer1) {
                    this.answer1 = answer1;
                }

                public String getAnswer2() {
                    return answer2;
                }

                public void setAnswer2(String answer2) {
                    this.answer2 = answer2;
                }
            }
        }
    }
}
