package prinevo.cipher;

/**
 *	This interface is the base class for Cipher algorithms
 *  that are to be used in an asymmetric fashion. i.e. with
 *  public key encryption algorithms etc.
 ***/
public interface AsymmetricCipher 
{
	
}
