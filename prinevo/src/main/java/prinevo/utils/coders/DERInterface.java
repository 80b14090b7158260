/*
 * Declares fromDER, which takes DER-encoded bytes and may throw CoderException or ASN1Exception.
 */
package prinevo.utils.coders;

import prinevo.utils.asn1.ASN1Exception;

public interface DERInterface
{
  public void fromDER(byte [] in) throws CoderException, ASN1Exception;
}
