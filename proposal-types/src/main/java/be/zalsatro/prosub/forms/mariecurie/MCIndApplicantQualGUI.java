/*
 * Lays out the qualification fields of an MCIndApplicantQualForm in four groups. These hold award
 * dates and research-year counts, post-university details, and the name, city and country code of
 * both a diploma institution and a research institution. The constructor installs the groups after
 * super(form). Each accessor reaches one field by key through the inherited getValue, getInteger
 * or setValue, with dates as Date casts, year counts through getInteger and names as String casts.
 */
package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.ProposalGUI;
import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form MCIndApplicantQualForm: its fields, grouped as the bundle MCIndApplicantQualGUI_RES titles them. */
public class MCIndApplicantQualGUI extends ProposalGUI {

	public MCIndApplicantQualGUI(MCIndApplicantQualForm form) {
		super(form);
		// phd_studies_research_years and paid_contract_research_years sit in the general group,
		// while the post-graduate and post-doctoral year counts sit in the post group. All four
		// are read the same way.
		setFieldPanels(new JPanel[] {
			makeFieldPanel("general_panel", new String[] { "university_award_date", "doc_progress_award_date", "doctorate_award_date",
				"phd_studies_research_years", "paid_contract_research_years" }),
			makeFieldPanel("post_panel", new String[] { "post_university_date", "post_university_qualification", "post_graduate_research_years",
				"post_doctoral_research_years" }),
			makeFieldPanel("diploma_panel", new String[] { "diploma_institution_name", "diploma_institution_city",
				"diploma_institution_country_code" }),
			makeFieldPanel("research_panel", new String[] { "research_institution_name", "research_institution_city",
				"research_institution_country_code" }),
		});
	}

	/**
	 * Method names abbreviate their keys, for example Uni for university and Doc for doctorate, so
	 * search by the key string when tracing where a field is shown.
	 */
	public Date getUniAwardDate() {
		return (Date) getValue("university_award_date");
	}

	public void setUniAwardDate(Date value) {
		setValue("university_award_date", value);
	}

	public Date getDocProgAwardDate() {
		return (Date) getValue("doc_progress_award_date");
	}

	public void setDocProgAwardDate(Date value) {
		setValue("doc_progress_award_date", value);
	}

	public Date getDocAwardDate() {
		return (Date) getValue("doctorate_award_date");
	}

	public void setDocAwardDate(Date value) {
		setValue("doctorate_award_date", value);
	}

	/**
	 * The method says PostUniAwardDate, but the key is post_university_date, without the word
	 * award.
	 */
	public Date getPostUniAwardDate() {
		return (Date) getValue("post_university_date");
	}

	public void setPostUniAwardDate(Date value) {
		setValue("post_university_date", value);
	}

	public String getPostUniQualification() {
		return (String) getValue("post_university_qualification");
	}

	public void setPostUniQualification(String value) {
		setValue("post_university_qualification", value);
	}

	/**
	 * The year counts are Integers, so fractions of a year cannot be stored. Nothing here adds
	 * them up or compares them with the award dates.
	 */
	public Integer getPostGradResYears() {
		return getInteger("post_graduate_research_years");
	}

	public void setPostGradResYears(Integer value) {
		setValue("post_graduate_research_years", value);
	}

	public Integer getPostDocResYears() {
		return getInteger("post_doctoral_research_years");
	}

	public void setPostDocResYears(Integer value) {
		setValue("post_doctoral_research_years", value);
	}

	public Integer getPhdStudiesResYears() {
		return getInteger("phd_studies_research_years");
	}

	public void setPhdStudiesResYears(Integer value) {
		setValue("phd_studies_research_years", value);
	}

	public Integer getPaidContractResYears() {
		return getInteger("paid_contract_research_years");
	}

	public void setPaidContractResYears(Integer value) {
		setValue("paid_contract_research_years", value);
	}

	public String getDiplomaInstName() {
		return (String) getValue("diploma_institution_name");
	}

	public void setDiplomaInstName(String value) {
		setValue("diploma_institution_name", value);
	}

	public String getDiplomaInstCity() {
		return (String) getValue("diploma_institution_city");
	}

	public void setDiplomaInstCity(String value) {
		setValue("diploma_institution_city", value);
	}

	/**
	 * As with the research institution below, the country is held as a String code, and this class
	 * does not check its format.
	 */
	public String getDiplomaInstCouCode() {
		return (String) getValue("diploma_institution_country_code");
	}

	public void setDiplomaInstCouCode(String value) {
		setValue("diploma_institution_country_code", value);
	}

	public String getResearchInstName() {
		return (String) getValue("research_institution_name");
	}

	public void setResearchInstName(String value) {
		setValue("research_institution_name", value);
	}

	public String getResearchInstCity() {
		return (String) getValue("research_institution_city");
	}

	public void setResearchInstCity(String value) {
		setValue("research_institution_city", value);
	}

	public String getResearchInstCouCode() {
		return (String) getValue("research_institution_country_code");
	}

	public void setResearchInstCouCode(String value) {
		setValue("research_institution_country_code", value);
	}
}
