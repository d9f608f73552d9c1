/*
 * Configures and runs an XSLT transform from a stylesheet file or text, with named parameters and
 * a stack size.
 */
package com.jalnolix.engines;

public interface IXSLT extends IJalnolixXMLEngine, IExecutable
{
	void setXSLTFileName(String sXSLTFileName);
	void setXSLTFromText(String sXSLTText);
	void addExternalParameter(String sParameterName,String sParameterValue);
	void clearExternalParameterList();
	void setXSLTStackSize(long nStackSize);
}
