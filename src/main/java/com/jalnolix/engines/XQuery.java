/*
 * Wraps a native XQuery engine through the handle m_nXQueryPtr. Each public method forwards that
 * handle and its arguments to one native method and hands back the native result unchanged. The
 * Java side stores none of the query, input document, output settings or external variables it
 * passes on. execute writes the result to a named file, executeAndGetResultAsString returns it as
 * text, and releaseInstance frees the native engine.
 */
package com.jalnolix.engines;

public class XQuery implements IXQuery
{
	/**
	 * Private and not called here, so every instance gets its handle through the protected
	 * constructor.
	 */
	private XQuery()
	{		
	}

	/**
	 * Called by JalnolixXMLFactory with a handle above 0; from then on this wrapper is the one
	 * that releases it.
	 */
	protected XQuery(long nXQueryPtr)
	{
		m_nXQueryPtr = nXQueryPtr;
	}

	@Override
	public void releaseInstance()
	{
		if (m_nXQueryPtr != 0L)
		{
			this.IRelease(m_nXQueryPtr);
			// The check and the reset keep a second release from calling IRelease again with a
			// freed handle.
			m_nXQueryPtr = 0L;
		}
	}

	@Override
	public boolean execute(String sOutputFileName)
	{
		// Returns the native result as is; getLastErrorMessage reads the native error text.
		return this.IExecute(m_nXQueryPtr, sOutputFileName);
	}

	@Override
	public String executeAndGetResultAsString()
	{
		return this.IExecuteAndGetResultAsString(m_nXQueryPtr);
	}

	@Override
	public void enableDotNetExtensions(boolean bEnable)
	{
		// The flag goes to native code unchanged; enableJavaExtensions works the same way.
		this.IEnableDotNetExtensions(m_nXQueryPtr, bEnable);
	}

	@Override
	public void enableJavaExtensions(boolean bEnable)
	{
		this.IEnableJavaExtensions(m_nXQueryPtr, bEnable);
	}

	@Override
	public void setInputXMLFileName(String sXMLFileName)
	{
		this.IPutXMLFileName(this.m_nXQueryPtr, sXMLFileName);
	}

	@Override
	public void setInputXMLFromText(String sXMLText)
	{
		this.IPutXMLFromText(this.m_nXQueryPtr, sXMLText);
	}

	@Override	
	public String getLastErrorMessage()
	{
		return this.IGetLastErrorMessage(this.m_nXQueryPtr);
	}

	@Override
	public void setXQueryFileName(String sXQueryFileName)
	{
		this.IPutXQueryFileName(m_nXQueryPtr, sXQueryFileName);
	}

	@Override
	public void setXQueryStatement(String sXQueryStatement)
	{
		// Sends the query text itself, whereas setXQueryFileName sends a path.
		this.IPutXQueryFromText(m_nXQueryPtr, sXQueryStatement);
	}

	@Override
	public void setOutputEncoding(String sOutputEncoding)
	{
		this.IPutOutputEncoding(m_nXQueryPtr, sOutputEncoding);
	}

	@Override
	public String getOutputEncoding() 
	{
		// Read back from the native object, not cached in Java.
		return this.IGetOutputEncoding(m_nXQueryPtr);
	}

	@Override
	public void setOutputIndent(boolean bOutputIndent)
	{
		this.IPutOutputIndent(m_nXQueryPtr, bOutputIndent);
	}

	@Override
	public boolean getOutputIndent()
	{
		return this.IGetOutputIndent(m_nXQueryPtr);
	}

	@Override
	public void setOutputMethod(String sOutputMethod) 
	{
		this.IPutOutputMethod(m_nXQueryPtr, sOutputMethod);
	}

	@Override
	public String getOutputMethod()
	{
		return this.IGetOutputMethod(m_nXQueryPtr);
	}

	@Override
	public void setOutputOmitXMLDeclaration(boolean bOutputOmitXMLDeclaration) 
	{
		this.IPutOutputOmitXMLDeclaration(m_nXQueryPtr, bOutputOmitXMLDeclaration);
	}

	@Override
	public boolean getOutputOmitXMLDeclaration()
	{
		return this.IGetOutputOmitXMLDeclaration(m_nXQueryPtr);
	}

	@Override
	public void addExternalVariable(String sVariableName,String sVariableValue)
	{
		this.IAddExternalVariable(m_nXQueryPtr, sVariableName, sVariableValue); 
	}

	@Override
	public void addExternalVariableAsXPath(String sVariableName,String sVariableValue)
	{
		// The plain and AsXPath forms differ only in which native entry point receives the name
		// and value.
		this.IAddExternalVariableAsXPath(m_nXQueryPtr, sVariableName, sVariableValue); 
	}

	@Override
	public void clearExternalVariableList()
	{
		this.IClearExternalVariableList(m_nXQueryPtr);
	}

	// native methods
	private native void IRelease(long pXQuery);
	private native boolean IExecute(long pXQuery, String sOutputFileName);
	private native String IExecuteAndGetResultAsString(long pXQuery);
	private native void IPutXQueryFileName(long pXQuery, String sXQueryFileName);
	private native void IPutXMLFileName(long pXQuery, String sXMLFileName);
	private native void IPutXQueryFromText(long pXQuery, String sXQueryStatement);
	private native void IPutXMLFromText(long pXQuery, String sXMLText);
	private native void IPutOutputEncoding(long pXQuery, String sOutputEncoding);
	private native String IGetOutputEncoding(long pXQuery);
	private native void IPutOutputIndent(long pXQuery, boolean bOutputIndent);
	private native boolean IGetOutputIndent(long pXQuery);
	private native void IPutOutputMethod(long pXQuery, String sOutputMethod);
	private native String IGetOutputMethod(long pXQuery);
	private native void IPutOutputOmitXMLDeclaration(long pXQuery, boolean bOutputOmitXMLDeclaration);
	private native boolean IGetOutputOmitXMLDeclaration(long pXQuery);
	private native void IAddExternalVariable(long pXQuery,String sVariableName,String sVariableValue);
	private native void IAddExternalVariableAsXPath(long pXQuery,String sVariableName,String sVariableValue);
	private native void IClearExternalVariableList(long pXQuery);
	private native String IGetLastErrorMessage(long pXQuery);
	private native void IEnableDotNetExtensions(long pXQuery, boolean bEnable);
	private native void IEnableJavaExtensions(long pXQuery, boolean bEnable);

	/**
	 * 0 means no native engine: the handle was never set or was released. Methods other than
	 * releaseInstance pass it on without checking.
	 */
	private long m_nXQueryPtr = 0;
}
