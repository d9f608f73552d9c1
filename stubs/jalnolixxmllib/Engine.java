/*
 * Stand-in for the native JalnolixXMLLib: the state that every engine shares, and the way every
 * call that can fail is run.
 */
package jalnolixxmllib;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.Callable;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;
import org.xml.sax.SAXParseException;

abstract class Engine
{
	// The input document set last, by file name or by text.
	Callable<StreamSource> m_pInput;
	String m_sError;
	// The stack, in bytes, of the thread that runs each call; 0 is the platform's default.
	long m_nStackSize;

	static Callable<StreamSource> file(String sFileName)
	{
		return () -> new StreamSource(new File(sFileName));
	}

	static Callable<StreamSource> text(String sText)
	{
		return () -> new StreamSource(new StringReader(sText));
	}

	/**
	 * Runs pJob on a thread of its own; a failure returns null and leaves its message, a success
	 * leaves none.
	 */
	@SuppressWarnings("unchecked")
	<T> T call(Callable<T> pJob)
	{
		Object[] pResult = new Object[1];
		Thread pThread = new Thread(null, () -> {
			try
			{
				pResult[0] = pJob.call();
			}
			catch (Throwable e)
			{
				pResult[0] = e;
			}
		}, "JalnolixXMLLib", m_nStackSize);
		pThread.start();
		try
		{
			pThread.join();
		}
		catch (InterruptedException e)
		{
			pResult[0] = e;
		}
		m_sError = (pResult[0] instanceof Throwable e) ? message(e) : null;
		return (m_sError == null) ? (T) pResult[0] : null;
	}

	private static String message(Throwable e)
	{
		if (e instanceof SAXParseException p && p.getLineNumber() > 0)
		{
			return "line " + p.getLineNumber() + ": " + p.getMessage();
		}
		if (e instanceof TransformerException t)
		{
			return t.getMessageAndLocation();
		}
		return (e.getMessage() == null || e instanceof IOException) ? e.toString() : e.getMessage();
	}
}
