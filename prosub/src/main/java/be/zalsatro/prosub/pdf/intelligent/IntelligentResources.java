package be.zalsatro.prosub.pdf.intelligent;

import be.zalsatro.prosub.pdf.intelligent.exception.InvalidExpectedObjectException;

import com.etymon.pj.Pdf;
import com.etymon.pj.object.PjArray;
import com.etymon.pj.object.PjDictionary;
import com.etymon.pj.object.PjName;
import com.etymon.pj.object.PjNumber;
import com.etymon.pj.object.PjObject;
import com.etymon.pj.object.PjProcSet;
import com.etymon.pj.object.PjReference;
import com.etymon.pj.object.PjResources;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class keeps some extra intelligence to allow better handling of some PJResources
 */
public class IntelligentResources extends PjResources implements Serializable {

    /**
     * reference toward the pdf associated with this page
     */
    protected Pdf pdf;

    /**
     * reference toward the page associated with this Resources
     */
    protected IntelligentPage page;

    /**
     * reference toward a PjResources
     */
    protected PjResources resources;

    /**
     * constructor
     * @param ht a hashtable from which the Resources will be constructed
     * @param page the Page associated with this Resources
     */
    public IntelligentResources (Hashtable ht, IntelligentPage page) {
        // page must not be null, because the pdf is taken from it.
        super (ht);
        this.page=page;
        this.pdf=page.getPdf();
    }

    /**
     * returns the ProcSet Array of this Resources
     * @return the procSet
     * @exception InvalidExpectedObjectException if the ProcSet is neither a PjArray nor a PjReference
     */
    public PjArray getProcSetObject() throws InvalidExpectedObjectException {
        PjObject procset=getProcSet();

        // A missing ProcSet is registered as a new array and referenced from here, and that new
        // array is returned directly.
        if (procset==null) {
            // there is no procSet
            procset=new PjArray();
            int p=getPdf().registerObject (procset);
            setProcSet(new PjReference(new PjNumber(p)));
        }

        if (!(procset instanceof PjArray)) {
            if (procset instanceof PjReference) {
                // The reference is resolved in the page's pdf, and the target must be a PjArray or
                // the cast below throws ClassCastException.
                procset=getPdf().getObject(((PjReference)procset).getObjNumber().getInt());
            } else {
                throw new InvalidExpectedObjectException ("This object is nor a PjArray, nor a PjReference, it is: "+procset);
            }
        }

        return (PjArray)procset;
    }

    /**
     * returns the Font Object of this Resources
     * @return the PjDictionnary containing the Font dictionnary
     * @exception InvalidExpectedObjectException 
     */
    public PjDictionary getFontObject() throws InvalidExpectedObjectException {
        PjObject font=getFont();

        // Unlike ProcSet, a missing Font dictionary is stored directly in the resources and not
        // registered as a separate object.
        if (font==null) {
            // if there is no Font
            font=new PjDictionary ();
            setFont((PjDictionary)font);
        }

        if (!(font instanceof PjDictionary)) {
            if (font instanceof PjReference) {
                font=getPdf().getObject(((PjReference)font).getObjNumber().getInt());
            } else {
                throw new InvalidExpectedObjectException ("This object is nor a PjDictionary, nor a PjReference, it is a ");
            }
        }
        return (PjDictionary)font;
    }

    /**
     * cheks if the given ProcSet is listed in the Resources
     * @param str the ProcSet to be cheked
     * @return true if the ProcSet is allready in the Resources, false otherwise
     * @exception InvalidExpectedObjectException
     */
    public boolean checkProcSet (String str) throws InvalidExpectedObjectException {
        PjArray procsetarr=getProcSetObject();
        Vector procsetvect=procsetarr.getVector();
        for (int i=0; i<procsetvect.size(); i++) {
            // Every ProcSet entry must be a PjName or this cast throws ClassCastException. The
            // scan is linear in the number of entries.
            PjName name=(PjName)procsetvect.elementAt(i);
            if (name.getString().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * add the given ProcSet to the Resources
     * do nothing if the ProcSet is allready there
     * @param str the ProcSet to be added
     * @exception InvalidExpectedObjectException
     */
    public void checkProcSetAndAdd (String str) throws InvalidExpectedObjectException {
        if (!checkProcSet(str)) {
            // The name is added to the array's vector, then ProcSet is replaced by a direct
            // PjProcSet, so a ProcSet that was a reference becomes direct.
            Vector procsetvect=getProcSetObject().getVector();
            procsetvect.addElement(new PjName(str));
            setProcSet(new PjProcSet(procsetvect));
        }
    }

    /**
     * add the given Font to the Resources
     * do nothing if the Font is allready there
     * @param name the Name of the Font to be added
     * @param ref the number of the PdfObject corresponding to the Font to be added
     * @exception InvalidExpectedObjectException
     */
    public void addTheFont (String name, int ref) throws InvalidExpectedObjectException {
        // Keys must be PjName. An existing name is kept as it is even when ref differs, so a font
        // name is never rebound here.
        Hashtable fontResHt=getFontObject().getHashtable();
        Enumeration keys=fontResHt.keys();
        boolean fontexist=false;
        while (keys.hasMoreElements()&&!fontexist) {
            if (((PjName)keys.nextElement()).getString().equals(name)) {
                fontexist=true;
            }
        }
        if (!fontexist){
            fontResHt.put(new PjName(name),new PjReference(new PjNumber(ref)));
            // Font is replaced by a direct dictionary over the same hashtable, so a Font that was
            // a reference becomes direct.
            setFont(new PjDictionary(fontResHt));
        }
    }

    /**
     * returns the Pdf associated with this Resources
     * @return the Pdf
     */
    protected Pdf getPdf () {
        return this.pdf;
    }
}
