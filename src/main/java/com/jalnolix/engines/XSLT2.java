/*
 * Wraps a native XSLT 2 processor through the handle m_nXSLT2Ptr. Every method forwards that
 * handle and its arguments to one native method and returns the native result unchanged. It covers
 * the same setup and run calls as XSLT1, and adds a string run that takes a base output URI plus
 * public setters for the initial template name and mode. The Java side stores nothing but the
 * handle, which releaseInstance frees and zeros.
 */
package com.jalnolix.engines;

public class XSLT2 implements IXSLT2
{
	/**
	 * Private and uncalled, so handles come only through the protected constructor.
	 */
	private XSLT2()
	{		
	}

	/**
	 * Receives a handle above 0 from JalnolixXMLFactory and from then on owns its release.
	 */
	protected XSLT2(long nXSLT2Ptr)
	{
		m_nXSLT2Ptr = nXSLT2Ptr;
	}

	@Override
	public void releaseInstance()
	{
		if (m_nXSLT2Ptr != 0L)
		{
			this.IRelease(m_nXSLT2Ptr);
			// Reset so a second release skips IRelease.
			m_nXSLT2Ptr = 0L;
		}
	}

	@Override
	public boolean execute(String sOutputFileName)
	{
		return this.IExecute(m_nXSLT2Ptr, sOutputFileName);
	}

	@Override
	public String executeAndGetResultAsString()
	{
		return this.IExecuteAndGetResultAsString(m_nXSLT2Ptr);
	}

	@Override
	public String executeAndGetResultAsStringWithBaseOutputURI(String absoluteBaseOutputURI)
	{
		// The URI is passed through unchanged; nothing here checks that it is absolute.
		return this.IExecuteAndGetResultAsStringWithBaseOutputURI(m_nXSLT2Ptr, absoluteBaseOutputURI);
	}

	@Override
	public void enableDotNetExtensions(boolean bEnable)
	{
		this.IEnableDotNetExtensions(m_nXSLT2Ptr, bEnable);
	}

	@Override
	public void enableJavaExtensions(boolean bEnable)
	{
		this.IEnableJavaExtensions(m_nXSLT2Ptr, bEnable);
	}

	@Override
	public void setInputXMLFileName(String sXMLFileName)
	{
		this.IPutXMLFileName(this.m_nXSLT2Ptr, sXMLFileName);
	}

	@Override
	public void setInputXMLFromText(String sXMLText)
	{
		this.IPutXMLFromText(this.m_nXSLT2Ptr, sXMLText);
	}

	@Override
	public String getLastErrorMessage()
	{
		return this.IGetLastErrorMessage(this.m_nXSLT2Ptr);
	}

	@Override
	public void setXSLTFileName(String sXSLFileName)
	{
		this.IPutXSLFileName(m_nXSLT2Ptr, sXSLFileName);
	}

	@Override
	public void setXSLTFromText(String sXSLText)
	{
		this.IPutXSLFromText(m_nXSLT2Ptr, sXSLText);
	}

	@Override
	public void addExternalParameter(String sParameterName, String sParameterValue)
	{
		this.IAddExternalParameter(m_nXSLT2Ptr, sParameterName, sParameterValue); 
	}

	@Override
	public void clearExternalParameterList()
	{
		this.IClearExternalParameterList(m_nXSLT2Ptr);
	}

	@Override
	public void setXSLTStackSize(long nStackSize) 
	{
		// The stack size passes through unchecked.
		this.ISetXSLStackSize(m_nXSLT2Ptr, nStackSize);
	}

	public void setInitialTemplateName(String sTemplateName)
	{
		// Name and mode go to separate native setters; neither is validated in Java.
		this.IPutInitialTemplateName(m_nXSLT2Ptr, sTemplateName);
	}

	public void setInitialTemplateMode(String sModeName)
	{
		this.IPutInitialTemplateMode(m_nXSLT2Ptr, sModeName);
	}

	// native methods
	private native void IRelease(long pXSLT);
	private native boolean IExecute(long pXSLT, String sOutputFileName);
	private native String IExecuteAndGetResultAsString(long pXSLT);
	private native String IExecuteAndGetResultAsStringWithBaseOutputURI(long pXSLT, String sBaseOutputURI);
	private native void IPutXSLFileName(long pXSLT, String sXSLFileName);
	private native void IPutXMLFileName(long pXSLT, String sXMLFileName);
	private native void IPutXSLFromText(long pXSLT, String sXSLText);
	private native void IPutXMLFromText(long pXSLT, String sXMLText);
	private native void IAddExternalParameter(long pXSLT,String sParameterName,String sParameterValue);
	private native void IClearExternalParameterList(long pXSLT);
	private native String IGetLastErrorMessage(long pXSLT);
	private native void ISetXSLStackSize(long pXSLT, long nStackSize);
	private native void IPutInitialTemplateName(long pXSLT, String sTemplateName);
	private native void IPutInitialTemplateMode(long pXSLT, String sModeName);
	private native void IEnableDotNetExtensions(long pXSLT, boolean bEnable);
	private native void IEnableJavaExtensions(long pXSLT, boolean bEnable);

	/**
	 * 0 before assignment or after release; calls other than releaseInstance forward it without
	 * checking.
	 */
	private long m_nXSLT2Ptr = 0;
}
