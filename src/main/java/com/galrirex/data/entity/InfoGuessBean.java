/*
 * Serializable holder for a titled left-against-right pairing, with a score and a text for each
 * side. All five fields are strings, so scores are shown as given and are never checked or added
 * up here.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class InfoGuessBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	/**
	 * A score stays null until set and is not validated as a number.
	 */
	private String leftScore;
	private String rightScore;
	private String leftText;
	private String rightText;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLeftScore() {
		return leftScore;
	}

	public void setLeftScore(String leftScore) {
		this.leftScore = leftScore;
	}

	public String getRightScore() {
		return rightScore;
	}

	public void setRightScore(String rightScore) {
		this.rightScore = rightScore;
	}

	public String getLeftText() {
		return leftText;
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}
}
