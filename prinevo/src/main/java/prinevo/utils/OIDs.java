/*
 * Maps lookup keys to fully qualified class names so that signature, cipher, digest, certificate
 * extension and CMS content implementations can be created from an identifier, and publishes a set
 * of OID constants. The static initializer builds one shared instance whose constructor registers
 * every mapping into two parallel vectors, where the key at index i belongs with the class name at
 * index i. getInstance looks the key up through containsOID, loads the named class by reflection
 * with its no-argument constructor, and returns the object only if it is of the requested kind.
 * Keys are either plain strings or ASN1ObjectIdentifier values, and lookups may also pass an
 * AlgorithmIdentifier, which is matched by its algorithm OID.
 */
package prinevo.utils;

import java.security.MessageDigest;
import java.security.Signature;
import java.util.Vector;

import prinevo.cipher.Cipher;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.pkcs.pkcs7.content.Content;
import prinevo.x509.extensions.Extension;
import prinevo.x509.utils.AlgorithmIdentifier;

/**
 * A class to map OIDs with Class names.
 * It also contains a list of constant OIDs defined in the PKCS specifications.
 */
public class OIDs {
    /**
     * Each constant pairs a dotted OID with a readable label. Only some of these are registered in
     * the constructor below, so passing an unregistered constant such as md5WithRSAEncryption's
     * neighbour rc2CBC to getInstance ends in an OIDException.
     */
    public static final ASN1ObjectIdentifier
            sha_1WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.5", "sha_1WithRSAEncryption"),
            sha256WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.11", "sha256WithRSAEncryption"),
            md5WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.4", "md5WithRSAEncryption"),
            md2WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.2", "md2WithRSAEncryption"),

            // Password based encryption OIDs:
            pbeWithMD2AndDES_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.5.1", "pbeWithMD2AndDES_CBC"),
            pbeWithMD5AndDES_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.5.3", "pbeWithMD5AndDES_CBC"),
            pbeWithMD2AndRC2_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.5.4", "pbeWithMD2AndRC2_CBC"),
            pbeWithMD5AndRC2_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.5.6", "pbeWithMD5AndRC2_CBC"),

            // Encryption OIDs:
            rsaEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.1", "rsaEncryption"),
            rc2CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.3.2", "rc2CBC"),
            rc2ECB = new ASN1ObjectIdentifier("1.2.840.113549.1.3.3", "rc2ECB"),
            DES_EDE3_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.3.7", "DES_EDE3_CBC"),
            rc4 = new ASN1ObjectIdentifier("1.2.840.113549.1.3.4", "rc4"),

            // Other Encryption identifiers:
            desECBPad = new ASN1ObjectIdentifier("1.3.36.3.1.1.1.1", "desECBPad"),
            desCBCPad = new ASN1ObjectIdentifier("1.3.36.3.1.1.2.1", "desCBCPad"),
            des_3ECBPad = new ASN1ObjectIdentifier("1.3.36.3.1.3.1.1", "des_3ECBPad"),

            // Message Digest OIDs:
            md5 = new ASN1ObjectIdentifier("1.2.840.113549.2.5", "md5"),
            md2 = new ASN1ObjectIdentifier("1.2.840.113549.2.2", "md2"),
            sha1 = new ASN1ObjectIdentifier("1.3.14.3.2.26", "sha1"),
            sha256 = new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1", "sha256"),

            // DSA SIGNATURE OIDs:
            dsa = new ASN1ObjectIdentifier("1.2.840.10040.4.1", "DSA"),
            dsaWithSha1 = new ASN1ObjectIdentifier("1.2.840.10040.4.3", "ANSI DSA/SHA-1"),
            dsasha1 = new ASN1ObjectIdentifier("1.3.14.3.2.27", "DSA/SHA-1"),

            shaWithRSASignature = new ASN1ObjectIdentifier("1.3.14.3.2.15", "shaWithRSASignature"),

