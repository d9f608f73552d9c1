/*
 * Wraps a native validator through the handle m_nValidatorPtr. Each public method forwards that
 * handle and its arguments to one native method and returns the native result unchanged. The Java
 * side stores nothing but the handle, so the input, schema and DTD it passes on are not kept here.
 * After releaseInstance the handle is 0, and later calls pass 0 to native code.
 */
package com.jalnolix.engines;

public class XMLValidator implements IXMLValidator
{
	/**
	 * Private and never called here, so every instance gets its handle through the protected
	 * constructor.
	 */
	private XMLValidator()
	{		
	}

	/**
	 * Called by JalnolixXMLFactory with a handle above 0; from then on this wrapper is the one
	 * that releases it.
	 */
	protected XMLValidator(long nValidatorPtr)
	{
		m_nValidatorPtr = nValidatorPtr;
	}

	@Override
	public void releaseInstance()
	{
		if (m_nValidatorPtr != 0L)
		{
			this.IRelease(m_nValidatorPtr);
			// Cleared after the native release so repeat calls skip IRelease.
			m_nValidatorPtr = 0L;
		}
	}

	@Override
	public void setInputXMLFileName(String sXMLFileName)
	{
		this.IPutXMLFileName(this.m_nValidatorPtr, sXMLFileName);
	}

	@Override
	public void setInputXMLFromText(String sXMLText)
	{
		this.IPutXMLFromText(this.m_nValidatorPtr, sXMLText);
	}

	@Override
	public String getLastErrorMessage()
	{
		return this.IGetLastErrorMessage(this.m_nValidatorPtr);
	}

	@Override
	public boolean isValid()
	{
		return this.IIsValid(this.m_nValidatorPtr);
	}

	@Override
	public boolean isWellFormed()
	{
		return this.IIsWellFormed(this.m_nValidatorPtr);
	}

	@Override
	public boolean isValidWithExternalSchemaOrDTD()
	{
		return this.IIsValidWithExternalSchemaOrDTD(this.m_nValidatorPtr);
	}

	@Override
	public void setSchemaFileName(String sSchemaFileName)
	{
		this.IPutSchemaFileName(this.m_nValidatorPtr, sSchemaFileName);
	}

	@Override
	public void setDTDFileName(String sDTDFileName)
	{
		this.IPutDTDFileName(this.m_nValidatorPtr, sDTDFileName);
	}

	@Override
	public void setSchemaFromText(String sSchemaText)
	{
		this.IPutSchemaFromText(this.m_nValidatorPtr, sSchemaText);
	}

	@Override
	public void setDTDFromText(String sDTDText)
	{
		this.IPutDTDFromText(this.m_nValidatorPtr, sDTDText);
	}

	// native methods
	private native void IRelease(long pValidator);
	private native boolean IIsValid(long pValidator);
	private native boolean IIsWellFormed(long pValidator);
	private native boolean IIsValidWithExternalSchemaOrDTD(long pValidator);
	private native void IPutXMLFileName(long pValidator, String sXMLFileName);
	private native void IPutSchemaFileName(long pValidator, String sSchemaFileName);
	private native void IPutDTDFileName(long pValidator, String sDTDFileName);
	private native void IPutXMLFromText(long pValidator, String sXMLText);
	private native void IPutSchemaFromText(long pValidator, String sSchemaText);
	private native void IPutDTDFromText(long pValidator, String sDTDText);
	private native String IGetLastErrorMessage(long pValidator);
	
	/**
	 * 0 means no native validator: the handle was never assigned or was already released.
	 */
	private long m_nValidatorPtr = 0;
}
