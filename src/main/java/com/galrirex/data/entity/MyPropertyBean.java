/*
 * Jackson-mapped account summary made of three string totals plus a list of PropertyBean entries,
 * each with an add time, a gold amount and a title. Both classes ignore unknown JSON keys, so
 * extra fields from the server do not make the parse fail.
 */
package com.galrirex.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyPropertyBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String all;
	/**
	 * The trailing underscore avoids the keyword "in"; Jackson takes the property name "in" from
	 * getIn and setIn, since the private field is not auto-detected.
	 */
	private String in_;
	private String out;
	/**
	 * Null when the key is absent from the JSON, so callers must check it before iterating.
	 */
	private ArrayList<PropertyBean> data;

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public String getIn() {
		return in_;
	}

	public void setIn(String in_) {
		this.in_ = in_;
	}

	public String getOut() {
		return out;
	}

	public void setOut(String out) {
		this.out = out;
	}

	public ArrayList<PropertyBean> getData() {
		return data;
	}

	public void setData(ArrayList<PropertyBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PropertyBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String add_time;
		private String gold;
		private String title;

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getGold() {
			return gold;
		}

		public void setGold(String gold) {
			this.gold = gold;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
