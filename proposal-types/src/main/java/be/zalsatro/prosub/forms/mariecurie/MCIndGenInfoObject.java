/*
 * Holds the general information section's values in a keyed table, one key per field of
 * MCIndGenInfoForm. Getters cast what they read to their declared type and setters store what they
 * receive. Before any setter runs, every key except "start_date" already holds a value from the
 * constructor.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndGenInfoObject extends HashtableObject {

	/**
	 * MCIndHostOfficerObject declares the same value.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndGenInfoObject() {
		put("category", "");
		put("research_programme", "");
		put("host_institution", "");
		put("call_identifier", "");
		put("full_name", "");
		put("short_summary", "");
		put("panel_code", "");
		put("area1", "");
		put("area2", "");
		put("area3", "");
		put("area4", "");
		put("keyword1", "");
		put("keyword2", "");
		put("keyword3", "");
		put("keyword4", "");
		// Stored as an Integer because getDuration casts to Integer; a value of another type under
		// this key makes that cast throw ClassCastException.
		put("duration", new Integer(0));
	}

	public String getCategory() {
		// Each getter casts to its declared type, so a wrong-typed value stored under the key
		// fails here rather than at the put.
		return (String) get("category");
	} 

	public String getResearchProgramme() {
		return (String) get("research_programme");
	}

	public String getHostInstitution() {
		return (String) get("host_institution");
	}

	public String getCallIdentifier() {
		return (String) get("call_identifier");
	}

	public String getFullName() {
		return (String) get("full_name");
	}

	public String getShortSummary() {
		return (String) get("short_summary");
	}

	public String getPanelCode() {
		return (String) get("panel_code");
	}

	public String getArea1() {
		return (String) get("area1");
	}

	public String getArea2() {
		return (String) get("area2");
	}

	public String getArea3() {
		return (String) get("area3");
	}

	public String getArea4() {
		return (String) get("area4");
	}

	public String getKeyword1() {
		return (String) get("keyword1");
	}

	public String getKeyword2() {
		return (String) get("keyword2");
	}

	public String getKeyword3() {
		return (String) get("keyword3");
	}

	public String getKeyword4() {
		return (String) get("keyword4");
	}

	public Integer getDuration() {
		return (Integer) get("duration");
	}

	public Date getStartDate() {
		// The constructor puts no value under this key.
		return (Date) get("start_date");
	}

	public void setCategory(String value) {
		// Setters store the value as given, with no length or format check; the limits live in
		// MCIndGenInfoForm's field descriptions.
		put("category", value);
	}

	public void setResearchProgramme(String value) {
		// MCIndGenInfoForm.upgradeChanges also calls this to replace old programme codes with
		// short identifiers.
		put("research_programme", value);
	}

	public void setHostInstitution(String value) {
		put("host_institution", value);
	}

	public void setCallIdentifier(String value) {

		put("call_identifier", value);
	}

	public void setFullName(String value) {
		put("full_name", value);
	}

	public void setShortSummary(String value) {
		put("short_summary", value);
	}

	public void setPanelCode(String value) {
		put("panel_code", value);
	}

	public void setArea1(String value) {
		put("area1", value);
	}

	public void setArea2(String value) {
		put("area2", value);
	}

	public void setArea3(String value) {
		put("area3", value);
	}

	public void setArea4(String value) {
		put("area4", value);
	}

	public void setKeyword1(String value) {
		put("keyword1", value);
	}

	public void setKeyword2(String value) {
		put("keyword2", value);
	}

	public void setKeyword3(String value) {
		put("keyword3", value);
	}

	public void setKeyword4(String value) {
		put("keyword4", value);
	}

	public void setDuration(Integer value) {
		put("duration", value);
	}

	public void setStartDate(Date value) {
		put("start_date", value);
	}


}
