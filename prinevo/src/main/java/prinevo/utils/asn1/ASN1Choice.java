package prinevo.utils.asn1;

import java.util.BitSet;

/**
 * The Choice object is a generated ASN.1 object generated typically from
 * the CHOICE X.208-88 directive.  Suppose you want to generate a type that is composed of
 * one of the following three types tagged 1, 2, 3: [1] a String, [2] Integer, [3] BOOLEAN.
 * You can create the Choice object which is an entry with a tag of type 1, 2, or 3
 * corresponding to the choice that is made.
 *
 * @see ASN1Object
 * @see ASNTag
 */
public final class ASN1Choice extends ASN1Object {
  
  // private constants
  
  private static final int NUM_OF_ASN1_TAGS = 50;
  
  // private members
  
  private ASN1Object value;
  /**
   * The set of allowed tags for this Choice instance; tags up to 49 fit the
   * initial size.
   */
  protected BitSet types = new BitSet(NUM_OF_ASN1_TAGS);

  /** Construct an empty Choice object. */
  public ASN1Choice() {
    asnContext.setIsChoice(true);
  }

  /** Creates a copy of this Choice object. */
	public Object clone() {
    ASN1Choice b = new ASN1Choice();
    try {
      b.asnContext = new ASNContext(asnContext);
      b.asnTag = new ASNTag(asnTag);
      b.types = (BitSet) types.clone();
      // The chosen value is deep-cloned; a Choice with no value is copied without one.
      if (getValue() != null)
        b.setValue((ASN1Object) getValue().clone());
      b.setBERBytes(getBERBytes());      // performance improvement assuming that if cloning then the object does not change
    }
    catch (ASN1Exception a) {
      System.out.println("ASN1Choice::clone() - "+ a.getMessage());
    }
    return b;
  }
  
  
  /** Return a string representation of the value of this object.
    * The string representation is the same as the toString() of the value 
    * of this ASN.1 Choice object. */
  public String toString() {
    return value.toString();
  }
  
  
  
  /** Add a type to the set of components of this Choice.
    * @param at the ASN.1 tag to add as a component
    * @see ASN1
    */
  public void addComponent(ASNTag at) {
    // Registering a tag here makes it acceptable for setValue on this Choice object.
    types.set(at.getTagValue());
  }
  
  /** Sets the value of this ASN1Choice object.
    * @param o the ASN1Object to set the value of this object to.  
    * The tag of the object must be one of the tags included in this choice
    * set.
    * @throws ASN1Exception if the tag of component does not match one of the tags
    * in the component set.
    */
  public void setValue(ASN1Object o) throws ASN1Exception {
    // Only tags registered through addComponent are accepted; any other value throws and leaves
    // this Choice unchanged.
    if (types.get(o.getTagValue())) {
      value = o;
      asnContext.setSimple(o.isSimple()); 
      // The Choice takes on the chosen value's tag and simple flag, so it encodes as that
      // component.
      setTag(value.getTag());
      asnContext.setNull(false);
    }
    else {
      throw new ASN1Exception("ASN1Choice::setValue(ASN1Object) Not a valid type of the ASN.1 CHOICE");
    }
  }
  
  /** Returns the value of the choice object.  Check the tag of this
    * object to determine which of the components in the choice 
    * to cast the object to. */
  public ASN1Object getValue() {
    return value;
  }
}
