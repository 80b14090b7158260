/*
 * Holds the coordinator's organisation, department and name as keyed values in the inherited
 * table, plus a signature date. The constructor gives the four text keys an empty-string default;
 * each getter casts the value stored under its key, and each setter puts its value under that same
 * key.
 */
package be.zalsatro.prosub.forms.incodc;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;

/**
 * <P>
 * Inco-dc Proposal Coordinator entry in the participants table 
 */

public class INCODCCoordinatorObject extends HashtableObject 
{
  static final long serialVersionUID = -393924954603112876L;

    /** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
     * flags; dates stay empty. */
    public INCODCCoordinatorObject() {
        put("organisation_legal_name", "");
        put("organisation_short_name", "");
        put("department_name", "");
        put("coordinator_name", "");
    }
	
  public String getOrganisationLegalName()
  { return (String) get("organisation_legal_name"); }
	
  public String getOrganisationShortName()
  { return (String) get("organisation_short_name"); }
	
  public String getDepartmentName()
  { return (String) get("department_name"); }
	
  public String getCoordinatorName()
  { return (String) get("coordinator_name"); }
	
  /**
   * signature_date gets no default in the constructor, so this returns whatever get gives for a
   * missing key until setSignatureDate runs.
   */
  public Date getSignatureDate()
  { return (Date) get("signature_date"); }
	

  public void setOrganisationLegalName(String value)
  { put("organisation_legal_name", value); }

  public void setOrganisationShortName(String value)
  { put("organisation_short_name", value); }

  public void setDepartmentName(String value)
  { put("department_name", value); }

  public void setCoordinatorName(String value)
  { put("coordinator_name", value); }

  public void setSignatureDate(Date value)
  { put("signature_date", value); }

}
