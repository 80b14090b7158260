package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.proposals.ProposalHeader;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Application parameters persisted by ProposalManager. Because the class is Externalizable, the
 * write order in writeExternal is the file format.
 */
public class PPTParam implements Externalizable
{

	/**
	 * Fixed so that streams written earlier stay readable as long as the field layout does not
	 * change.
	 */
	static final long serialVersionUID = -8146741220664007442L;
	
	/**
	 * Not written by writeExternal, so its contents are lost on save and reload.
	 */
	public Hashtable futureFields = null;

    private int major_number = 1;
    private String workingDir = ".";
    private String prefLanguage = "";
    private long loginNameHash = 0L;
    private long loginPasswordHash = 0L;
    /**
     * Zero means "no hash stored".
     */
    private static final long NULL_HASH = 0L;
    private ProposalHeader[] proposals = null;

    /**
     *  Public constructor for ProposalParameters object.
     */
    public PPTParam(){
    }


    /**
     *  Method to write an ProposalParameters object to an externalized format. Used for
     *  file persistence.
     *
     *@param  out                 Uunderlying output stream to use
     *@exception  IOException     If any I/O exceptions occur during processing.
     */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Must stay in the same order and use the same types as readExternal. Reordering, adding
		// or removing a field makes previously saved files unreadable.
		out.writeInt(this.major_number);
		out.writeObject(this.workingDir);
		out.writeObject(this.prefLanguage);
		out.writeLong(this.loginNameHash);
		out.writeLong(this.loginPasswordHash);
		out.writeObject(proposals);
	}

    /**
     *  This method is required by the Externalizable interface to restore and object from
     *  an external data representation (ie. a persistent file).
     *
     *@param  in                     Underlying input stream to use.
     *@exception  ClassNotFoundException  Error trying to restore fields or array element
     *@exception  IOException             Error trying to read from input stream.
     */
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException
	{
		this.major_number = in.readInt();
		this.workingDir = (String) in.readObject();
		this.prefLanguage = (String) in.readObject();
		this.loginNameHash = in.readLong();
		this.loginPasswordHash = in.readLong();
		this.proposals = (ProposalHeader[]) in.readObject();
	}

    //*************************************************************************************
    //**********************   Getter and Setter methods    *******************************
    //*************************************************************************************

    /**
     *  Method to return the major revision number.
     * @return     The major revision number.
     */
    public int getMajorNumber(){
        return major_number;
    }


    /**
     *  Method to return the file system working director for proposals.
     * @return     The working director.
     */
    public String getWorkingDir(){
        return workingDir;
    }


    /**
     *  Method to return the preferred language of user.
     */
    public String getPrefLanguage(){
        return prefLanguage;
    }



    /**
     *  Method to return the hash value of last login user name.
     */
    public long getLoginNameHash(){
        return loginNameHash;
    }


    /**
     *  Method to return the hash value of last login user password.
     */
    public long getLoginPasswordHash(){
        return loginPasswordHash;
    }


    /**
     *  Method to return the stored proposal headers.
     */
    public ProposalHeader[] getProposalHeaders(){
        return proposals;
    }

    //************************************************************************************
    //************************  Setter Methods  ******************************************
    //************************************************************************************

    /**
     *  Method to set the major revision number.
     *
     *@param  majnum  The new majorNumber value
     */
    public void setMajorNumber(int majnum){
        major_number = majnum;
    }


    /**
     *  Method to set the file system working director for proposals.
     *
     *@param  wd  The new workingDir value
     */
    public void setWorkingDir(String wd){
        workingDir = wd;
    }


    /**
     *  Method to set the preferred language of user.
     *
     *@param  pl  The new prefLanguage value
     */
    public void setPrefLanguage(String pl){
        prefLanguage = pl;
    }


   /**
     *  Method to set hash value of current valid user login name.
     * o Clearing the name hash also clears the password hash.
     *
     *@param  lnh  The new login name hash
     */
    public void setLoginNameHash(long lnh){
        loginNameHash = lnh;
        // Clearing the name hash also clears the password hash. Setting a non-zero name hash
        // leaves the password hash unchanged.
        if(lnh == NULL_HASH)
        	setLoginPasswordHash(NULL_HASH);
    }


    /**
     *  Method to set hash value of current valid user login password.
     *
     *@param  lph  The new login password hash
     */
    public void setLoginPasswordHash(long lph){
        loginPasswordHash = lph;
    }
    
    
    /**
     * Method to add a ProposalHeader to array in object.
     * o Note that entries are not unique and must be chekced
     * o to prevent duplicates.
     */
    public void addProposalHeader(ProposalHeader ph){
        // Rebuilds the array with one more slot, treating a null array as empty. No duplicate
        // check is made, so callers wanting uniqueness should use updateProposalHeader.
        Vector v = new Vector();

        if(proposals != null){
            for(int i = 0; i < proposals.length; i++)
                v.addElement(proposals[i]);
        }
        v.addElement(ph);
        proposals = new ProposalHeader[v.size()];
        v.copyInto(proposals);
    }

    /**
     * Method to replace the ProposalHeader with the same major number,
     * o or add it to the array if none is found.
     */
    public void updateProposalHeader(ProposalHeader ph){
       // Headers are matched on major number only. A match replaces the first entry with that
       // number, and no match appends the header.
       int idx = findProposalIndex(ph);

       if(idx > -1){
           proposals[idx] = ph;
       } else {
           addProposalHeader(ph);
       }
    }
    
    /**
     *  Method to find the index of a new proposal header in array of proposals.
     * o Linear serach on array of proposals and match on major numnber. If
     * o no match ound then value of -1 returned.
     */
    private int findProposalIndex(ProposalHeader ph){
       int result = -1;
       int majn = ph.getMajorNumber();

       // Stops at the first match. A null array gives -1.
       for(int i = 0; this.proposals != null && i < this.proposals.length && result < 0; i++){
           if(majn == proposals[i].getMajorNumber())
               result = i;
       }
       return result;
    }

    /**
     * Method to remove the specified ProposalHeader from array in object.
     * o Note that this method will only remove the first occurence of the entry.
     */
    public void removeProposalHeader(ProposalHeader ph){
        Vector v = new Vector();

        if(proposals != null){
            for(int i = 0; i < proposals.length; i++)
                v.addElement(proposals[i]);
        }
        // Matching uses equals and removes only the first equal entry. If none is found, the
        // contents stay the same but the array is still reallocated.
        v.removeElement(ph);
        proposals = new ProposalHeader[v.size()];
        v.copyInto(proposals);
    }

    /**
     * Method to remove the ProposalHeader at the given index from array in object.
     */
    public void removeProposalHeader(int index){
        Vector v = new Vector();

        if(proposals != null){
            for(int i = 0; i < proposals.length; i++)
                v.addElement(proposals[i]);
        }
        // An index outside 0..length-1 throws from Vector, which includes any index when proposals
        // is null.
        v.removeElementAt(index);
        proposals = new ProposalHeader[v.size()];
        v.copyInto(proposals);
    }
   
    /** print each header in proposals array
     */
     private void printProposals() {
      for(int i = 0; i < this.proposals.length; i++){
         System.out.println(proposals[i].toString());
      }
   }
}
