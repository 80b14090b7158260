/*
 * Generates and tests primes held as mpa_num values. A static initializer sieves the first 1024
 * primes into primes, which prime_hasSmallFactor uses for trial division, and both primality tests
 * run that check first. prime_randomPrime builds a random odd number of the requested bit length
 * and steps it by 2 until the selected test accepts it. The choice between the fixed-base Fermat
 * test and Rabin-Miller, and the round count, are static fields shared by every caller in the
 * process. prime_randomPrime3mod4 draws whole primes again and again until one is congruent to 3
 * mod 4.
 */
package prinevo.mpa;

import java.security.SecureRandom;

import prinevo.prng.prng;

public final class Prime
{
    public static final int NUMBER_OF_PRIMES = 1024;

    public mpa_num prime_num;
    
    private boolean isPrime;
    
    /**
     * Static, so a change made through useRabinMiller or setRabinMillerConfidence affects every
     * later prime_randomPrime call.
     */
    private static boolean useRabinMiller = false;
    
    /**
     * The number of Rabin-Miller rounds prime_randomPrime uses; each round draws a fresh random
     * base.
     */
    private static int confidence = 4;
    
    public static final int[] primes = new int[NUMBER_OF_PRIMES];

    static {
        generatePrimes();
    }
    
    public Prime() {}
    
    /**
     * Performs trial division by each sieved prime, smallest first. It returns false as soon as
     * the number equals one of those primes, so a small prime is not reported as its own factor.
     * Example: 91 leaves remainder 1 for 2, 3 and 5 and remainder 0 for 7, giving true; 1 leaves
     * remainder 1 everywhere and matches no prime, giving false.
     */
    public static final boolean prime_hasSmallFactor(mpa_num startingNum)
        throws Exception
    {
        mpa_num temp = new mpa_num(0);
        mpa_num remainder = new mpa_num(0);
        
        int[] p = primes;
        int[] tempbytes  = temp.mpa_dig;
        int[] startbytes = startingNum.mpa_dig;
        int size = p.length;
        
        for (int i = 0; i < size; i++) 
        {
            // temp is reused as the one-digit value p on each pass; tempbytes aliases
            // temp.mpa_dig, so the equality check below sees the new p.
            temp.mpa_dig[0] = p[i];
            temp.nbits    = -1;
            temp.negative = false;
            temp.prec     = 0;

            // Equality with p is tested as a single-digit value (prec 0) with the same low digit
            // and the same sign.
            if ( (startingNum.prec == 0) 
                && (startbytes[0] == tempbytes[0]) 
                && (startingNum.negative == temp.negative))
            {
                return false;
            }

            mpa_num.mpa_mod(startingNum,temp,remainder);
            
            if (remainder.prec == 0 && remainder.mpa_dig[0] == 0)
            {
                return true;
            }
        }
        return false;
    }
    
   // Fermat test using the first four primes as bases.
   public static boolean prime_isPrime(mpa_num startingNum) throws Exception
   {
        if (prime_hasSmallFactor(startingNum)) 
        {
            return false;
        }

        mpa_num e = new mpa_num(0);
        
        mpa_num.mpa_sub(startingNum,mpa_num.MPA_ONE,e);

        mpa_num g = new mpa_num(0);
        
        mpa_num r = new mpa_num(0);
        
        int[] primesArray = primes;
        int[] gbytes     = g.mpa_dig;
        int[] startbytes = startingNum.mpa_dig;
        
        for (int i = 0; i < 4; i++) 
        {
            g.mpa_dig[0] = primesArray[i];
            g.nbits    = -1;
            g.negative = false;
            g.prec     = 0;

            // Matches only when n is 2, 3, 5 or 7; prime_hasSmallFactor has already let those
            // through, so they are accepted here.
            if ( (startingNum.prec == 0)
                && (gbytes[0] == startbytes[0]) 
                && (g.negative == startingNum.negative)) 
            {
                return true;
            }

            // The result r must be exactly 1, with prec 0 and a positive sign, or n is composite.
            // Example: 8191 has no sieved factor and 2^8190 mod 8191 is 1, so base 2 passes.
            mpa_num.mpa_expm(g,e,startingNum,r);
            // g^(startingNum-1) mod startingNum
            if (r.prec != 0 || r.mpa_dig[0] != 1 || r.negative != false) 
            {
                return false;
            }   
        }
        return true;

   }
   
