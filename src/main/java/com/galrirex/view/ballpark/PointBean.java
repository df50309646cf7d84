/*
 * Serializable holder pairing a string key and an int value with an integer x, y position; every
 * field has a plain getter and setter and starts as null or zero.
 */
package com.galrirex.view.ballpark;

import java.io.Serializable;

public class PointBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key;
	private int value;
	private int x;
	private int y;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
