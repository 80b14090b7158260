/*
 * Holds one applicant's form data as key/value pairs in the inherited table, under fixed
 * snake_case keys. The constructor puts defaults for the text and number keys. Each getter casts
 * what get returns for its key, and the matching setter puts a value back under the same key, so a
 * getter/setter pair must spell its key identically. getApplicantName builds its result from two
 * stored name keys. The date keys get no default, so they hold a value only after their setter has
 * run.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * Inco-dc Applicant form object
 */
public class INCODCApplicantObject extends HashtableObject
{
  /**
   * Serialization ID checked when a stored instance is read back; changing it makes earlier
   * serialized instances fail to deserialize with InvalidClassException.
   */
  static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCApplicantObject() {
        // Each key here must be spelled exactly as in its getter, or the getter reads a different,
        // unset key.
        put("applicant_title", "");
        // Number keys start as Integer 0 so the Integer getters can cast the value straight away.
        put("applicant_gender", new Integer(0));
        put("applicant_family_name", "");
        put("applicant_first_name", "");
        put("applicant_birth_family_name", "");
        put("applicant_residence_country_code", "");
        put("applicant_nationality_code", "");
        put("application_summary", "");
        // Duration and the three money amounts below are kept as whole Integer values, with no
        // unit stored beside them.
        put("application_requested_duration", new Integer(0));
        put("application_contribution", new Integer(0));
        put("application_travel_costs", new Integer(0));
        put("application_allowance", new Integer(0));
        put("other_qualification", "");
        put("spoken_language1", "");
        put("spoken_language2", "");
        put("spoken_language3", "");
        put("language_level1", "");
        put("language_level2", "");
        put("language_level3", "");
        put("research_years_nb", new Integer(0));
    }

  /**
   * Joins first name, one space, then family name: "Ana" and "Silva" give "Ana Silva", and the
   * defaults give a single space. If get returns null for a name, string concatenation writes the
   * text null in its place.
   */
  public String getApplicantName()
  { return new String (getApplicantFirstName()+" "+getApplicantFamilyName()); }
  public String getApplicantTitle()
  { return (String) get("applicant_title"); }
  public Integer getApplicantGender()
  { return (Integer) (get("applicant_gender")); }
  public String getApplicantFamilyName()
  { return (String) get("applicant_family_name"); }
  public String getApplicantFirstName()
  { return (String) get("applicant_first_name"); }
  public String getApplicantBirthFamilyName()
  { return (String) get("applicant_birth_family_name"); }
  public String getApplicantResidenceCountryCode()
  { return (String) get("applicant_residence_country_code"); }
  /**
   * No default is put for this key, so until setApplicantBirthDate runs the result is whatever get
   * gives for a missing key.
   */
  public Date getApplicantBirthDate()
  { return (Date) get("applicant_birth_date"); }
  public String getApplicantNationalityCode()
  { return (String) get("applicant_nationality_code"); }

  public String getApplicationSummary()
  { return (String) get("application_summary"); }
  public Integer getApplicationRequestedDuration()
  { return (Integer) get("application_requested_duration"); }
  /**
   * Like the birth date, this has no default and reads as unset until its setter runs.
   */
  public Date getApplicationStartDate()
  { return (Date) get("application_start_date"); }
  /**
   * Reads the key application_contribution; the method name and the key differ, so search by key
   * when tracing this value.
   */
  public Integer getContributionRequested()
  { return (Integer) get("application_contribution"); }
  public Integer getApplicationTravelCosts()
  { return (Integer) get("application_travel_costs"); }
  public Integer getApplicationAllowance()
  { return (Integer) get("application_allowance"); }

  /**
   * The three award dates share the no-default rule of the other date keys.
   */
  public Date getUniversityAwardDate()
  { return (Date) get("university_award_date"); }
  public Date getDoctorateAwardDate()
  { return (Date) get("doctorate_award_date"); }
  public Date getOtherAwardDate()
  { return (Date) get("other_award_date"); }
  public String getOtherQualification()
  { return (String) get("other_qualification"); }

  public String getSpokenLanguage1()
  { return (String) get("spoken_language1"); }
  public String getSpokenLanguage2()
  { return (String) get("spoken_language2"); }
  public String getSpokenLanguage3()
  { return (String) get("spoken_language3"); }
  public String getLanguageLevel1()
  { return (String) get("language_level1"); }
  public String getLanguageLevel2()
  { return (String) get("language_level2"); }
  public String getLanguageLevel3()
  { return (String) get("language_level3"); }

  public Integer getResearchYearsNb()
  { return (Integer) get("research_years_nb"); }

  public void setApplicantTitle(String value)
  { put("applicant_title", value); }
  public void setApplicantGender(Integer value)
  { put("applicant_gender", value); }
  public void setApplicantFamilyName(String value)
  { put("applicant_family_name", value); }
  public void setApplicantFirstName(String value)
  { put("applicant_first_name", value); }
  public void setApplicantBirthFamilyName(String value)
  { put("applicant_birth_family_name", value); }
  public void setApplicantResidenceCountryCode(String value)
  { put("applicant_residence_country_code", value); }
  public void setApplicantBirthDate(Date value)
  { put("applicant_birth_date", value); }
  public void setApplicantNationalityCode(String value)
  { put("applicant_nationality_code", value); }

  public void setApplicationSummary(String value)
  { put("application_summary", value); }
  /**
   * Setters are typed, so values stored through them always match the casts in the getters; a
   * value put under the key another way could make a getter throw ClassCastException.
   */
  public void setApplicationRequestedDuration(Integer value)
  { put("application_requested_duration", value); }
  public void setApplicationStartDate(Date value)
  { put("application_start_date", value); }
  public void setContributionRequested(Integer value)
  { put("application_contribution", value); }
  public void setApplicationTravelCosts(Integer value)
  { put("application_travel_costs", value); }
  public void setApplicationAllowance(Integer value)
  { put("application_allowance", value); }

  public void setUniversityAwardDate(Date value)
  { put("university_award_date", value); }
  public void setDoctorateAwardDate(Date value)
  { put("doctorate_award_date", value); }
  public void setOtherAwardDate(Date value)
  { put("other_award_date", value); }
  public void setOtherQualification(String value)
  { put("other_qualification", value); }

  public void setSpokenLanguage1(String value)
  { put("spoken_language1", value); }
  public void setSpokenLanguage2(String value)
  { put("spoken_language2", value); }
  public void setSpokenLanguage3(String value)
  { put("spoken_language3", value); }
  public void setLanguageLevel1(String value)
  { put("language_level1", value); }
  public void setLanguageLevel2(String value)
  { put("language_level2", value); }
  public void setLanguageLevel3(String value)
  { put("language_level3", value); }

  public void setResearchYearsNb(Integer value)
  { put("research_years_nb", value); }
}
