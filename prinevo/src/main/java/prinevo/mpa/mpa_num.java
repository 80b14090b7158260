package prinevo.mpa;

import java.math.BigInteger;

import prinevo.security.provider.PRINEVO;
import prinevo.utils.Obfuscator;

/**
 * An arbitrary-precision signed integer.
 * <p>
 * The magnitude is stored as base 2 ^ 30 digits, least significant first:
 * <p>
 * |num| = mpa_dig[0] + 2 ^ 30 * mpa_dig[1] + ... + 2 ^ (30 * prec) * mpa_dig[prec]
 * <p>
 * mpa_dig[i] - 30 bit digit
 * prec - index of the most significant digit in mpa_dig
 * negative - sign of the integer
 * nbits - cached number of bits in the magnitude
 */
public final class mpa_num
	extends BigInteger
{
	private static final int ZERO_ARRAY_SIZE = 64;
	
	private static final int[] zeroArray = new int[ZERO_ARRAY_SIZE];
	
	private static final int MPA_BITS = 30;
	/**
	 * MASK = 0x3FFFFFFF (the 30 digit bits), RADIX = 2^30, and MSB = 2^29 is the top bit of a
	 * digit.
	 */
	private static final int MASK = ( ( ( ( 1 ) << MPA_BITS ) ) - 1 );
	private static final int RADIX = ( ( ( 1 ) << MPA_BITS ) );
	private static final int RADIX_2 = ( RADIX >> 1 );
	private static final int MSB     = RADIX_2;    /* Most significant bit */
	private static final int MPA_MAX_BITS = MPA_BITS;
	
	
	/**
	 * Extra ints allocated whenever a digit array has to grow.
	 */
	private static final int MEM_BLOCK_SIZE = 3;
	
	/**
	 * Sentinel for an uncached bit count. mpa_bits treats any negative nbits as not computed.
	 */
	static final int MPA_BITS_NOT_YET = -1;
	
	/**
	 * The shared constants are trimmed to their used digits. Zero keeps a one-int array.
	 */
	public final static mpa_num MPA_ZERO = ( new mpa_num( 0 ) ).mpa_realnorm();
	public final static mpa_num MPA_ONE = ( new mpa_num( 1 ) ).mpa_realnorm();
	public final static mpa_num MPA_MINUSONE = ( new mpa_num( -1 ) ).mpa_realnorm();
	public final static mpa_num MPA_TWO = ( new mpa_num( 2 ) ).mpa_realnorm();
	public final static mpa_num MPA_THREE = ( new mpa_num( 3 ) ).mpa_realnorm();
	public final static mpa_num MPA_FOUR = ( new mpa_num( 4 ) ).mpa_realnorm();
	
	private final static int EQUAL = 0;
	private final static int LESSTHAN = -1;
	private final static int GREATERTHAN = 1;
	
	private static final String hexString = "0123456789abcdef";
	
	private static int count;
	
	/**
	 * bitLength[b] is the number of significant bits in the byte value b.
	 */
	private static final byte[] bitLength;
	
	/**
	 * bit_masks[n] has the low n bits set.
	 */
	private static final int[] bit_masks;
	
	static
	{
		// bitLength[i] = bitLength[i / 2] + 1. Example: 5 -> 2 -> 1 -> 0 gives 3.
		bitLength = new byte[256];
		for ( int i = 1; i < 256; i++ )
			bitLength[i] = ( byte ) ( bitLength[i >>> 1] + 1 );
		
		// bit_masks[0] is 0. Example: bit_masks[5] = 31.
		bit_masks = new int[32];
		for ( int i = 1; i < 32; i++ )
			bit_masks[i] = ( 1 << i ) - 1;
	}
	
	
	/*******************************************************************/
	/**
	 * Constructs a new mpa_num object from a big-endian unsigned byte array.
	 * 
	 * @param num the bytes, most significant first.
	 * @exception Exception.
	 */
	public mpa_num( byte[] num )
		throws Exception
	{
		// BigInteger has no no-argument constructor, so the superclass gets zero. The value itself
		// lives only in mpa_dig.
		super("0");
		
		if ( num == null )
			throw new MPAException( "mpa_num::mpa_num(byte[]) - byte array is null." );
		
		int len = num.length;
		if ( len == 0 )
			throw new MPAException( "mpa_num::mpa_num(byte[]) - can't instantiate an mpa_num with a byte[] of length 0." );
		
		// One digit per 30 bits plus one spare. Example: 4 bytes (32 bits) give 2 digits.
		mpa_dig = new int[ (len<<3) / MPA_BITS + 1 ];
		
		prec = 0;
		
		negative = false;
		nbits = MPA_BITS_NOT_YET;
		
		int count = 0;
		
		// Bytes are read most significant first, in groups of three. Each group is ORed into digit
		// 0 after the value has been shifted left by exactly the width of that group. Example: 01
		// 02 03 04 gives 0x010203, then a shift by 8 and an OR with 0x04, giving 0x01020304.
		while ( count < len )
			{
				// Take three bytes at a time while at least three remain
				if ( (count + 2) < len )
					{
						int val = 0;
						
						val = ( (int)(num[count] & 0xff) ) << 16;
						
						count += 1;
						
						val |= ( (int)(num[count] & 0xff) ) << 8;

						count += 1;
						
						val |= ( (int)(num[count] & 0xff) );
						
						mpa_dig[0] |= val;
					}
				else 
					{
						if ( ( count + 1 ) < len )
							mpa_dig[0] |= ( ( (int)(num[count] & 0xff) ) << 8 ) | ( (int)(num[count + 1] & 0xff) );
						else
							mpa_dig[0] |= ( (int)(num[count] & 0xff) );
						return;
					}
				
				count += 1;
				
				// The shift matches the number of bytes the next pass will OR in: 24 bits for a
				// full group, 16 for two bytes, 8 for one. The shift helpers return early while
				// the value is zero, so leading zero bytes cost nothing.
				if ( count < len )
					{
						if ( ( len - count ) >= 3 )
							{
								mpa_shiftl_by_24();
							}
						else 
							if ( ( len - count ) == 2 )
								{
									mpa_shiftl_by_8();
									mpa_shiftl_by_8();
								}
							else 
								mpa_shiftl_by_8();
					}
			}
	}
	/*******************************************************************/
	
	
	
	/*******************************************************************/
	/**
	 * Constructs a new mpa_num object. Initialized with the value of num.
	 * 
	 * @param num the value.
	 */
	public mpa_num( int num )
	{
		super("0");
		
		mpa_dig = new int[3];
		
		prec = 0;
		
		negative = false;
		nbits = MPA_BITS_NOT_YET;
		
		if ( num == 0 )
			{
				nbits = 0;
				return;
			}
		else
			if ( num < 0 )
				{
					negative = true;
					
					num = -num;
				}
		
		// The low 30 bits go to digit 0 and the remaining top bits to digit 1.
		mpa_dig[0] = num & MASK;
		mpa_dig[1] = num >>> MPA_BITS;
	}
	/*******************************************************************/
	
	
	
	/*******************************************************************/
	/**
	 * Constructs a new mpa_num object. Initialized with the value of num.
	 * 
	 * @param num the number to copy.
	 * @exception Exception.
	 */
	public mpa_num( mpa_num num )
		throws
			Exception
	{
		super("0");
		
		if ( num == null )
			throw new MPAException( "mpa_num::mpa_num(mpa_num) - num parameter is null." );
		
		negative = num.negative;
		prec = num.prec;
		nbits = num.nbits;
		
		// The whole array is copied, including digits above prec, along with the cached bit count.
		mpa_dig = new int[num.mpa_dig.length];
		
		System.arraycopy( num.mpa_dig, 0, mpa_dig, 0, mpa_dig.length );
	}
	/*******************************************************************/
	
	
	/**
	 * Index of the most significant digit in mpa_dig (0 for zero).
	 */
	int prec;
	
	/**
	 * The 30 bit digits of the magnitude, least significant first.
	 */
	int mpa_dig[];
	
	/**
	 * True if this mpa_num is negative
	 */
	boolean negative = false;
	
	/**
	 * The cached number of bits, or MPA_BITS_NOT_YET if not computed.
	 */
	int nbits = MPA_BITS_NOT_YET;
	
	/*******************************************************************/
	/**
	 * Shifts this number left by one bit (multiplies it by 2).
	 */
	public final void mpa_shiftl()
	{
		int carry = 0;
		int[] digits = mpa_dig;
		
		int n = prec;
		
		if ( digits[0] == 0 && n == 0 )
			return;
		
		for ( int base = 0; base <= n; base++ )
			{
				// Bit 29 of each digit carries into bit 0 of the next one up.
				int nextcarry = ( ( digits[base] & MSB ) != 0 ) ? 1 : 0;
				
				digits[base] <<= 1;
				digits[base] &= MASK;
				
				if ( carry != 0 )
					digits[base] |= 1;
				
				carry = nextcarry;
			}
		
		if ( carry != 0 )
			{
				prec += 1;
				
				// The array grows only when the new top digit falls outside it.
				if ( prec == mpa_dig.length ) // then need to create bigger array
					{
						int[] newXa = new int[ prec + MEM_BLOCK_SIZE ];
						System.arraycopy( mpa_dig, 0, newXa, 0, mpa_dig.length );
						mpa_dig = newXa;
					}
				
				mpa_dig[prec] = 1;
			}
		
		// A cached bit count stays valid by adding the shift; an unknown count stays unknown.
		if ( nbits != MPA_BITS_NOT_YET )
			nbits += 1;
		
		return;
	}
	/*******************************************************************/
	
	/*******************************************************************/
	/* Multiply the mpa_num "x" by RADIX.                              */
	/*******************************************************************/
	private final void mpa_shiftl_by_30()
		throws Exception
	{
		if ( ( mpa_dig[0] == 0 ) && ( prec == 0 ) ) return;
		
		
		prec += 1;
		grow( this, prec );
		
		int[] x = mpa_dig;
		
		{int i = prec; while (i > 0) { x[i] = x[i - 1]; i--; }};
		
		x[0] = 0;
		
		if ( nbits != MPA_BITS_NOT_YET )
			nbits += MPA_BITS;
	}
	
	/*******************************************************************/
	/* Multiply the mpa_num "x" by 256.                                */
	/*******************************************************************/
	private final void mpa_shiftl_by_8()
		throws
			Exception
	{
		int i;
		
		if ( ( mpa_dig[0] == 0 ) && ( prec == 0 ) ) return;
		
		
		int prec0 = prec;
		
		// If any of the top 8 bits (22..29) of the top digit are set, they spill into a new digit,
		// so prec grows and that digit is cleared first.
		if ( ( ( ( mpa_dig[prec0] ) & MASK ) >>> ( MPA_BITS - 8 ) ) != 0 )
			{
				prec += 1;
				prec0 += 1;
				
				grow( this, prec0 );
				mpa_dig[prec] = 0;
			}
		
		int[] x = mpa_dig;
		
		// Work from the top down so each lower digit is read before it is shifted.
		for ( i = prec0; i > 0; i-- )
			{
				x[i] = ( ( x[i] << 8 ) & MASK );
				
				x[i] |= ( ( ( x[i - 1] ) & MASK ) >>> ( MPA_BITS - 8 ) );
			}
		
		x[0] = ( ( x[0] << 8 ) & MASK );
		
		if ( nbits != MPA_BITS_NOT_YET )
			nbits += 8;
	}
	
	/*******************************************************************/
	/* Multiply the mpa_num "x" by 2**24.                              */
	/*******************************************************************/
	private final void mpa_shiftl_by_24()
		throws
			Exception
	{
		if ( ( mpa_dig[0] == 0 ) && ( prec == 0 ) ) return;
		
		int i;
		int prec0 = prec;
		
		// Same rule for 24 bits: bits 6..29 of the top digit would spill over.
		if ( ( ( ( mpa_dig[prec0] ) & MASK ) >>> ( MPA_BITS - 24 ) ) != 0 )
			{
				prec += 1;
				prec0 += 1;
				
				grow( this, prec0 );
				mpa_dig[prec] = 0;
			}
		
		int[] x = mpa_dig;
		
		for ( i = prec0; i > 0; i-- )
			{
				x[i] = ( ( x[i] << 24 ) & MASK );
				
				x[i] |= ( ( ( x[i - 1] ) & MASK ) >>> ( MPA_BITS - 24 ) );
			}
		
		x[0] = ( ( x[0] << 24 ) & MASK );
		
		if ( nbits != MPA_BITS_NOT_YET )
			nbits += 24;
	}
	
	/*******************************************************************/
	/* Multiply the integer "x" by 2**n.                               */
	/*******************************************************************/
	public final void mpa_shiftl( int n )
		throws
			Exception
	{
		// Grow once up front instead of on each digit move. The count is split into 30-bit digit
		// moves, 8-bit moves and single bits. Example: 45 = 30 + 8 + 7 * 1. n <= 0 changes
		// nothing.
		grow( this, prec + 1 + n / MPA_BITS );
		
		while ( n >= MPA_BITS )
			{
				mpa_shiftl_by_30();
				n -= MPA_BITS;
			}
		
		while ( n >= 8 )
			{
				mpa_shiftl_by_8();
				n -= 8;
			}
		
		{ int i = 0; while ( i < n ) { mpa_shiftl(); i++; } };
	}
	
	/*******************************************************************/
	/* Divide the mpa_num "x" by 2.                                    */
	/*******************************************************************/
	/**
	 * 
	 * @param normalize whether to normalize the digit array afterwards
	 */
	public final void mpa_shiftr(boolean normalize)
	{
		int carry = 0;
		int[] digits = mpa_dig;
		
		int n = prec;
		
		if ( digits[0] == 0 && n == 0 )
			return;
		
		{int i = n; while (i >= 0) {
				// Bit 0 of each digit carries into bit 29 of the digit below, working down from
				// the top.
				int nextcarry = ( ( digits[i] & 1 ) != 0 ) ? 1 : 0;
				
				digits[i] >>>= 1;
				
				if ( carry != 0 )
					digits[i] |= MSB;
				
				carry = nextcarry;
				i--; }};
		
		if ( normalize )
			{
				mpa_norm();
				
				if ( nbits != MPA_BITS_NOT_YET )
					nbits -= 1;
			}
		else 
			{
				// One shift can empty at most the top digit.
				if ( digits[n] == 0 )
					prec--;
				
				// Shifting 1 right empties digit 0 and drives prec to -1, which is zero.
				if ( prec == -1 )
					{
						prec = 0;
						nbits = 0;
						negative = false;
					}
			}
	}
	
	private final void mpa_shiftr_by_30( boolean complement )
		throws Exception
	{
		int n;
		int[] x = mpa_dig;
		
		n = prec;
		
		if ( x[0] == 0 && n == 0 )
			return;
		
		{int i = 0; while (i < n) {
				x[i] = x[i + 1];
				i++; }};
		
		x[n] = 0;
		
		if ( complement )
			{
				mpa_norm();
				
				if ( nbits != MPA_BITS_NOT_YET )
					nbits -= MPA_BITS;
			}
		else 
			{
				// The top digit has just been cleared, so prec always drops here. A one-digit
				// value becomes zero.
				if ( x[n] == 0 )
					prec--;
				
				if ( prec == -1 )
					{
						prec = 0;
						nbits = 0;
						
						negative = false;
					}
			}
	}
	
	private final void mpa_shiftr_by_8( boolean normalize )
		throws Exception
	{
		int n = prec;
		int[] x = mpa_dig;
		
		if ( x[0] == 0 && n == 0 )
			return;
		
		{int i = 0; while (i < n) {
				x[i] = ( ( x[i] >>> 8) & MASK );
				
				// The low 8 bits of the next digit become bits 22..29 of this one.
				x[i] |= ( ( ( x[i + 1] ) & 255 ) << ( MPA_BITS - 8) );
				
				i++; }};
		
		x[n] = ( ( x[n] >>> 8 ) & MASK );
		
		if ( normalize )
			{
				mpa_norm();
				
				if ( nbits != MPA_BITS_NOT_YET )
					nbits -= 8;
			}
		else 
			{
				if ( x[n] == 0 )
					prec--;
				
				if ( prec == -1 )
					{
						prec = 0;
						nbits = 0;
						
						negative = false;
					}
			}
	}
	
	public final void mpa_shiftr( int num,  boolean z )
		throws Exception
	{
		// Same split as the left shift: whole digits, then bytes, then single bits.
		while ( num >= MPA_BITS )
			{
				mpa_shiftr_by_30( z );
				num -= MPA_BITS;
			}
		
		while ( num >= 8 )
			{
				mpa_shiftr_by_8( z );
				num -= 8;
			}
		
		{ int i = 0; while ( i < num ) { mpa_shiftr( z ); i++; } };
	}
	
	/**
	 * Adds num1 to num2 and stores the sum in result.
	 * result = num1 + num2
	 */
	public final static void mpa_add( mpa_num num1, mpa_num num2, mpa_num result )
	{
		if ( num1.negative )
			{
				// Signs pick the magnitude routine. subtract_unsigned(u, v) gives |u| - |v| and
				// sets the sign itself. Example: -5 + 3 is subtract_unsigned(3, -5) = 3 - 5 = -2.
				if ( num2.negative )
					{
						add_unsigned( num1, num2, true, result );
					}
				else
					if ( num2.mpa_dig[0] == 0 && num2.prec == 0 )
						result.mpa_make( num1 );
					else
						subtract_unsigned( num2, num1, result );
			}
		else
			if ( num1.mpa_isZero() )
				result.mpa_make( num2 );
			else
				if ( num2.negative )
					subtract_unsigned( num1, num2, result );
				else
					if ( num2.mpa_dig[0] == 0 && num2.prec == 0 )
						result.mpa_make( num1 );
					else
						add_unsigned( num1, num2, false, result );
	}
	
	/**
	 * Returns the sum of num1 and num2.
	 */
	public final static mpa_num mpa_add( mpa_num num1, mpa_num num2 )
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_add( num1, num2, result );
		return result;
	}
	
	/**
	 * Subtracts num2 from num1 and stores the result in result.
	 * result = num1 - num2
	 */
	public final static void mpa_sub( mpa_num num1, mpa_num num2, mpa_num result )
	{
		if ( num1.negative )
			{
				// Example: -5 - (-3) is |-3| - |-5| = -2.
				if ( num2.negative )
					subtract_unsigned( num2, num1, result );
				else
					if ( num2.mpa_dig[0] == 0 && num2.prec == 0 )
						result.mpa_make( num1 );
					else
						add_unsigned( num1, num2, true, result );
			}
		else // now num1 is not negative
			if ( num1.mpa_dig[0] == 0 && num1.prec == 0 )
				{
					result.mpa_make( num2 );
					
					result.negative = ! result.negative;
				}
			else
				if ( num2.negative )
					add_unsigned( num1, num2, false, result );
				else
					if ( num2.mpa_isZero() )
						result.mpa_make( num1 );
					else
						subtract_unsigned( num1, num2, result );
	}
	
	/**
	 * Returns the difference between num1 and num2.
	 */
	public final static mpa_num mpa_sub( mpa_num num1, mpa_num num2 )
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_sub( num1, num2, result );
		return result;
	}
	
	/**
	 * Multiplies a and b and stores the product in z.
	 */
	public final static void mpa_mul( mpa_num a, mpa_num b, mpa_num z )
		throws Exception
	{
		if ( z == null )
			throw new Exception( "mpa_num::mpa_mul(mpa_num, mpa_num, mpa_num) - dest is null." );
		
		// multiply_unsigned adds each partial product into the destination, so z must start at
		// zero. Because z is cleared before a and b are read, it must be a separate object from
		// both.
		z.mpa_clear();
		
		if ( ( ( a.mpa_dig[0] == 0 ) && ( a.prec == 0 ) ) ||
			   ( ( b.mpa_dig[0] == 0 ) && ( b.prec == 0 ) ) )
			{
				z.mpa_make( MPA_ZERO );
			}
		else
			{
				boolean neg = false;
				neg = ( a.negative != b.negative );
				
				// A one-digit operand takes the single-digit multiply, and a factor of 1 is a
				// plain copy.
				if ( a.prec == 0 )
					{
						if ( a.mpa_dig[0] == 1 )
							{
								z.mpa_make( b );
								z.negative = neg;
							}
						else
							{
								multiply_unsigned_small( b, a.mpa_dig[0], neg, z );
							}
					}
				else
					if ( b.prec == 0 )
						{
							if (b.mpa_dig[0] == 1) {
								z.mpa_make( a );
								z.negative = neg;
							}
							else {
								multiply_unsigned_small( a, b.mpa_dig[0], neg, z );
							}	
						}
					else
						multiply_unsigned( a, b, neg, z );
			}
	}
	
	/**
	 * Returns the product of the integers a and b.
	 */
	public final static mpa_num mpa_mul( mpa_num a, mpa_num b )
		throws Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_mul( a, b, result );
		return result;
	}
	
	/**
	 * Divides x by y, storing the quotient in q and the remainder in r.
	 */
	public final static void mpa_divmod( mpa_num x, mpa_num y, mpa_num q, mpa_num r )
		throws
			Exception
	{
		if ( ( y.mpa_dig[0] == 0 ) && ( y.prec == 0 ) )
			throw new ArithmeticException( "mpa_num::mpa_divmod : division by zero" );
		
		if ( ( x.mpa_dig[0] == 0 ) && ( x.prec == 0 ) )
			{
				q.mpa_make( MPA_ZERO );
				r.mpa_make( MPA_ZERO );
				
				return;
			}
		
		boolean thisSign = x.negative;
		
		boolean otherSign = y.negative;
		
		boolean qSign = false;
		
		qSign = otherSign ? ! thisSign : thisSign;
		
		switch ( compare_unsigned( x, y ) )
			{
				// |x| < |y|: the quotient is zero and the remainder is x with its own sign.
				case LESSTHAN:
					{
						r.mpa_make( x );
						q.mpa_make( mpa_num.MPA_ZERO );
						return;
					}
				case EQUAL:
					{
						r.mpa_make( mpa_num.MPA_ZERO );
						q.mpa_make( mpa_num.MPA_ONE );
						
						q.negative = qSign;
						return;
					}
				case GREATERTHAN:
					{
						if ( y.prec != 0 )
							{
								divide_fast( x, y, q, r );
							}
						else
							if ( y.mpa_dig[0] == 1 )
								{
									r.mpa_make( mpa_num.MPA_ZERO );
									q.mpa_make( x );
									
									q.negative = (qSign == x.negative) ? x.negative :  qSign; 
									
									return;
								}
							else
								divide_unsigned_small( x, y.mpa_dig[0], qSign, thisSign, q, r ); 
					}
			}
	}
	
	/**
	 * Divides num1 by num2 and stores the quotient in quotient.
	 */
	public final static void mpa_div( mpa_num num1, mpa_num num2, mpa_num quotient )
		throws
			Exception
	{
		if ( quotient == null ) throw new ArithmeticException( "mpa_num::mpa_div - quotient is null." );
		
		mpa_num remainder = new mpa_num( 0 );
		
		if ( ( num2.mpa_dig[0] == 0 ) && ( num2.prec == 0 ) ) throw new ArithmeticException( "mpa_num : division by zero" );
		if ( ( ( num1.mpa_dig[0] == 0 ) && ( num1.prec == 0 ) ) )
			{
				quotient.mpa_make( mpa_num.MPA_ZERO );
				
				return;
			}
		
		boolean qSign = false;
		
		qSign = num2.negative ? ! num1.negative : num1.negative;
		boolean thisSign = num1.negative;
		
		switch ( compare_unsigned( num1, num2 ) ) { case LESSTHAN:
			{
				quotient.mpa_make( MPA_ZERO );
				
				break;
			}
			
		case EQUAL:
			{
				quotient.mpa_make( MPA_ONE );
				quotient.negative = qSign;
				
				break;
			}
			case GREATERTHAN:
				{
					if ( ( num2.prec == 0 ) )
						{
							if ( ( ( num2.mpa_dig[0] == 1 ) ) )
								{
									quotient.mpa_make( num1 );
									quotient.negative = ( qSign == num1.negative ) ? num1.negative : qSign;
									break;
								}
							else
								divide_unsigned_small( num1, num2.mpa_dig[0], qSign, thisSign, quotient, remainder );
						}
					else
						divide_fast( num1, num2, quotient, remainder );
				}
			}
	}
	
	public final static mpa_num mpa_div( mpa_num num1, mpa_num num2 )
		throws
			Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_div( num1, num2, result );
		return result;
	}
	
	/**
	 * Computes dividend mod div into result; a negative remainder is made
	 * non-negative by adding div.
	 */
	public final static void mpa_modpos( mpa_num dividend, mpa_num div, mpa_num result )
		throws
			Exception
	{
		mpa_num.mpa_mod( dividend, div, result );
		
		// mpa_mod leaves the dividend's sign. Adding div brings a negative remainder up, e.g. -7
		// mod 5: -2 + 5 = 3.
		if ( result.negative )
			{
				mpa_num.mpa_add( result, div, result );
			}
	}
	
	public final static mpa_num mpa_modpos( mpa_num dividend, mpa_num div )
		throws
			Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_modpos( dividend, div, result );
		return result;
	}
	
	/**
	 * Computes the remainder of x divided by y into z; the remainder takes the sign of x.
	 */
	public final static void mpa_mod( mpa_num x, mpa_num y, mpa_num z )
		throws
			Exception
	{
		mpa_num quotient = new mpa_num( 0 );
		boolean xSign = false;
		boolean qSign = false;
		
		if ( ( y.mpa_dig[0] == 0 ) && ( y.prec == 0 ) )
			throw new ArithmeticException( "mpa_num : division by zero" );
		
		if ( ( x.mpa_dig[0] == 0 ) && ( x.prec == 0 ) )
			{
				z.mpa_make( mpa_num.MPA_ZERO );
				return;
			}
		
		switch ( mpa_num.compare_unsigned( x, y ) )
			{
				case LESSTHAN:
					{
						z.mpa_make( x );
						return;
					}
				case GREATERTHAN:  
					{
						break;
					}
				case EQUAL:
					{
						z.mpa_make( mpa_num.MPA_ZERO );
						return;
					}
			}
		
		// A divisor of magnitude 1 always leaves remainder zero.
		if ( ( y.prec != 0 ) || ( y.mpa_dig[0] != 1 ) )
			{
				xSign = x.negative;
				
				qSign = ( y.negative ) ? ( ! x.negative ) : ( x.negative );
				
				if ( y.prec == 0 )
					mpa_num.divide_unsigned_small( x, y.mpa_dig[0], qSign, xSign, quotient, z );
				else
					mpa_num.divide_fast( x, y, quotient, z );
			}
		else
			z.mpa_make( mpa_num.MPA_ZERO );
	}
	
	public final static mpa_num mpa_mod( mpa_num num1, mpa_num num2 )
		throws
			Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_mod( num1, num2, result );
		return result;
	}
	
	/**
	 * Returns the integer square root of this number.
	 */
	public final mpa_num mpa_sqrt()
		throws
			Exception
	{
		mpa_num xnew, xold, dx, quotient, temp, x_sqr;
		
		int ncomp, k;
		
		if ( mpa_isZero() )
			return ( new mpa_num( 0 ) );
		
		if ( mpa_num.mpa_cmp( this, MPA_ONE ) == 0 )
			return ( new mpa_num( 1 ) );
		
		if ( negative ) throw new ArithmeticException( "mpa_num::mpa_sqrt : can't get sqrt() of a negative number" );
		
		x_sqr = new mpa_num( 0 );
		
		// Example with this = 10 (4 bits): the bounds start at 2 and 4. The midpoint 3 squares to
		// 9 < 10, so the lower bound becomes 3. The next midpoint equals 3, so 3 is returned.
		k = this.mpa_bits();
		ncomp = 0;
		
		xold = new mpa_num( 1 );
		xold.mpa_shiftl( ( k - 1 ) >>> 1 );
		
		xnew = new mpa_num( 1 );
		xnew.mpa_shiftl( ( k + 1 ) >>> 1 );
		
		quotient = new mpa_num( 0 );
		temp = new mpa_num( 0 );
		dx = new mpa_num( 0 );
		
		mpa_num.mpa_mul( xold, xold, x_sqr );
		mpa_num.mpa_sub( this, x_sqr, dx );
		
		// Bisect between the lower bound xold and the upper bound xnew
		mpa_loop:
			for ( ; ; )
				{
					mpa_num.mpa_sub( xnew, xold, quotient );
					
					quotient.mpa_shiftr( true );
					
					mpa_num.mpa_add( quotient, xold, quotient ); // midpoint of the bounds
					
					ncomp = ( mpa_num.mpa_cmp( quotient, xold ) );
					
					// The loop ends when the midpoint equals the lower bound, i.e. the bounds are
					// adjacent or equal.
					if ( ncomp == 0 ) break mpa_loop;
					
					mpa_num.mpa_mul( quotient, quotient, temp ); // temp = quotient^2
					
					dx.mpa_copy();
					mpa_num.mpa_sub( this, temp, dx );
					
					// An exact square returns its root at once.
					if ( dx.mpa_isZero() )
						{
							return ( quotient );
						}
					
					if ( dx.mpa_isNegative() )
						xnew = quotient.mpa_copy();
					else
						xold = quotient.mpa_copy();
				}
		
		return ( quotient );
	}
	
	/**
	 * Computes base raised to the non-negative power exp into result.
	 */
	public final static void mpa_exp( mpa_num base, mpa_num exp, mpa_num result )
		throws
			Exception
	{
		if ( exp.negative ) throw new ArithmeticException( "mpa_num::mpa_exp : exponent is negative." );
		
		result.mpa_make( MPA_ONE );
		
		if ( ( exp.mpa_dig[0] == 0 ) && ( exp.prec == 0 ) ) return;
		
		// exp is shifted right and base squared in place, so both are copied first to leave the
		// caller's values unchanged.
		exp = exp.mpa_copy();
		
		base = base.mpa_copy();
		
		// digits stays valid because mpa_shiftr(false) changes the array in place and never
		// replaces it.
		int[] digits = exp.mpa_dig;
		mpa_num temp = new mpa_num( 0 );
		
		// Square-and-multiply: square the base and shift the exponent right by one bit
		// until the exponent is 0.
		while ( ( digits[0] != 0 ) || ( exp.prec != 0 ) )
			{
				// Example 3^5, exponent bits 101: result 3, base 9; then base 81; then result 3 *
				// 81 = 243.
				if ( ( digits[0] & 1 ) != 0 )
					{
						// If the current bit is a 1, then multiply.
						mpa_num.mpa_mul( result, base, temp );
						result.mpa_make( temp );
					}
				
				exp.mpa_shiftr( false );
				
				// The base is not squared after the last bit
				if ( ( digits[0] != 0 ) || ( exp.prec != 0 ) )
					{
						mpa_num.mpa_mul( base, base, temp );
						base.mpa_make( temp );
					}
			}
	}
	
	public final static mpa_num mpa_exp( mpa_num base, mpa_num num )
		throws
			Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_exp( base, num, result );
		return result;
	}
	
	/**
	 * Computes base raised to exp modulo n into result.
	 */
	public final static void mpa_expm( mpa_num base, mpa_num exp, mpa_num n, mpa_num result )
		throws
			Exception
	{
		// result is written before n's last read inside the loop, so the two must be different
		// objects.
		if ( result == n ) throw new Exception( "mpa_num::mpa_expm - the result and the modulus (n) cannot reference the same mpa_num." );
		
		if ( Obfuscator.isObfuscatorOn() || PRINEVO.getJavaVersion().equals( "1.0.2" ) )
			{
				base = base.mpa_copy();
				exp = exp.mpa_copy();
				
				result.mpa_make( mpa_num.MPA_ONE );
				
				int[] digits = exp.mpa_dig;
				mpa_num temp = new mpa_num( 0 );
				
				while ( ( digits[0] != 0 ) || ( exp.prec != 0 ) )
					{
						if ( ( digits[0] & 1 ) != 0 )
							{
								mpa_num.mpa_mul( result, base, temp );
								mpa_num.mpa_mod( temp, n, result );
							}
						
						// exp >>>= 1;
						
						exp.mpa_shiftr( false );
						
						// base = base * base;
						
						mpa_num.mpa_mul( base, base, temp );
						mpa_num.mpa_mod( temp, n, base );
					}
			}
		else
			{
				// convert the operands to unsigned BigIntegers (most significant byte first)
				BigInteger BigBase = new BigInteger( 1, base.mpa_getbytearray( null ) );
				
				BigInteger BigExp = new BigInteger( 1, exp.mpa_getbytearray( null ) );
				
				BigInteger BigMod  = new BigInteger( 1, n.mpa_getbytearray( null ) );
				
				// modPow with a positive modulus returns a non-negative value, so its
				// two's-complement bytes read as unsigned give the same number. A leading zero
				// sign byte adds nothing.
				result.mpa_make( BigBase.modPow( BigExp, BigMod ).toByteArray() );
			}
	}
	
	public final static mpa_num mpa_expm( mpa_num base, mpa_num exp, mpa_num n )
		throws
			Exception
	{
		mpa_num result = new mpa_num( 0 );
		mpa_num.mpa_expm( base, exp, n, result );
		return result;
	}
	
	/**
	 * Finds the greatest common divisor of x and y using the binary GCD algorithm.
	 */
	public static final mpa_num mpa_gcd( mpa_num x, mpa_num y )
		throws
			Exception
	{
		mpa_num t;
		boolean idx = x.mpa_lessthan( y );
		
		// first holds the bigger of the two numbers and second the smaller one.
		mpa_num first = idx ? y.mpa_copy() : x.mpa_copy();
		mpa_num second = idx ? x.mpa_copy() : y.mpa_copy();
		
		int n = 0;
		
		while ( ! second.mpa_isZero() )
			{
				// first >= second is kept throughout, so the subtraction never goes negative.
				// Example gcd(18, 12): halving both gives 9 and 6 with n = 1, and the loop ends at
				// 3, so 3 * 2 = 6 is returned.
				if ( first.mpa_testLSB()  ) // the first operand is odd
					{
						if ( second.mpa_testLSB()  ) // both numbers are odd
							{
								// Two odd numbers have an even difference, so it is halved at
								// once.
								mpa_num.mpa_sub( first, second, first );
								
								first.mpa_shiftr( true ); 
								
								if ( first.mpa_lessthan( second ) ) // swap not to require negative results 
									{
										t = first; 
										first = second;
										second = t;
									} 
							}
						else // if the first operand is odd and the second one is not
							{
								second.mpa_shiftr( true );
								
								if ( first.mpa_lessthan( second ) ) // swap not to require negative results 
									{
										t = first; 
										first = second;
										second = t;
									} 
							}
					}
				else // the first operand is even
					{
						if ( second.mpa_testLSB()  ) // if the second operand is odd
							{
								first.mpa_shiftr( true ); 
								
								if ( first.mpa_lessthan( second ) ) // swap not to require negative results 
									{
										t = first; 
										first = second;
										second = t;
									} 
							}
						else // both operands are even
							{
								// A factor 2 common to both is counted in n and restored at the
								// end.
								second.mpa_shiftr( true ); 
								first.mpa_shiftr( true );
								n += 1;
							}
					}
			}
		
		if ( n > 0 ) first.mpa_shiftl( n ); // restore the common factor 2^n
		
		return ( first ); 
	}
	
	/**
	 * Divides x and y by their gcd (in place) and returns the Bezout coefficients
	 * computed with the extended Euclidean algorithm.
	 */
	public static final mpa_num[] mpa_gcdCoefficients( mpa_num x, mpa_num y )
		throws
			Exception
	{
		mpa_num p = new mpa_num( 0 );
		mpa_num r;
		
		// x and y are overwritten with x / g and y / g. A zero y reaches mpa_mod in the loop and
		// throws ArithmeticException.
		r = mpa_gcd( x, y );
		
		mpa_num.mpa_div( x, r, p ); // divide both operands by the gcd
		x.mpa_make( p );
		mpa_num.mpa_div( y, r, p );
		y.mpa_make( p );
		
		mpa_num t1 = new mpa_num( 1 );
		mpa_num t2 = new mpa_num( 0 );
		mpa_num t3 = new mpa_num( 0 );
		mpa_num t4 = new mpa_num( 1 );
		mpa_num q1 = new mpa_num( 0 );
		mpa_num r1 = new mpa_num( 0 );
		
		do
			{
				// q1 = (x - r1) / y is the exact quotient. t1/t3 and t2/t4 are the coefficient
				// pairs for the reduced x and y.
				mpa_num.mpa_mod( x, y, r1 );
				mpa_num.mpa_sub( x, r1, p );
				mpa_num.mpa_div( p, y, q1 );
				x.mpa_make( y );
				y.mpa_make( r1 );
				
				mpa_num tmp0 = t3;
				t3 = mpa_sub( t1, mpa_mul( q1, t3 ) );
				t1 = tmp0;
											
				mpa_num tmp1 = t4;
				t4 = mpa_sub( t2, mpa_mul( q1, t4 ) );
				t2 = tmp1;
			}
		while ( ! r1.mpa_equal( MPA_ZERO ) );
		
		// Example 12, 18: reduced to 2, 3, the result is {-1, 1}, since 2 * -1 + 3 * 1 = 1.
		mpa_num[] result = new mpa_num[2];
		
		result[0] = t1;
		result[1] = t2;
		
		return ( result );
	}
	
	/**
	 * Computes the multiplicative inverse of value modulo modulus into result,
	 * or zero if value and modulus are not coprime.
	 * e.g. 5 ^ -1 mod 36 -> 29, since 5 * 29 mod 36 -> 1
	 */
	public static final void mpa_mulinv( mpa_num value, mpa_num modulus, mpa_num result )
		throws Exception
	{
		if ( result == null ) throw new MPAException( "mpa_num::mpa_mulinv - result is null." );
		
		mpa_num a = value.mpa_copy(); 
		mpa_num m = modulus.mpa_copy(); 
		mpa_num prev_t = new mpa_num( 0 );
		mpa_num t = new mpa_num( 1 );
		mpa_num q = new mpa_num( 0 );
		mpa_num r = new mpa_num( 0 );            
		
		mpa_num temp0 = new mpa_num( 0 );
		mpa_num temp1 = new mpa_num( 0 );            
		
		while ( ( ! ( a.mpa_dig[0] == 0 && a.prec == 0 ) ) )
			{
				// Extended Euclid on (modulus, value), tracking only the coefficient of value.
				// Example 5 mod 36: q = 7, then q = 5, leaving prev_t = -7.
				mpa_num.mpa_divmod( m, a, q, r );
				// q = m div a, r = m mod a
				m.mpa_make( a );
				a.mpa_make( r );
				
				mpa_num.mpa_mul( q, t, temp0 );
				
				mpa_num.mpa_sub( prev_t, temp0, temp1 );
				
				prev_t.mpa_make( t );
				t.mpa_make( temp1 );
			}
		
		// m now holds the gcd. The inverse exists only when it is 1.
		if ( ( ( ( m.mpa_dig[0] == 1 ) && ( m.prec == 0 ) ) ) ) // gcd must be unity
			{
				// A coefficient that is not positive is moved into range by adding the modulus,
				// e.g. -7 + 36 = 29.
				if ( prev_t.negative || ( ( prev_t.mpa_dig[0] == 0 ) && ( prev_t.prec == 0 ) ) )
					{
						mpa_num.mpa_add( prev_t, modulus, result );
						return;
					}
				
				result.mpa_make( prev_t );
			}
		else
			{
				result.mpa_make( MPA_ZERO );
			}
	}
	
	public final static mpa_num mpa_mulinv(mpa_num value, mpa_num modulus)
		throws Exception      
	{
		mpa_num inverse = new mpa_num(0);
		mpa_mulinv(value, modulus, inverse);
		return inverse;
	}
	
	/**
	 * Chinese remainder exponentiation: res = c ^ d mod (p * q), using
	 * dp, dq and qInv = q ^ -1 mod p.
	 */
	public final static void mpa_crt(mpa_num c, mpa_num p, mpa_num q, mpa_num dp, mpa_num dq, mpa_num qInv, mpa_num res)
		throws
			Exception
	{
		mpa_num A = new mpa_num( 0 );
		mpa_num M2 = new mpa_num( 0 );
		
		mpa_num.mpa_mod( c, q, A );
		
		mpa_num.mpa_expm( A, dq, q, A );
		M2.mpa_make( A );
		
		mpa_num.mpa_mod( c, p, A );
		
		// res holds M2 while A is reused for M1. res is written before p, q, dp and qInv are last
		// read, so it must be a separate object from them.
		res.mpa_make( M2 ); // copy M2 to result
		
		mpa_num.mpa_expm( A, dp, p, A ); // A = M1
		
		// Garner's step: h = qInv * (M1 - M2) mod p and res = M2 + h * q. The difference can be
		// negative, hence mpa_modpos. Example: p = 5, q = 3, qInv = 2, M1 = 4, M2 = 2: h = 4, res
		// = 14.
		mpa_num.mpa_sub( A, res, res ); // M1 - M2
		mpa_num.mpa_modpos( res, p, A );
		mpa_num.mpa_mul( A, qInv, res );
		
		mpa_num.mpa_mod( res, p, A );
		mpa_num.mpa_mul( A, q, res );
		mpa_num.mpa_add( res, M2, res );
	}
	
	/**
	 * Performs a bitwise AND of X with Y and stores the result in X.
	 */
	public final void mpa_and( mpa_num y )
	{
		int i;
		if ( this.prec < y.prec && this.mpa_dig.length < y.mpa_dig.length )
			{
				int[] newXa = new int[ y.prec + MEM_BLOCK_SIZE ];
				System.arraycopy( this.mpa_dig, 0, newXa, 0, this.prec + 1 );
				this.mpa_dig = newXa;
			}
		
		for ( i = 0; i <= y.prec; i++ )
			this.mpa_dig[i] = ( ( this.mpa_dig[i] & y.mpa_dig[i] ) & ( RADIX - 1 ) );
		
		for ( ; i < this.mpa_dig.length; i++ )
			this.mpa_dig[i] = 0;
		
		// Works on magnitudes. The result is negative only when both operands are negative.
		this.negative = ( this.negative == y.negative ) ? this.negative : false;
		
		this.nbits = MPA_BITS_NOT_YET;
		
		mpa_norm(); // normalize
	}
	
	/**
	 * Performs a bitwise OR of X with Y and stores the result in X.
	 */
	public final void mpa_or( mpa_num y )
	{
		int i;
		if ( this.prec < y.prec )
			{
				if ( this.mpa_dig.length < y.mpa_dig.length )
					{
						int[] newXa = new int[ y.prec + MEM_BLOCK_SIZE ];
						System.arraycopy( this.mpa_dig, 0, newXa, 0, this.prec + 1 );
						this.mpa_dig = newXa;
					}
				
				for ( i = 0; i <= this.prec; i++ )
					this.mpa_dig[i] = ( ( this.mpa_dig[i] | y.mpa_dig[i] ) & ( RADIX - 1 ) );
				
				for ( ; i <= y.prec; i++ )
					this.mpa_dig[i] = ( y.mpa_dig[i] & ( RADIX - 1 ));
				
				this.prec = y.prec;
			}
		else 
			{
				for ( i = 0; i <= y.prec; i++ )
					this.mpa_dig[i] = ( ( this.mpa_dig[i] | y.mpa_dig[i] ) & ( RADIX - 1 ) );
			}
		
		// Works on magnitudes. The result is negative when either operand is negative.
		this.negative = ( this.negative == y.negative ) ? this.negative : true;
		
		this.nbits = MPA_BITS_NOT_YET;
		
		mpa_norm(); // normalize
	}
	
	/**
	 * Performs a bitwise XOR of X with Y and stores the result in X.
	 */
	public final void mpa_xor( mpa_num y )
	{
		int i;
		if ( this.prec < y.prec )
			{
				if ( this.mpa_dig.length < y.mpa_dig.length )
					{
						int[] newXa = new int[ y.prec + MEM_BLOCK_SIZE ];
						System.arraycopy( this.mpa_dig, 0, newXa, 0, this.prec + 1 );
						this.mpa_dig = newXa;
					}
				
				for ( i = 0; i <= this.prec; i++ )
					this.mpa_dig[i] = ( ( this.mpa_dig[i] ^ y.mpa_dig[i] ) & ( RADIX - 1 ) );
				
				for ( ; i <= y.prec; i++ )
					this.mpa_dig[i] = ( y.mpa_dig[i] & ( RADIX - 1 ) );
				
				this.prec = y.prec;
			}
		else 
			{
				for ( i = 0; i <= y.prec; i++ )
					this.mpa_dig[i] = ( ( this.mpa_dig[i] ^ y.mpa_dig[i] ) & ( RADIX - 1 ) );
			}
		
		// Works on magnitudes. The result is negative when either operand is negative.
		this.negative = ( this.negative == y.negative ) ? this.negative : true;
		
		this.nbits = MPA_BITS_NOT_YET;
		
		mpa_norm(); // normalize
	}
	
	/**
	 * Sequence number of this instance.
	 */
	private int UniqueId = count++;
	
	/**
	 * Returns the sequence number of this instance.
	 */
	public int hashCode()
	{
		return UniqueId;
	}
	
	/*******************************************************************/
	/* Find the number of bits in the mpa_num x.                       */
	/*******************************************************************/
	public final int mpa_bits()
		throws
			Exception
	{
		// A cached count is used as is. MPA_BITS_NOT_YET (-1) fails this test.
		if ( nbits >= 0 ) return ( nbits );
		
		if ( mpa_isZero() )
			{
				nbits = 0;
				return ( 0 );
			}
		
		int prec = this.prec;
		
		int lastDigit = this.mpa_dig[prec];
		int nbits = 0;
		
		/* If x.mpa_dig[prec] has more than bits_per_digit bits, something is wrong */
		
		if ( ( lastDigit | MASK ) > ( MASK ) ) throw new MPAException( "mpa_num::mpa_bits - illegal number of bits in the last digit." );
		
		int bits;
		
		/* See if top 6 bits of the last digit are significant */
		
		if ( ( bits = ( ( lastDigit >> ( MPA_BITS - 6 ) ) & ( ( 1 << 6 ) - 1 ) ) ) != 0 )
			{
				nbits = prec * MPA_BITS + ( MPA_BITS - 6 ) + bitLength[bits];
			}
		
		/* Otherwise look at the lower bytes */
		
		else
			if ( ( bits = ( ( lastDigit >> 16 ) & ( ( 1 << 8 ) - 1 ) ) ) != 0 )
				{
					nbits = prec * MPA_BITS + 16 + bitLength[bits];
				}
			else
				if ( ( bits = ( ( lastDigit >> 8 ) & ( ( 1 << 8 ) - 1 ) ) ) != 0 )
					{
						nbits = prec * MPA_BITS + 8 + bitLength[bits];
					}
				else
					{
						nbits = prec * MPA_BITS + bitLength[( lastDigit ) & ( ( 1 << 8 ) - 1 )];
					}
		
		this.nbits = nbits;
		
		return ( this.nbits );
	}
	
	/*******************************************************************/
	/* Returns the number of bytes required to represent the num mpa_num. */
	/*******************************************************************/
	public final int mpa_getbytelen()
		throws
			Exception
	{
		// Rounds the bit count up to bytes, and zero still takes one byte. Example: 9 bits give 2
		// bytes, 16 bits give 2, zero gives 1.
		return ( ( ( mpa_bits() >>> 3 ) ) + ( ( ( ( mpa_bits() % 8 ) == 0 ) && ! mpa_isZero() ) ? 0 : 1 ) );
	}
	
	/*******************************************************************/
	/* Return true if the LSB of x is set.                          */
	/*******************************************************************/
	public final boolean mpa_testLSB()
	{
		if ( ( mpa_dig[0] & 1 ) != 0 )
			{
				return ( true );
			}
		
		return ( false ); 
	}
	
	/**
	 * Sets all digits to zero.
	 */
	public final void mpa_clear()
	{
		// The whole array is cleared; prec, sign and nbits are left as they were.
		int[] digits = this.mpa_dig;
		
		{int i = digits.length - 1; while (i >= 0) {
				digits[i] = 0; i--; }};
	}
	
	public final int mpa_cmp( mpa_num y )
	{
		return ( mpa_cmp( this, y ) ); 
	}
	
	/**
	 * Compares two mpa_num's.  
	 * 
	 * Returns "-1" if a < b, "1" if a > b, "0" if the numbers correspond.
	 */
	public static final int mpa_cmp( mpa_num a, mpa_num b )
	{
		int retVal = 0;
		
		if ( a.negative )
			{
				// For two negatives the magnitudes compare in reverse order. Example: -5 vs -3
				// gives compare_unsigned(3, 5) = -1, so -5 < -3.
				if ( b.negative )
					retVal = compare_unsigned( b, a );
				else
					retVal = -1;
			}
		else
			if ( a.mpa_isZero() )
				if ( b.negative )
					retVal = 1;
				else
					if ( b.mpa_isZero() )
						retVal = 0;
					else
						retVal = -1;
			else
				if ( b.negative || b.mpa_isZero() )
					retVal = 1;
				else
					retVal = compare_unsigned( a, b );
		
		return ( retVal );
	}
	
	public final boolean mpa_equal( mpa_num y )
	{
		return ( mpa_cmp( this, y ) == 0 ? true : false ); 
	}
	
	/**
	 * Returns true if "this < y", otherwise returns false.
	 */
	public final  boolean mpa_lessthan( mpa_num y )
	{
		return ( mpa_cmp( this, y ) == mpa_num.LESSTHAN ? true : false ); 
	}
	
	/**
	 * Returns true if "this > y", otherwise returns false.
	 */
	public final  boolean mpa_greaterthan( mpa_num y )
	{
		return ( mpa_cmp( this, y ) == mpa_num.GREATERTHAN ? true : false ); 
	}
	
	/**
	 * Drops leading zero digits and shrinks an oversized digit array.
	 */
	public final mpa_num mpa_norm()
	{
		int curPrecIndex = prec;
		
		// All digits zero becomes canonical zero: prec 0, non-negative, nbits 0.
		while ( ( curPrecIndex >= 0 ) && ( mpa_dig[curPrecIndex] == 0 ) )
			{
				curPrecIndex -= 1;
			}
		
		if ( curPrecIndex == -1 )
			{
				prec = 0;
				negative = false;
				nbits = 0;
			}
		else
			prec = curPrecIndex;
		
		// Free any memory that may have been allocated in excess of the precision
		if ( ( prec + 3 + 1 ) < ( mpa_dig.length ) )
			{
				int[] newXa = new int[ prec + MEM_BLOCK_SIZE ];
				System.arraycopy( mpa_dig, 0, newXa, 0, prec + 1 );
				mpa_dig = newXa;
			}
		
		return this;
	}
	
	/**
	 * Drops leading zero digits and trims the digit array to the used digits.
	 */
	public final mpa_num mpa_realnorm()
	{
		int curPrecIndex = prec;
		
		while ( ( curPrecIndex >= 0 ) && ( mpa_dig[curPrecIndex] == 0 ) )
			{
				curPrecIndex -= 1;
			}
		
		if ( curPrecIndex == -1 )
			{
				prec = 0;
				mpa_dig = new int[ 1 ];
				negative = false;
				mpa_dig[0] = 0;
				nbits = 0;
				
				return ( this );
			}
		
		// Keeps exactly prec + 1 digits. Example: prec 2 gives a 3-int array.
		int[] newXa = new int[ curPrecIndex + MEM_BLOCK_SIZE - 2 ];
		System.arraycopy( mpa_dig, 0, newXa, 0, newXa.length );
		mpa_dig = newXa;
		
		prec = curPrecIndex;
		
		return ( this );
	}
	
	/**
	 * Returns the low 31 bits of the magnitude as an int, with the sign applied.
	 */
	public final int mpa_getint()
	{
		int retInt = 0;
		
		// Bit 0 of digit 1 becomes bit 30. Example: 2^30 (digits {0, 1}) gives 0x40000000.
		retInt = ( this.mpa_dig[0] & 0x3fffffff ) | 
			( ( this.prec > 0 ) ? ( this.mpa_dig[1] & 0x1 ) : 0 ) << 30; 
		
		if ( this.negative )
			retInt = -retInt;
		
		return ( retInt );
	}
	
	public BigInteger convertToBigInteger( mpa_num a )
		throws Exception
	{
		byte[] tmp = a.mpa_getbytearray( null );
		return ( new  BigInteger( 1, tmp ) );
	}
	
	public mpa_num convertTompa_num( BigInteger a )
		throws Exception
	{
		byte[] tmp = a.toByteArray();
		return ( new mpa_num( tmp ) );
	}
	
	/**
	 * Same as mpa_getbytearray(byte[], int) with the length of the given
	 * buffer (0 if it is null).
	 */
	public final byte[] mpa_getbytearray( byte[] bufferRef )
		throws Exception
	{
		return ( mpa_getbytearray( bufferRef, ( bufferRef == null ? 0 : bufferRef.length ) ) );
	}
	
	/**
	 * Writes the magnitude as a big-endian byte array of at least byteArrayLength bytes.
	 */
	public final byte[] mpa_getbytearray( byte[] bufferRef, int byteArrayLength )
		throws Exception
	{
		int byteArrayBytes = mpa_getbytelen();
		
		// A supplied buffer length must be large enough for the number
		if ( ( bufferRef != null ) && ( byteArrayLength < ( byteArrayBytes ) ) )
			{
				throw new MPAException( "mpa_num::mpa_getbytearray(byte[], int) - length ( " +
										byteArrayLength +
										" ) must be >= byte array length ( " +
										byteArrayBytes +
										" ).");
			}
		
		// A buffer whose length differs from byteArrayLength is replaced by a new array, so
		// callers must use the returned array and not the one they passed.
		if ( ( bufferRef == null ) || ( bufferRef.length != byteArrayLength ) )
			{
				if ( byteArrayLength < byteArrayBytes )
					byteArrayLength = byteArrayBytes;
				
				bufferRef = new byte[ byteArrayLength ];
			}
		
		/**
		 * Number of low bits of mpa_dig[digitIndex] that have already been written.
		 */
		int digitBitsUsed = 0;
		
		{int j = 0; while (j <= ( byteArrayLength - byteArrayBytes ) ) {
				bufferRef[j] = 0; j += 1; }};
		
		/**
		 * Index of the current digit, starting at the least significant one.
		 */
		int digitIndex = 0;
		
		int[] digits = mpa_dig;
		
		int precision = prec;
		
		int t;
		
		/**
		 * Each pass writes 32 bits, filling the buffer from its end.
		 */
		do
			{
				if ( digitBitsUsed == MPA_BITS )
					{
						digitBitsUsed = 0;
						digitIndex += 1;
						
						if ( digitIndex == ( precision + 1 ) )
							{
								return ( bufferRef );
							}
					}
				
				// Take the unused bits of this digit plus the low bits of the next one.
				if ( digitIndex < precision )
					{
						// Example with digitBitsUsed = 0: all 30 bits of this digit, then bits
						// 0..1 of the next digit placed at bits 30..31 of t.
						t = ( ( ( digits[digitIndex] ) >>> ( digitBitsUsed ) ) |  
							  ( ( ( digits[digitIndex + 1] ) & bit_masks[digitBitsUsed + 2] ) << ( ( MPA_BITS - digitBitsUsed ) ) ) );
					}
				else
					{
						// On the top digit, stop once its value fits in the bits already taken.
						// Anything else would emit only leading zero bytes.
						if ( bit_masks[digitBitsUsed] >= ( digits[digitIndex] ) )
							{
								/* No bits left in the last digit */
								return ( bufferRef );
							}
						
						t = ( ( digits[digitIndex] ) >>> ( digitBitsUsed ) );
					}
				
				bufferRef[--byteArrayLength] = ( byte ) ( ( t ) & 0xff );
				
				// The high bytes of the final pass may fall before index 0. They are dropped, and
				// they carry only bits the byte length does not count.
				if ( --byteArrayLength >= 0 )
					{
						bufferRef[byteArrayLength] = ( byte ) ( ( t >>> 8 ) & 0xff );
					}
				
				if ( --byteArrayLength >= 0 )
					{
						bufferRef[byteArrayLength] = ( byte ) ( ( t >>> 16 ) & 0xff );
					}
				
				if ( --byteArrayLength >= 0 )
					{
						bufferRef[byteArrayLength] = ( byte ) ( ( t ) >> 24 & 0xff );
					}
				
				digitBitsUsed += 2;
				digitIndex += 1;
			}
		while ( digitIndex != ( precision + 1 ) );
		
		return ( bufferRef );
	}
	
	/**
	 * Returns the least significant byte.
	 */
	public final byte mpa_getbyte()
	{
		return ( ( byte ) ( mpa_dig[0] & 0xff ) );
	}
	
	/**
	 * Sets this mpa_num to zero.
	 */
	public final void mpa_makezero()
	{
		int[] x = mpa_dig;
		
		for ( int i = 0; i <= prec; i++ )
			{
				x[i] = 0;
			}
		
		prec = 0;
		negative = false;
		nbits  = 0;
	}
	
	/**
	 * Makes an existing mpa_num negative
	 */
	public final void mpa_makeNegative()
	{
		negative = true;
	}
	
	/*******************************************************************/
	/* Returns a copy of this mpa_num.                                 */
	/*******************************************************************/
	public final mpa_num mpa_copy()
	{
		mpa_num y = new mpa_num( 0 );
		
		if ( ( mpa_dig[0] == 0 ) && ( this.prec == 0 ) ) return ( y );
		
		y.prec = prec;
		y.negative = negative;
		y.nbits = nbits;
		
		// new mpa_num(0) has only three ints, so the array grows before the copy. Only digits
		// 0..prec are copied.
		grow( y, prec + 1 );
		
		System.arraycopy( mpa_dig, 0, y.mpa_dig, 0, prec + 1 );
		
		return ( y );
	}
	
	public final boolean mpa_isZero()
	{
		if ( ( this.prec == 0 ) && ( mpa_dig[0] == 0 ) )
			{
				return ( true );
			}
		
		return ( false ); 
	}
	
	public final boolean mpa_isOne()
	{
		if ( ( this.prec == 0 ) && ( mpa_dig[0] == 1 ) )
			{
				return ( true );
			}
		
		return ( false ); 
	}
	
	public final boolean mpa_isNegative()
	{
		if ( this.negative ) return ( true );
		
		return ( false ); 
	}
	
	public final boolean mpa_isPositive()
	{
		if ( this.negative ) return ( false );
		
		return ( true ); 
	}
	
	/**
	 * Converts the mpa_num to a string in the given base (base 10 if the
	 * base is outside 2..36). Returns null on failure.
	 */
	public String toString( int base )
	{
		try
			{
				mpa_num value = this.mpa_copy();
				
				boolean neg = false;
				
				if ( value.mpa_isNegative() )
					{
						neg = true;
						
						value.negative = false;
					}
				
				mpa_num digit = new mpa_num(0);
				
				if ( ( base < 2 ) || ( base > 36 ) )
					{
						base = 10;
					}
				
				// Digit count estimate bits * ln 2 / ln base, rounded up. It can exceed the true
				// count by one. Example: 8 (4 bits) gives 2 slots for a one-digit number.
				int index = ( int ) Math.ceil( ( value.mpa_bits() * 0.693147 ) / Math.log( base ) );
				
				char retString[] = new char[index];
				
				// Zero would size the array at 0, so it is handled here.
				if ( value.mpa_isZero() ) return ( "0" );
				
				char curChar;
				
				mpa_num baseNum = new mpa_num( base );
				
				while ( index > 0 )
					{
						mpa_num.mpa_modpos( value, baseNum, digit );
						
						curChar = Integer.toString( digit.mpa_getint(), base ).charAt(0);
						
						retString[--index] = curChar;
						
						mpa_num.mpa_sub( value, digit, value );
						mpa_num.mpa_div( value, baseNum, value );
					}
				
				String retVal;
				
				// drop the leading zero when the length estimate was one too large
				if ( digit.mpa_getint() != 0 )
					{   
						retVal = new String( retString );
					}
				else 
					{
						retVal = new String( retString, 1, retString.length - 1 );
					}
				
				return ( ( neg ) ? "-" + retVal : retVal );
			}
		catch ( Exception e )
			{
				return ( null );
			}
	}
	
	/**
	 * Calls toString(10);
	 */
	public String toString()
	{
		return ( toString( 10 ) );
	}
	
	protected void finalize()
	{
		Obfuscator.Remove( this );
	}
	
	/**
	 * Returns true if bit n of the magnitude is set.
	 */
	public final boolean mpa_bitset( int n )
	{
		int i = 0;
		
		// Splits n into digit index and bit position. Example: n = 31 is bit 1 of digit 1. Digits
		// past the array read as false.
		while ( n >= MPA_BITS )
			{
				n -= MPA_BITS;
				
				i += 1;
			}
		
		if ( i >= mpa_dig.length )
			return ( false );
		
		if ( ( mpa_dig[i] & ( 1 << n ) ) == 0 ) 
			return ( false );
		
		return ( true ); 
	}
	
	/**
	 * Sets this mpa_num from an int.
	 */
	public final void mpa_make( int y )
	{
		// An array trimmed to one int by mpa_realnorm has no room for digit 1, so a larger one is
		// allocated.
		if ( this.prec < 1 ) 
			{
				mpa_dig = new int[5];
			}
		
		mpa_dig[0] = Math.abs( y ) & MASK;
		mpa_dig[1] = ( ( Math.abs( y ) >>> MPA_BITS ) ) & ( RADIX - 1 );
		
		this.prec = ( mpa_dig[1] != 0 ) ? 1 : 0;
		
		this.nbits = MPA_BITS_NOT_YET;
		this.negative = ( y < 0 );
	}
	
	/**
	 * Sets this mpa_num from an unsigned byte array.
	 * 
	 * First byte is the MSB
	 * Last byte is the LSB
	 */
	public final void mpa_make( byte[] bytearray )
		throws Exception
	{
		if ( bytearray == null )
			{
				throw new Exception ( "mpa_num::mpa_make(byte[]) - byte array is null" );
			}
		
		int len = bytearray.length;
		
		int numbits = len << 3;
		
		// Index of the top digit: ceil(bits / 30) - 1. Example: 8 bytes (64 bits) give 2 + 1 - 1 =
		// 2. An empty array gives -1, the loop never runs, and the value stays zero.
		int last = numbits / MPA_BITS +
		(
		 ( ( numbits % MPA_BITS ) > 0 ) ? 1 :0
		 )
		 -1;
		
		if ( ( mpa_dig.length <= last ) ) // then need to create bigger array
			{
				grow( this, last );
			}
		
		int newArrayLength = mpa_dig.length;
		
		// Every digit is cleared because the parse only ORs bits in. Arrays of up to 64 ints are
		// cleared by copying from zeroArray.
		if ( newArrayLength > ZERO_ARRAY_SIZE )
			{
				int[] digits = mpa_dig;
				
				for ( int i = 0; i < newArrayLength; i++ )
					{
						digits[i] = 0;
					}
			}
		else
			System.arraycopy( zeroArray, 0, mpa_dig, 0, newArrayLength );
		
		nbits = MPA_BITS_NOT_YET;
		
		prec = 0;
		
		negative = false;
		
		int base = 0;
		
		while ( base < len )
			{
				if ( ( base + 2 ) < len )
					{
						// Same three-byte grouping as the byte[] constructor. The pre-increments
						// consume the second and third bytes, and the ++base below moves past the
						// third.
						mpa_dig[0] |= ( 
								    ( ( bytearray[base] & 255) << 16 ) |
									( ( bytearray[++base]& 255) << 8 ) |
									( ( bytearray[++base] & 255) ) 
									); // ORed
					}
				else 
					{
						if ( ( base + 1 ) < len )
							mpa_dig[0] |= ( ( bytearray[base] & 255 ) << 8 ) | ( bytearray[base + 1] & 255 );
						else
							mpa_dig[0] |= ( bytearray[base] & 255);
						
						return;
					}
				
				if ( ( ++base ) < len )
					{
						if ( ( len - base ) >= 3 )	
							{
								mpa_shiftl_by_24();
							}
						else 
							{
								if ( ( len - base ) == 2 )
									{
										mpa_shiftl_by_8();
										mpa_shiftl_by_8();
									}
								else
									{
										mpa_shiftl_by_8();
									}
							}	
					}
			}
	}
	
	/**
	 * Assigns the value of one mpa_num to another.
	 */
	public final void mpa_make( mpa_num value )
	{
		this.negative = value.negative;
		
		// Only digits 0..prec are copied. Digits above the new prec keep whatever they held, and
		// aliasing this with value is allowed.
		if ( this.mpa_dig.length < ( value.prec + 1 ) )
			{
				this.mpa_dig = new int[ value.prec + MEM_BLOCK_SIZE ];
				
				System.arraycopy( value.mpa_dig, 0, this.mpa_dig, 0, ( value.prec ) + 1 );
				this.prec = value.prec;
				this.nbits= value.nbits;
			}
		else
			{  
				this.nbits = value.nbits;
				this.prec = value.prec;
				
				System.arraycopy( value.mpa_dig, 0, this.mpa_dig, 0, ( value.prec ) + 1 );
			}
	}
	
	/*******************************************************************/
	/* Increase the number of digits of x to new_prec.                 */
	/*******************************************************************/
	private final static void grow( mpa_num x, int new_prec )
	{
		// Makes index new_prec usable, allocating three ints past it. prec is left unchanged.
		if ( x.mpa_dig.length >= ( new_prec + 1 ) ) return;
		
		int[] src = x.mpa_dig;
		
		x.mpa_dig = new int[ new_prec + MEM_BLOCK_SIZE ];
		
		System.arraycopy( src, 0, x.mpa_dig, 0, src.length );
	}
	
	/*******************************************************************/
	/* Compute w = |u| + |v|. w, u and v are mpa_nums.                 */
	/*******************************************************************/
	private final static void add_unsigned( mpa_num u, mpa_num v, boolean w_negative, mpa_num w ) 
	{
		if ( u.prec < v.prec )
			{
				mpa_num temp = u;
				u = v;
				v = temp;
			}
		
		int upt = u.prec;
		int vpt = v.prec;
		
		grow( w, u.prec + 3 ); // room for a carry digit
		
		int sum;
		int i;
		int carry = 0;
		
		int mpa_num_alloc[] = u.mpa_dig;
		int mpa_num_blen[] = v.mpa_dig;
		int result_int[] = w.mpa_dig;
		
		for ( i = 0; i <= vpt; i++ )
			{
				// Two digits plus a carry are at most 2^31 - 1, so the int sum cannot overflow.
				sum = mpa_num_alloc[i] + mpa_num_blen[i] + carry;
				result_int[i] = sum & MASK;
				carry = ( sum < RADIX ) ? 0 : 1;
			}
		
		// The carry ripples through u's extra digits and stops at the first one that does not
		// overflow.
		if ( carry == 1 )
			{
				while ( i <= upt )
					{
						sum = mpa_num_alloc[i] + 1;
						result_int[i] = sum & MASK;
						i++;
						if ( sum < RADIX ) 
							{
								carry = 0;
								break;
							}
					}
			}
		
		if ( carry == 0 )
			{
				if ( i <= upt ) 
					System.arraycopy( mpa_num_alloc, (i), result_int, (i), ( ( upt - i ) + 1 ) ); 
				
				w.negative = w_negative;
				w.nbits = MPA_BITS_NOT_YET;
				w.prec = upt;
			}
		else 
			{
				// A carry out of the top digit becomes a new top digit 1, so prec grows by one.
				result_int[i] = 1;
				
				w.negative = w_negative;
				w.nbits = MPA_BITS_NOT_YET;
				w.prec = i;
			}
	}
	
	/*******************************************************************/
	/* Compute w = |u| - |v|. w, u and v are mpa_nums.                 */
	/*******************************************************************/
	private final static void subtract_unsigned( mpa_num u, mpa_num v, mpa_num w )
	{
		int upt, vpt;
		int i;
		int borrow;
		boolean w_sign = false;
		
		// When |u| < |v| the operands are swapped and the result is marked negative. Equal
		// magnitudes give canonical zero.
		switch ( compare_unsigned( u, v ) )                  /* compare |u|, |v| */
			{
				case LESSTHAN:
					{
						mpa_num temp = u;
						u = v;
						v = temp;
						
						w_sign = true;
						
						break;
					}
				case EQUAL:
					{
						w.mpa_make( MPA_ZERO );
						
						return;
					}
			}
		
		upt = u.prec; vpt = v.prec;
		
		grow( w, upt );
		
		int diff;
		
		borrow = 0;
		
		// Subtract the digits that are shared between the two numbers
		int[] mpa_num_alloc = u.mpa_dig;
		int[] mpa_num_blen = v.mpa_dig;
		int[] result_int = w.mpa_dig;
		
		for ( i = 0; i <= vpt; i++ )
			{
				diff = mpa_num_alloc[i] - mpa_num_blen[i] - borrow;
				// diff is at least -2^30, so masking wraps it into a digit. Example: 0 - 1 gives
				// 0x3FFFFFFF with borrow 1.
				result_int[i] = diff & MASK;
				borrow = ( diff < 0 ) ? 1 : 0;
			}
		
		// Propagate the borrow into the digits left over in the larger number
		if ( borrow == 1 )
			{
				while ( i <= upt )
					{
						diff = mpa_num_alloc[i] - 1;
						result_int[i] = diff & MASK;
						i += 1;
						if ( diff >= 0 )
							{
								borrow = 0;
								break;
							}
					}
			}
		
		if ( i <= upt ) 
			System.arraycopy( mpa_num_alloc, (i), result_int, (i), ( ( upt - i ) + 1 ) );  
		
		w.negative = w_sign;
		w.nbits = MPA_BITS_NOT_YET;
		
		// Strip leading zero digits. Every digit zero means the result is zero, which is never
		// negative.
		while ( ( upt >= 0 ) && ( result_int[upt] == 0 ) )
			{
				upt--;
			}
		
		if ( upt == -1 )
			{
				w.prec = 0;
				w.negative = false;
				w.nbits = 0;
				
				return;
			}
		
		w.prec = upt;
	}
	
	/*******************************************************************/
	/* Multiply the mpa_nums a and b to yield the mpa_num c using the   */
	/* O(n*n) schoolbook method.                                       */
	/*******************************************************************/
	private final static void multiply_unsigned( mpa_num a, mpa_num b, boolean c_negative, mpa_num c ) 
		throws
			Exception
	{
		long t;
		
		if ( ( ( c == a ) ) || ( ( c == b ) ) )
			{
				throw new MPAException( "mpa_num::multiply_unsigned - the destination mpa_num cannot be the same mpa_num as either of the two operands a and b." );
			}
		
		int upt = a.prec;
		int vpt = b.prec;
		
		grow( c, upt + vpt + 3 );
		
		t = 0;
		int i;
		int mpa_num_alloc[] = a.mpa_dig;
		int mpa_num_blen[] = b.mpa_dig;
		int result_int[] = c.mpa_dig;
		
		for ( i = 0; i <= upt; i++ )
			{
				int i1, k;
				long Uv;
				
				k = i;
				
				Uv = mpa_num_alloc[i];
				
				for ( i1 = 0; i1 <= vpt; i1++, k++ )
					{
						// Uv * digit is at most (2^30 - 1)^2, and adding one digit and the carry
						// keeps t below 2^61, so the long never overflows.
						t = ( Uv * mpa_num_blen[i1] + result_int[k] + t );
						result_int[k] = (int) ( t & ( RADIX - 1 ) );
						t >>>= MPA_BITS;
					}
				
				if ( t != 0 )
					{
						do 
							{
								t += result_int[k];
								result_int[k] = ( int ) ( t & ( RADIX - 1 ) );
								k++;
							}
						while ( ( t >>>= 30 ) != 0 );
					}
			}
		
		c.negative = c_negative;
		
		// A product has at most upt + vpt + 2 digits. Zero top digits are stripped below.
		c.prec = ( upt + vpt ) + 1;
		
		c.nbits = MPA_BITS_NOT_YET;
		
		while ( ( c.prec >= 0 ) && ( result_int[c.prec] == 0 ) )
			{
				c.prec--;
			}
		
		if ( c.prec == -1 )
			{
				c.prec = 0;
				c.negative = false;
				c.nbits = 0;
			}
	}
	
	/*******************************************************************/
	/* Multiply the mpa_num a by the integer b to yield c.             */
	/*******************************************************************/
	private final static void multiply_unsigned_small( mpa_num a, long b, boolean c_negative, mpa_num c )
	{
		long t;
		
		int n = a.prec;
		
		grow( c, n + 3 );
		
		t = 0;
		int i;
		int result[] = a.mpa_dig;
		int w[] = c.mpa_dig;
		
		for ( i = 0; i <= n; i++ )
			{
				// result[i] is widened to long by b, so the product cannot overflow. The final
				// carry is below 2^30 and fits one digit.
				t = ( long ) ( ( result[i] * b ) ) + t;
				
				w[i] = ( ( int ) ( t & ( RADIX - 1 ) ) );
				
				t >>>= MPA_BITS;
			}
		
		if ( t != 0 )
			{
				w[i] = ( int ) ( t );
				
				c.negative = c_negative;
				c.prec = n + 1;
				c.nbits = MPA_BITS_NOT_YET;
			}	
		else 
			{
				c.negative = c_negative;
				c.prec = n;
				c.nbits = MPA_BITS_NOT_YET;
			}
	}
	
	/*******************************************************************/
	/* Divide a by a small unsigned integer n giving q and remainder r.*/
	/*******************************************************************/
	private final static void divide_unsigned_small( mpa_num a, int n, boolean q_neg, boolean r_neg, mpa_num q, mpa_num r )
	{
		int upt = a.prec;
		
		grow( q, upt );
		
		int i;
		long divide_temp = 0;
		int q_result_int[] = q.mpa_dig;
		int w[] = a.mpa_dig;
		
		for ( i = upt; i >= 0; i-- )
			{
				// The running remainder is below n < 2^30, so remainder * 2^30 + digit stays below
				// 2^60. Each quotient digit is below 2^30.
				divide_temp = ( ( ( ( long ) w[i] ) ) + ( divide_temp << MPA_BITS ) );
				
				q_result_int[i] = ( int ) ( divide_temp / n );
				
				divide_temp = ( ( long ) ( divide_temp % ( n ) ) );
			}
		
		q.prec = upt;
		q.nbits = MPA_BITS_NOT_YET;
		q.negative = q_neg;
		
		while ( ( q.prec >= 0 ) && ( q_result_int[q.prec] == 0 ) )
			{
				q.prec--;
			}
		
		if ( q.prec == -1 )
			{
				q.prec = 0;
				q.negative = false;
				q.nbits = 0;
			}
		
		r.prec = 0;
		// The remainder is smaller than n and fits digit 0.
		r.mpa_dig[0] = (int) divide_temp;
		
		r.nbits = MPA_BITS_NOT_YET;
		r.negative = r_neg;
	}
	
	/*******************************************************************/
	/* Divide "u" by "v" giving quotient "q" and remainder "r".        */
	/*******************************************************************/
	private final static void divide_fast( mpa_num u, mpa_num v, mpa_num q, mpa_num r )
		throws
			Exception
	{
		// The remainder is built in place in r's digits, so q and r must be distinct from each
		// other and from both operands.
		if ( ( ( r == u ) ) || ( ( r == v ) ) || ( ( r == q ) ) ||
			 ( ( q == u ) ) || ( ( q == v ) ) || ( ( q == r ) ) )
			{
				throw new MPAException( "mpa_num::divide_fast - the quotient or the remainder cannot be the same mpa_num as either of the two operands (the numerator and denominator)." );
			}
		
		int normalized = 0;
		int shift = 0;
		
		int ut = u.prec;
		int vt = v.prec;
		
		/* take pointers to data area */
		
		int ulocal[] = u.mpa_dig;
		int vlocal[] = v.mpa_dig;
		
		grow( q, ut + 1 - vt );  
		grow( r, ut + 2 );                   /*  extra digit for normalization */
		
		int rlocal[] = r.mpa_dig;
		int vnlocal[] = new int[ vt + 2 ];
		
		int qlocal[] = q.mpa_dig;
		
		// Count the left shift that moves the top bit of the divisor to MSB
		for ( int top = vlocal[vt]; top < MSB; top <<= 1 )
			shift++;
		
		if ( shift != 0 )
			{
				int shift_count = ( MPA_BITS - shift );
				
				// mask keeps the bits of each digit that stay inside it after shifting left by
				// shift. The bits above it carry into the next digit.
				int mask = ( ( ( ( 1 ) << ( shift_count ) ) ) - 1 );
				
				// shift the dividend into rlocal and the divisor into vnlocal
				
				int carry = 0;
				int ui;
				
				for ( ui = 0; ui <= ut; ui++ )
					{
						int digit = ulocal[ui];
						
						rlocal[ui] = ( ( digit & mask ) << shift ) | carry;
						
						carry = digit >>> shift_count;
					}
				
				// The working dividend always has one digit more than u, holding either the carry
				// out of the top digit or zero.
				ut = ui;
				
				if ( carry != 0 )
					rlocal[ui] = carry;
				
				carry = 0;
				int vi;
				
				for ( vi = 0; vi <= vt; vi++ )
					{
						int digit = vlocal[vi];
						
						vnlocal[vi] = ( ( digit & mask ) << shift ) | carry;
						
						carry = digit >>> shift_count;
					}
				
				vt = vi - 1;
				
				if ( carry != 0 )
					{
						vnlocal[vi] = carry;
						vt++;
					}
				
				normalized = 1;
			}
		else
			{
				ut++;
				
				System.arraycopy( ulocal, 0, rlocal, 0, ut );
				System.arraycopy( vlocal, 0, vnlocal, 0, vt + 1 );
			}
		
		int denval = vnlocal[vt];        /* most significant digit of the divisor */
		// Callers only reach this with a divisor of at least two digits, so vt - 1 is a valid
		// index.
		int ncomp  = vnlocal[vt - 1];    /* next digit of the divisor */
		
		long den = denval;
		int qt = ut - vt - 1;            /* index of the current quotient digit */
		
		for ( int ui = ut; ui > vt; ui-- )
			{
				int u0 = rlocal[ui];
				int u1 = rlocal[ui - 1];
				int u2 = rlocal[ui - 2];
				
				long qhat;
				long rhat;
				
				// When the top remainder digit equals the top divisor digit, num / den would be at
				// least RADIX, so the estimate is capped at RADIX - 1.
				if ( u0 == denval )                 /* estimate the quotient digit */
					{
						qhat = MASK;
						rhat = ( ( ( long ) u1 + den ) << MPA_BITS ) + u2;
					}
				else
					{
						long num = ( ( long ) u0 << MPA_BITS ) + u1;
						
						qhat = num / den;
						rhat = ( num % den << MPA_BITS ) + u2;
					}
				
				// Lower qhat while the test against the second divisor digit shows it is too
				// large.
				while ( rhat < ncomp * qhat )
					{
						qhat -= 1;
						rhat += den << MPA_BITS;
						
						if ( rhat > 0 )
							break;
					}
				
				int qdigit;
				
				if ( qhat != 0 )  /* subtract qhat * vnlocal[] from the partial remainder */
					{
						int t = ui - vt - 1;
						
						long borrow = 0;
						
						for ( int i = 0; i <= vt; i++ )
							{
								// vnlocal[i] * qhat is below 2^60, so prod cannot overflow a long.
								long prod = vnlocal[i] * qhat + borrow;
								
								int diff = rlocal[t] - ( int ) ( prod & MASK );
								
								if ( diff < 0 )
									{
										rlocal[t++] = diff + RADIX;
										borrow = ( prod >>> MPA_BITS ) + 1;
									}
								else
									{
										rlocal[t++] = diff;
										borrow = prod >>> MPA_BITS;
									}
							}
						
						if ( borrow == 0 )
							qdigit = ( int ) qhat;
						else
							{
								int diff = rlocal[t] - ( int ) borrow;
								
								// qhat was one too large. Add the divisor back into the partial
								// remainder and use qhat - 1.
								if ( diff < 0 )              /* subtracted too much: add the divisor back */
									{
										rlocal[t] = diff + RADIX;
										
										int carry = 0;
										int k = ui - vt - 1;
										
										for ( int i = 0; i <= vt; i++ )
											{
												int sum = vnlocal[i] + rlocal[k] + carry;
												
												rlocal[k++] = sum & MASK;
												
												carry = sum >>> MPA_BITS;
											}
										
										if ( carry == 1 )
											rlocal[k] = ( rlocal[k] + 1 ) & MASK;
										
										qdigit = ( int ) qhat - 1;
									}
								else
									{
										rlocal[t] = diff;
										qdigit = ( int ) qhat;
									}
							}
					}
				else
					qdigit = 0;
				
				qlocal[qt--] = qdigit;                 /* store quotient digit */
			}
		
		q.prec = (qlocal.length - 1);
		q.nbits = MPA_BITS_NOT_YET;
		q.negative = ( v.negative ) ? ( ! u.negative ) : ( u.negative );
		
		while ( ( q.prec >= 0 ) && ( qlocal[q.prec] == 0 ) )
			{
				q.prec--;
			}
		
		if ( q.prec == -1 )
			{
				q.prec = 0;
				q.negative = false;
				q.nbits = 0;
			}
		
		// undo the normalization shift on the remainder
		if ( normalized == 1 )
			{
				int hand = 0;
				
				int shift_count0 = ( MPA_BITS - shift );
				int mask = ( ( ( ( 1 ) << ( shift ) ) ) - 1 );
				
				for ( int vi = ut; vi >= 0; vi-- )
					{
						int rdv = rlocal[vi];
						
						rlocal[vi] = ( rdv >>> shift ) | hand;
						
						hand = ( rdv & mask ) << shift_count0;
					}
			}
		
		r.prec = (rlocal.length - 1);
		
		r.nbits = MPA_BITS_NOT_YET;
		// The remainder takes the sign of the dividend, and the quotient takes the XOR of both
		// signs.
		r.negative = u.negative;
		
		while ( ( r.prec >= 0 ) && ( rlocal[r.prec] == 0 ) )
			{
				r.prec--;
			}
		
		if ( r.prec == -1 )
			{
				r.prec = 0;
				
				r.negative = false;
				r.nbits = 0;
			}
	}
	
	/*******************************************************************/
	/* Compare two magnitudes: return +1, 0, -1 as | X | > = < | Y | . */
	/*******************************************************************/
	private final static int compare_unsigned( mpa_num x, mpa_num y )
	{
		int i;
		
		// This relies on both numbers having no leading zero digits, so that a larger prec means a
		// larger magnitude.
		if ( x.prec < y.prec ) return ( -1 );
		if ( x.prec > y.prec ) return ( 1 );
		
		int[] x_values = x.mpa_dig;
		int[] y_values = y.mpa_dig;
		
		for ( i = x.prec; i >= 0; i-- )
			{
				if ( x_values[i] < y_values[i] ) return ( -1 );
				if ( x_values[i] > y_values[i] ) return ( 1 );
			}
		
		return ( 0 );
	}
}
