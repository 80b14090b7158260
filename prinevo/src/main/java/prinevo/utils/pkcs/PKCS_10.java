package prinevo.utils.pkcs;

import prinevo.utils.asn1.ASN1Object;
import prinevo.x509.utils.CertificationRequest;
import prinevo.x509.utils.CertificationRequestInfo;

/**
 * This class encapsulates the process required by the PKCS_10 document.
 * <P>
 * PKCS #10: Certification Request Syntax Standard.
 */
public final class PKCS_10 {
  
  /** This method encodes the ASN1  output of a CertificationRequestInfo.
   */
  public static ASN1Object encode(CertificationRequestInfo certInfo) 
    throws Exception {
    return (certInfo.toASN1Object());
  }

  /** This method decodes the ASN1 input of a CertificationRequestInfo.
   */
  public static CertificationRequestInfo decodeCertificationRequestInfo(ASN1Object obj) 
    throws Exception {
    return (new CertificationRequestInfo(obj));
  }

  /** This method encodes the ASN1  output of a CertificationRequest.
   */
  public static ASN1Object encode(CertificationRequest certRequest) 
    throws Exception {
    return (certRequest.toASN1Object());
  }

  /** This method decodes the ASN1 input of a CertificationRequest.
   */
  public static CertificationRequest decodeCertificationRequest(ASN1Object obj) 
    throws Exception {
    return (new CertificationRequest(obj));
  }
}
