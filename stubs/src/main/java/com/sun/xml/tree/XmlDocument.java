/*
 * Wraps a JDK DOM Document and forwards each org.w3c.dom.Document call to it unchanged.
 * createXmlDocument parses an InputSource with a JDK DocumentBuilder into a new wrapper, the
 * public constructor wraps an empty document, and write serializes the wrapped tree as indented
 * UTF-8 through a JAXP Transformer. The builder ignores warnings but rethrows errors and fatal
 * errors, so with validate true a document that breaks its DTD stops the parse with a
 * SAXParseException. Nodes made through this wrapper belong to the inner document, so their
 * getOwnerDocument gives a plain JDK Document, not this XmlDocument, and so does cloneNode here.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.*;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Stand-in for the XmlDocument class of Sun's early XML parser (com.sun.xml.tree), which no
 * registry serves: an org.w3c.dom.Document that hands every call to a JDK DOM document, with
 * the parser's createXmlDocument and write.
 */
public class XmlDocument implements Document
{
	private final Document document;

	public XmlDocument()
	{
		this(newBuilder(false).newDocument());
	}

	private XmlDocument(Document document)
	{
		this.document = document;
	}

	private static DocumentBuilder newBuilder(boolean validate)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validate);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new ErrorHandler()
			{
				public void warning(SAXParseException e)
				{
				}

				public void error(SAXParseException e) throws SAXException
				{
					throw e;
				}

				public void fatalError(SAXParseException e) throws SAXException
				{
					throw e;
				}
			});
			return builder;
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Parses the input; a document that is not well-formed XML gives a SAXException. */
	public static XmlDocument createXmlDocument(InputSource input, boolean validate) throws SAXException, IOException
	{
		return new XmlDocument(newBuilder(validate).parse(input));
	}

	/** Writes the document as indented UTF-8 XML. */
	public void write(OutputStream out) throws IOException
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(document), new StreamResult(out));
		}
		catch (TransformerException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public Node adoptNode(Node arg0) throws DOMException
	{
		return document.adoptNode(arg0);
	}

	public Node appendChild(Node arg0) throws DOMException
	{
		return document.appendChild(arg0);
	}

	public Node cloneNode(boolean arg0)
	{
		return document.cloneNode(arg0);
	}

	public short compareDocumentPosition(Node arg0) throws DOMException
	{
		return document.compareDocumentPosition(arg0);
	}

	public Attr createAttributeNS(String arg0, String arg1) throws DOMException
	{
		return document.createAttributeNS(arg0, arg1);
	}

	public Attr createAttribute(String arg0) throws DOMException
	{
		return document.createAttribute(arg0);
	}

	public CDATASection createCDATASection(String arg0) throws DOMException
	{
		return document.createCDATASection(arg0);
	}

	public Comment createComment(String arg0)
	{
		return document.createComment(arg0);
	}

	public DocumentFragment createDocumentFragment()
	{
		return document.createDocumentFragment();
	}

	public Element createElementNS(String arg0, String arg1) throws DOMException
	{
		return document.createElementNS(arg0, arg1);
	}

	public Element createElement(String arg0) throws DOMException
	{
		return document.createElement(arg0);
	}

	public EntityReference createEntityReference(String arg0) throws DOMException
	{
		return document.createEntityReference(arg0);
	}

	public ProcessingInstruction createProcessingInstruction(String arg0, String arg1) throws DOMException
	{
		return document.createProcessingInstruction(arg0, arg1);
	}

	public Text createTextNode(String arg0)
	{
		return document.createTextNode(arg0);
	}

	public NamedNodeMap getAttributes()
	{
		return document.getAttributes();
	}

	public String getBaseURI()
	{
		return document.getBaseURI();
	}

	public NodeList getChildNodes()
	{
		return document.getChildNodes();
	}

	public DocumentType getDoctype()
	{
		return document.getDoctype();
	}

	public Element getDocumentElement()
	{
		return document.getDocumentElement();
	}

	public String getDocumentURI()
	{
		return document.getDocumentURI();
	}

	public DOMConfiguration getDomConfig()
	{
		return document.getDomConfig();
	}

	public Element getElementById(String arg0)
	{
		return document.getElementById(arg0);
	}

	public NodeList getElementsByTagNameNS(String arg0, String arg1)
	{
		return document.getElementsByTagNameNS(arg0, arg1);
	}

	public NodeList getElementsByTagName(String arg0)
	{
		return document.getElementsByTagName(arg0);
	}

	public Object getFeature(String arg0, String arg1)
	{
		return document.getFeature(arg0, arg1);
	}

	public Node getFirstChild()
	{
		return document.getFirstChild();
	}

	public DOMImplementation getImplementation()
	{
		return document.getImplementation();
	}

	public String getInputEncoding()
	{
		return document.getInputEncoding();
	}

	public Node getLastChild()
	{
		return document.getLastChild();
	}

	public String getLocalName()
	{
		return document.getLocalName();
	}

	public String getNamespaceURI()
	{
		return document.getNamespaceURI();
	}

	public Node getNextSibling()
	{
		return document.getNextSibling();
	}

	public String getNodeName()
	{
		return document.getNodeName();
	}

	public short getNodeType()
	{
		return document.getNodeType();
	}

	public String getNodeValue() throws DOMException
	{
		return document.getNodeValue();
	}

	public Document getOwnerDocument()
	{
		return document.getOwnerDocument();
	}

	public Node getParentNode()
	{
		return document.getParentNode();
	}

	public String getPrefix()
	{
		return document.getPrefix();
	}

	public Node getPreviousSibling()
	{
		return document.getPreviousSibling();
	}

	public boolean getStrictErrorChecking()
	{
		return document.getStrictErrorChecking();
	}

	public String getTextContent() throws DOMException
	{
		return document.getTextContent();
	}

	public Object getUserData(String arg0)
	{
		return document.getUserData(arg0);
	}

	public String getXmlEncoding()
	{
		return document.getXmlEncoding();
	}

	public boolean getXmlStandalone()
	{
		return document.getXmlStandalone();
	}

	public String getXmlVersion()
	{
		return document.getXmlVersion();
	}

	public boolean hasAttributes()
	{
		return document.hasAttributes();
	}

	public boolean hasChildNodes()
	{
		return document.hasChildNodes();
	}

	public Node importNode(Node arg0, boolean arg1) throws DOMException
	{
		return document.importNode(arg0, arg1);
	}

	public Node insertBefore(Node arg0, Node arg1) throws DOMException
	{
		return document.insertBefore(arg0, arg1);
	}

	public boolean isDefaultNamespace(String arg0)
	{
		return document.isDefaultNamespace(arg0);
	}

	public boolean isEqualNode(Node arg0)
	{
		return document.isEqualNode(arg0);
	}

	public boolean isSameNode(Node arg0)
	{
		return document.isSameNode(arg0);
	}

	public boolean isSupported(String arg0, String arg1)
	{
		return document.isSupported(arg0, arg1);
	}

	public String lookupNamespaceURI(String arg0)
	{
		return document.lookupNamespaceURI(arg0);
	}

	public String lookupPrefix(String arg0)
	{
		return document.lookupPrefix(arg0);
	}

	public void normalizeDocument()
	{
		document.normalizeDocument();
	}

	public void normalize()
	{
		document.normalize();
	}

	public Node removeChild(Node arg0) throws DOMException
	{
		return document.removeChild(arg0);
	}

	public Node renameNode(Node arg0, String arg1, String arg2) throws DOMException
	{
		return document.renameNode(arg0, arg1, arg2);
	}

	public Node replaceChild(Node arg0, Node arg1) throws DOMException
	{
		return document.replaceChild(arg0, arg1);
	}

	public void setDocumentURI(String arg0)
	{
		document.setDocumentURI(arg0);
	}

	public void setNodeValue(String arg0) throws DOMException
	{
		document.setNodeValue(arg0);
	}

	public void setPrefix(String arg0) throws DOMException
	{
		document.setPrefix(arg0);
	}

	public void setStrictErrorChecking(boolean arg0)
	{
		document.setStrictErrorChecking(arg0);
	}

	public void setTextContent(String arg0) throws DOMException
	{
		document.setTextContent(arg0);
	}

	public Object setUserData(String arg0, Object arg1, UserDataHandler arg2)
	{
		return document.setUserData(arg0, arg1, arg2);
	}

	public void setXmlStandalone(boolean arg0) throws DOMException
	{
		document.setXmlStandalone(arg0);
	}

	public void setXmlVersion(String arg0) throws DOMException
	{
		document.setXmlVersion(arg0);
	}
}
