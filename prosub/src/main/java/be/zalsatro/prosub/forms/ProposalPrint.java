package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.managers.ExceptionManager;
import be.zalsatro.prosub.pdf.custom.Parameters;
import be.zalsatro.prosub.pdf.custom.PdfParam;
import be.zalsatro.prosub.pdf.custom.ProsubAndPdf;
import be.zalsatro.prosub.pdf.custom.exception.StringTooLongInFormException;
import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class is used to print the informationcontained in a form to PDF
 *
 * This class will be extended in most other forms.
 *
 */

public class ProposalPrint {

	/**
	 * Passed into StringTooLongInFormException when a text does not fit its field.
	 */
	protected ProposalForm	form;

	/** The fielddescription of the form that uses this class */
	protected FieldDescription[] fieldDescription;

	/** The formobject object containing all the information necessary
		for the information in the form to print itself */
	protected ProposalObject formObject;


	/**
	 * Constructs a printer for the given form.
	 *
	 * @param	pf	the formcontroler that generates the PDF with this printer.
	 *
	 */

	public ProposalPrint(ProposalForm pf) {
		// Descriptions and form object are read once here; the printer keeps these references for
		// all later print calls.
		form = pf;
		fieldDescription = pf.getFieldDescription();
		formObject = pf.getObject();
	}

	/**
	 *	This method returns the number of print itteration that should be made
	 *	for cases of lists.
	 *
	 * @param fd	the fielddescription of the field that has to be printed
	 *
	 * @return		the number of time this field should be repeated in a list
	 */
	public int getPrintNumber(FieldDescription fd) {
		// One iteration per field by default. Subclasses return more for lists; print calls this
		// again on every loop pass.
		return 1;
	}


	/**
	 *	This method returns the key that will be used in a Perameters
	 *	object (must be used in lists).
	 *
	 *	One implement the conditions necessary for the selection of the fieldkey
	 * from a list here.
	 *
	 * @param	fd	the fielddescription of the field for which the key is
	 *				is issued
	 * @param	val	the value that needs to be printed in the field and that
	 *				could be used to deduct the field key.
	 * @param	no	the nth (0-based) itteration that is requested in the
	 *				list.
	 *
	 * @return		the parameter key of the field that must be found in Parameters.
	 */
	public String getParamKey(FieldDescription fd, Object val, int no) {
		// The default ignores the iteration index.
		return getParamKey(fd, val);
	}


	/**
	 *	This method returns the key that will be used in a Perameters
	 *	object.
	 *
	 */
	public String getParamKey(FieldDescription fd, Object val) {
		// The field name is the default key, so the parameters file needs an entry under each
		// field name; without one the field is skipped.
		return fd.getName();
	}


	/**
	 *	This method returns the text that has to be printed.
	 *
	 *	This will thus inroduce some extra logic into eg. datefields.
	 * One can also use this field to add some aditional text to a field.
	 *
	 * @param fd	the field description of the field that is printed.
	 * @param val	the value contained in the field.
	 * @param no	the nth (0-based) itteration that is requested in the
	 *				list.
	 *
	 */
	public String getText(FieldDescription fd, Object val, int no) {
		return getText(fd, val);
	}

	/**
	 *	This method returns the text that has to be printed.
	 *
	 *	This will thus inroduce some extra logic into eg. datefields.
	 *
	 ** One can also use this field to add some aditional text to a field.
	 *
	 */
	public String getText(FieldDescription fd, Object val) {
		// A null value gives null text, so print skips the field.
		return val == null ? null : val.toString();
	}


