/*
 * Wraps one certificate for storage in a CS, keeping its DER bytes rather than the object, along
 * with a hierarchy level, a trust flag and the radix-16 serial of a parent. Each
 * getX509Certificate call decodes those bytes into a new ProsubCertificate, and equality compares
 * the level and the rebuilt certificate.
 */
package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.managers.CertificateManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import prinevo.mpa.mpa_num;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.coders.CoderException;
import prinevo.x509.PRINEVO_X509Certificate;

public class CertificateCharacteristics implements Serializable{
	
	static final long serialVersionUID = -9090786819332960745L; 

	/**
	 * Level codes compared with == by CS.getCertificateCharacteristicsOfType; every constructor
	 * replaces the -1 default with one of them.
	 */
	public static transient int TOP_ROOT = 0;
	public static transient int INTERMEDIATE_ROOT = 5;
	public static transient int APPLICATION_DEFAULT_TOP_ROOT = 10;
	public static transient int PERSONAL = 15;
	public static transient int COMMON = 20;
	
	private int levelInHierarchy = -1;
	/**
	 * Only this DER encoding is serialized, so a saved store holds bytes that are decoded on
	 * demand.
	 */
	private byte[] certificateBytes = null;	
	private boolean isTrusted = false;
	private String parentSerialNumber = null;
	
	/**
	 * Leaves isTrusted false; the three-argument overload sets it.
	 */
	public CertificateCharacteristics(int levelInHierarchy, PRINEVO_X509Certificate certificate)
	throws CoderException, ASN1Exception{
		setLevelInHierarchy(levelInHierarchy);
		setX509Certificate(certificate);
	}

	public CertificateCharacteristics(int levelInHierarchy, PRINEVO_X509Certificate certificate, boolean isTrusted)
	throws StupidPrineVoException, CoderException, ASN1Exception{
		this(levelInHierarchy,certificate);
		setTrusted(isTrusted);
	}
	
	public CertificateCharacteristics(int levelInHierarchy, File x509File)
	throws ASN1Exception, CoderException, IOException{		
		setLevelInHierarchy(levelInHierarchy);
		setX509Certificate(x509File);
	}
	
	public CertificateCharacteristics(int levelInHierarchy, File x509File, boolean isTrusted)
	throws ASN1Exception, CoderException, IOException{
		this(levelInHierarchy,x509File);
		setTrusted(isTrusted);
	}

	/**
	 * Checks if two CertificateCharacteristics are equal according to their levels and certs
	 */
	public boolean equals(Object cc){
		boolean isEqual = false;
		if (cc instanceof CertificateCharacteristics){
			try {
				isEqual =  equals((CertificateCharacteristics)cc);
			} catch (ASN1Exception e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}		
		return isEqual;
	}
	
	/**
	 * The trust flag and parent serial are not compared, so entries differing only in those count
	 * as equal.
	 */
	public boolean equals(CertificateCharacteristics cc)
	throws StupidPrineVoException, ASN1Exception{
		boolean isEqual = true;
		if (this.getLevelInHierarchy() != cc.getLevelInHierarchy()){
			isEqual = false;
		}
		if (this.getX509Certificate().equals( cc.getX509Certificate()) == false){
			isEqual = false;
		}
		return isEqual;
	}
	
	public int getLevelInHierarchy() {
		return levelInHierarchy;
	}
	
	public void setLevelInHierarchy(int levelInHierarchy) {
		this.levelInHierarchy = levelInHierarchy;
	}
	
	/**
	 * Every call decodes anew, so callers get a fresh object. Any failure is wrapped in
	 * StupidPrineVoException with its cause.
	 */
	public ProsubCertificate getX509Certificate()
	throws  StupidPrineVoException, ASN1Exception{
		ProsubCertificate certificate = null;
		try {
				certificate = new ProsubCertificate(certificateBytes);
				return certificate;
		} 
		catch (Exception e) {
			throw new StupidPrineVoException
			("Could not create a ProsubCertificate with the stored bytes from the CertificateCharacteristics ", 
					e);
		}
	}
	
	public void setX509Certificate(File x509File)
	throws CoderException, ASN1Exception, IOException{		
		setX509Certificate(CertificateManager.getCertificateFromX509File(x509File));
	}
	public void setX509Certificate(PRINEVO_X509Certificate certificate)
	throws CoderException, ASN1Exception{
		certificateBytes = certificate.toDER();
	}
	
	public boolean isTrusted() {
		return isTrusted;
	}
	public void setTrusted(boolean isTrusted) {
		this.isTrusted = isTrusted;
	}

	public String getParentSN() {
		return parentSerialNumber;
	}

	public void setParentSN(String sn) {
		parentSerialNumber = sn;
	}
	
	/**
	 * Stores the serial in radix 16, the same form CS uses as its key.
	 */
	public void setParentSN(mpa_num sn) {
		parentSerialNumber = sn.toString(16);
	}
	
	public void setParentSN(PRINEVO_X509Certificate parentCert){
		parentSerialNumber = parentCert.getSerialNumber().toString(16);		
	}

	
	/**
	 * A decoding failure becomes a message string instead of an exception, so printing a store
	 * does not stop at an undecodable entry.
	 */
	public String toString(){
		String result = null;
		try {
			result = "Certififcate DN= ".concat(
					String.valueOf
					(
					getX509Certificate().getCN()
					)
			);
		}
			catch (Exception e) {
							
				result = "Exception in CertificateCharacteristics.toString()".concat(String.valueOf(e.getMessage()));	
			}
		return result;
	}
	
	

}
