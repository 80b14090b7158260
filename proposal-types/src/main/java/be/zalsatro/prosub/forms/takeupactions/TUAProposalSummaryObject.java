/*
 * Holds every value of the TUA proposal summary in keyed storage inherited from HashtableObject.
 * The constructor seeds 38 keys with empty strings, boxed zeros, a 1 and the current Date. Each
 * typed getter casts what it reads back to the type its setter boxes in, so the accessors are the
 * only consistent way to write a key. The storage keys differ from the field names the form uses:
 * "conSex" backs "contact_sex". The form links the two only through the accessor method names.
 */
package be.zalsatro.prosub.forms.takeupactions;

import be.zalsatro.prosub.forms.HashtableObject;

import java.util.Date;
import java.util.Hashtable;

public class TUAProposalSummaryObject extends HashtableObject  {

      /** Version ID */
      static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs, as AMProposalSummaryObject does. */
	public TUAProposalSummaryObject() {
		// The Integer and Long seeds are the types the int and long getters cast to. A key holding
		// any other type would make its getter throw ClassCastException.
		put("program_name", "");
		put("research_area_1", "");
		put("research_area_2", "");
		put("research_area_3", "");
		put("research_area_4", "");
		put("call_identifier", "");
		put("type_of_action", "");
		put("proposal_full_name", "");
		put("proposal_acronym", "");
		put("proposal_number", "");
		put("conTitle", "");
		// 0 matches the form's MALE constant.
		put("conSex", new Integer(0));
		put("conFamName", "");
		put("conFirName", "");
		put("conOrgName", "");
		put("conDepName", "");
		put("conStreet", "");
		put("conPosBox", "");
		put("conPosCode", "");
		put("conCedex", "");
		put("conCity", "");
		put("conCouCode", "");
		put("conTelNbr", "");
		put("conFaxNbr", "");
		put("conEmail", "");
		put("proAbstract", "");
		put("proDuration", new Integer(0));
		put("proCost", new Long(0));
		put("proContribution", new Long(0));
		put("proKeyword1", "");
		put("proKeyword2", "");
		put("proKeyword3", "");
		put("proKeyword4", "");
		// 1 matches the form's NO constant, so a new summary records no previous submission.
		put("alrPreSub", new Integer(1));
		put("alrProName", "");
		put("alrYear", "");
		put("alrProRef", "");
		// The seeded date is the moment this object was constructed.
		put("alrDate", new Date());
	}

      // Description of Proposal Summary fields
			//
			// program_name (string)
			// research_area_1 (string)
			// research_area_2 (string)
			// research_area_3 (string)
			// research_area_4 (string)
			// call_identifier (string)
			// type_of_action (string)
			//proposal_full_name (string)
			//proposal_acronym (string)
			//proposal_number(string)
			// contact_title (string)
			// contact_sex (int)
			// contact_familyname (string)
			// contact_firstname (string)
			// contact_organisation (string)
			// contact_department (string)
			// contact_street (string)
			// contact_postalbox (string)
			// contact_postcode (string)
			// contact_cedex (string)
			// contact_city (string)
			// contact_country (string)
			// contact_telnumber (string)
			// contact_faxnumber (string)
			// contact_email (string)
			// abstract (string)
			// duration (int)
			// cost(long)
			// contribution (long)
			// keyword1 ( String) E-Combo
			// keyword2 ( string)
			// keyword3 ( string)
			// keyword4 ( string)
			// alr_previous_sub (int)
			// alr_pro_name (string)
			// alr_pro_year (string)
			// alr_pro_ref (string)
			// alr_pro_date (Date)

      public String getProgramName(){
      	// Each String getter casts the stored value, so writing a non-String under one of these
      	// keys makes the getter throw ClassCastException.
      	return (String) super.get("program_name");
      }
      public String getResearchArea1(){
      	return (String) super.get("research_area_1");
      }
      public String getResearchArea2(){
      	return (String)super.get("research_area_2");
      }
      public String getResearchArea3(){
      	return (String)super.get("research_area_3");
      }
      public String getResearchArea4(){
      	return (String)super.get("research_area_4");
      }
      public String getCallIdentifier(){
      	return (String)super.get("call_identifier");
      }
     public String getTypeOfAction(){
      	return (String)super.get("type_of_action");
      }
      public String getProposalFullName(){
      	return (String)super.get("proposal_full_name");
      }
       public String getProposalAcronym(){
      	return (String)super.get("proposal_acronym");
      }
        public String getProposalNumber(){
      	return (String)super.get("proposal_number");
      }
	  /**
	   * Setters overwrite the seeded value under the same key the matching getter reads.
	   */
	  public void setProgramName( String s){
	     put("program_name", s);
	  }
	  public void setResearchArea1(String s){
	     put("research_area_1",s);
	  }
	  public void setResearchArea2(String s){
	     put("research_area_2", s);
	  }
	  public void setResearchArea3(String s){
	     put("research_area_3", s);
	  }
	  public void setResearchArea4(String s){
	     put("research_area_4", s);
	  }
	  public void setCallIdentifier(String s){
	     put("call_identifier", s);
	  }
	  public void setTypeOfAction(String s){
	     put("type_of_action", s);
	  }
	  public void setProposalFullName(String s){
	     put("proposal_full_name", s);
	  }
	  public void setProposalAcronym(String s){
	     put("proposal_acronym", s);
	  }
	  public void setProposalNumber(String s){
	     put("proposal_number", s);
	  }
	   //Contact
	   public String getContactTitle(){
	       // Contact values use short storage keys such as "conTitle", not the form's "contact_"
	       // field names.
	       return (String) super.get("conTitle");
	   }
	   /**
	    * Unboxes the stored Integer. setContactSex always boxes its int, so the cast holds when
	    * only the setter writes the key.
	    */
	   public int getContactSex(){
	      return ((Integer) super.get("conSex")).intValue();
	   }
	    public String getContactFamilyName(){
		  return (String) super.get("conFamName");
		}

