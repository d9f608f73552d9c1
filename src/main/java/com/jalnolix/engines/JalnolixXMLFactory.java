/*
 * Creates the native application object and hands out XQuery, XSLT 1, XSLT 2 and validator
 * wrappers, each built around a handle that native code returns. Loading the class loads the
 * native library. getInstance then asks native code for the application handle, and each get
 * method passes that handle on to obtain an engine handle. A handle of zero or less means failure,
 * and the method returns null.
 */
package com.jalnolix.engines;

public class JalnolixXMLFactory implements IJalnolixXMLFactory
{
	static
	{
		// Runs once, when the class initializes; if the library can't be found, loadLibrary throws
		// UnsatisfiedLinkError and no factory is made.
		System.loadLibrary("JalnolixXMLLib");
	}
	
	// create the instance of JalnolixXMLFactory
	public static IJalnolixXMLFactory getInstance()
	{
		JalnolixXMLFactory pFactory = new JalnolixXMLFactory();
		// A handle of 0 or below counts as failure, so callers must check for null.
		return (pFactory.m_nApplicationPtr > 0L) ? pFactory : null;
	}

	// private constructor, instances are created through getInstance()
	private JalnolixXMLFactory ()
	{
		m_nApplicationPtr = IInstanciate();
	}

	@Override
	public void releaseInstance()
	{
		if (m_nApplicationPtr != 0)
		{
			IRelease(m_nApplicationPtr);
			// Zeroing the handle makes a second release a no-op.
			m_nApplicationPtr = 0;
		}
	}

	@Override
	public IXQuery getXQueryInstance()
	{
		XQuery pXQuery = null;
		long pQuery = IGetXQuery(m_nApplicationPtr);
		if (pQuery > 0L)
		{
			pXQuery = new XQuery(pQuery);
		}
		return pXQuery;
	}
	
	@Override
	public IXSLT getXSLT1Instance()
	{
		XSLT1 pXSLT1 = null;
		long pXSLT = IGetXSLT1(m_nApplicationPtr);
		if (pXSLT > 0L)
		{
			pXSLT1 = new XSLT1(pXSLT);
		}
		return pXSLT1;
	}

	@Override
	public IXSLT getXSLT2Instance()
	{
		XSLT2 pXSLT2 = null;
		long pXSLT = IGetXSLT2(m_nApplicationPtr);
		if (pXSLT > 0L)
		{
			pXSLT2 = new XSLT2(pXSLT);
		}
		return pXSLT2;
	}

	@Override
	public IXMLValidator getXMLValidatorInstance()
	{
		XMLValidator pXMLValidator = null;
		long pValidator = IGetValidator(m_nApplicationPtr);
		if (pValidator > 0L)
		{
			pXMLValidator = new XMLValidator(pValidator);
		}
		return pXMLValidator;
	}

	private native long IInstanciate();
	private native void IRelease(long pAlianceApplication);
	private native long IGetXSLT1(long pAlianceApplication);
	private native long IGetXSLT2(long pAlianceApplication);
	private native long IGetXQuery(long pAlianceApplication);
	private native long IGetValidator(long pAlianceApplication);

	private long m_nApplicationPtr = 0L;
}