   /**
    * Runs Rabin-Miller with j rounds, using random bases drawn from r. If j is 0 no rounds run, so
    * anything other than 1 that passes the small-factor check is accepted.
    */
   public static boolean prime_isPrime(mpa_num startingNum, 
        int j, SecureRandom r) throws Exception
   {
      int k;

      if (startingNum.mpa_equal(mpa_num.MPA_ONE))// Num <> 1
      {
         return false;
      }
      
      if (prime_hasSmallFactor(startingNum)) 
      {
        return false;
      }
      
      mpa_num s = new mpa_num(0);
      
      mpa_num n_sub_one = new mpa_num(0);

      mpa_num.mpa_sub(startingNum,mpa_num.MPA_ONE,n_sub_one);

      // write n_sub_one as s*2^expo where s is odd
      s.mpa_make(n_sub_one);         // s = n_sub_one
      
      k = 0;
      
      k = s.mpa_bits();       // number of bits in num - 1

      // find the lowest set bit
      int expo;
      // Scans upward from bit 0 for the lowest set bit of n-1, whose index is the power of two to
      // strip. Example: n = 8191 gives n-1 = 8190 = 4095 * 2, so expo = 1 and s = 4095.
      for (expo = 0; expo <= k ; expo++) 
      {
         if (s.mpa_bitset(expo)) {
           break;
         }
      }
      s.mpa_shiftr(expo,true);      // s = (num - 1) / 2^expo

      mpa_num a = new mpa_num(0);           // random base in appropriate range
      
      mpa_num b = new mpa_num(0);           // test base raised to s mod num
      
      byte[] r_bytes = new byte[1]; // one byte buffer for base generation

      for (int i = 0; i < j; i++) 
      {
          // Each base comes from a single random non-zero byte, so bases are drawn from at most
          // 255 values whatever the size of n.
          do { r.nextBytes(r_bytes);}
          while (r_bytes[0] == 0);
          
          a.mpa_make(r_bytes);

         // k counts the squarings in this round and must restart at 0 each time.
         k = 0;

         mpa_num.mpa_expm(a,s,startingNum,b);    // b = a^s mod num

         if(b.mpa_equal(mpa_num.MPA_ONE) || b.mpa_equal(n_sub_one)) 
         { 
            continue;  
         }

         // Squares at most expo-1 times and stops early once b reaches n-1; reaching 1 first
         // exposes a square root of 1 other than plus or minus 1, which proves n composite.
         while(++k < expo && !b.mpa_equal(n_sub_one)) 
         {
            mpa_num.mpa_expm(b,mpa_num.MPA_TWO,startingNum,b);    // b = b^2 mod num

            if(b.mpa_equal(mpa_num.MPA_ONE))  
            {
               return false;
            }
         }

         // Example: with expo = 1 the loop above never squares, so any value of a^s other than 1
         // or n-1 fails here.
         if(k == expo && !b.mpa_equal(n_sub_one)) 
         {
            return false;
         }
      }
      
      return true;
   }
   
   public static boolean prime_isPrime(mpa_num startingNum, int j) 
   	throws Exception
   {
        // Uses prng.rand, while the other default overloads in this class use prng.default_prng.
        return prime_isPrime(startingNum, j, prng.rand);
   }
   
  /* Generates a random prime number sz bits long. */
   public static mpa_num prime_randomPrime(int sz)
        throws Exception
   {
       mpa_num out = new mpa_num(0);
       prime_randomPrime(sz,out);
       return out;
   }
   
   public static mpa_num prime_randomPrime(int sz, SecureRandom rand)
        throws Exception
   {
       return prime_randomPrime(sz,rand,false);
   }
   
   public static mpa_num prime_randomPrime(int sz, SecureRandom rand, 
        boolean prime_option)
        throws Exception
   {
       mpa_num out = new mpa_num(0);
       prime_randomPrime(sz,out,rand,prime_option);
       return out;
   }
   
   public static void prime_randomPrime(int sz, mpa_num out)
        throws Exception
   {
        prime_randomPrime(sz,out,prng.default_prng);
   }
   
   public static void prime_randomPrime(int sz, mpa_num out, SecureRandom rand)
        throws Exception
   {
       prime_randomPrime(sz,out,rand,false);
   }
   
