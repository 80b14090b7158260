package prinevo.utils.asn1;

/**
 * The ENUMERATED ASN.1 object holds a single integer value of an enumeration.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1Enumerated extends ASN1Object {
  
  // private members
  
  private int ivalue;
 
  /** Construct an empty Enumerated object. */
  public ASN1Enumerated() {
    super();
    // Tag 10, the ENUMERATED universal tag.
    setTag (ASN1.ENUMERATED);
  }
  
  /** Construct an Enumerated object.
      @param   value The enumerated value for this object.*/
  public ASN1Enumerated(int value) {
    super();
    setTag (ASN1.ENUMERATED);
    setValue(value); 
  }
  
  /** Creates a copy of this Enumerated object. */
	public Object clone() {
    ASN1Enumerated e = new ASN1Enumerated();
    // The context is copied so the clone's null flag and tagging are independent of this object.
    e.asnContext = new ASNContext(asnContext);
    e.ivalue = ivalue;
    e.setBERBytes(getBERBytes());        // performance improvement assuming that if cloning then the object does not change     
    return e;
  }  
  
  /** Converts the ASN.1 Enumerated to a String.
    @return the value of the Enumerated object converted to String format. */
  public String toString() {
    // Decimal form of the value, for example "3".
    return new Integer(ivalue).toString();
  }
  
  

  /* assignment */

  /** Set the value of this Enumerated to an integer.
      @param   value A integer.*/
  public void setValue(int value) {
    // Any int is accepted; no check against a set of allowed enumeration values is made here.
    ivalue = value;
    asnContext.setNull(false);
  }  
  
  
  /** Get the value of this Enumerated object. 
    @return an integer value of this Enumerated object. */
  public int getValue() {
    return ivalue;
  } 
}