            // Misc OIDs:
            dsaCommon = new ASN1ObjectIdentifier("1.3.14.3.2.20", "dsaCommon"),
            dsaCommonWithSHA = new ASN1ObjectIdentifier("1.3.14.3.2.21", "dsaCommonWithSHA"),
            dhKeyAgreement = new ASN1ObjectIdentifier("1.2.840.113549.1.3.1", "dhKeyAgreement"),
            dhWithCommonModulus = new ASN1ObjectIdentifier("1.3.14.3.2.16", "dhWithCommonModulus"),

            // CMS Content Types:
            data = new ASN1ObjectIdentifier("1.2.840.113549.1.7.1", "data"),
            signedData = new ASN1ObjectIdentifier("1.2.840.113549.1.7.2", "signedData"),
            envelopedData = new ASN1ObjectIdentifier("1.2.840.113549.1.7.3", "envelopedData"),
            signedAndEnvelopedData = new ASN1ObjectIdentifier("1.2.840.113549.1.7.4", "signedAndEnvelopedData"),
            digestedData = new ASN1ObjectIdentifier("1.2.840.113549.1.7.5", "digestedData"),
            encryptedData = new ASN1ObjectIdentifier("1.2.840.113549.1.7.6", "encryptedData"),

            // PKCS#9 email OID:
            emailAddressOID = new ASN1ObjectIdentifier("1.2.840.113549.1.9.1", "emailAddress"),

            // PKCS#9 attributes:
            contentType = new ASN1ObjectIdentifier("1.2.840.113549.1.9.3", "contentType"),
            messageDigest = new ASN1ObjectIdentifier("1.2.840.113549.1.9.4", "messageDigest"),
            signingTime = new ASN1ObjectIdentifier("1.2.840.113549.1.9.5", "signingTime"),
            counterSignature = new ASN1ObjectIdentifier("1.2.840.113549.1.9.6", "counterSignature"),
            challengePassword = new ASN1ObjectIdentifier("1.2.840.113549.1.9.7", "challengePassword"),
            extensionReq = new ASN1ObjectIdentifier("1.2.840.113549.1.9.14", "extensionReq"),

            // Private OID:
            baltimore = new ASN1ObjectIdentifier("1.2.372.980001", "baltimore"),

            // Certificate Extensions:
            subjectKeyIdentifier = new ASN1ObjectIdentifier("2.5.29.14", "subjectKeyIdentifier"),
            keyUsage = new ASN1ObjectIdentifier("2.5.29.15", "keyUsage"),
            privateKeyUsagePeriod = new ASN1ObjectIdentifier("2.5.29.16", "privateKeyUsagePeriod"),
            subjectAltName = new ASN1ObjectIdentifier("2.5.29.17", "subjectAltName"),
            issuerAltName = new ASN1ObjectIdentifier("2.5.29.18", "issuerAltName"),
            basicConstraints = new ASN1ObjectIdentifier("2.5.29.19", "basicConstraints"),
            cRLNumber = new ASN1ObjectIdentifier("2.5.29.20", "cRLNumber"),
            reasonCode = new ASN1ObjectIdentifier("2.5.29.21", "reasonCode"),
            certificatePolicies = new ASN1ObjectIdentifier("2.5.29.32", "certificatePolicies"),
            policyMappings = new ASN1ObjectIdentifier("2.5.29.33", "policyMappings"),
            authorityKeyIdentifier = new ASN1ObjectIdentifier("2.5.29.35", "authorityKeyIdentifier"),
            extKeyUsage = new ASN1ObjectIdentifier("2.5.29.37", "extKeyUsage"),
            id_qt_cps = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.2.1", "id_qt_cps"),
            id_qt_unotice = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.2.2", "id_qt_unotice"),

