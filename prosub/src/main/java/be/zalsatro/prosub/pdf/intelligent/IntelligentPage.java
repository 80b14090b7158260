package be.zalsatro.prosub.pdf.intelligent;

import be.zalsatro.prosub.pdf.intelligent.exception.InvalidExpectedObjectException;

import com.etymon.pj.Pdf;
import com.etymon.pj.exception.InvalidPdfObjectException;
import com.etymon.pj.object.PjNumber;
import com.etymon.pj.object.PjObject;
import com.etymon.pj.object.PjPage;
import com.etymon.pj.object.PjPagesNode;
import com.etymon.pj.object.PjReference;
import com.etymon.pj.object.PjResources;

import java.io.Serializable;

/**
 * This class keeps some extra intelligence to allow better handling of a PJPage
 */
public class IntelligentPage extends PjPage implements Serializable {

    /**
     * the pdf corresponding to this page
     */
    private Pdf pdf; 

    /**
     * the index of this page in the Pdf
     */
    private int pageNumber; 

    /**
     * constructor - construct a PjPage based on the Hashtable returned by getting the PjPage associated with pageNo
     * @param pdf the pdf this IntelligentPage is (or will be) included in
     * @param pagenumber the index of the page in the given pdf
     * @exception IndexOutOfBoundsException if pagenumber is an invalid index
     * @exception InvalidPdfObjectException if data is not the contents of a valid Page PDF object
     */
    public IntelligentPage (Pdf pdf, int pagenumber) throws IndexOutOfBoundsException, InvalidPdfObjectException {
        // The page is looked up by its object number and must be a PjPage, otherwise the cast
        // throws ClassCastException. This page is built from that page's hashtable.
        super(((PjPage)pdf.getObject(pdf.getPage(pagenumber))).getHashtable());
        this.pdf=pdf;
        this.pageNumber=pagenumber;
    }

    /**
     * returns a PjResources containing the Resources of this IntelligentPage (if any) or create one (if no Resources)
     * @return a PjResources
     * @exception InvalidPdfObjectException if data is not the contents of a valid Page PDF object, or is not the contents of a valid Resources Dictionary
     * @exception InvalidExpectedObjectException if the resources dictionary is neither a PjResources nor a PjReference
     */
    public IntelligentResources getResourcesObject () throws InvalidPdfObjectException, InvalidExpectedObjectException {
        // Resources may be a direct dictionary or a reference. A missing one is registered as a
        // new object and the page points to it by reference, so only the missing case changes the
        // page.
        // Resources inherited from an ancestor pages node are used when the page has none.
        PjObject resources=((PjPagesNode)this).getResources();
        PjObject node=this;
        while (resources==null && node instanceof PjPagesNode && ((PjPagesNode)node).getParent() instanceof PjReference) {
            node=pdf.getObject (((PjReference)((PjPagesNode)node).getParent()).getObjNumber().getInt());
            resources=(node instanceof PjPagesNode) ? ((PjPagesNode)node).getResources() : null;
        }
        if (resources==null) {
            resources=new PjResources();
            int r=this.getPdf().registerObject (resources);
            ((PjPagesNode)this).setResources (new PjReference (new PjNumber (r)));
        }

        if (!(resources instanceof PjResources)) {
            if (resources instanceof PjReference) {
                // The reference is resolved in this page's pdf, and the target must be a
                // PjResources or the cast below throws ClassCastException.
                resources=pdf.getObject (((PjReference)resources).getObjNumber().getInt());
            } else {
                throw new InvalidExpectedObjectException ("This object is nor a PjResources, nor a PjReference, it is: "+resources);
            }
        }
        // Each call returns a new wrapper over the resources hashtable.
        return new IntelligentResources (((PjResources)resources).getHashtable(),this);
    }


    /**
     * sets the Resources PDF object associated with the IntelligentPage, if none is set yet
     * @param resources the new Resources
     * @exception InvalidPdfObjectException 
     */
    public void setResourcesObject (PjResources resources) throws InvalidPdfObjectException {
        // An existing Resources entry is never replaced, and the new one is stored directly rather
        // than by reference.
        if (((PjPagesNode)this).getResources()==null) {
            ((PjPagesNode)this).setResources(resources);
        }
    }

    /**
     * returns the Pdf this IntelligentPage belongs to
     * @return the pdf
     */
    protected Pdf getPdf() {
        return pdf;
    }
}
