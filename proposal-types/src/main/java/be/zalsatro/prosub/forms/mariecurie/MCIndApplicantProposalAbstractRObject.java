package be.zalsatro.prosub.forms.mariecurie;

import be.zalsatro.prosub.forms.HashtableObject;

/**
 * Keys text1 and text2 match the field names declared in MCIndApplicantProposalAbstractRForm.
 */
public class MCIndApplicantProposalAbstractRObject extends HashtableObject
{
	static final long serialVersionUID = -393924954603112876L;

	/** Gives every key a default before any setter runs: "" for texts, 0 for numbers, false for
	 * flags; dates stay empty. */
	public MCIndApplicantProposalAbstractRObject() {
		put("text1", "");
		put("text2", "");
	}


	public String getText1()
	{
		return (String)this.get("text1");
	}

	public String getText2()
	{
		return (String)this.get("text2");
	}


	public void setText1(String value)
	{
		this.put("text1", value);
	}


	public void setText2(String value)
	{
		this.put("text2", value);
	}

}
