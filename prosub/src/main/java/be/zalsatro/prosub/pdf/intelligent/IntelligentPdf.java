package be.zalsatro.prosub.pdf.intelligent;

import com.etymon.pj.Pdf;
import com.etymon.pj.exception.InvalidPdfObjectException;
import com.etymon.pj.exception.PjException;
import com.etymon.pj.object.PjArray;
import com.etymon.pj.object.PjDictionary;
import com.etymon.pj.object.PjNumber;
import com.etymon.pj.object.PjObject;
import com.etymon.pj.object.PjPage;
import com.etymon.pj.object.PjReference;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class keeps some extra intelligence to allow better handling of a PJPdf
 *
 */
public class IntelligentPdf extends Pdf implements Serializable {

    /**
     * constructor of an empty IntelligentPdf
     */
    public IntelligentPdf () {
        super();
    }

    /**
     * constructor of an IntelligentPdf based on an existing Pdf
     * @param file the path of the Pdf to open
     * @exception PjException
     * @exception IOException
     */
    public IntelligentPdf (String file) throws PjException, IOException {
        super(file);
    }

    /**
     * retrieve an IntelligentPage corresponding to the given index of the Pdf
     * @param pagenumber the index of the page
     * @exception IndexOutOfBoundsException if pagenumber is an invalid index in this Pdf
     * @exception InvalidPdfObjectException if data is not the contents of a valid Page PDF object
     * @return an IntelligentPage
     */
    public IntelligentPage getPageObject (int pagenumber) throws InvalidPdfObjectException, IndexOutOfBoundsException {
        return new IntelligentPage (this, pagenumber);
    }

    /**
     * add a copy of a page from an IntelligentPdf to an existing IntelligentPdf
     * @param pagenumber the index of the page to be copied
     * @param originalPdf the pdf which contains the page to be copied
     * @exception InvalidPdfObjectException if data is not the contents of a valid Page PDF object
     * @return the number of pages of the pdf after the addition (0 if there was an error)
     */
    public int addCopyOfPage (int pagenumber, IntelligentPdf originalPdf) throws InvalidPdfObjectException {
        try {
            int newArrayObjectNum=0;

            IntelligentPage originalpage=new IntelligentPage(originalPdf,pagenumber);

            // here we build the reference to the contents of the original Page
            PjObject array=null;
            // Contents must be an indirect reference in the source page; direct contents fail this
            // cast with ClassCastException.
            PjReference contents=(PjReference) originalpage.getContents();

            // here we obtain the resolved array
            PjObject oldArray=originalPdf.resolve(contents);

            // here we build the new array
            if (oldArray!=null) {
                // The resolved contents are cloned so the new page gets a contents object of its
                // own. Contents that resolve to null become an empty array.
                array=(PjObject)oldArray.clone();
            } else {
                array=new PjArray();
            }

            // here, we register the new array and keep the index (number) of the reference of the new array
            newArrayObjectNum=registerObject(array);

            // then we create a page that is a clone of the old page ...
            PjPage page=new PjPage((Hashtable)((PjDictionary)(new IntelligentPage(originalPdf,pagenumber))).getHashtable().clone());

            // here the number of the reference of the new array is used in the cloned Page
            page.setContents(new PjReference (new PjNumber(newArrayObjectNum)));

            // we register this new page and we come back the nummber of the reference of this new page
            int newPageObjNum=registerObject(page);

            // we append this page to the existing Pdf
            appendPage(newPageObjNum);

            return getPageCount();

        } catch (CloneNotSupportedException e) {
            // A clone failure is only printed to standard output. It returns 0, which never equals
            // a page count after a successful append.
            System.out.println("while trying to addCopyOfPage: page number "+pagenumber);
            System.out.println("pdf: "+this);
            System.out.println("original pdf: "+originalPdf);
            System.out.println(e);
            return 0;
        }
    }
}