            // Netscape OIDs
            netscapeCertExtension = new ASN1ObjectIdentifier("2.16.840.1.113730.1", "netscapeCertExtension"),
            netscapeCertType = new ASN1ObjectIdentifier("2.16.840.1.113730.1.1", "netscapeCertType"),
            netscapeBaseUrl = new ASN1ObjectIdentifier("2.16.840.1.113730.1.2", "netscapeBaseUrl"),
            netscapeRevocationUrl = new ASN1ObjectIdentifier("2.16.840.1.113730.1.3", "netscapeRevocationUrl"),
            netscapeCaRevocationUrl = new ASN1ObjectIdentifier("2.16.840.1.113730.1.4", "netscapeCaRevocationUrl"),
            netscapeCertRenewalUrl = new ASN1ObjectIdentifier("2.16.840.1.113730.1.7", "netscapeCertRenewalUrl"),
            netscapeCaPolicyUrl = new ASN1ObjectIdentifier("2.16.840.1.113730.1.8", "netscapeCaPolicyUrl"),
            netscapeSslServerName = new ASN1ObjectIdentifier("2.16.840.1.113730.1.12", "netscapeSslServerName"),
            netscapeComment = new ASN1ObjectIdentifier("2.16.840.1.113730.1.13", "netscapeComment"),

            // X509 Name type OIDs:
            commonNameOID = new ASN1ObjectIdentifier("2.5.4.3", "commonName"),
            surnameOID = new ASN1ObjectIdentifier("2.5.4.4", "surname"),
            countryOID = new ASN1ObjectIdentifier("2.5.4.6", "country"),
            localityOID = new ASN1ObjectIdentifier("2.5.4.7", "locality"),
            stateOrProvinceOID = new ASN1ObjectIdentifier("2.5.4.8", "stateOrProvince"),
            streetAddressOID = new ASN1ObjectIdentifier("2.5.4.9", "streetAddress"),
            organizationOID = new ASN1ObjectIdentifier("2.5.4.10", "organization"),
            organizationalUnitOID = new ASN1ObjectIdentifier("2.5.4.11", "organizationalUnit"),
            titleOID = new ASN1ObjectIdentifier("2.5.4.12", "title"),
            descriptionOID = new ASN1ObjectIdentifier("2.5.4.13", "description"),
            postalCodeOID = new ASN1ObjectIdentifier("2.5.4.17", "postalCode"),
            telephoneNumberOID = new ASN1ObjectIdentifier("2.5.4.20", "telephoneNumber"),

            // pkcs-12 OIDs
            pkcs_12 = new ASN1ObjectIdentifier("1.2.840.113549.1.12", "pkcs-12"),
            pkcs_12PbeIds = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1", "pkcs-12PbeIds"),
            pbeWithSHA1And128BitRC4 = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.1", "pbeWithSHA1And128BitRC4"),
            pbeWithSHA1And40BitRC4 = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.2", "pbeWithSHA1And40BitRC4"),
            pbeWithSHA1And3_KeyTripleDES_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.3", "pbeWithSHA1And3-KeyTripleDES-CBC"),
            pbeWithSHA1And2_KeyTripleDES_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.4", "pbeWithSHA1And2-KeyTripleDES-CBC"),
            pbeWithSHA1And128BitRC2_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.5", "pbeWithSHA1And128BitRC2-CBC"),
            pbeWithSHA1And40BitRC2_CBC = new ASN1ObjectIdentifier("1.2.840.113549.1.12.1.6", "pbewithSHA1And40BitRC2-CBC"),
            pkcs_12Version1 = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10", "pkcs_12Version1"),
            pkcs_12BagIds = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1", "pkcs_12BagIds"),
            keyBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.1", "keyBag"),
            pkcs_8ShroudedBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.2", "pkcs_8ShroudedBag"),
            certBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.3", "certBag"),
            crlBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.4", "crlBag"),
            secretBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.5", "secretBag"),
            safeContentsBag = new ASN1ObjectIdentifier("1.2.840.113549.1.12.10.1.6", "safeContentsBag"),

            // Certificate types:
            certTypes = new ASN1ObjectIdentifier("1.2.840.113549.1.9.22", "certTypes"),
            x509Certificate = new ASN1ObjectIdentifier("1.2.840.113549.1.9.22.1", "x509Certificate"),
            sdsiCertificate = new ASN1ObjectIdentifier("1.2.840.113549.1.9.22.2", "sdsiCertificate");

    // The singleton instance:
    private static OIDs instance = null;

