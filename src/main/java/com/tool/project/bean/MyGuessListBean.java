/*
 * Reply whose data holds a list of MyGuessBean rows, with count, vicNumber and failNumber read as
 * separate top-level strings beside it. Nothing here derives those three from the list.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyGuessListBean extends BaseBean<List<MyGuessListBean.MyGuessBean>> implements Serializable {

    private static final long serialVersionUID = 1L;
    private String count;
    private String vicNumber;
    private String failNumber;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVicNumber() {
        return vicNumber;
    }

    public void setVicNumber(String vicNumber) {
        this.vicNumber = vicNumber;
    }

    public String getFailNumber() {
        return failNumber;
    }

    public void setFailNumber(String failNumber) {
        this.failNumber = failNumber;
    }

    /**
     * One row of data, static so Jackson can create it without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MyGuessBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * question_id and question are separate keys, so each row carries its question text along
         * with the id.
         */
        private String question_id;
        private String qResult;
        private String invite_name;
        private String accept_name;
        /**
         * addtime is kept as the raw string sent; no date parsing happens here.
         */
        private String addtime;
        private String question;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        /**
         * Jackson takes the name qResult from getqResult and setqResult; renamed to getQResult,
         * the leading capitals would be lowercased and the key read would become qresult.
         */
        public String getqResult() {
            return qResult;
        }

        public void setqResult(String qResult) {
            this.qResult = qResult;
        }

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
