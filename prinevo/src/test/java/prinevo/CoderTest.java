/*
 * Round trips data through the Base64 and DER coders. The JDK's MIME decoder must also read the
 * Base64 output, a DER structure must re-encode to the same bytes, and times must keep their
 * instant when written and read back, including under a default zone with summer time.
 */
package prinevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1PrintableString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.utils.coders.Base64Coder;
import prinevo.utils.coders.DERCoder;

/** The Base64 and DER coders round trip, and agree with the JDK's Base64. */
class CoderTest
{
	@Test
	void base64RoundTripsAndAgreesWithTheJdk() throws Exception
	{
		// Lengths 0, 7, ..., 63 give ten cases that cover every remainder mod 3, so the empty
		// input and the one- and two-byte tails are all met.
		for (int length = 0; length < 70; length += 7)
		{
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++)
				data[i] = (byte) (i * 91 + length);
			byte[] encoded = new Base64Coder().toBase64(data);
			// The MIME decoder skips line separators, so this passes whether or not the coder
			// breaks its output into lines.
			assertArrayEquals(data, Base64.getMimeDecoder().decode(encoded), "length " + length);
			assertArrayEquals(data, new Base64Coder().fromBase64(encoded), "length " + length);
		}
	}

	@Test
	void derRoundTripsAStructure() throws Exception
	{
		ASN1Sequence seq = new ASN1Sequence();
		// 0x8081 has its top bit set, so as a positive DER INTEGER it needs a leading zero byte:
		// 00 80 81.
		seq.addComponent(new ASN1Integer(0x8081));
		// 300 bytes need the long length form, 82 01 2C.
		seq.addComponent(new ASN1OctetString(new byte[300]));
		seq.addComponent(new ASN1PrintableString("Zalsatro"));
		byte[] der = DERCoder.encode(seq);
		ASN1Sequence decoded = (ASN1Sequence) DERCoder.decode(der);
		assertEquals(0x8081, ((ASN1Integer) decoded.getComponent(0)).getIntValue());
		assertEquals(300, ((ASN1OctetString) decoded.getComponent(1)).getValue().length);
		assertEquals("Zalsatro", ((ASN1PrintableString) decoded.getComponent(2)).getValue());
		// The decoded tree must encode back to exactly the bytes it came from.
		assertArrayEquals(der, DERCoder.encode(decoded));

		// a structure longer than the coder's first scratch array
		seq.addComponent(new ASN1OctetString(new byte[40000]));
		decoded = (ASN1Sequence) DERCoder.decode(DERCoder.encode(seq));
		assertEquals(40000, ((ASN1OctetString) decoded.getComponent(3)).getValue().length);
	}

	/** A certificate's or a signature's time is written and read in UTC, in summer too. */
	@Test
	void aSummerTimeIsWrittenAndReadAsUtc() throws Exception
	{
		Date noon = Date.from(Instant.parse("2026-07-01T12:00:00Z"));
		assertEquals("260701120000Z", new ASN1UTCTime(noon).getValue());
		assertEquals(noon, new ASN1UTCTime("260701120000Z").getTimeValue());

		// a time after 2049, as a 100-year certificate's end, in a zone with summer time
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"));
		try
		{
			// One July and one January instant, so each of the zone's two offsets is met.
			for (String time : new String[] { "2126-07-01T12:00:00Z", "2126-01-15T12:00:00Z" })
			{
				Date date = Date.from(Instant.parse(time));
				// The coder gets a copy, and comparing it with date afterwards shows whether the
				// coder changed it.
				Date given = new Date(date.getTime());
				String value = new ASN1GeneralizedTime(given).getValue();
				assertEquals(date, given, "the caller's date is left as it was");
				assertEquals(date, new ASN1GeneralizedTime(value).getTimeValue(), value);
			}
			// a time received with fractional seconds
			assertEquals(Date.from(Instant.parse("2126-07-01T12:00:00.250Z")), new ASN1GeneralizedTime("21260701120000.25Z").getTimeValue());
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}
}
