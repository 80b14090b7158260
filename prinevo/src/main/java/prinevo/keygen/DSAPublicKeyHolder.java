package prinevo.keygen;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;

import prinevo.dsa.PRINEVO_DSAParams;
import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

/** Data holder for a DSA Public Key.
 */
public final class DSAPublicKeyHolder
implements DSAPublicKey, ASN1Interface
{
    /** mpa_num holder for the y value.
     */ 
    private mpa_num y;

    /** DSA parameters for this key.
     */
    private PRINEVO_DSAParams params;

    public DSAPublicKeyHolder()
    {
        super();
    }

    public DSAPublicKeyHolder(final ASN1Object obj) throws Exception
    {
        this.fromASN1Object(obj);
    }

    public BigInteger getY()
    {
        return this.y;
    }

    public void setY(final mpa_num y)
    {
        this.y = y;
    }

    // Begin java systembridge
    public String getAlgorithm()
    {
	return "DSA";
    }

    public String getFormat()
    {
	return "ASN-1";
    }

    public byte[] getEncoded()
    {
	byte[] enc = null;

	try 
        {  
	    enc = DERCoder.encode(this);
	} catch(Exception e){System.out.println(e.getMessage());}

	return enc;
    }
    // End java systembridge

    public DSAParams getParams()
    {
        return this.params;
    }

    public void setParams(DSAParams p)
    {
        this.params = (PRINEVO_DSAParams)p;
    }

    public ASN1Object toASN1Object() throws ASN1Exception
    {
        return new ASN1Integer(this.y);
    }

    public void fromASN1Object(final ASN1Object obj) throws ASN1Exception
    {
        try
        {
            ASN1Object x_sequence = null;
            mpa_num num;

            // It might be a sequence with all elements or just y integer.
            // 2 is the ASN.1 INTEGER tag.
            if (obj.getTagValue() == 2)
            {
                num = ((ASN1Integer)obj).getValue();
            }
            else
            {
                final ASN1Sequence params_seq = (ASN1Sequence)obj;
                this.params = new PRINEVO_DSAParams(((ASN1Integer)params_seq.getComponent(0)).getValue(),
                ((ASN1Integer)params_seq.getComponent(1)).getValue(),
                ((ASN1Integer)params_seq.getComponent(2)).getValue());

                // Now default params set, read in the y integer as
                // the 4th entry in the sequence.
                num = ((ASN1Integer)params_seq.getComponent(3)).getValue();
            }

            // Unobfuscate the value as appropriate
            if (Obfuscator.isElementObfuscated(num))
            {
                Obfuscator.UnObfuscate(num);
                this.y = new mpa_num(num);
                Obfuscator.Obfuscate(num);
            }
            else
            {
                this.y = new mpa_num(num);
            }

            // Now obfuscate this value:
            Obfuscator.Obfuscate(this.y);
        }
        catch(Exception e)
        {
            throw new ASN1Exception(e.getMessage());
        }
    }
}
// EOF
