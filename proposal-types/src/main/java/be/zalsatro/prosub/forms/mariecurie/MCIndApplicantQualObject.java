/*
 * Stores the applicant-qualifications page as typed values in a string-keyed map inherited from
 * HashtableObject: four award dates, a post-university qualification text, four research-year
 * counts, and a name, city and country code for a diploma institution and for a research
 * institution. MCIndApplicantQualForm creates this object in initForm and names these getters and
 * setters as strings in its field descriptions, whose field names equal the keys used here, so
 * renaming a method or a key must be mirrored there.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndApplicantQualObject extends HashtableObject
{
	/**
	 * Matches the UID of the other mariecurie object classes; changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndApplicantQualObject() {
		// The four date keys get no default, so getUniAwardDate and the other date getters return
		// whatever the map gives for a missing key until a date is set.
		put("post_university_qualification", "");
		// Year counts start at 0; the form declares a maximum value of 99 for these fields, but no
		// range check is made here, and any Integer is stored.
		put("post_graduate_research_years", new Integer(0));
		put("post_doctoral_research_years", new Integer(0));
		put("phd_studies_research_years", new Integer(0));
		put("paid_contract_research_years", new Integer(0));
		put("diploma_institution_name", "");
		put("diploma_institution_city", "");
		put("diploma_institution_country_code", "");
		put("research_institution_name", "");
		put("research_institution_city", "");
		put("research_institution_country_code", "");
	}


	public Date getUniAwardDate()
	{
		return (Date)this.get("university_award_date");
	}

	public Date getDocProgAwardDate()
	{
		return (Date)this.get("doc_progress_award_date");
	}

	public Date getDocAwardDate()
	{
		return (Date)this.get("doctorate_award_date");
	}

	public Date getPostUniAwardDate()
	{
		return (Date)this.get("post_university_date");
	}

	public String getPostUniQualification()
	{
		return (String)this.get("post_university_qualification");
	}

	public Integer getPostGradResYears()
	{
		return (Integer)this.get("post_graduate_research_years");
	}

	public Integer getPostDocResYears()
	{
		return (Integer)this.get("post_doctoral_research_years");
	}

	public Integer getPhdStudiesResYears()
	{
		return (Integer)this.get("phd_studies_research_years");
	}

	public Integer getPaidContractResYears()
	{
		return (Integer)this.get("paid_contract_research_years");
	}

	public String getDiplomaInstName()
	{
		return (String)this.get("diploma_institution_name");
	}

	public String getDiplomaInstCity()
	{
		return (String)this.get("diploma_institution_city");
	}

	/**
	 * Country codes are kept as plain strings; the form offers them from its "Countries" key and
	 * label list, and nothing here checks that a stored code belongs to it.
	 */
	public String getDiplomaInstCouCode()
	{
		return (String)this.get("diploma_institution_country_code");
	}

	public String getResearchInstName()
	{
		return (String)this.get("research_institution_name");
	}

	public String getResearchInstCity()
	{
		return (String)this.get("research_institution_city");
	}

	public String getResearchInstCouCode()
	{
		return (String)this.get("research_institution_country_code");
	}


	public void setUniAwardDate(Date d)
	{
		this.put("university_award_date", d);
	}


	public void setDocProgAwardDate(Date d)
	{
		this.put("doc_progress_award_date", d);
	}


	public void setDocAwardDate(Date d)
	{
		this.put("doctorate_award_date", d);
	}


	public void setPostUniAwardDate(Date d)
	{
		this.put("post_university_date", d);
	}


	public void setPostUniQualification(String s)
	{
		this.put("post_university_qualification", s);
	}


	public void setPostGradResYears(Integer i)
	{
		this.put("post_graduate_research_years", i);
	}


	public void setPostDocResYears(Integer i)
	{
		this.put("post_doctoral_research_years", i);
	}


	public void setPhdStudiesResYears(Integer i)
	{
		this.put("phd_studies_research_years", i);
	}


	public void setPaidContractResYears(Integer i)
	{
		this.put("paid_contract_research_years", i);
	}


	public void setDiplomaInstName(String s)
	{
		this.put("diploma_institution_name", s);
	}


	public void setDiplomaInstCity(String s)
	{
		this.put("diploma_institution_city", s);
	}


	public void setDiplomaInstCouCode(String s)
	{
		this.put("diploma_institution_country_code", s);
	}


	public void setResearchInstName(String s)
	{
		this.put("research_institution_name", s);
	}


	public void setResearchInstCity(String s)
	{
		this.put("research_institution_city", s);
	}


	public void setResearchInstCouCode(String s)
	{
		this.put("research_institution_country_code", s);
	}

}
