/*
 * Pairs an int team number with a text label; unlike the other beans it is not Serializable, and
 * its fields are package-visible, so code in the same package can skip the setters.
 */
package com.galrirex.data.entity;

public class TeamsBean {

	int teamNumber;
	String teamText;

	public int getTeamNumber() {
		return teamNumber;
	}

	public void setTeamNumber(int teamNumber) {
		this.teamNumber = teamNumber;
	}

	public String getTeamText() {
		return teamText;
	}

	public void setTeamText(String teamText) {
		this.teamText = teamText;
	}

}
