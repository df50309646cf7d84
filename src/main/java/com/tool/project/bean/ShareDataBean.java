/*
 * Carries the texts, image references, IDs and link used to share content, read from JSON through
 * its setters. The string fields stay null until set, while the two int fields start at zero.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareDataBean implements Serializable {

	/**
	 * A fixed version ID keeps serialized copies readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

    private String share_title;
    private String share_text;
    /**
     * Path and URL are separate fields that no rule ties together, so either, both or neither may
     * be set.
     */
    private String share_image_path;
    private String share_image_url;
    /**
     * Primitive int, so a missing key or an unset bean reads 0 and cannot be told apart from an
     * explicit 0; a JSON null also yields 0 under Jackson's default settings.
     */
    private int    share_image_id;
    private int share_team_id;
    private String share_http_url;
    private String share_sina_imag;

    public String getShare_title() {
        return share_title;
    }
    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
    public String getShare_text() {
        return share_text;
    }
    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }
    public String getShare_image_path() {
        return share_image_path;
    }
    public void setShare_image_path(String share_image_path) {
        this.share_image_path = share_image_path;
    }
    public String getShare_image_url() {
        return share_image_url;
    }
    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }
    public int getShare_image_id() {
        return share_image_id;
    }
    public void setShare_image_id(int share_image_id) {
        this.share_image_id = share_image_id;
    }

    public int getShare_team_id() {
        return share_team_id;
    }
    public void setShare_team_id(int share_team_id) {
        this.share_team_id = share_team_id;
    }

    public String getShare_http_url() {
        return share_http_url;
    }
    public void setShare_http_url(String share_http_url) {
        this.share_http_url = share_http_url;
    }

    public String getShare_sina_imag() {
        return share_sina_imag;
    }
    public void setShare_sina_imag(String share_sina_imag) {
        this.share_sina_imag = share_sina_imag;
    }

}
