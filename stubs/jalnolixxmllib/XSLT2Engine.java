/*
 * Stand-in for the native JalnolixXMLLib: the XSLT 2 engine, the XSLT 1 engine's state run by
 * Saxon-HE (s9api), with an initial template, an initial mode and a base output URI.
 */
package jalnolixxmllib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.transform.stream.StreamResult;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.XmlProcessingError;
import net.sf.saxon.s9api.Xslt30Transformer;
import net.sf.saxon.s9api.XsltCompiler;

class XSLT2Engine extends XSLT1Engine
{
	String m_sInitialTemplateName;
	String m_sInitialTemplateMode;
	private String m_sBaseOutputURI;

	String executeAndGetResultAsStringWithBaseOutputURI(String sBaseOutputURI)
	{
		m_sBaseOutputURI = sBaseOutputURI;
		try
		{
			return executeAndGetResultAsString();
		}
		finally
		{
			m_sBaseOutputURI = null;
		}
	}

	@Override
	void run(StreamResult pResult) throws Exception
	{
		Processor pProcessor = saxon();
		XsltCompiler pCompiler = pProcessor.newXsltCompiler();
		List<XmlProcessingError> listErrors = new ArrayList<>();
		pCompiler.setErrorList(listErrors);
		Xslt30Transformer pTransformer;
		try
		{
			pTransformer = pCompiler.compile(m_pStylesheet.call()).load30();
		}
		catch (SaxonApiException e)
		{
			// the first error that the compiler reported says more than the exception
			throw listErrors.isEmpty() ? e : new Exception(listErrors.get(0).getMessage());
		}
		Map<QName, XdmValue> mapParameters = new HashMap<>();
		m_mapParameters.forEach((sName, sValue) -> mapParameters.put(new QName(sName), new XdmAtomicValue(sValue)));
		pTransformer.setStylesheetParameters(mapParameters);
		if (m_sBaseOutputURI != null)
		{
			pTransformer.setBaseOutputURI(m_sBaseOutputURI);
		}
		if (m_sInitialTemplateMode != null)
		{
			pTransformer.setInitialMode(new QName(m_sInitialTemplateMode));
		}
		XdmNode pDocument = (m_pInput == null) ? null : pProcessor.newDocumentBuilder().build(m_pInput.call());
		if (pDocument != null)
		{
			pTransformer.setGlobalContextItem(pDocument);
		}
		Serializer pSerializer = serializer(pProcessor, pResult);
		if (m_sInitialTemplateName != null)
		{
			pTransformer.callTemplate(new QName(m_sInitialTemplateName), pSerializer);
		}
		else
		{
			pTransformer.applyTemplates(pDocument, pSerializer);
		}
	}
}
