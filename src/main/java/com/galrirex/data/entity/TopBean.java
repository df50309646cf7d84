/*
 * Gathers one summary record: several string statistics, a raw point string beside a list of
 * PointBean, one LineBean and a list of RivalBean matches. Every field is null until its setter is
 * called. Serializing this bean also serializes the list elements and the LineBean, so each of
 * those must be Serializable or writeObject throws NotSerializableException.
 */
package com.galrirex.data.entity;

import com.galrirex.view.ballpark.PointBean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private	 String number ;
	private	 String cityNumStr ;
	private	 String rivalNumStr ;
	private	 String journeyStr ;
	private	 String achievementStr ;
	private  String finalResultStr;
	private	 String estimateStr ;
	/**
	 * Stored independently of pointList; setting either one leaves the other unchanged.
	 */
	private	 String pointString ;
	public String getPointString() {
		return pointString;
	}
	public void setPointString(String pointString) {
		this.pointString = pointString;
	}
	public ArrayList<PointBean> getPointList() {
		return pointList;
	}
	/**
	 * Keeps the caller's list reference without copying it, so later changes to that list show
	 * through this bean; setMatchList works the same way.
	 */
	public void setPointList(ArrayList<PointBean> pointList) {
		this.pointList = pointList;
	}
	private	 ArrayList<PointBean> pointList ;

	/**
	 * LineBean is used without an import, so it resolves to a class in this same package.
	 */
	private	 LineBean linebean ;
	public LineBean getLinebean() {
		return linebean;
	}
	public void setLinebean(LineBean linebean) {
		this.linebean = linebean;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getCityNumStr() {
		return cityNumStr;
	}
	public void setCityNumStr(String cityNumStr) {
		this.cityNumStr = cityNumStr;
	}
	public String getRivalNumStr() {
		return rivalNumStr;
	}
	public void setRivalNumStr(String rivalNumStr) {
		this.rivalNumStr = rivalNumStr;
	}
	public String getJourneyStr() {
		return journeyStr;
	}
	public void setJourneyStr(String journeyStr) {
		this.journeyStr = journeyStr;
	}
	public String getAchievementStr() {
		return achievementStr;
	}
	public void setAchievementStr(String achievementStr) {
		this.achievementStr = achievementStr;
	}
	public String getFinalResultStr() {
		return finalResultStr;
	}
	public void setFinalResultStr(String finalResultStr) {
		this.finalResultStr = finalResultStr;
	}
	public String getEstimateStr() {
		return estimateStr;
	}
	public void setEstimateStr(String estimateStr) {
		this.estimateStr = estimateStr;
	}
	
	public ArrayList<RivalBean> getMatchList() {
		return matchList;
	}
	public void setMatchList(ArrayList<RivalBean> matchList) {
		this.matchList = matchList;
	}
	/**
	 * Declared after its accessors, which Java allows; getMatchList returns null rather than an
	 * empty list until a list is set.
	 */
	private	 ArrayList<RivalBean> matchList ;

}