    static {
        // Runs when the class is first initialized, before any static method body executes, so
        // instance is already set by the time getInstance or initialised is called.
        instance = new OIDs();
    };

    // Lists OID -> Class mappings:
    private Vector oids = new Vector(20,10),
                   classNames = new Vector(20,10);

    /**
     * Constructor.
     *
     * Adds all the mappings.
     */
    public OIDs () {
        // A single try covers every registration, so if one addOID call throws on a duplicate key,
        // the calls after it are skipped, the message is printed, and the object is still
        // constructed holding only the mappings added before the failure.
        try {
            // These string keys match only lookups that pass a String; an ASN1ObjectIdentifier or
            // AlgorithmIdentifier never matches them.
            addOID("RSAwithMD2", "prinevo.signatures.PRINEVO_RSAwithMD2Signature");
            addOID("RSAwithMD5", "prinevo.signatures.PRINEVO_RSAwithMD5Signature");
            addOID("RSAwithSHA-1", "prinevo.signatures.PRINEVO_RSAwithSHASignature");
            addOID("RSAwithSHA-256", "prinevo.signatures.PRINEVO_RSAwithSHA256Signature");
            addOID("DSA", "prinevo.signatures.PRINEVO_DSASignature");
            // ASN1ObjectIdentifier keys match lookups that pass an equal ASN1ObjectIdentifier or
            // an AlgorithmIdentifier whose algorithm equals it.
            addOID(md2, "prinevo.hash.PRINEVO_MD2MessageDigest");
            addOID(md5, "prinevo.hash.PRINEVO_MD5MessageDigest");
            addOID(sha1, "prinevo.hash.PRINEVO_SHAMessageDigest");
            addOID(sha256, "prinevo.hash.PRINEVO_SHA256MessageDigest");
            addOID(rsaEncryption, "prinevo.cipher.PRINEVO_RSACipher");
            addOID(rc4, "prinevo.cipher.PRINEVO_RC4Cipher");
            addOID(rc2ECB, "prinevo.cipher.PRINEVO_RC2Cipher");
            addOID(des_3ECBPad, "prinevo.cipher.PRINEVO_DES3Cipher");
            addOID(desECBPad, "prinevo.cipher.PRINEVO_DESCipher");
            // Only keys must be unique; one class name may sit under several keys, for example
            // PRINEVO_RSAwithSHASignature is reachable from "RSAwithSHA-1", sha_1WithRSAEncryption
            // and shaWithRSASignature.
            addOID(md2WithRSAEncryption, "prinevo.signatures.PRINEVO_RSAwithMD2Signature");
            addOID(md5WithRSAEncryption, "prinevo.signatures.PRINEVO_RSAwithMD5Signature");
            addOID(sha_1WithRSAEncryption, "prinevo.signatures.PRINEVO_RSAwithSHASignature");
            addOID(sha256WithRSAEncryption, "prinevo.signatures.PRINEVO_RSAwithSHA256Signature");
            addOID(shaWithRSASignature, "prinevo.signatures.PRINEVO_RSAwithSHASignature");
            // The three DSA identifiers, dsa, dsasha1 and dsaWithSha1, all resolve to the same
            // signature class.
            addOID(dsa, "prinevo.signatures.PRINEVO_DSASignature");
            addOID(dsasha1, "prinevo.signatures.PRINEVO_DSASignature");
            addOID(dsaWithSha1, "prinevo.signatures.PRINEVO_DSASignature");

            // Extensions (for X509Certificate and PKCS#10)
            addOID(keyUsage, "prinevo.x509.extensions.KeyUsage");
            // Extension entries are created through getInstance with type "extension", which
            // requires the loaded class to be a prinevo.x509.extensions.Extension.
            addOID(basicConstraints, "prinevo.x509.extensions.BasicConstraints");
            addOID(policyMappings, "prinevo.x509.extensions.PolicyMappings");
            addOID(extKeyUsage, "prinevo.x509.extensions.ExtendedKeyUsage");
            addOID(privateKeyUsagePeriod, "prinevo.x509.extensions.PrivateKeyUsagePeriod");
            addOID(subjectKeyIdentifier, "prinevo.x509.extensions.SubjectKeyIdentifier");
            addOID(subjectAltName, "prinevo.x509.extensions.SubjectAltName");
            addOID(issuerAltName, "prinevo.x509.extensions.IssuerAltName");
            addOID(cRLNumber, "prinevo.x509.extensions.CRLNumber");
            addOID(reasonCode, "prinevo.x509.extensions.ReasonCode");
            addOID(authorityKeyIdentifier, "prinevo.x509.extensions.AuthorityKeyIdentifier");
            addOID(certificatePolicies, "prinevo.x509.extensions.CertificatePolicies");

            // Netscape OIDs:
            addOID(netscapeCertType, "prinevo.x509.extensions.NetscapeCertType");
            // All Netscape extension entries are keyed by their full OID under
            // netscapeCertExtension; the parent netscapeCertExtension itself is not registered.
            addOID(netscapeBaseUrl, "prinevo.x509.extensions.NetscapeBaseURL");
            addOID(netscapeRevocationUrl, "prinevo.x509.extensions.NetscapeRevocationURL");
            addOID(netscapeCaRevocationUrl, "prinevo.x509.extensions.NetscapeCARevocationURL");
            addOID(netscapeCertRenewalUrl, "prinevo.x509.extensions.NetscapeCertRenewalURL");
            addOID(netscapeCaPolicyUrl, "prinevo.x509.extensions.NetscapeCAPolicyURL");
            addOID(netscapeSslServerName, "prinevo.x509.extensions.NetscapeSSLServerName");
            addOID(netscapeComment, "prinevo.x509.extensions.NetscapeComment");

            // CMS Content Types:
            addOID(data, "prinevo.utils.pkcs.pkcs7.content.Data");
            // Four content types are registered; signedAndEnvelopedData and encryptedData have no
            // mapping, so looking them up throws an OIDException.
            addOID(signedData, "prinevo.utils.pkcs.pkcs7.content.SignedData");
            addOID(envelopedData, "prinevo.utils.pkcs.pkcs7.content.EnvelopedData");
            addOID(digestedData, "prinevo.utils.pkcs.pkcs7.content.DigestedData");
        }
        catch (Exception e) {
            // Failures are reported on standard output and not rethrown, so a caller of the
            // constructor cannot tell that registration stopped early.
            System.out.println("OIDException:: "+e.getMessage());
        }
    }

