package be.zalsatro.prosub.forms.certification;

import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1String;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.extensions.Extension;
import prinevo.x509.extensions.ExtensionsException;

/**
 * Certificate extension holding a single IA5 string value.
 */
public class GenericExt extends Extension {

  // Critical Boolean
  protected boolean critical;
  // Extension OID
  ASN1ObjectIdentifier theOID;
  // Extension Value
  ASN1OctetString theValue;
  //  Extension string value
  String value = null;
  // Extension friendly name
  String friendlyName = null;

  public GenericExt(ASN1ObjectIdentifier ioID) {
    super(ioID);
    theOID = ioID;
    // The extension starts non-critical; nothing in this class sets it otherwise.
    critical = false;
  }

  public ASN1OctetString getExtensionValue()
      throws ExtensionsException {
    try {
      // Encoded once as a DER IA5String and cached until setValue changes the string value.
      if (this.theValue==null)
           theValue=new
                     ASN1OctetString(DERCoder.
                                       encode(new ASN1IA5String(value)));
    }catch (CoderException ex) {
      throw new ExtensionsException(ex.getMessage());
    }catch (ASN1Exception ae) {
       throw new ExtensionsException(ae.getMessage());
    }
    return this.theValue;
  }

  public void setValue(String value){
      // Extension String Value
      this.value=value; 
      this.theValue=null;
  }
  
  public String getValue(){
      return value;
  }
  
  public void setExtensionValue(ASN1OctetString extensionValue) throws
      ExtensionsException {
    // Stored before decoding, so on a decode error the raw value stays set while the string value
    // keeps its old content.
    theValue = extensionValue;
    // Get the extension string value
    try {
      // The decoded object must be a string type, or an ExtensionsException is thrown.
      ASN1String asnstr = (ASN1String) DERCoder.decode(extensionValue.getValue());
      this.value = ( (ASN1String) (asnstr)).getValue();
    }
    catch (CoderException ex1) {
      throw new ExtensionsException(ex1.getMessage());
    }
    catch (ClassCastException cce) {
      throw new ExtensionsException(cce.getMessage());
    }

  }

    public void setExtensionName(String extensionName){
        friendlyName=extensionName;
    }
    
  public String getExtensionName(){
      // Falls back to "No Name" and keeps it as the name.
      if (this.friendlyName==null)
          this.friendlyName="No Name";

      return friendlyName;

  }


}
