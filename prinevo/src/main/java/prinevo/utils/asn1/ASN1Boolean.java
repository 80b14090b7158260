package prinevo.utils.asn1;

/**
 * The Boolean ASN.1 object represents a boolean value that is either true
 * or false.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1Boolean extends ASN1Object {

  // private members
  
  private boolean value = false;

  /** Construct a ASN1Boolean from the default (false) value. */
  public ASN1Boolean() {
    super();
    setTag (ASN1.BOOLEAN);
		value = false;
  }

  /** Construct a ASN1Boolean from a Boolean value.
   * @param bool a boolean to initialize the value of the ASN1Boolean. */
  public ASN1Boolean (boolean bool) {
    super();
    setTag (ASN1.BOOLEAN);
		value = bool;
  }

   /** Creates a copy of this Boolean object. */
	public Object clone() {
    // The copy starts from the default value and takes this object's context, tag and value.
    ASN1Boolean b = new ASN1Boolean();
    try {
      b.asnContext = new ASNContext(asnContext);
      b.asnTag = new ASNTag(asnTag);
      b.setValue(getValue());
      b.setBERBytes(getBERBytes());        // performance improvement assuming that if cloning then the object does not change
    }
    catch (ASN1Exception a) {
      System.out.println("ASN1Boolean::clone() - "+ a.getMessage());
    }
    return b;
  }
  
  /** Return a string representation (true/false) of the Boolean. */
  public String toString() {
    return new Boolean (value).toString();
  }
  

  /** Retrieves the boolean value of the Boolean.
      @return a boolean indicating true or false. */
  public boolean getValue() {
    return value;
  }

  /* assignment */
  
  /** Set the value of the ASN.1 Boolean.
     @param bool a native boolean containing the value to assign to 
        this ASN1Boolean. */
  public void setValue (boolean bool) throws ASN1Exception {
    // Any assignment, even of false, marks the object as holding a value.
    value = bool;
    asnContext.setNull(false);
  }
}
