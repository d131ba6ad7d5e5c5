/*
 * Mutable pair of term name and term id; TermID is a primitive int, so an unset id reads 0 and an
 * unset name reads null.
 */
package com.mx.dradario.bean;

public class TermRequsetBean {

	private String TermName; // TermName
	private int TermID; 

	
	public String getTermName() {
		return TermName;
	}

	public void setTermName(String termName) {
		this.TermName = termName;
	}
	
	public int getTermID() {
		return TermID;
	}

	public void setTermID(int termID) {
		this.TermID = termID;
	}


}
