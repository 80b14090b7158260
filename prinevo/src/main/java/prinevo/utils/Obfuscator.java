package prinevo.utils;

import java.security.SecureRandom;
import java.util.Vector;

import prinevo.mpa.mpa_num;
import prinevo.prng.prng;

/**
	* This class is used to obfuscate data that is not immediately being used and 
	* which is stored in byte arrays. It uses an XOR cipher to obfuscate data, however this
	* cipher is not part of PrineVo, it is simply used to obfuscate data and has not been 
	* analysed or scrutinised like other symmetric ciphers. To this end this class is provided to
	* make it more difficult to reveal cipher details to an attacker with access to your machine.
	* 
	* As well as byte arrays this class is able to obfuscate mpa_nums. This class makes some attempt to 
	* ensure that the mpa_num does not get obfuscated more than once.
	* 
	* Obfuscation is switched on and off by using the setObfuscatorOn(boolean) method.
	* 
	* Please note that this class is not thread safe.
	* 
*/
public final class Obfuscator 
{
	/* Indicates whether obfuscation is being used */
	private static boolean OBFUSCATION_ON;

	private static Vector hash	= null, index = null, bool = null;
	/**
	 * Flags are read back by intValue, and the scans test for 0 and for 1, so these two values
	 * must stay 0 and 1.
	 */
	private final static Integer OBFUSCATED = new Integer(1), UNOBFUSCATED = new Integer(0);
	private static SecureRandom rand = prng.default_prng;


	/**
	 * The vectors are created once at class load and only grow or shrink through the methods
	 * below.
	 */
	static
	{
		/* The obfuscator is not totally thread safe */
		hash 	= new Vector(20,10);
		index = new Vector(20,10);
		bool  = new Vector(20,10);
	}
	
	/**********************************************************************************/
	/*	Constructor	(do't allow user to instantiate it!) */
	/**********************************************************************************/
	public Obfuscator() throws Exception
	{
		// All members are static, so construction is refused outright.
		throw new Exception("Obfuscator::Obfuscator() - Sorry can't instantiate an Obfuscator object.");
	}
	
	/**********************************************************************************/
	/*	ObfuscatorOn */
	/**********************************************************************************/
	/** 
		returns true as long as obfuscation is turned on
	*/
	public static boolean isObfuscatorOn()
	{
		return OBFUSCATION_ON;
	}
	
