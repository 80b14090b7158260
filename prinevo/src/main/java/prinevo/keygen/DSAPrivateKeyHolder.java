package prinevo.keygen;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;

import prinevo.dsa.PRINEVO_DSAParams;
import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

/** Data holder for a DSA Private Key.
 * DSA private keys are different to other private keys because they
 * contain the parameters.
 */
public final class DSAPrivateKeyHolder
implements DSAPrivateKey, ASN1Interface
{
    /** mpa_num holder for the x value.
     */ 
    private mpa_num x;

    /** DSA parameters for this key.
     */
    private PRINEVO_DSAParams params;

    public DSAPrivateKeyHolder()
    {
        super();
    }

    public DSAPrivateKeyHolder(final ASN1Object obj) throws Exception
    {
        this.fromASN1Object(obj);
    }

    public final BigInteger getX()
    {
        return this.x;
    }

    public void setX(final mpa_num x)
    {
        this.x = x;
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
        return new ASN1Integer(this.x);
    }

    public void fromASN1Object(final ASN1Object obj) throws ASN1Exception
    {
        try
        {
            ASN1Object x_sequence = null;
            mpa_num num;

            // It might be a sequence with all elements or just x integer.
            // 2 is the ASN.1 INTEGER tag.
            if (obj.getTagValue() == 2)
            {
                num = ((ASN1Integer)obj).getValue();
            }
            else
            {
                final ASN1Sequence params_seq = (ASN1Sequence)obj;
                int pos = 0;
                if (params_seq.getSize() == 6)
                {
                    pos++;
                }
                this.params = new PRINEVO_DSAParams(((ASN1Integer)params_seq.getComponent(pos++)).getValue(),
                ((ASN1Integer)params_seq.getComponent(pos++)).getValue(),
                ((ASN1Integer)params_seq.getComponent(pos++)).getValue());

                // Now default params set, read in the x integer. It
                // may be as the 4th entry in the sequence or the 6th.
                if (params_seq.getSize() == 4)
                {
                    num = ((ASN1Integer)params_seq.getComponent(3)).getValue();
                }
                else
                {
                    num = ((ASN1Integer)params_seq.getComponent(5)).getValue();
                }
            }

            // Unobfuscate the value as appropriate
            if (Obfuscator.isElementObfuscated(num))
            {
                Obfuscator.UnObfuscate(num);
                this.x = new mpa_num(num);
                Obfuscator.Obfuscate(num);
            }
            else
            {
                this.x = new mpa_num(num);
            }

            // Now obfuscate this value:
            Obfuscator.Obfuscate(this.x);
        }
        catch(Exception e)
        {
            throw new ASN1Exception(e.getMessage());
        }
    }
}
// EOF
