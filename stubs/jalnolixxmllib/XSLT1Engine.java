/*
 * Stand-in for the native JalnolixXMLLib: the XSLT 1 engine, run by the JDK's own XSLT 1.0
 * processor.
 */
package jalnolixxmllib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

class XSLT1Engine extends Executable
{
	// The stylesheet set last, by file name or by text.
	Callable<StreamSource> m_pStylesheet;
	// String parameters, kept until cleared.
	final Map<String, String> m_mapParameters = new LinkedHashMap<>();

	@Override
	void run(StreamResult pResult) throws Exception
	{
		TransformerFactory pFactory = TransformerFactory.newDefaultInstance();
		// the JDK's processor applies its extension-function setting under secure processing only
		pFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, !m_bJavaExtensions);
		pFactory.setFeature("http://www.oracle.com/xml/jaxp/properties/enableExtensionFunctions", m_bJavaExtensions);
		Transformer pTransformer = pFactory.newTransformer(m_pStylesheet.call());
		m_mapParameters.forEach(pTransformer::setParameter);
		pTransformer.transform(m_pInput.call(), pResult);
	}
}