	/**
	 *	This method does the actual printing to PDF.
	 *	It finds the position of all the fields with help of the
	 *	parameters file. It finds the right information in the
	 *	formobject and then prepares the pdf and adds the field
	 *	with help of the prepared pdf-object.
	 *
	 *	This method should work in most cases, but when you need some extra
	 *	logic to print the fields (like multiple options out of 3 in a shceme)
	 *	the functions getparamkey and gettext to extend them to suit your case.
	 *
	 * @param	pap			the ProsubAndPdf object that has to be printed.
	 * @param	pdfparam	the parameterfile associated to this PDF.
	 * @param	availablePages [Integers] the page numbers that are available to fill
	 * the field. The function addCopyOfPage of ProsubAndPdf is used to add more
	 * pages if needed.
	 *
	 * 
	 */

	public Vector print(ProsubAndPdf pap, PdfParam pdfparam, Vector availablePages) throws StringTooLongInFormException, PdfException {
      String txtToAdd = null;

	  // Without a form object nothing is printed and the pages come back unchanged.
	  if(formObject == null)
		return availablePages;

      Class cl = formObject.getClass();

      for(int i=0; i<fieldDescription.length; i++) {
        FieldDescription fd = fieldDescription[i];
		fd.getName();

		String methodname = fd.getObjectGetMethodName();

		try {
			// The getter is found by name and must take no arguments. Renaming a getter needs the
			// same name in the field description.
			Method method = cl.getMethod(methodname,null);
			Object obj = method.invoke(formObject,null);

			for(int j=0; j < getPrintNumber(fd); j++) {
				String paramKey = getParamKey(fd, obj, j);
				Parameters param = (Parameters)pdfparam.get(paramKey);

				txtToAdd = getText(fd, obj, j);

				if(txtToAdd != null && param != null) {
					// Text always starts on the first available page, so the vector must not be
					// empty.
					pap.prepare((Integer)availablePages.firstElement());

					// The returned string is the text that did not fit; an empty string ends the
					// loop below.
					String remain = pap.aarrHorTextToPreparedPage(txtToAdd, param);

					int pagesAdded = 0;

					// pagesAdded counts overflow pages for this field. With pagesAllowed 2 and
					// pages [6], the first overflow copies param.pagenumber and appends it, the
					// second copies again, and a third reports the text as too long.
					while(!remain.equals("")) {
						pagesAdded += 1;
						if(param.extension && param.pagesAllowed >= pagesAdded) {
							// Pages already in the vector, for example added by an earlier field,
							// are reused before new copies are made.
							if(pagesAdded < availablePages.size()) {
								pap.prepare((Integer)availablePages.elementAt(pagesAdded));
								remain = pap.aarrHorTextToPreparedPage(remain, param);
							}
							else {
								int pgNumber = pap.addCopyOfPage(param.pagenumber);
								// Appended pages are returned to the caller and reused by later
								// fields.
								availablePages.addElement(new Integer(pgNumber));
								pap.prepare(pgNumber);
								remain = pap.aarrHorTextToPreparedPage(remain, param);
							}
						}
						else {
							StringTooLongInFormException eee = new StringTooLongInFormException("This string cannot be added to its field", form, txtToAdd, fd.getName());
							// Too long text is reported to ExceptionManager instead of thrown;
							// clearing remain ends the loop and printing goes on with the next
							// field.
							ExceptionManager.handleStringTooLongInFormException(eee, remain, pap, param, true, true);
							remain = "";
						}
					}
				}
			}
        } catch(NoSuchMethodException e) {
          throw new Error("NoSuchMethodException occured in "+getClass().getName());
        } catch(IllegalAccessException e) {
          throw new Error("IllegalAccessException occured in "+getClass().getName());
        } catch(InvocationTargetException e) {
          throw new Error("InvocationTargetException occured in "+getClass().getName());
        } catch(Exception e) {
          // PdfException leaves unchanged; any other exception becomes an Error.
          if(e instanceof PdfException)
            throw (PdfException)e;
          e.printStackTrace();
          throw new Error("An exception occured in "+getClass().getName()+" "+e);
		} catch(Error e) {
		  e.printStackTrace();
          throw new Error("An error occured in "+getClass().getName()+" "+e);
		}

      }
	  // This is the same vector that was passed in, possibly with appended pages.
	  return availablePages;
	}

}
