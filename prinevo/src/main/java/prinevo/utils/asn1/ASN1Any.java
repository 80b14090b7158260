package prinevo.utils.asn1;

/**
 * The ANY class is an object which can be assigned any other ASN.1 object.  
 * At the ASN.1 schema level a ANY is not parsed and was generated from ANY elements
 * generated using X.208-88.  Ideally in a full implementation of ASN.1 
 * one would not use this class.  
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1Any extends  ASN1Object {
  
  // private members
  
  private ASN1Object value;

  /** Constructor of an empty ASN.1 Any object. */
  public ASN1Any() {
    // A bare Any has no tag or value until setValue is called.
    asnContext.setIsAny(true);
    value = null;
  }

  /** Constructor that will set the Any object to the value 
      of the ASN.1 object passed.
      
      @param o The ASN1Object to initialize the value of the
       Any to. */
  public ASN1Any(ASN1Object o)  {
    // The Any takes on the simple flag and the tag of the wrapped object, so it encodes as that
    // object would.
    asnContext.setSimple(o.isSimple());
    asnContext.setIsAny(true);
    setTag(o.getTag());
    value = o;
  }

  /**
   * Creates a copy of this Any object; the value object, if any, is cloned as well.
   */
  public Object clone() {
    ASN1Any a = new ASN1Any();
    try {
      // The context and tag are copied rather than shared, so retagging the copy leaves this
      // object unchanged. A failure below is printed and a partly filled copy is returned.
      a.asnContext = new ASNContext(asnContext);
      a.asnTag = new ASNTag(asnTag);
      // need to set this or else stale tmpBERBytes is not overwritten when a gets tagged.
      a.setBERBytes(getBERBytes());  
      if (value != null) a.setValue((ASN1Object) value.clone());
    } 
    catch (Exception e) {
      System.out.println("ASN1Any::clone() - "+ e.getMessage());
    }
    return a;
  }

  /** Returns the string representation of the ASN1Object value of the Any. */
  public String toString() {
    return String.valueOf(value);
  }

  /** Returns the ASN1Object value contained by this Any object. */
  public ASN1Object getValue() {
    return value;
  }

  /* assignment */

  /** Set the ASN1Object value contained by this Any object.
    @param obj the ASN1Object to make the internal value of this ASN1Any.
   */
  public void setValue(ASN1Object obj)  {
    // Each assignment replaces the tag with the new value's tag.
    setTag(obj.getTag());
    value = obj;
    asnContext.setNull(false);
  }

  /** Indicates that the value of this Any is really a simple objects, 
    * that is, purely a tag, length and value, such as OCTET STRING, 
    * BIT STRING with no constraint on the content (i.e. SIZE).
      <BR>Refer superclass method for more information. */
  public void setSimple(boolean b) {
    // Delegates to the wrapped value, so a value must already be set.
    value.setSimple(b);
  }

  /** Indicates that the ANY object is to be tagged explicitly.
    * @param i an integer value between 0 and 49. */
  public void setExplicit(int i) throws ASN1Exception {
    // Tags 0 to 49 inclusive are accepted; the explicit tag is applied to the wrapped value, not
    // to the Any itself.
    if (i > 49 || i < 0) throw new 
        ASN1Exception("ASN1Object::setExplicit(int tag) - tag: "+ i + "  is out of bounds");
    value.setExplicit(i);  
  }

  /** An ANY can not be tagged implicitly; this method always
    * throws an exception.
    * @throws ASN1Exception indicating that you can not implicitly tag an Any.
    */
  public void setImplicit(int i) throws ASN1Exception { 
    throw new ASN1Exception("ASN1Any::setImplicit(int tag) - ANY can not be tagged implicitly");
  }  
}
