/*
 * Serializable record whose six fields (ids, type, time and content) are all strings. They are
 * stored as given, with no parsing or checks, and each stays null until set.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class GuessData implements Serializable {

	/**
	 * Fixed at 1; as long as it stays the same, Java serialization loads older forms and leaves
	 * fields they lack at null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String teamid;
	private String userid;
	private String type;
	/**
	 * Kept as text, so any conversion to a number or date is left to the reader.
	 */
	private String time;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeamid() {
		return teamid;
	}

	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
