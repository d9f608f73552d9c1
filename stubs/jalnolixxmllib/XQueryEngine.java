/*
 * Stand-in for the native JalnolixXMLLib: the XQuery engine, run by Saxon-HE (s9api).
 */
package jalnolixxmllib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import javax.xml.transform.stream.StreamResult;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XQueryEvaluator;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmValue;

class XQueryEngine extends Executable
{
	// The value of an external variable, made when the query runs.
	interface Value
	{
		XdmValue of(Processor pProcessor) throws SaxonApiException;
	}

	// The query set last, by file name or by text.
	Callable<String> m_pQuery;
	// External variables, kept until cleared.
	final Map<String, Value> m_mapVariables = new LinkedHashMap<>();
	String m_sOutputEncoding = "UTF-8";
	boolean m_bOutputIndent;
	String m_sOutputMethod = "xml";
	boolean m_bOutputOmitXMLDeclaration;

	// The value is a string, or an XPath expression whose value is bound.
	void addVariable(String sName, String sValue, boolean bXPath)
	{
		m_mapVariables.put(sName, bXPath ? p -> p.newXPathCompiler().evaluate(sValue, null) : p -> new XdmAtomicValue(sValue));
	}

	@Override
	void run(StreamResult pResult) throws Exception
	{
		Processor pProcessor = saxon();
		XQueryEvaluator pEvaluator = pProcessor.newXQueryCompiler().compile(m_pQuery.call()).load();
		if (m_pInput != null)
		{
			pEvaluator.setContextItem(pProcessor.newDocumentBuilder().build(m_pInput.call()));
		}
		for (Map.Entry<String, Value> pVariable : m_mapVariables.entrySet())
		{
			pEvaluator.setExternalVariable(new QName(pVariable.getKey()), pVariable.getValue().of(pProcessor));
		}
		Serializer pSerializer = serializer(pProcessor, pResult);
		pSerializer.setOutputProperty(Serializer.Property.ENCODING, m_sOutputEncoding);
		pSerializer.setOutputProperty(Serializer.Property.INDENT, m_bOutputIndent ? "yes" : "no");
		pSerializer.setOutputProperty(Serializer.Property.METHOD, m_sOutputMethod);
		pSerializer.setOutputProperty(Serializer.Property.OMIT_XML_DECLARATION, m_bOutputOmitXMLDeclaration ? "yes" : "no");
		pEvaluator.run(pSerializer);
	}
}
