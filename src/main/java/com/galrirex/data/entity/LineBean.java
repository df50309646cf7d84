/*
 * Serializable pair of a begin point and an end point, both plain strings stored without parsing
 * and null until set.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class LineBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String beginPoint;
	private String endPoint;

	public String getBeginPoint() {
		return beginPoint;
	}

	public void setBeginPoint(String beginPoint) {
		this.beginPoint = beginPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}
}
