/*
 * Holds one serializable record with two mirrored groups of string fields, prefixed left and
 * right, plus bet, support and yes_id strings and one boolean flag. It only stores values through
 * getters and setters and computes nothing.
 */
package com.galrirex.data.entity;

import java.io.Serializable;

	public class AllGuessBean implements Serializable{

	/**
	 * Fixed at 1L, so Java serialization will not reject older streams over a field added or
	 * removed here, but changing a field's type still makes them unreadable.
	 */
	private static final long serialVersionUID = 1L;
		private String 	bet ;
		private String	support ;
		private String yes_id ;
		private String	leftID ;
		private String leftName	;
		private String	leftImgGirlUrl ;
		private String	leftProUrl ;
		/**
		 * Kept as text rather than a boolean, and nothing here parses it, so callers compare the
		 * string themselves; rightIsGirl works the same way.
		 */
		private String	leftIsGirl ;
		private String	leftInvite	;
		private String	rightID ;
		private String	rightName ;
		private String rightImgGirlUrl ;
		private String	rightProUrl ;
		private String	rightIsGirl	;
		private String rightInvite ;
		/**
		 * Starts false and is separate from the support string, although both are written by
		 * overloads named setSupport.
		 */
		private boolean isSupport = false;
		public boolean isSupport() {
			return isSupport;
		}
		/**
		 * This overload writes only the boolean flag: after setSupport(true), isSupport() returns
		 * true while getSupport() still returns the earlier string.
		 */
		public void setSupport(boolean isSupport) {
			this.isSupport = isSupport;
		}
		public String getYes_id() {
			return yes_id;
		}
		public void setYes_id(String yes_id) {
			this.yes_id = yes_id;
		}
		public String getSupport() {
			return support;
		}
		/**
		 * This overload writes only the text field; a call with a null literal resolves here,
		 * because null cannot convert to boolean.
		 */
		public void setSupport(String support) {
			this.support = support;
		}
		public String getBet() {
			return bet;
		}
		public void setBet(String bet) {
			this.bet = bet;
		}
		public String getLeftID() {
			return leftID;
		}
		public void setLeftID(String leftID) {
			this.leftID = leftID;
		}
		public String getLeftName() {
			return leftName;
		}
		public void setLeftName(String leftName) {
			this.leftName = leftName;
		}
		public String getLeftImgGirlUrl() {
			return leftImgGirlUrl;
		}
		public void setLeftImgGirlUrl(String leftImgGirlUrl) {
			this.leftImgGirlUrl = leftImgGirlUrl;
		}
		public String getLeftProUrl() {
			return leftProUrl;
		}
		public void setLeftProUrl(String leftProUrl) {
			this.leftProUrl = leftProUrl;
		}
		public String getLeftIsGirl() {
			return leftIsGirl;
		}
		public void setLeftIsGirl(String leftIsGirl) {
			this.leftIsGirl = leftIsGirl;
		}
		public String getLeftInvite() {
			return leftInvite;
		}
		public void setLeftInvite(String leftInvite) {
			this.leftInvite = leftInvite;
		}
		public String getRightID() {
			return rightID;
		}
		public void setRightID(String rightID) {
			this.rightID = rightID;
		}
		public String getRightName() {
			return rightName;
		}
		public void setRightName(String rightName) {
			this.rightName = rightName;
		}
		public String getRightImgGirlUrl() {
			return rightImgGirlUrl;
		}
		public void setRightImgGirlUrl(String rightImgGirlUrl) {
			this.rightImgGirlUrl = rightImgGirlUrl;
		}
		public String getRightProUrl() {
			return rightProUrl;
		}
		public void setRightProUrl(String rightProUrl) {
			this.rightProUrl = rightProUrl;
		}
		public String getRightIsGirl() {
			return rightIsGirl;
		}
		public void setRightIsGirl(String rightIsGirl) {
			this.rightIsGirl = rightIsGirl;
		}
		public String getRightInvite() {
			return rightInvite;
		}
		public void setRightInvite(String rightInvite) {
			this.rightInvite = rightInvite;
		}

	}