    /**
     * Adds a new OID to the database.
     *
     * @param key - the unique key.
     * @param className - the class name of the instance.
     */
    private void addOID (String key, String className) throws OIDException {
        // containsOID only compares a String key with String entries, so a string key never
        // collides with an ASN1 key, even one with the same dotted text.
        if (containsOID(key) != null) throw new OIDException("OIDs::addOID() - Key '"+key+"' already exists.");

        // Add copies to the lists:
        oids.addElement(new String(key));
        // Both vectors must grow together: containsOID returns classNames at the index where the
        // key matched, so appending to only one would pair every later key with the wrong class.
        classNames.addElement(new String(className));
    }

    /**
     * Adds a new OID to the database.
     *
     * @param key - the unique key.
     * @param className - the class name of the instance.
     */
    private void addOID (ASN1ObjectIdentifier key, String className) throws OIDException {
        // Duplicates are detected with ASN1ObjectIdentifier.equals against earlier ASN1 entries
        // and against nothing else.
        if (containsOID(key) != null) {
            throw new OIDException("OIDs::addOID() - ASN1 Key '"+key.toString()+"' already exists.");
        }

        // Add copies to the lists:
        oids.addElement(key.clone());
        classNames.addElement(new String(className));
    }

    /**
     * Returns a new instance of a class of type `type' specified
     * by OID `oid'.
     *
     * Type can be one of:
     *    Signature
     *    Cipher
     *    MessageDigest
     *    Extension
     *    Content
     *
     * @param oid - the OID.
     * @param type - the type of class.
     */
    public static Object getInstance (Object oid, String type) throws OIDException {

        // Ensure that OIDs has already been initialised:
        if (instance == null) new OIDs();

        // Check whether or not the OIDs contains the key:
        Object className,
               object = null;
        // containsOID returns null both when no entry matches and when oid is of an unsupported
        // type such as an Integer, or is null, since every instanceof test then fails; either way
        // the same exception is thrown here.
        if ((className = instance.containsOID(oid)) == null) {
            throw new OIDException("OIDs::getInstance - OID type "+type+" not available.");
        }

        // The catch below receives everything thrown in this block, including class loading and
        // instantiation failures and the type-mismatch OIDException, and rethrows each as a new
        // OIDException carrying only the original message.
        try {
            // Create new object from class name:
            object = Class.forName((String)className).newInstance();

            // Ensure that the object is of valid type:
            if (type.toLowerCase().equals("signature") && object instanceof Signature) return object;
            // The requested type is compared after lower-casing, so "Cipher" and "CIPHER" both
            // select the prinevo Cipher check, while Signature and MessageDigest are the
            // java.security classes. For example, getInstance(OIDs.rc4, "Cipher") finds
            // "prinevo.cipher.PRINEVO_RC4Cipher", creates it and returns it if it is a Cipher;
            // asking for "MessageDigest" with the same OID reaches the throw below. A null type
            // throws NullPointerException at the first comparison, which the catch turns into an
            // OIDException.
            if (type.toLowerCase().equals("cipher") && object instanceof Cipher) return object;
            if (type.toLowerCase().equals("messagedigest") && object instanceof MessageDigest) return object;
            if (type.toLowerCase().equals("extension") && object instanceof Extension) return object;
            if (type.toLowerCase().equals("content") && object instanceof Content) return object;

            // Otherwise, throw exception:
            throw new OIDException("OIDs::getInstance() - class instance not of type `"+type+"'.");
        }
        catch (Exception e) {
            // A mismatch thrown in the try is wrapped again, so its message reaches the caller
            // with the "OIDs::getInstance() - " prefix twice.
            throw new OIDException("OIDs::getInstance() - "+e.getMessage());
        }
    }

