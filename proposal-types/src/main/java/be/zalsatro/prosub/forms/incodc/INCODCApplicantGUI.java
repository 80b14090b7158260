/*
 * Builds the applicant panel for INCODC and gives typed getters and setters for every field it
 * shows. The constructor hands the form to ProposalGUI and then installs six groups through
 * setFieldPanels, holding 25 keys in all. Each accessor pair reads and writes one key through
 * getValue or getInteger and setValue. Text fields are cast to String, dates to Date, and counts
 * and amounts are read through getInteger. Every key in the groups has a pair, under the same
 * string as in its group.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form INCODCApplicantForm: its fields, grouped as the bundle INCODCApplicantGUI_RES titles them. */
public class INCODCApplicantGUI extends ProposalGUI {

	/**
	 * Java runs super(form) first, so makeFieldPanel and setFieldPanels act on an initialised
	 * ProposalGUI.
	 */
	public INCODCApplicantGUI(INCODCApplicantForm form) {
		super(form);
		// The groups appear in array order: applicant, application, general, other, then spoken
		// and language. Each of the last two holds three numbered entries.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("applicant_panel", new String[] { "applicant_title", "applicant_gender", "applicant_family_name", "applicant_first_name",
				"applicant_birth_family_name", "applicant_residence_country_code", "applicant_birth_date",
				"applicant_nationality_code" }),
			makeFieldPanel("application_panel", new String[] { "application_summary", "application_requested_duration", "application_start_date",
				"application_contribution", "application_travel_costs", "application_allowance" }),
			makeFieldPanel("general_panel", new String[] { "university_award_date", "doctorate_award_date", "research_years_nb" }),
			makeFieldPanel("other_panel", new String[] { "other_award_date", "other_qualification" }),
			makeFieldPanel("spoken_panel", new String[] { "spoken_language1", "spoken_language2", "spoken_language3" }),
			makeFieldPanel("language_panel", new String[] { "language_level1", "language_level2", "language_level3" }),
		});
	}

	/**
	 * The cast to String throws ClassCastException if the stored value for this key is of another
	 * type.
	 */
	public String getApplicantTitle() {
		return (String) getValue("applicant_title");
	}

	public void setApplicantTitle(String value) {
		setValue("applicant_title", value);
	}

	/**
	 * Gender is held as an Integer, not as text, so it is read through getInteger like the
	 * amounts.
	 */
	public Integer getApplicantGender() {
		return getInteger("applicant_gender");
	}

	public void setApplicantGender(Integer value) {
		setValue("applicant_gender", value);
	}

	public String getApplicantFamilyName() {
		return (String) getValue("applicant_family_name");
	}

	public void setApplicantFamilyName(String value) {
		setValue("applicant_family_name", value);
	}

	public String getApplicantFirstName() {
		return (String) getValue("applicant_first_name");
	}

	public void setApplicantFirstName(String value) {
		setValue("applicant_first_name", value);
	}

	public String getApplicantBirthFamilyName() {
		return (String) getValue("applicant_birth_family_name");
	}

	public void setApplicantBirthFamilyName(String value) {
		setValue("applicant_birth_family_name", value);
	}

	public String getApplicantResidenceCountryCode() {
		return (String) getValue("applicant_residence_country_code");
	}

	public void setApplicantResidenceCountryCode(String value) {
		setValue("applicant_residence_country_code", value);
	}

	/**
	 * Dates are stored as java.util.Date and cast on read; the setter takes a Date so the stored
	 * type matches the cast.
	 */
	public Date getApplicantBirthDate() {
		return (Date) getValue("applicant_birth_date");
	}

	public void setApplicantBirthDate(Date value) {
		setValue("applicant_birth_date", value);
	}

	public String getApplicantNationalityCode() {
		return (String) getValue("applicant_nationality_code");
	}

	public void setApplicantNationalityCode(String value) {
		setValue("applicant_nationality_code", value);
	}

	public String getApplicationSummary() {
		return (String) getValue("application_summary");
	}

	public void setApplicationSummary(String value) {
		setValue("application_summary", value);
	}

	/**
	 * The requested duration is an Integer, as are the contribution, travel costs and allowance
	 * that follow.
	 */
	public Integer getApplicationRequestedDuration() {
		return getInteger("application_requested_duration");
	}

	public void setApplicationRequestedDuration(Integer value) {
		setValue("application_requested_duration", value);
	}

	public Date getApplicationStartDate() {
		return (Date) getValue("application_start_date");
	}

	public void setApplicationStartDate(Date value) {
		setValue("application_start_date", value);
	}

	/**
	 * The method name differs from its key: it reads application_contribution.
	 */
	public Integer getContributionRequested() {
		return getInteger("application_contribution");
	}

	public void setContributionRequested(Integer value) {
		setValue("application_contribution", value);
	}

	public Integer getApplicationTravelCosts() {
		return getInteger("application_travel_costs");
	}

	public void setApplicationTravelCosts(Integer value) {
		setValue("application_travel_costs", value);
	}

	public Integer getApplicationAllowance() {
		return getInteger("application_allowance");
	}

	public void setApplicationAllowance(Integer value) {
		setValue("application_allowance", value);
	}

	/**
	 * This date, the doctorate date and research_years_nb make up general_panel.
	 */
	public Date getUniversityAwardDate() {
		return (Date) getValue("university_award_date");
	}

	public void setUniversityAwardDate(Date value) {
		setValue("university_award_date", value);
	}

	public Date getDoctorateAwardDate() {
		return (Date) getValue("doctorate_award_date");
	}

	public void setDoctorateAwardDate(Date value) {
		setValue("doctorate_award_date", value);
	}

	public Date getOtherAwardDate() {
		return (Date) getValue("other_award_date");
	}

	public void setOtherAwardDate(Date value) {
		setValue("other_award_date", value);
	}

	public String getOtherQualification() {
		return (String) getValue("other_qualification");
	}

	public void setOtherQualification(String value) {
		setValue("other_qualification", value);
	}

	/**
	 * Spoken language n pairs with language level n below, for n from 1 to 3, each in its own
	 * group.
	 */
	public String getSpokenLanguage1() {
		return (String) getValue("spoken_language1");
	}

	public void setSpokenLanguage1(String value) {
		setValue("spoken_language1", value);
	}

	public String getSpokenLanguage2() {
		return (String) getValue("spoken_language2");
	}

	public void setSpokenLanguage2(String value) {
		setValue("spoken_language2", value);
	}

	public String getSpokenLanguage3() {
		return (String) getValue("spoken_language3");
	}

	public void setSpokenLanguage3(String value) {
		setValue("spoken_language3", value);
	}

	public String getLanguageLevel1() {
		return (String) getValue("language_level1");
	}

	public void setLanguageLevel1(String value) {
		setValue("language_level1", value);
	}

	public String getLanguageLevel2() {
		return (String) getValue("language_level2");
	}

	public void setLanguageLevel2(String value) {
		setValue("language_level2", value);
	}

	public String getLanguageLevel3() {
		return (String) getValue("language_level3");
	}

	public void setLanguageLevel3(String value) {
		setValue("language_level3", value);
	}

	/**
	 * research_years_nb is listed in general_panel, though its accessors come last in the class.
	 */
	public Integer getResearchYearsNb() {
		return getInteger("research_years_nb");
	}

	public void setResearchYearsNb(Integer value) {
		setValue("research_years_nb", value);
	}
}
