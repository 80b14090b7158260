/*
 * Holds a proposal's descriptive metadata: acronym, creation and modification dates as strings,
 * file name, on-disk flag, checksum and proposal class, each read and written through plain
 * accessors. Being Serializable, a header can be written and read back, and toString gives a
 * one-line summary.
 */
package be.zalsatro.prosub.proposals;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class is representing the proposal header
 */
public class ProposalHeader implements Serializable
{
    /**
     * Java checks this id when reading a serialized header, so changing it makes previously
     * written headers fail to deserialize.
     */
    static final long serialVersionUID = 1560719614672003163L; 
	private String acronym = null;
	private String creationDate = null;
	private String modifDate = null;
	private String proposalFilename = null;
	private boolean onDisk = false;
	private long checkSum = 0;
	private Class propClass = null;
	private Hashtable additionalFields = new Hashtable();

	/**
	 * These three return fixed values (-1, -1 and null) whatever the header's fields hold.
	 */
	public int getMajorNumber() { return -1; }
	public int getMinorNumber() { return -1; }
	public String getActivationKey() { return null; }
	public String getAcronym() { return acronym; }
	public String getCreationDate() { return creationDate; }
	public String getModificationDate() { return modifDate; }
	public String getProposalFilename() { return proposalFilename; }
	public boolean isOnDisk() { return onDisk; }
	public long getCheckSum() { return checkSum; }
	public Class getProposalClass() { return propClass; }

	public void setAcronym(String p_acronym) { acronym = p_acronym; }
	public void setCreationDate(String p_date) { creationDate = p_date; }
	public void setModificationDate(String p_date) { modifDate = p_date; }
	public void setProposalFilename(String p_proposalFilename) { proposalFilename = p_proposalFilename; }
	public void setOnDisk(boolean p_onDisk) { onDisk = p_onDisk; }
	public void setCheckSum(long p_checkSum) { checkSum = p_checkSum; }
	public void setProposalClass(Class p_propClass) { propClass = p_propClass; }

	/**
	 * For example, acronym "ABC", other strings null and onDisk true give "ABC - null - null -
	 * null - o - ", trailing separator included.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();
	
		result.append( ((acronym != null)?acronym:"null") );
		result.append(" - ");
		result.append( ((creationDate != null)?creationDate:"null") );
		result.append(" - ");
		result.append( ((modifDate != null)?modifDate:"null") );
		result.append(" - ");
		result.append( ((proposalFilename != null)?proposalFilename:"null") );
		result.append(" - ");
		if (onDisk)
		{
			result.append("o");
			result.append(" - ");
		}
		else
		{
			result.append("x");
			result.append(" - ");
		}
	
		return result.toString();
	
	}
}
