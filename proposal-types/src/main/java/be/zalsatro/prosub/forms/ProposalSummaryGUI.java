/*
 * Builds the proposal summary panel and gives typed access to its fields. Unlike
 * ParticipantProfileGUI, the constructor passes its five panels straight to setFieldPanels rather
 * than through an overridable method, so a subclass cannot append panels the way
 * CoordinatorProfileGUI does. The accessors are pairs over getValue, getInteger, getLong and
 * setValue, each keyed by one of the field names listed in the constructor.
 */
package be.zalsatro.prosub.forms;

import java.util.Date;

import javax.swing.JPanel;

/** The panel of the form ProposalSummaryForm: its fields, grouped as the bundle ProposalSummaryGUI_RES titles them. */
public class ProposalSummaryGUI extends ProposalGUI {

	/**
	 * super(form) must run before the panels are built. The panels go in research, general,
	 * proposal, contact, alr order, which is the display order and differs from the order of the
	 * accessors below.
	 */
	public ProposalSummaryGUI(ProposalForm form) {
		super(form);
		setFieldPanels(new JPanel[] {
			makeFieldPanel("research_panel", new String[] { "research_area_1", "research_area_2", "research_area_3", "research_area_4" }),
			makeFieldPanel("general_panel", new String[] { "call_identifier", "type_of_action", "abstract", "duration", "cost", "contribution",
				"keyword1", "keyword2", "keyword3", "keyword4" }),
			makeFieldPanel("proposal_panel", new String[] { "proposal_full_name", "proposal_acronym", "proposal_number" }),
			makeFieldPanel("contact_panel", new String[] { "contact_title", "contact_sex", "contact_familyname", "contact_firstname",
				"contact_organisation", "contact_department", "contact_street", "contact_postalbox",
				"contact_postcode", "contact_cedex", "contact_city", "contact_country",
				"contact_telnumber", "contact_faxnumber", "contact_email" }),
			makeFieldPanel("alr_panel", new String[] { "alr_previous_sub", "alr_pro_name", "alr_pro_year", "alr_pro_ref", "alr_pro_date" }),
		});
	}

	/**
	 * The four research areas and the four keywords are separate numbered String fields with no
	 * list or index behind them. Adding a fifth means a new field name in the constructor's array
	 * and a new accessor pair.
	 */
	public String getResearchArea1() {
		return (String) getValue("research_area_1");
	}

	public void setResearchArea1(String value) {
		setValue("research_area_1", value);
	}

	public String getResearchArea2() {
		return (String) getValue("research_area_2");
	}

	public void setResearchArea2(String value) {
		setValue("research_area_2", value);
	}

	public String getResearchArea3() {
		return (String) getValue("research_area_3");
	}

	public void setResearchArea3(String value) {
		setValue("research_area_3", value);
	}

	public String getResearchArea4() {
		return (String) getValue("research_area_4");
	}

	public void setResearchArea4(String value) {
		setValue("research_area_4", value);
	}

	public String getCallIdentifier() {
		return (String) getValue("call_identifier");
	}

	public void setCallIdentifier(String value) {
		setValue("call_identifier", value);
	}

	public String getTypeOfAction() {
		return (String) getValue("type_of_action");
	}

	public void setTypeOfAction(String value) {
		setValue("type_of_action", value);
	}

	public String getProposalFullName() {
		return (String) getValue("proposal_full_name");
	}

	public void setProposalFullName(String value) {
		setValue("proposal_full_name", value);
	}

	public String getProposalAcronym() {
		return (String) getValue("proposal_acronym");
	}

	public void setProposalAcronym(String value) {
		setValue("proposal_acronym", value);
	}

	public String getProposalNumber() {
		return (String) getValue("proposal_number");
	}

	public void setProposalNumber(String value) {
		setValue("proposal_number", value);
	}

	public String getContactTitle() {
		return (String) getValue("contact_title");
	}

	public void setContactTitle(String value) {
		setValue("contact_title", value);
	}

	/**
	 * contact_sex is unboxed with intValue, as are duration and alr_previous_sub, so these getters
	 * need getInteger to return a non-null Integer; a null throws NullPointerException.
	 */
	public int getContactSex() {
		return getInteger("contact_sex").intValue();
	}

	public void setContactSex(int value) {
		setValue("contact_sex", value);
	}

	public String getContactFamilyName() {
		return (String) getValue("contact_familyname");
	}

	public void setContactFamilyName(String value) {
		setValue("contact_familyname", value);
	}

	public String getContactFirstName() {
		return (String) getValue("contact_firstname");
	}

	public void setContactFirstName(String value) {
		setValue("contact_firstname", value);
	}

