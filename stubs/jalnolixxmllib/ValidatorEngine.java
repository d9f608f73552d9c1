/*
 * Stand-in for the native JalnolixXMLLib: the validator, on the JDK's javax.xml.parsers and
 * javax.xml.validation.
 */
package jalnolixxmllib;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

class ValidatorEngine extends Engine
{
	// The system id that a copy's DOCTYPE names for the given DTD.
	private static final String GIVEN_DTD = "given.dtd";
	// The check against the schema or DTD set last.
	private Callable<Object> m_pExternalCheck;

	boolean isWellFormed()
	{
		return call(() -> parse(m_pInput.call(), false, null)) != null;
	}

	// Against the DTD of its DOCTYPE, or else the schema of its xsi:schemaLocation or
	// xsi:noNamespaceSchemaLocation.
	boolean isValid()
	{
		return call(() -> {
			Handler pNamed = parse(m_pInput.call(), false, null);
			if (pNamed.m_bDTD)
			{
				return parse(m_pInput.call(), true, null);
			}
			if (pNamed.m_bSchema)
			{
				return validate(SchemaFactory.newDefaultInstance().newSchema());
			}
			throw new Exception("the document names no DTD or schema");
		}) != null;
	}

	boolean isValidWithExternalSchemaOrDTD()
	{
		return call(() -> {
			if (m_pExternalCheck == null)
			{
				throw new Exception("no schema or DTD is set");
			}
			return m_pExternalCheck.call();
		}) != null;
	}

	void setSchema(Callable<StreamSource> pSchema)
	{
		m_pExternalCheck = () -> validate(SchemaFactory.newDefaultInstance().newSchema(pSchema.call()));
	}

	// The JDK's parser applies a DTD only through a DOCTYPE, so the document is written again with
	// one that names it; the lines of an error count in that copy.
	void setDTD(Callable<StreamSource> pDTD)
	{
		m_pExternalCheck = () -> {
			Transformer pCopy = TransformerFactory.newDefaultInstance().newTransformer();
			pCopy.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, GIVEN_DTD);
			StringWriter pText = new StringWriter();
			pCopy.transform(m_pInput.call(), new StreamResult(pText));
			return parse(text(pText.toString()).call(), true, SAXSource.sourceToInputSource(pDTD.call()));
		};
	}

	private Schema validate(Schema pSchema) throws Exception
	{
		pSchema.newValidator().validate(m_pInput.call());
		return pSchema;
	}

	// Parses pInput, validating it against its own DTD, or pDTD when one is given.
	private Handler parse(StreamSource pInput, boolean bValidating, InputSource pDTD) throws Exception
	{
		SAXParserFactory pFactory = SAXParserFactory.newDefaultInstance();
		pFactory.setNamespaceAware(true);
		pFactory.setValidating(bValidating);
		Handler pHandler = new Handler(pDTD);
		SAXParser pParser = pFactory.newSAXParser();
		pParser.setProperty("http://xml.org/sax/properties/lexical-handler", pHandler);
		pParser.parse(SAXSource.sourceToInputSource(pInput), pHandler);
		return pHandler;
	}

	// Stops at the first error, notes the DTD or schema that the document names, and gives the
	// parser the given DTD for the one that its DOCTYPE names.
	private static class Handler extends DefaultHandler2
	{
		private final InputSource m_pDTD;
		boolean m_bDTD;
		boolean m_bSchema;

		Handler(InputSource pDTD)
		{
			m_pDTD = pDTD;
		}

		@Override
		public void error(SAXParseException e) throws SAXParseException
		{
			throw e;
		}

		@Override
		public void startDTD(String sName, String sPublicId, String sSystemId)
		{
			m_bDTD = true;
		}

		@Override
		public void startElement(String sURI, String sLocalName, String sQName, Attributes pAttributes)
		{
			m_bSchema |= pAttributes.getValue(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "schemaLocation") != null
				|| pAttributes.getValue(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "noNamespaceSchemaLocation") != null;
		}

		@Override
		public InputSource resolveEntity(String sName, String sPublicId, String sBaseURI, String sSystemId) throws SAXException, IOException
		{
			return (m_pDTD != null && GIVEN_DTD.equals(sSystemId)) ? m_pDTD : super.resolveEntity(sName, sPublicId, sBaseURI, sSystemId);
		}
	}
}
