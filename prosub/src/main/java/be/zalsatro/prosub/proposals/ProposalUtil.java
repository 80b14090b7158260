package be.zalsatro.prosub.proposals;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.PluginClassLoader;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.plugin.PluginManager;
import be.zalsatro.prosub.plugin.PluginUser;
import be.zalsatro.prosub.st.ValidationFile;
import be.zalsatro.prosub.util.Importer;
import be.zalsatro.prosub.util.ProsubUtils;

import com.sun.xml.parser.Resolver;
import com.sun.xml.tree.XmlDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ProposalUtil {

    private static final String RES_FILE = "ProTool";

    public static final void log(String message, PrintWriter stream) {
        if (stream != null) {
            stream.println(message);
        }
    }


    /**
     * Get a proposal from a file and check if the related plugin is
     * installed. If not, a PluginNotInstalledException is thrown.
     */
    public static final ProposalDescription getProposal(File proposalFile, PluginManager pluginManager,
                                                        PrintWriter logStream, Communicator communicator, PluginUser pluginUser)
            throws NotProToolFileException, NoProposalFoundException, PluginNotInstalledException, InvalidFileException {

        if (!proposalFile.exists() || !proposalFile.canRead() || !proposalFile.isFile()) {
            throw new InvalidFileException(proposalFile.toString());
        }

        ProposalDescription res = new ProposalDescription();

        // Setup proposal
        ProposalType pt = null;

        // check if file is proposal or from ProTool 1.1.
        boolean legacyProposal = false;

        // original InputSource
        InputSource input = null;
        // original document
        XmlDocument xmlDoc = null;
        try {

            input = Resolver.createInputSource(proposalFile);
            xmlDoc = XmlDocument.createXmlDocument(input, false);

        } catch (SAXParseException err) {

            xmlDoc = null; // clean up
        } catch (SAXException e) {
            xmlDoc = null; // clean up
        } catch (IOException e) {
            throw new InvalidFileException("IOException during XML creation:" + e.toString());
        }
        if (xmlDoc == null) {
            // try to convert proposal from ProTool 1.1.
            xmlDoc = getProTool1_1Data(proposalFile, logStream, pluginUser);
            if (xmlDoc == null) {
                // conversion has not succeeded
                throw new NotProToolFileException();
            } else {
                // conversion has succeeded
                legacyProposal = true;
            }
        }

        // read document
        Element root = xmlDoc.getDocumentElement();

        // check if it is a valid file
        if (!root.getTagName().equals("Form")) { // root node is not "Form"
            throw new NotProToolFileException();
        }

        NamedNodeMap attributes = root.getAttributes();
        String pluginName = attributes.getNamedItem("name").getNodeValue();
        String pluginVersion = attributes.getNamedItem("version").getNodeValue();
        int pluginBugFix = 0;
        if (attributes.getNamedItem("patch") != null) {
            pluginBugFix = Integer.parseInt(attributes.getNamedItem("patch").getNodeValue());
        }

        // check if the plugin for this document is available
        PluginDescription[] availablePT = pluginManager.getAvailablePlugins();
        boolean found = false;
        int i = 0;
        while (!found && i < availablePT.length) {
            if (availablePT[i].getProposalTypeName().equals(pluginName) &&
                    availablePT[i].getVersionNumber().equals(pluginVersion)) {
                found = true;
            } else {
                i++;
            }
        }
        if (!found) {
            throw new PluginNotInstalledException(pluginName, pluginVersion);
        } else {
            // warn the user if the installed bug fix revision of the plugin
            // is older than the one recorded in the document
            int currentPluginBugFix = Integer.parseInt(availablePT[i].getBugFixNumber());
            if (currentPluginBugFix < pluginBugFix) {
                // print a warning

                Hashtable hashtable = new Hashtable();
                hashtable.put("<form_name>", availablePT[i].getProposalTypeName());
                hashtable.put("<form_version>", availablePT[i].getVersionNumber());
                hashtable.put("<installed_bug_fix>", Integer.toString(currentPluginBugFix));
                hashtable.put("<input_bug_fix>", Integer.toString(pluginBugFix));
                StringBuffer opMessage = ProsubUtils.substitute(ResourceManager.getString(RES_FILE, "PLUG_IN_BUGFIXE_WARNING_TXT"), hashtable);
                String opTitle = ResourceManager.getString(RES_FILE, "PLUG_IN_VERSION_WARNING_TITLE");
                communicator.showMessage(opTitle, opMessage.toString(), 1);
            }
        }

        // do the actual import
        PluginDescription pluginDesc = availablePT[i];

        // build the proposal type object and let the pluginManager
        // class do the magic
        try {
            pt = pluginManager.getInstance(pluginDesc);
        } catch (ClassNotFoundException e) {
            log("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e, logStream);
            throw new RuntimeException("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e);
        } catch (IllegalAccessException e) {
            log("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e, logStream);
            throw new RuntimeException("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e);
        } catch (InstantiationException e) {
            log("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e, logStream);
            throw new RuntimeException("Programming error in pluginManger.getInstance(" + pluginDesc + "):" + e);
        }
        pt.load(xmlDoc.getDocumentElement());

        res.proposal = pt;
        res.loader = pluginDesc;
        res.legacyProposal = legacyProposal;
        res.proposalFile = proposalFile;
        return res;

    }//getProposal


    /**
     * Creates an XML Document that contains ProTool data that can be used
     * as a proposal in newer ProTool versions. This is needed when ProTool
     * is comming accross some old document.
     *
     * @param legacy The legacy ProTool 1.1 Document
     * @return document with ProTool 1.1 data, or null if no data was found
     */
    public static final XmlDocument getProTool1_1Data(File legacy, PrintWriter logStream, PluginUser pluginUser) {
        XmlDocument xmlDoc = new XmlDocument();
        try {
            File plugin = new File(pluginUser.getExtensionPath(), "system/plug_import.zip");
            PluginClassLoader loader = new PluginClassLoader(plugin);
            Class importerClass = loader.loadClass("be.zalsatro.prosub.util.ImporterImpl");
            Importer importer = (Importer) importerClass.newInstance();
            Node proposalElement = importer.getProposalData(legacy, xmlDoc);
            if (proposalElement != null) {
                xmlDoc.appendChild(proposalElement);
            } else {
                xmlDoc = null;
            }
            return xmlDoc;
        } catch (ClassNotFoundException e) {
            log("Programming error:" + e, logStream);
            throw new RuntimeException("Programming error:" + e);
        } catch (IllegalAccessException e) {
            log("Programming error:" + e, logStream);
            throw new RuntimeException("Programming error:" + e);
        } catch (InstantiationException e) {
            log("Programming error:" + e, logStream);
            throw new RuntimeException("Programming error:" + e);
        }
    }//end getProTool1_1Data


    public static final ValidationFile getValidationFile(File serializedFile, PrintWriter logStream) {

        log("Attempting to deserialize validation file from:" + serializedFile, logStream);

        if (serializedFile == null) {
            log("Cannot unserialize null validation file", logStream);
            return null;
        }

        try (FileInputStream fis = new FileInputStream(serializedFile);
             ObjectInputStream objInputStream = new ObjectInputStream(fis)) {
            Object obj = objInputStream.readObject();

            if (obj instanceof ValidationFile) {
                // successfully loaded validation file
                log("Loaded validation file", logStream);
                return (ValidationFile) obj;
            }
            // incompatible class found
            log("Unable to load validation file, incompatible class:" + obj, logStream);
        } catch (Exception exception) {
            // an error occured
            log("Error loading validation file:" + exception, logStream);
        }

        return null;

    }//getValidationFile


}
