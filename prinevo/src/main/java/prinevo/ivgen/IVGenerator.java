package prinevo.ivgen;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import prinevo.prng.prng;

/**
 * Base for IV generators, which are created by name through a security provider.
 */
public
abstract class IVGenerator {
	
	private	String	algorithm;
	
	/*
	 * Create a IV_Generator object for the specified
	 * algorithm
	 * @param algorithm algorithm to use.
	 */
	protected	IVGenerator (String algorithm)
	{
		this.algorithm = algorithm;
	}
	
	/**
	 * return the algorithm associated with this IVGenerator.
	 * 
	 */
	public	String getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Returns an IV Generator that generates initialization vectors
	 * for the specified algorithm.
	 * The IV generator class is looked up in the PRINEVO provider.
	 *
	 * @param algorithm the standard algorithm name.
	 */
	public static
	IVGenerator getInstance(String algorithm)
	throws NoSuchAlgorithmException
	{
		// The provider property "IVGenerator.<algorithm>" holds the class name, and that class
		// needs a public no-arg constructor. If no provider named PRINEVO is installed,
		// getProvider returns null and this line throws NullPointerException.
		String className = Security.getProvider("PRINEVO")
			.getProperty("IVGenerator." + algorithm);
		if (className == null)
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm);
		try {
			return (  (IVGenerator)Class.forName(className).newInstance() );
		} catch (ClassNotFoundException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm+"\n"+e.getMessage());
		} catch (InstantiationException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Instantiation exception \n"+e.getMessage());
		} catch (IllegalAccessException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Illegal Access exception \n"+e.getMessage());
		}
	}

	/**
	 * Returns an IV Generator that generates initialization vectors
	 * for the specified algorithm, using the given IV template.
	 * The IV generator class is looked up in the PRINEVO provider.
	 */
	public static
	IVGenerator getInstance(String algorithm, byte[] iv)
	throws NoSuchAlgorithmException
	{
		IVGenerator result = null;
		String className = Security.getProvider("PRINEVO")
			.getProperty("IVGenerator." + algorithm);
		if (className == null)
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm);
		try {
			result =(IVGenerator) Class.forName(className).newInstance();
			try {
				// Any setIV failure is reported as NoSuchAlgorithmException carrying the original
				// message.
				result.setIV(iv);
			} catch (Exception e) {	
				throw new NoSuchAlgorithmException(e.getMessage());
			}

		} catch (ClassNotFoundException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm+"\n"+e.getMessage());
		} catch (InstantiationException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Instantiation exception \n"+e.getMessage());
		} catch (IllegalAccessException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Illegal Access exception \n"+e.getMessage());
		}
		return result;
	}

	/**
	 * Returns an IV Generator that generates initialization vectors
	 * for the specified algorithm, using the given IV template.
	 * If secure is set, the IV generator class is looked up in the
	 * PRINEVO provider. Else it throws an exception.
	 */
	public static
	IVGenerator getInstance(String algorithm, byte[] iv,boolean secure )
	throws NoSuchAlgorithmException
	{
		IVGenerator result = null;
		// With secure false no generator is created and the call always throws.
		if(secure){
			String className =
				Security.getProvider("PRINEVO").getProperty("IVGenerator." + algorithm);
			if (className == null)
				throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm);

			try {
			result =(IVGenerator) Class.forName(className).newInstance();
				try {
							result.setIV(iv);
					} catch (Exception e) {	
					throw new NoSuchAlgorithmException(e.getMessage());
				}

			} catch (ClassNotFoundException e) {
				throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm+"\n"+e.getMessage());
			} catch (InstantiationException e) {
				throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Instantiation exception \n"+e.getMessage());
			} catch (IllegalAccessException e) {
				throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Illegal Access exception \n"+e.getMessage());
			}

		}
		else { 
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - No Security Provider Error: ");
		}

		return result;
	}


	/**
	 * Returns an IV Generator that generates initialization vectors
	 * for the specified algorithm.
	 * The IV generator class is looked up in the given provider.
	 *
	 * @param algorithm the standard algorithm name.
	 */
	public static
	IVGenerator getInstance(String algorithm, String provider)
	throws NoSuchAlgorithmException, 
	NoSuchProviderException
	{
		// Same lookup as above, but in the named provider.
		Provider p = Security.getProvider(provider);
		if (p == null)
			throw new NoSuchProviderException("IVGenerator::getInstance() - no such provider "+provider);
		String className = p.getProperty("IVGenerator." + algorithm);
		if (className == null)
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm);
		try {
			return (  (IVGenerator)Class.forName(className).newInstance() );

		} catch (ClassNotFoundException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - no such algorithm defined in PRINEVO::IVGenerator."+algorithm+"\n"+e.getMessage());
		} catch (InstantiationException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Instantiation exception \n"+e.getMessage());
		} catch (IllegalAccessException e) {
			throw new NoSuchAlgorithmException("IVGenerator::getInstance() - Illegal Access exception \n"+e.getMessage());
		}
	}

	public abstract
	void		initialize(int ivSize, SecureRandom random);

	public final
	void		initialize(int ivSize) {
		// Uses the shared generator from prng.
		initialize(ivSize, prng.default_prng);
	}

	public final
	void		initialize(SecureRandom random) {
		// -1 means no size is given; the subclass decides the size.
		initialize(-1, random);
	}

	public abstract
	void		setIV(byte[] iv)
		throws IVGeneratorException;
	
	public abstract
	IV		generateIV()
		throws IVGeneratorException;
		
	public abstract
	void		setIVSize(int ivSize);


}