		public String getContactFirstName(){
		  return (String) super.get("conFirName");
		}
	     public String getContactOrganisation(){
		  return (String) super.get("conOrgName");
		}

	   public String getContactDepartment(){
		  return (String) super.get("conDepName");
		 }

		public String getContactStreet(){
		  return (String) super.get("conStreet");
		 }

		public String getContactPostalBox(){
		  return (String) super.get("conPosBox");
		}

		public String getContactPostCode(){
		  return (String) super.get("conPosCode");
		}

		public String getContactCedex(){
		  return (String) super.get("conCedex");
		}

		public String getContactCity(){
		  return (String) super.get("conCity");
		}
		public String getContactCountry(){
		  // The country lives under "conCouCode", the key that setContactCountry writes.
		  return (String) super.get("conCouCode");
		}

		public String getContactTelNumber(){
		  return (String) super.get("conTelNbr");
		 }
		 public String getContactFaxNumber(){
		  return (String) super.get("conFaxNbr");
		 }

		public String getContactEmail(){
		  return (String) super.get("conEmail");
		}

		/** set the properties of the contact*/
		public void setContactTitle( String s) {
 		  put("conTitle", s);
		  }

		  public void setContactSex( int i) {
 			put("conSex", new Integer(i));
		  }

		  public void setContactFamilyName( String s) {
 		  	put("conFamName", s);
		  	}

		  public void setContactFirstName( String s) {
	 	  put("conFirName", s);
		  }

		  public void setContactOrganisation( String s) {
		  put("conOrgName", s);
		  }

		  public void setContactDepartment( String s) {
			put("conDepName", s);
		  }

		  public void setContactStreet( String s) {
		  put("conStreet", s);
		  }

		  public void setContactPostalBox( String s) {
		  put("conPosBox", s);
		  }
		   public void setContactPostCode(String s){
		  	put("conPosCode", s);
		  }
		   public void setContactCedex(String s){
			put("conCedex",s);
		  }

		  public void setContactCity(String s){
		 	put("conCity",s);
		  }
		  public void setContactCountry(String s){
		 	put("conCouCode", s);
		  }

		  public void setContactTelNumber(String s){
		  put("conTelNbr",s);
		  }

		  public void setContactFaxNumber(String s){
		   put("conFaxNbr", s);
		  }

		  public void setContactEmail(String s){
		 	put("conEmail", s);
		  }

		  // get methods (Abstract)
		  public String getAbstract(){
		 	return (String) super.get("proAbstract");
		  }

		public int getDuration(){
		// Duration is kept as an Integer, while cost and contribution are Longs. Each getter casts
		// to exactly the type its setter boxes.
		return ((Integer)super.get("proDuration")).intValue();
		 }
		 public long getCost(){
		   return ((Long)super.get("proCost")).longValue();
		}
		public long getContribution(){
		  return ((Long)super.get("proContribution")).longValue();
		}

		public String getKeyword1(){
		   return (String) super.get("proKeyword1");
		}

		public String getKeyword2(){
		  return (String) super.get("proKeyword2");
		  }

		  public String getKeyword3(){
		   return (String) super.get("proKeyword3");
		 }

		 public String getKeyword4(){
		   return (String)super.get("proKeyword4");
		  }

		// set methods (Abstract)

		public void setAbstract(String s) {
		put("proAbstract", s);
		}


	   public void setDuration(int i) {
		put("proDuration", new Integer(i));
		}

		public void setCost(long d) {
		// The argument is boxed as a Long, because getCost casts to Long. Storing an Integer here
		// would make getCost throw ClassCastException.
		put("proCost", new Long(d));
		}

		public void setContribution(long d) {
		put("proContribution", new Long(d));
		}


		public void setKeyword1(String s) {
	  	put("proKeyword1", s);
		}

		public void setKeyword2(String s) {
		put("proKeyword2", s);
		}

		public void setKeyword3(String s) {
		put("proKeyword3", s);
		}


		public void setKeyword4(String s) {
			put("proKeyword4", s);
		}

		//Already submitted

		 public int getAlrPreSub(){
			 // Returns 0 for YES or 1 for NO, as set by the form's radio choice.
			 return ((Integer) super.get("alrPreSub")).intValue();
		}
		 public String getAlrProName(){
			 return (String) super.get("alrProName");
		}
		 public String getAlrYear(){
			 // The year is kept as a String, up to the form's 4-character limit.
			 return (String) super.get("alrYear");
		 }
		 public String getAlrProRef(){
			 return (String) super.get("alrProRef");
		 }
		 public Date getAlrDate(){
			 return (Date) super.get("alrDate");
		 }

		 //set methods
		 public void setAlrPreSub(int i){
			 put("alrPreSub", new Integer(i));
		}
		 public void setAlrProName(String s){
			 put("alrProName", s);
		 }
		 public void setAlrYear(String s){
			 put("alrYear", s);
		 }
		 public void setAlrProRef(String s){
			 put("alrProRef", s);
		 }
		 public void setAlrDate(Date d){
		 	put("alrDate", d);
		 }

}
