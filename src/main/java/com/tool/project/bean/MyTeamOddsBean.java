/*
 * Binds a JSON reply made of server_time, msg_code and msg strings plus a data object read into
 * the nested OddsBean. Jackson fills each field through its setter and names the key after the
 * accessor, so setMsg_code reads msg_code. Every value stays a string, rankings and odds included,
 * so numeric use needs parsing by the caller.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTeamOddsBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String server_time;
    private String msg_code;
    private String msg;
    /**
     * Null when the reply has no data key or the key holds a JSON null.
     */
    private OddsBean data;

    public OddsBean getData() {
        return data;
    }

    public void setData(OddsBean data) {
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
     * Unlike the outer class, this type has no ignoreUnknown annotation, so under Jackson's
     * default settings an unrecognized key inside data makes reading fail.
     */
    public static class OddsBean implements Serializable {


        private static final long serialVersionUID = 1L;

        private String competitor_odds;
        private String odds_rank;
        private String win_odds;
        private String fifa_rank;

        public String getCompetitor_odds() {
            return competitor_odds;
        }

        public void setCompetitor_odds(String competitor_odds) {
            this.competitor_odds = competitor_odds;
        }

        public String getOdds_rank() {
            return odds_rank;
        }

        public void setOdds_rank(String odds_rank) {
            this.odds_rank = odds_rank;
        }

        public String getWin_odds() {
            return win_odds;
        }

        public void setWin_odds(String win_odds) {
            this.win_odds = win_odds;
        }

        public String getFifa_rank() {
            return fifa_rank;
        }

        public void setFifa_rank(String fifa_rank) {
            this.fifa_rank = fifa_rank;
        }

    }
}
