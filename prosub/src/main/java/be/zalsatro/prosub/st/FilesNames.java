/*
 * Holds fixed file and directory names as string constants; as interface fields they are
 * implicitly public, static and final, so any class can use them by name or by implementing the
 * interface.
 */
package be.zalsatro.prosub.st;

public interface FilesNames
{
  public final static String FLAT_FILE_NAME = "flat.dat";
  public static final String CLEAR_UNSIGNED_ZIPPED_PRO_FILE_NAME = "cupof.zip";
  public static final String SIGNATURE_FILE_NAME = "signature";
  public static final String PERSONAL_CERTIFICATE_FILE_NAME = "personc.der";
  public static final String CRYPTING_CERTIFICATE_FILE_NAME = "crypting.der";
  public static final String CLEAR_SIGNED_ZIPPED_PRO_FILE_NAME = "czpof.zip";
  public static final String CERTIFICATES_DIRECTORY = "certif";
  public static final String COMMISSION_CERTIFICATE_FILE_NAME = "ec.der";
  /**
   * These two names, like SIGNATURE_FILE_NAME and CLEAR_UNSIGNED_VALIDATION_FILE_NAME, carry no
   * extension.
   */
  public static final String CRYPTED_PRO_FILE_NAME = "yfp";
  public static final String RSA_ENCRYPTED_DES_KEYS_NAME = "yk";
  public static final String SEALED_PROPOSAL_FILE_NAME = "proposal.zip";
  public static final String CLEAR_UNSIGNED_VALIDATION_FILE_NAME = "cuvalf";
  public static final String PRINTABLE_VALIDATION_FILE_NAME = "validation.pdf";
  public static final String CLEAR_SIGNED_VALIDATION_FILE_NAME = "validation.zip";
  public static final String TOSEND_DIRECTORY_NAME = "toSend";
}
