/*
 * Stand-in for the native JalnolixXMLLib: what XQuery and both XSLT engines share, a run whose
 * result is returned as a string or written to a file.
 */
package jalnolixxmllib;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import javax.xml.transform.stream.StreamResult;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.lib.Feature;

abstract class Executable extends Engine
{
	// Handed to the processor's own setting for extension functions, whose default is on.
	boolean m_bJavaExtensions = true;
	// Kept, with no effect: there is no .NET runtime here.
	boolean m_bDotNetExtensions;

	abstract void run(StreamResult pResult) throws Exception;

	boolean execute(String sPath)
	{
		return call(() -> {
			try (OutputStream pOut = new FileOutputStream(sPath))
			{
				run(new StreamResult(pOut));
			}
			return true;
		}) != null;
	}

	String executeAndGetResultAsString()
	{
		return call(() -> {
			StringWriter pOut = new StringWriter();
			run(new StreamResult(pOut));
			return pOut.toString();
		});
	}

	Processor saxon()
	{
		Processor pProcessor = new Processor(false);
		pProcessor.setConfigurationProperty(Feature.ALLOW_EXTERNAL_FUNCTIONS, m_bJavaExtensions);
		// errors are reported through the last error message, not on the console
		pProcessor.getUnderlyingConfiguration().setErrorReporterFactory(pConfig -> pError -> {});
		return pProcessor;
	}

	static Serializer serializer(Processor pProcessor, StreamResult pResult)
	{
		return (pResult.getWriter() != null) ? pProcessor.newSerializer(pResult.getWriter()) : pProcessor.newSerializer(pResult.getOutputStream());
	}
}
