/*
 * Serializable pair of a team id and a line number, both ints that stay 0 until they are set.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class GuessBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int teamid;
	private int linenumber;

	public int getTeamid() {
		return teamid;
	}

	public void setTeamid(int teamid) {
		this.teamid = teamid;
	}

	public int getLinenumber() {
		return linenumber;
	}

	public void setLinenumber(int linenumber) {
		this.linenumber = linenumber;
	}
}
