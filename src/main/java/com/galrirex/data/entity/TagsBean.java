/*
 * Serializable pair of an id string and a value string, stored as given with no checks and null
 * until set.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

public class TagsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