   public static void prime_randomPrime(int sz, mpa_num out, 
        SecureRandom rand, boolean prime_option) 
        throws Exception
   {
        if (sz <= 0)
        {
            throw new Exception("prime::prime_randomPrime - length parameter <= 0.");
        }
        
        if (out == null)
        {
            throw new Exception("prime::prime_randomPrime - random parameter is null.");
        }
        
        /* generate random number sz bits long */
        
	int rest = sz % 8;
        // The byte length rounds up: sz = 20 gives div 2, rest 4 and len 3, while sz = 16 gives
        // len 2 with rest 0.
        int div  = sz >> 3;
	int len = (rest != 0 ? div + 1 : div);
        byte[] test = new byte[len];
        
        // Draws again until the last byte is non-zero.
        do { rand.nextBytes(test);}
        while (test[len - 1] == 0);
        
        // test[0] keeps only its low rest bits, and the highest of those is set; with prime_option
        // the bit below it is also set. For sz = 20 this means AND with 15, then OR with 8, plus
        // OR with 4 when prime_option is set.
        if (rest != 0) 
        { // mask un-needed bits
            double pow1 = Math.pow(2, rest);
	    test[0] &= (byte) (int) (pow1 - 1);
            double pow2 = Math.pow(2, rest - 1);
	    test[0] |= (byte) (int) pow2;
            
            if(prime_option && rest > 1) 
            {
                double pow3 = Math.pow(2, rest - 2);
		test[0] |= (byte) (int) pow3;
	    }
	} 
        else 
        {
	    // Whole-byte case: OR with 128 sets bit 7, and OR with 192 sets bits 7 and 6 when
	    // prime_option is set.
	    if(prime_option) 
            {
		test[0] |= 192;
	    } 
            else 
            {
		test[0] |= 128;
	    }
	}
        
        out.mpa_make(test);
        
        /* make sure the initial number is odd for speed*/
        
        if (!out.mpa_testLSB() ) 
        { // if even | 0x...1
            // Making the start odd lets the search step by 2 and skip every even candidate.
            mpa_num.mpa_add(out,mpa_num.MPA_ONE,out);
        }
        
        /* search for prime */
        
        if (!useRabinMiller) 
        {
            // Candidates advance by 2 until accepted. Example: a start of 91 tries 91, 93 and 95,
            // which all have small factors, then stops at 97.
            while(!prime_isPrime(out)) 
            {
                mpa_num.mpa_add(out,mpa_num.MPA_TWO,out);
            }
        } 
        else 
        {
            while(!prime_isPrime(out, confidence, rand)) 
            {
                mpa_num.mpa_add(out,mpa_num.MPA_TWO,out);
            }
        }
   }

    public static void prime_randomPrime3mod4(int sz, mpa_num out)
        throws Exception
    {
        prime_randomPrime3mod4(sz,out,prng.default_prng);
    }
    
    public static void prime_randomPrime3mod4(int sz, mpa_num out, 
        SecureRandom rand)        
        throws Exception
    {
        if (sz <= 0)
        {
            throw new Exception("prime::prime_randomPrime3mod4 - length parameter <= 0.");
        }
        
        if (out == null)
        {
            throw new Exception("prime::prime_randomPrime3mod4 - random parameter is null.");
        }
        
        mpa_num rem = new mpa_num(0);
        // Every attempt draws a new prime instead of stepping from the previous one, and the loop
        // repeats until a draw is congruent to 3 mod 4.
        prime_randomPrime(sz,out,rand);
        
        mpa_num.mpa_mod(out,mpa_num.MPA_FOUR,rem);

        while(!rem.mpa_equal(mpa_num.MPA_THREE)) 
        {
            prime_randomPrime(sz,out,rand);
            mpa_num.mpa_mod(out,mpa_num.MPA_FOUR,rem);
        }
    }

    private static void generatePrimes() 
    {
        // Sieving below 8162 yields the primes up to 8161, which are exactly 1024 values and fill
        // primes completely; a larger bound would overrun the array.
        final int size = 8162;
        boolean[] sieve = new boolean[size];
        
        // Only values of i with i*i below size need to mark multiples, because every composite
        // below size has a factor no larger than its square root.
        for (int i = 2; i*i < size; i++) 
        {
            if(!sieve[i]) 
            {
                for (int j = i + i; j < size; j+=i) 
                {
                    sieve[j]=true;
                }
            }
        }
     
        int pos = 0;
        
        for (int i = 2; i < size; i++) 
        {
            if (!sieve[i]) 
            {
                primes[pos++] = i;
            }
        }
        
        sieve=null;
    }
    
    
    public static void useRabinMiller(boolean useIt)
    {
        useRabinMiller = useIt;
        // Changing the flag also resets the round count to 4, discarding any value set earlier
        // through setRabinMillerConfidence.
        confidence = 4;
    }

    public static void setRabinMillerConfidence(int conf)
    {
        // Setting a confidence also switches prime_randomPrime to Rabin-Miller.
        useRabinMiller = true;
        confidence = conf;
    }
}
