package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
* Object class.
*/
public class MCIndHostSpecificObject extends HashtableObject {

	/**
	 * Changing this stops previously serialized instances from being read back.
	 */
	static final long serialVersionUID = -393924954603112876L;
	  /**
	   * Gets field value.
	   * @return field value (list index)
	   */
	  public Integer getSchemeIndustryAcademia(){
	    // The key must equal the FieldDescription name in MCIndHostSpecificForm. If a value of
	    // another type is stored under the key, this cast throws ClassCastException.
	    return (Integer)get("scheme_industry_academia");
	  }

	  /**
	   * Gets field value.
	   * @return field value (list index)
	   */
	  public Integer getSalary(){
	    return (Integer)get("salary");
	  }

	  /**
	   * Gets field value.
	   * @return field value (list index)
	   */
	  public Integer getAmountScheme(){
	    return (Integer)get("amount_scheme");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingTravel(){
	    // The funding values are read back as Integer. A value of any other type stored under this
	    // key makes the cast fail.
	    return (Integer)get("funding_travel");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingGrossSalary(){
	    return (Integer)get("funding_gross_salary");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingHealthInsurance(){
	    return (Integer)get("funding_health_insurance");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingPension(){
	    return (Integer)get("funding_pension");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingUnemployment(){
	    return (Integer)get("funding_unemployment");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingTaxes(){
	    return (Integer)get("funding_taxes");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingOtherDeductions(){
	    return (Integer)get("funding_other_deductions");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Integer getFundingNetIncome(){
	    return (Integer)get("funding_net_income");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public String getFundingJustification(){
	    // Stored and read as a String. The form limits it to 200 characters.
	    return (String)get("funding_justification");
	  }

	  /**
	   * Gets field value.
	   * @return field value
	   */
	  public Date getSignatureDate(){
	    // This must be a Date, because date fields (type 6) are cast to Date when they are
	    // formatted.
	    return (Date)get("signature_date");
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setSchemeIndustryAcademia(Integer value){
	    // Going through these typed setters keeps each key holding the type its getter casts to.
	    put("scheme_industry_academia", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setSalary(Integer value){
	    put("salary", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setAmountScheme(Integer value){
	    put("amount_scheme", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingTravel(Integer value){
	    put("funding_travel", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingGrossSalary(Integer value){
	    put("funding_gross_salary", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingHealthInsurance(Integer value){
	    put("funding_health_insurance", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingPension(Integer value){
	    put("funding_pension", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingUnemployment(Integer value){
	    put("funding_unemployment", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingTaxes(Integer value){
	    put("funding_taxes", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingOtherDeductions(Integer value){
	    put("funding_other_deductions", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingNetIncome(Integer value){
	    put("funding_net_income", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setFundingJustification(String value){
	    put("funding_justification", value);
	  }

	  /**
	   * Sets field value.
	   * @param value field value
	   */
	  public void setSignatureDate(Date value){
	    put("signature_date", value);
	  }

}
