package be.zalsatro.prosub.forms.certification;

import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.forms.FieldDescription;
import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.forms.ProposalPrint;
import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;
import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is used to print the information of the Certification form
 *
 *
 * @see be.zalsatro.prosub.forms.ProposalPrint
 *
 *
 */

public class CertificationPrint extends ProposalPrint {

	private final String PREFIX = "";


	/**
	 * Constructs the CertificationPrint.
	 *
	 * @param	proposalForm	the form that instanciates this printer.
	 */

	public CertificationPrint(ProposalForm proposalForm) {
		super(proposalForm);
	}


	/**
	 * This function prints this certificationform to PDF.
	 * It loads the appropriate PDF and the appropriate parameter file.
	 * It then prints the PDF and returns a file with the PDF.
	 *
	 * @throws pdf.intelligent.exception.PdfException
	 * @throws	java.io.IOException	 Note: This Exception is a parent of FileNotFoundException
	 */

	public File print(ProgressDialog pd) throws PdfException, IOException {
		// A relative path, resolved against the working directory when canonicalised below.
		File result = new File("CertificateRequest.pdf");

		// Template and properties are both read from the certif folder under the working
		// directory.
		java.io.File pdfDir = new java.io.File(""+"."+java.io.File.separator+"certif");
		ProsubAndPdf pap = new ProsubAndPdf(new java.io.File(pdfDir, "CertificateRequest.pdf"));
		Properties properties = new Properties();
		FileInputStream fis = new FileInputStream(new File(pdfDir, "CertificateRequest.properties"));

		properties.load(fis);
		fis.close();
		// Progress steps: one here, one at the start of the inner print, one per field, one after
		// the country names and one at the end; 30 fields give 34 steps.
		pd.increment();
		PdfParam pdfParam = PdfParam.getPdfParam(properties);

		Vector availablePages = new Vector();

		// Page 6 is the only page offered, so every field is written there.
		availablePages.addElement(new Integer(6));

		// Calls the four-argument overload below, which never adds overflow pages.
		print(pap, pdfParam, availablePages, pd);

		pap.endeverything(result.getCanonicalPath());
		pd.increment();
		return result;
	}


/**
  *	This method does the actual printing to PDF.
  *
  * Every field is printed on the first available page, without moving
  * the text on to following pages. The country names of the legal and the
  * contact address are looked up in the Countries resource bundle.
   *
   * @throws PdfException when a field cannot be printed; a StringTooLongException
   * is reported as a StringTooLongInFormException.
   * @param	pap			the ProsubAndPdf object that has to be printed.
   * @param	pdfparam	the parameterfile associated to this PDF.
   * @param	availablePages [Integers] the page numbers that are available to fill
   * the field.
  */
 public Vector print(ProsubAndPdf pap, PdfParam pdfparam, Vector availablePages, ProgressDialog pd) throws PdfException {
   String txtToAdd = null;
   pd.increment();
   if(formObject == null)
 	return availablePages;


   Class cl = formObject.getClass();
   for(int i=0; i<fieldDescription.length; i++) {
	 FieldDescription fd = fieldDescription[i];
	 String fieldName = fd.getName();

 	 String methodname = fd.getObjectGetMethodName();
 	 try {
 	 	Method method = cl.getMethod(methodname,null);
 		Object obj = method.invoke(formObject,null);

 		for(int j=0; j < getPrintNumber(fd); j++) {
 	 	    String paramKey = getParamKey(fd, obj, j);
 	 	    Parameters param = (Parameters)pdfparam.get(paramKey);

 	 	    txtToAdd = getText(fd, obj, j);
 		    if(txtToAdd != null && param != null) {
 	 			pap.prepare((Integer)availablePages.firstElement());
 	 			// Text is written with no move to following pages; text that does not fit raises
 	 			// StringTooLongException, caught below.
 	 			pap.addHorTextToPage(txtToAdd, param);
 		    }
			// Cleared so the exception below never reports text from an earlier iteration.
			txtToAdd = null;
 		}
		pd.increment();
	} catch(NoSuchMethodException e) {
		throw new Error("NoSuchMethodException occured in "+getClass().getName());
	} catch(IllegalAccessException e) {
	  throw new Error("IllegalAccessException occured in "+getClass().getName());
	} catch(InvocationTargetException e) {
	  throw new Error("InvocationTargetException occured in "+getClass().getName());
	} catch(StringTooLongException e) {
	  throw new StringTooLongInFormException("StringTooLongException occured in "+getClass().getName(), form, txtToAdd, fieldName);
	} catch(Exception e) {
	  if(e instanceof PdfException)
	    throw (PdfException)e;
	  e.printStackTrace();
	  throw new Error("An exception occured in "+getClass().getName()+" "+e);
	} catch(Error e) {
	  e.printStackTrace();
	  throw new Error("An error occured in "+getClass().getName()+" "+e);
	}
  }
  // Country codes from the object are keys in this bundle, looked up for English, UK. These lines
  // sit before the try, so a missing key throws MissingResourceException unwrapped.
  String bundleName = ProposalForm.VALUES_DIRECTORY+"."+"Countries";
  ResourceBundle myResources = ResourceBundle.getBundle(bundleName,new Locale("en","UK"));
  Parameters param = (Parameters)pdfparam.get("legal_country_name");
  String value = myResources.getString(((CertificationObject)formObject).getCountryCode());
  value = value.trim();
  try {

	 	pap.aarrHorTextToPage(value, param);

	 	param = (Parameters)pdfparam.get("contact_country_name");
	 		value = myResources.getString(((CertificationObject)formObject).getContactCountry());
	 		value = value.trim();
	 	pap.aarrHorTextToPage(value, param);

	 	// The same contact country name is printed a second time, into this field.
	 	param = (Parameters)pdfparam.get("contact_country_name_in_text");
	 	pap.addHorTextToPage(value, param);
   } catch(Exception e) {
  	 if(e instanceof PdfException)
	   throw (PdfException)e;
    e.printStackTrace();
    throw new Error("An exception occured in "+getClass().getName()+" "+e);
   } catch(Error e) {
	    e.printStackTrace();
    throw new Error("An error occured in "+getClass().getName()+" "+e);
   }

  pd.increment();
  return availablePages;
 }

	/**
	 *	This method returns the text that has to be printed.
	 *	@param fd		the field description of the field that is printed.
	 *	@param val	the value contained in the field.
	 */
	public String getText(FieldDescription fd, Object val) {

		// The three-argument getText inherited from ProposalPrint delegates here, so the print
		// loop uses this switch.
		switch(fd.getType()) {
			case 4:
				return val.toString();
			case 6:
				// date fields
				return new SimpleDateFormat("dd/MM/yyyy").format((Date)val);
			// Always "X", whatever the value, and the value is never touched.
			case 10:
				return "X";
			default:
				return val.toString();
	  	}
	}


}
