/*
 * Wraps a native XSLT 1 processor through the handle m_nXSLT1Ptr, forwarding each call with that
 * handle to a matching native method and returning its result unchanged. The stylesheet, input,
 * parameters, stack size and extension flags are passed on, not stored in Java. Output goes to a
 * named file through execute or comes back as a string through executeAndGetResultAsString.
 * releaseInstance frees the native processor.
 */
package com.jalnolix.engines;

public class XSLT1 implements IXSLT
{
	/**
	 * Private and uncalled, so instances get their handles only through the protected constructor.
	 */
	private XSLT1()
	{		
	}

	/**
	 * Given a handle above 0 by JalnolixXMLFactory; the wrapper is then responsible for releasing
	 * it.
	 */
	protected XSLT1(long nXSLT1Ptr)
	{
		m_nXSLT1Ptr = nXSLT1Ptr;
	}

	@Override
	public void releaseInstance()
	{
		if (m_nXSLT1Ptr != 0L)
		{
			this.IRelease(m_nXSLT1Ptr);
			// Zeroing makes repeat releases skip IRelease.
			m_nXSLT1Ptr = 0L;
		}
	}

	@Override
	public boolean execute(String sOutputFileName)
	{
		return this.IExecute(m_nXSLT1Ptr, sOutputFileName);
	}

	@Override
	public String executeAndGetResultAsString()
	{
		return this.IExecuteAndGetResultAsString(m_nXSLT1Ptr);
	}

	@Override
	public void enableDotNetExtensions(boolean bEnable)
	{
		this.IEnableDotNetExtensions(m_nXSLT1Ptr, bEnable);
	}

	@Override
	public void enableJavaExtensions(boolean bEnable)
	{
		this.IEnableJavaExtensions(m_nXSLT1Ptr, bEnable);
	}

	@Override
	public void setInputXMLFileName(String sXMLFileName)
	{
		this.IPutXMLFileName(this.m_nXSLT1Ptr, sXMLFileName);
	}

	@Override
	public void setInputXMLFromText(String sXMLText)
	{
		this.IPutXMLFromText(this.m_nXSLT1Ptr, sXMLText);
	}

	@Override
	public String getLastErrorMessage()
	{
		return this.IGetLastErrorMessage(this.m_nXSLT1Ptr);
	}

	@Override
	public void setXSLTFileName(String sXSLFileName)
	{
		this.IPutXSLFileName(m_nXSLT1Ptr, sXSLFileName);
	}

	@Override
	public void setXSLTFromText(String sXSLText)
	{
		// Passes stylesheet text; setXSLTFileName passes a path instead.
		this.IPutXSLFromText(m_nXSLT1Ptr, sXSLText);
	}

	@Override
	public void addExternalParameter(String sParameterName, String sParameterValue)
	{
		this.IAddExternalParameter(m_nXSLT1Ptr, sParameterName, sParameterValue); 
	}

	@Override
	public void clearExternalParameterList()
	{
		this.IClearExternalParameterList(m_nXSLT1Ptr);
	}

	@Override
	public void setXSLTStackSize(long nStackSize) 
	{
		// The value goes to native code unchanged; no range check happens here.
		this.ISetXSLStackSize(m_nXSLT1Ptr, nStackSize);
	}

	// native methods
	private native void IRelease(long pXSLT);
	private native boolean IExecute(long pXSLT, String sOutputFileName);
	private native String IExecuteAndGetResultAsString(long pXSLT);
	private native void IPutXSLFileName(long pXSLT, String sXSLFileName);
	private native void IPutXMLFileName(long pXSLT, String sXMLFileName);
	private native void IPutXSLFromText(long pXSLT, String sXSLText);
	private native void IPutXMLFromText(long pXSLT, String sXMLText);
	private native void IAddExternalParameter(long pXSLT,String sParameterName,String sParameterValue);
	private native void IClearExternalParameterList(long pXSLT);
	private native String IGetLastErrorMessage(long pXSLT);
	private native void ISetXSLStackSize(long pXSLT, long nStackSize); 
	private native void IEnableDotNetExtensions(long pXSLT, boolean bEnable);
	private native void IEnableJavaExtensions(long pXSLT, boolean bEnable);

	/**
	 * 0 after release; other methods forward it unchecked.
	 */
	private long m_nXSLT1Ptr = 0;
}
