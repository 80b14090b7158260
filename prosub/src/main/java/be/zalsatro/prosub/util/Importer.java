package be.zalsatro.prosub.util;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Interface implemented by all classes which can be used to import data from external files (xml/ascii ...)
 *
 * This implements the strategy pattern.<br>
 */

public interface Importer {
    /**
     * Returns an Node containing all the values that need to be imported. The data in the Node will
     * always be the same : a document containing a single element which contains all the values.
     * eg:<br>
     * src.xml<br>
     *
     * <pre>
     *  &lt;?xml version="1.0" encoding="iso-8859-1"?&gt;
     *  &lt;imported-values&gt;
     *    &lt;value&gt;1&lt;/value&gt;
     *    &lt;value&gt;2&lt;/value&gt;
     *  &lt;/imported-values&gt;
     * </pre>
     *
     * @param src   the file containing the values that need to be imported
     * @param doc   the document used to create the Node
     *
     * @return <pre>
     *  &lt;imported-values&gt;
     *    &lt;value&gt;1&lt;/value&gt;
     *    &lt;value&gt;2&lt;/value&gt;
     *  &lt;/imported-values&gt;
     * </pre>
     */

    public Node getProposalData(File src, Document doc);

}