	/**********************************************************************************/
	/*	setObfuscatorOn */
	/**********************************************************************************/
	/** 
		If this method is called using true, then obfuscation is turned on. If false is given as an 
		argument, then obfuscation is turned off. Note that if it is turned on then turned off 
		immediately after data is obfuscated then the data can still be unobfuscated, but if it is 
		turned off immediately after data has been unobfuscated, then the data will remain unobfuscated.
	*/
	public static void setObfuscatorOn(boolean b)
	{
		OBFUSCATION_ON = b;	
	}


	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		XOR's the contents of buf position n with key position n % (key.length - 1) for the whole of buf.
	*/
	public static void Obfuscate(byte[] buf, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			// An empty buf gives length 0, so the range call changes nothing.
			Obfuscate(buf, 0, buf.length, key);
		}
	}

	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		XOR's length bytes of buf starting at index, position p using key position p % (key.length - 1)
		(or key position 0 for a one byte key).
	*/
	public static void Obfuscate(byte[] buf, int index, int length, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			/* Check to see if the key is null, if so just return */
			if (key == null)
			{
				// A null key leaves buf unchanged rather than failing.
				return;
			}
			
			/* Check the params are correct */
			Assert.isNotNull(buf);
			// The range is checked before any byte is touched, so a call that throws here leaves
			// buf as it was.
			if ((index + length) > (buf.length))
			{
				throw new ArrayIndexOutOfBoundsException("Obfuscator::Obfuscate(byte[]) - Can't Obfuscate data, index out of bounds. Index : " + index + " length  : " + length);
			}
			
			int len = index;
			for (int i=0; i<length; i++)
			{
				buf[len++] ^= key[(index + i) % ((key.length == 1) ? 1 : (key.length - 1))];
			}
		}			
	}

	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		Returns byt XOR'd with key position i % (key.length - 1)
	*/
	public static byte Obfuscate(byte byt, int i, byte key[])
	{
		// res starts as the input, so the byte comes back unchanged when the branch below is
		// skipped.
		byte res = byt;	
		
		/* Check if the obfuscator should be used, if not simply return byt */
		if (OBFUSCATION_ON || key == null)
		{
			res = (byte)(byt ^ key[i % (key.length - 1)]);
		}
		
		/* Return the obfuscated byte */
		return res;
	}
	

	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		Returns b XOR'd with key position i % (key.length - 1)
	*/
	public static byte UnObfuscate(byte b, int i, byte key[])
	{
		byte res = b;
		
		/* Check if the obfuscator should be used, if not simply return b */
		if (OBFUSCATION_ON || key == null)
		{

			res = (byte)(b ^ key[i % (key.length - 1)]);
		}
		
		/* Return the unobfuscated byte */
		return res;
	}
	

	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		XOR's the contents of buf position n with key position n % (key.length - 1) for the whole of buf.
	*/
	public static void UnObfuscate(byte[] buf, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			UnObfuscate(buf, 0, buf.length, key);
		}
	}

	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		XOR's length bytes of buf starting at index, the same way as Obfuscate.
	*/
	public static void UnObfuscate(byte[] buf, int index, int length, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			Obfuscate(buf, index, length, key);
		}
	}

	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		XOR's the contents of buf index n with key position n % (key.length - 1) for the whole of buf.
	*/
	public static void Obfuscate(int[] buf, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			Obfuscate(buf, 0, buf.length, key);
		}
	}

	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		XOR's length ints of buf starting at index, position p using key index p % (key.length - 1).
	*/
	public static void Obfuscate(int[] buf, int index, int length, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			/* Check to see if the key is null, if so just return */
			if (key == null)
			{
				return;
			}
			
			/* Check the params are correct */
			Assert.isNotNull(buf);
			if ((index + length) > (buf.length))
			{
				throw new ArrayIndexOutOfBoundsException("Obfuscator::Obfuscate(int[]) - Can't Obfuscate data, index out of bounds. Index : " + index + " length  : " + length);
			}
			
			int len = index;
			for (int i=0; i<length; i++)
			{
				// As in the byte version, the key position follows the absolute int position, so
				// sub-ranges line up with a whole-array call.
				buf[len++] ^= Utils.toInt(key[(index + i) % (key.length - 1)]);
			}
		}
	}

	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		XOR's the contents of an int array using a key.
	*/
	public static void UnObfuscate(int[] buf, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			UnObfuscate(buf, 0, buf.length, key);
		}
	}

	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		XOR's length ints of buf starting at index, the same way as Obfuscate.
	*/
	public static void UnObfuscate(int[] buf, int index, int length, byte[] key) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			// This is the same self-inverse XOR as the byte version; the same key and index
			// restore the ints.
			Obfuscate(buf, index, length, key);
		}
	}


	/**********************************************************************************/
	/*	Obfuscate  */
	/**********************************************************************************/
	/** 
		XOR's the number with its registered random obfuscator, creating and registering 
		one if the number is not yet known, and toggles its obfuscated flag.
	*/
	public static void Obfuscate(mpa_num num) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			/* Each number is registered by its hash value together with its random 
			   obfuscator and a flag telling whether it is in the obfuscated state.
			   Calling this again on a registered number applies the same obfuscator 
			   again and toggles the flag.
			*/
			 
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Calculate it's hash value */
			int hashCode = num.hashCode();
			mpa_num data = null;
			// index is the lock for all three vectors; every method that reads or changes them
			// synchronizes on it.
			synchronized(index)
			{
				int sz = index.size();
				
	
				/* Search for the element in the objects element array */
				for (int i=0; i<sz; i++)
				{
					/* Check the hashes and if the same change the status */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						/* Get the element's obfuscation data */
						data = (mpa_num)hash.elementAt(i);
					
						/* Now toggle the flag	*/
						int val = ((Integer)bool.elementAt(i)).intValue();
						bool.setElementAt(((val == 0) ? OBFUSCATED : UNOBFUSCATED), i);
					}
				}
				
				/* Check if the obfuscated data was found */
				if (data == null)
				{
					/* Create a new random object */
					mpa_num obfuscator = new mpa_num(0);
					
					/* Get the number of bytes this number will use */
					byte buf[] = new byte[num.mpa_getbytelen()];
					
					/* Keep drawing random bytes until the obfuscator has the same 
					   byte length as the number.
					*/
					do
					{
						/* Get some random bytes */
						rand.nextBytes(buf);
						
						/* Now create an mpa */
						obfuscator.mpa_make(buf);
						
					}
					while (obfuscator.mpa_getbytelen() != num.mpa_getbytelen());
					
					/* We don't need these bytes anymore, clear the memory so it can't be recorded */
					Utils.clear(buf);
		
					/* Add the hash to the array */
					index.addElement(new Integer(hashCode));
					
					/* Add the obfuscated boolean */
					bool.addElement(OBFUSCATED);
					
					/* The obfuscated data wasn't found so let's add it */
					hash.addElement(obfuscator);

					/* Set the data so that the obfuscator can be used */
					data = obfuscator;
				}
			}

			/* We need to obfuscate it */
			num.mpa_xor(data);
		}		
	}
	
	/**********************************************************************************/
	/*	UnObfuscate  */
	/**********************************************************************************/
	/** 
		Reverses Obfuscate by applying the registered obfuscator again.
	*/
	public static void UnObfuscate(mpa_num num) throws Exception
	{
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Nothing different here, just call obfuscate */
			Obfuscate(num);
		}		
	}
	
	
	/**********************************************************************************/
	/*	ReObfuscate  */
	/**********************************************************************************/
	/** 
		Replaces the obfuscator of a registered number with a new random one and applies it.
	*/
	public static void ReObfuscate(mpa_num num) throws Exception
	{
		// Only a number already registered is changed; an unregistered one is left as it is and
		// stays unregistered.
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Get the number's hash value and then find if it is in the obfuscators collection */
			int hashCode 	= num.hashCode(), i = 0;
			
			
			synchronized (index)
			{
				int sz = index.size();
				
				/* Search for the element in the obfuscators element array */
				for (i=0; i<sz; i++)
				{
					/* Check the hashes and if the same change the status */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						// The element exists in the obfuscator's structure
						index.removeElementAt(i);
						// All three vectors drop position i together so they stay aligned.
						hash.removeElementAt(i);
						bool.removeElementAt(i);
						
						// Only the first matching entry is removed. Breaking leaves i below sz,
						// which is how the check below tells a found entry from a scan that ran to
						// the end.
						break;
					}
				}
				
				/* The item has been found */
				if (i < sz)
				{	
					/* Create a new random object */
					mpa_num obfuscator = new mpa_num(0);
					
					/* Get the number of bytes this number will use */
					byte buf[] = new byte[num.mpa_getbytelen()];
				
					/* Keep drawing random bytes until the obfuscator has the same 
					   byte length as the number.
					*/
					do
					{
						/* Get some random bytes */
						rand.nextBytes(buf);
						
						/* Now create an mpa */
						obfuscator.mpa_make(buf);
					}
					while (obfuscator.mpa_getbytelen() != num.mpa_getbytelen());
					
		
					/* We don't need these bytes anymore, clear the memory so it can't be recorded */
					Utils.clear(buf);
					
					/* Add it to the obfuscator list */
					index.addElement(new Integer(hashCode));
					hash.addElement(obfuscator);
					bool.addElement(OBFUSCATED);
	
					/* The number was obfuscated! */
					num.mpa_xor(obfuscator);
				}
			}	
		}
	}

	/**********************************************************************************/
	/*	Remove */
	/**********************************************************************************/
	/** 
		Removes the number from the obfuscator's collection.
	*/
	public static void Remove(mpa_num num)
	{
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Get the number's hash value and then find if it is in the obfuscators collection */
			int hashCode 	= num.hashCode(), i = 0;

			synchronized (index)
			{
				int sz = index.size();
				
				/* Search for the element in the objects element array */
				for (i=0; i<sz; i++)
				{
					/* Check the hashes and if the same change the status */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						// The element exists in the obfuscator's structure
						index.removeElementAt(i);
						hash.removeElementAt(i);
						bool.removeElementAt(i);
						
						break;
					}
				}
			}
		}		
	}
	
	/**********************************************************************************/
	/*	isElementObfuscated */
	/**********************************************************************************/
	/** 
		Returns true if the element is in the Objects collection and is in the obfuscated 
		state.
	*/
	public static boolean isElementObfuscated(mpa_num num)
	{
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return false;
			}
			
			/* Get the number's hash value and then find if it is in the obfuscators collection */
			int hashCode = num.hashCode();

			synchronized(index)
			{
				int sz = index.size();
				
				/* Search for the element in the objects index array */
				for (int i=0; i<sz; i++)
				{
					/* Check the hashes and if the same return the boolean values */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						return (((Integer)bool.elementAt(i)).intValue() != 0);
					}
				}
			}
		}
		
		/* Return false */
		return false;
	}
	

	/**********************************************************************************/
	/*	IfElementObfuscatedUnobfuscate */
	/**********************************************************************************/
	/** 
		Unobfuscates the number if it is registered and in the obfuscated state.
	*/
	public static void ifElementObfuscatedUnobfuscate(mpa_num num)
	{
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Get the number's hash value and then find if it is in the obfuscators collection */
			int hashCode = num.hashCode();
			int i = 0;
			
			
			synchronized(index)
			{
				int sz = index.size();
				
				/* Search for the element in the objects element array */
				for (i=0; i<sz; i++)
				{
					/* Check the hashes and if the same change the status */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						/* Get the element's obfuscation status */
						int val = ((Integer)bool.elementAt(i)).intValue();
						
						/* Check if the number is already unobfuscated */
						if (val == 0)
						{
							return;
						}
						
						/* Now perform the unobfuscation operation	*/
						num.mpa_xor((mpa_num)hash.elementAt(i));
					
						/* Now set the flags to false, indicating unobfuscated	*/
						bool.setElementAt(UNOBFUSCATED, i);
					}
				}
			}
		}		
	}
	

	/**********************************************************************************/
	/*	IfElementUnobfuscatedObfuscate */
	/**********************************************************************************/
	/** 
		Obfuscates the number if it is registered and in the unobfuscated state.
	*/
	public static void ifElementUnobfuscatedObfuscate(mpa_num num)
	{
		if (OBFUSCATION_ON)
		{
			/* Check it is a valid number and if not, simply return */
			if (num == null)
			{
				return;
			}
			
			/* Get the number's hash value and then find if it is in the obfuscators collection */
			int hashCode = num.hashCode();
			int i = 0;
			
			
			synchronized(index)
			{
				int sz = index.size();
				
				/* Search for the element in the objects element array */
				for (i=0; i<sz; i++)
				{
					/* Check the hashes and if the same change the status */
					if (hashCode == ((Integer)index.elementAt(i)).intValue())
					{
						/* Get the element's obfuscation status */
						int val = ((Integer)bool.elementAt(i)).intValue();
	
						/* If it is already obfuscated, return */
						if (val == 1)
						{
							return;
						}	
					 
						/* Now perform the obfuscation operation	*/
						num.mpa_xor((mpa_num)hash.elementAt(i));
					
						/* Now set the flags to true, indicating obfuscated	*/
						bool.setElementAt(OBFUSCATED, i);
					}
				}
			}
		}		
	}
}
