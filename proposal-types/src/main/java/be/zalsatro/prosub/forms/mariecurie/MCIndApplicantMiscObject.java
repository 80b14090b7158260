/*
 * Holds the answers of one form page as typed entries in a string-keyed map inherited from
 * HashtableObject: one additional-income number, three region, country, from-date and to-date
 * groups, and a signature date. Each getter reads its key and casts the value, and each setter
 * writes the same key, so a getter and its setter must keep using the same literal key string.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

public class MCIndApplicantMiscObject extends HashtableObject
{
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize under standard
	 * Java serialization.
	 */
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndApplicantMiscObject() {
		// The date keys, date1_from through date3_to and signature_date, are not put here, so
		// their getters return whatever the map gives for a missing key until the matching setter
		// runs.
		put("additional_income", new Integer(0));
		put("region1", "");
		put("country1", "");
		put("region2", "");
		put("country2", "");
		put("region3", "");
		put("country3", "");
	}


	public Integer getAdditionalIncome()
	{
		return (Integer)this.get("additional_income");
	}

	public String getRegion1()
	{
		return (String)this.get("region1");
	}

	public String getCountry1()
	{
		return (String)this.get("country1");
	}

	/**
	 * The three numbered groups repeat one pattern with the suffixes 1, 2 and 3; adding a fourth
	 * group needs a getter, a setter and, for its text keys, a default in the constructor.
	 */
	public Date getDate1From()
	{
		return (Date)this.get("date1_from");
	}

	public Date getDate1To()
	{
		return (Date)this.get("date1_to");
	}

	public String getRegion2()
	{
		return (String)this.get("region2");
	}

	public String getCountry2()
	{
		return (String)this.get("country2");
	}

	public Date getDate2From()
	{
		return (Date)this.get("date2_from");
	}

	public Date getDate2To()
	{
		return (Date)this.get("date2_to");
	}

	public String getRegion3()
	{
		return (String)this.get("region3");
	}

	public String getCountry3()
	{
		return (String)this.get("country3");
	}

	public Date getDate3From()
	{
		return (Date)this.get("date3_from");
	}

	public Date getDate3To()
	{
		return (Date)this.get("date3_to");
	}

	public Date getSignatureDate()
	{
		return (Date)this.get("signature_date");
	}


	public void setAdditionalIncome(Integer value)
	{
		this.put("additional_income", value);
	}


	public void setRegion1(String value)
	{
		this.put("region1", value);
	}


	public void setCountry1(String value)
	{
		this.put("country1", value);
	}


	public void setDate1From(Date value)
	{
		this.put("date1_from", value);
	}


	public void setDate1To(Date value)
	{
		this.put("date1_to", value);
	}


	public void setRegion2(String value)
	{
		this.put("region2", value);
	}


	public void setCountry2(String value)
	{
		this.put("country2", value);
	}


	public void setDate2From(Date value)
	{
		this.put("date2_from", value);
	}


	public void setDate2To(Date value)
	{
		this.put("date2_to", value);
	}


	public void setRegion3(String value)
	{
		this.put("region3", value);
	}


	public void setCountry3(String value)
	{
		this.put("country3", value);
	}


	public void setDate3From(Date value)
	{
		this.put("date3_from", value);
	}


	public void setDate3To(Date value)
	{
		this.put("date3_to", value);
	}


	public void setSignatureDate(Date value)
	{
		this.put("signature_date", value);
	}

}
