/*
 * Carries one serializable match entry: two team labels, a venue name and number, a time string, a
 * score string and a getType string, stored as given with no checks.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class RivalBean implements Serializable{
	private static final long serialVersionUID = 1L;
	//对手信息
	private String rivalTeamStr;// 对手队
	private	String placeName;//球馆名
	private	String selfTeamStr;// 主队
	/**
	 * The only numeric field; it reads 0 until set, so an unset number looks the same as a real 0.
	 */
	private	int placeNum;
	/**
	 * Kept as text; nothing here parses or checks the format.
	 */
	private	String timeStr;
	private	String matchResult;// 比分
	/**
	 * Because the field is named getType, its accessors are getGetType and setGetType.
	 */
	private String getType;
	public String getRivalTeamStr() {
		return rivalTeamStr;
	}
	public void setRivalTeamStr(String rivalTeamStr) {
		this.rivalTeamStr = rivalTeamStr;
	}
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public String getSelfTeamStr() {
		return selfTeamStr;
	}
	public void setSelfTeamStr(String selfTeamStr) {
		this.selfTeamStr = selfTeamStr;
	}
	public int getPlaceNum() {
		return placeNum;
	}
	public void setPlaceNum(int placeNum) {
		this.placeNum = placeNum;
	}
	public String getTimeStr() {
		return timeStr;
	}
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	public String getMatchResult() {
		return matchResult;
	}
	public void setMatchResult(String matchResult) {
		this.matchResult = matchResult;
	}
	public String getGetType() {
		return getType;
	}
	public void setGetType(String getType) {
		this.getType = getType;
	}


}