	public String getContactOrganisation() {
		return (String) getValue("contact_organisation");
	}

	public void setContactOrganisation(String value) {
		setValue("contact_organisation", value);
	}

	/**
	 * The contact_ address fields match the participant form's address_ ones in meaning, but they
	 * are separate fields of this form; nothing here copies one into the other.
	 */
	public String getContactDepartment() {
		return (String) getValue("contact_department");
	}

	public void setContactDepartment(String value) {
		setValue("contact_department", value);
	}

	public String getContactStreet() {
		return (String) getValue("contact_street");
	}

	public void setContactStreet(String value) {
		setValue("contact_street", value);
	}

	public String getContactPostalBox() {
		return (String) getValue("contact_postalbox");
	}

	public void setContactPostalBox(String value) {
		setValue("contact_postalbox", value);
	}

	public String getContactPostCode() {
		return (String) getValue("contact_postcode");
	}

	public void setContactPostCode(String value) {
		setValue("contact_postcode", value);
	}

	public String getContactCedex() {
		return (String) getValue("contact_cedex");
	}

	public void setContactCedex(String value) {
		setValue("contact_cedex", value);
	}

	public String getContactCity() {
		return (String) getValue("contact_city");
	}

	public void setContactCity(String value) {
		setValue("contact_city", value);
	}

	public String getContactCountry() {
		return (String) getValue("contact_country");
	}

	public void setContactCountry(String value) {
		setValue("contact_country", value);
	}

	public String getContactTelNumber() {
		return (String) getValue("contact_telnumber");
	}

	public void setContactTelNumber(String value) {
		setValue("contact_telnumber", value);
	}

	public String getContactFaxNumber() {
		return (String) getValue("contact_faxnumber");
	}

	public void setContactFaxNumber(String value) {
		setValue("contact_faxnumber", value);
	}

	public String getContactEmail() {
		return (String) getValue("contact_email");
	}

	public void setContactEmail(String value) {
		setValue("contact_email", value);
	}

	public String getAbstract() {
		return (String) getValue("abstract");
	}

	public void setAbstract(String value) {
		setValue("abstract", value);
	}

	/**
	 * duration is read through getInteger, while cost and contribution below are read through
	 * getLong.
	 */
	public int getDuration() {
		return getInteger("duration").intValue();
	}

	public void setDuration(int value) {
		setValue("duration", value);
	}

	/**
	 * cost and contribution are returned as long, unlike the participants' Integer costs. A null
	 * from getLong would throw on longValue.
	 */
	public long getCost() {
		return getLong("cost").longValue();
	}

	public void setCost(long value) {
		setValue("cost", value);
	}

	public long getContribution() {
		return getLong("contribution").longValue();
	}

	public void setContribution(long value) {
		setValue("contribution", value);
	}

	public String getKeyword1() {
		return (String) getValue("keyword1");
	}

	public void setKeyword1(String value) {
		setValue("keyword1", value);
	}

	public String getKeyword2() {
		return (String) getValue("keyword2");
	}

	public void setKeyword2(String value) {
		setValue("keyword2", value);
	}

	public String getKeyword3() {
		return (String) getValue("keyword3");
	}

	public void setKeyword3(String value) {
		setValue("keyword3", value);
	}

	public String getKeyword4() {
		return (String) getValue("keyword4");
	}

	public void setKeyword4(String value) {
		setValue("keyword4", value);
	}

	/**
	 * Nothing here clears or checks the other alr_ fields when alr_previous_sub changes; each is
	 * stored on its own.
	 */
	public int getAlrPreSub() {
		return getInteger("alr_previous_sub").intValue();
	}

	public void setAlrPreSub(int value) {
		setValue("alr_previous_sub", value);
	}

	public String getAlrProName() {
		return (String) getValue("alr_pro_name");
	}

	public void setAlrProName(String value) {
		setValue("alr_pro_name", value);
	}

	/**
	 * The year is kept as a String while the date below is a Date, and nothing here checks one
	 * against the other.
	 */
	public String getAlrYear() {
		return (String) getValue("alr_pro_year");
	}

	public void setAlrYear(String value) {
		setValue("alr_pro_year", value);
	}

	public String getAlrProRef() {
		return (String) getValue("alr_pro_ref");
	}

	public void setAlrProRef(String value) {
		setValue("alr_pro_ref", value);
	}

	/**
	 * The value is cast to Date, and FormPrint prints such a value through
	 * ResourceManager.formatDate.
	 */
	public Date getAlrDate() {
		return (Date) getValue("alr_pro_date");
	}

	public void setAlrDate(Date value) {
		setValue("alr_pro_date", value);
	}
}
