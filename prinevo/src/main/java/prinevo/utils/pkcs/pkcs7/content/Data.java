package prinevo.utils.pkcs.pkcs7.content;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;

/**
 * The PKCS #7 Data content type. The data can either be set as a whole with setData(),
 * or be streamed in chunks with addData() into a BER stream with indefinite lengths.
*/

public class Data extends Content implements ASN1Interface {
	private byte[] data = new byte[0];
	private byte[] tmpArray2;

	public Data() throws CoderException {
		contentType = OIDs.data;
		setup();
	}

	public Data(byte[] data) {
		contentType = OIDs.data;
		setData(data);
	}

	public Data(ASN1Object obj) throws ASN1Exception {
		contentType = OIDs.data;
		fromASN1Object(obj);
	}

	public byte[] getData() {
		return data;
	}

	// data already set, for instance through the constructor, is fed to a digest that comes later
	public void setDigest(MessageDigest digest) {
		super.setDigest(digest);
		if (digest != null) {
			digest.reset();
			digest.update(data);
		}
	}

	public void setData(byte[] data) {
		this.data = data;
		if (digest != null) {
			digest.reset();
			digest.update(data);
		}
		isContentNull = false;
	}

	// appends the data to the BER stream as 1024-byte OCTET STRING chunks,
	// updating the digest with each chunk
	public void addData(byte[] data) throws CoderException {
		if (isContentNull) {
			os.write(160);
			os.write(128);
			os.write(36);
			os.write(128);
			isContentNull = false;
		}
		int n = data.length/1024;
		int r = data.length%1024;
		tmpArray = new byte[1024];
		for (int i=0; i<n; i++) {
			System.arraycopy(data, 1024*i, tmpArray, 0, 1024);
			if (digest != null) digest.update(tmpArray);
			tmpArray2 = DERCoder.encode(new ASN1OctetString(tmpArray));
			os.write(tmpArray2, 0, tmpArray2.length);
		}
		tmpArray = new byte[r];
		System.arraycopy(data, 1024*n, tmpArray, 0, r);
		if (digest != null) digest.update(tmpArray);
		tmpArray2 = DERCoder.encode(new ASN1OctetString(tmpArray));
		os.write(tmpArray2, 0, tmpArray2.length);
	}

	private void setup() throws CoderException {
		os = new ByteArrayOutputStream();
		os.write(48);
		os.write(-128);
		tmpArray = DERCoder.encode(contentType);
		os.write(tmpArray, 0, tmpArray.length);
	}

	public ASN1ObjectIdentifier getContentType() {
		return contentType;
	}

	public ASN1Object toASN1Object() throws ASN1Exception {
		ASN1Sequence dataObj = new ASN1Sequence();
		dataObj.addComponent(contentType);
		if (!isContentNull) {
			byte[] content = data;
			if (cipher != null) {
				try {
					content = cipher.encrypt(data);
				} catch (Exception ex) {
					throw new ASN1Exception(ex.getMessage());
				}
			}
			dataObj.addComponent(new ASN1OctetString(content));
			dataObj.setExplicit(1, 0);
		}
		return dataObj;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
		ASN1Sequence dataObj = (ASN1Sequence) obj;
		if (!((ASN1ObjectIdentifier) dataObj.getComponent(0)).equals(contentType)) throw (new ASN1Exception("Data::fromASN1Object - the object is not a PKCS#7 Data object."));
		data = ((ASN1OctetString) dataObj.getComponent(1)).getValue();
		isContentNull = false;
		if (digest != null) {
			digest.reset();
			digest.update(data);
		}
	}
}