    /**
     * Returns class name if OID available, null otherwise.
     */
    private Object containsOID (Object OID) {
        // The scan is linear over all registered keys and returns at the first match, so its cost
        // grows with the number of mappings.
        Object elem;
        int i;

        for (i = 0; i < oids.size(); i++) {
            // Extract element:
            elem = oids.elementAt(i);

            // String keys match by exact, case-sensitive equality, so "rsawithmd5" does not find
            // "RSAwithMD5".
            if (elem instanceof String && OID instanceof String) {
                if (((String)elem).equals((String)OID)) return classNames.elementAt(i);
            }
            else if (elem instanceof ASN1ObjectIdentifier && OID instanceof ASN1ObjectIdentifier) {
                // Equality here is whatever ASN1ObjectIdentifier.equals defines; registered
                // entries and the public constants are compared this way.
                if (((ASN1ObjectIdentifier)elem).equals((ASN1ObjectIdentifier)OID)) return classNames.elementAt(i);
            }
            else if (elem instanceof ASN1ObjectIdentifier && OID instanceof AlgorithmIdentifier) {
                // Only the algorithm OID of the AlgorithmIdentifier is compared and its parameters
                // are ignored; an AlgorithmIdentifier whose algorithm is sha1 yields
                // "prinevo.hash.PRINEVO_SHAMessageDigest".
                if (((ASN1ObjectIdentifier)elem).equals(((AlgorithmIdentifier)OID).getAlgorithm())) {
                    return classNames.elementAt(i);
                }
            }
        }
        // Reached when nothing matched, which also covers an empty registry and key types outside
        // the three pairings tested above.
        return null;
    }

    /**
     * Returns true if the singleton instance has been created.
     */
    public static boolean initialised () {
        // Calling this method initializes the class first, and the static block assigns instance
        // during that initialization, so it reports true once the static initializer has
        // completed.
        if (instance == null) return false;
        else                  return true;
    }
}
