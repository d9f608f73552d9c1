package com.jalnolix.engines;

/**
 * Every engine is backed by a native handle and must be released by the caller.
 */
public interface IJalnolixXMLEngine extends IReleasable
{
	// Common methods for all engines
	void setInputXMLFileName(String sXMLFileName);
	/**
	 * Supplies the input document as text rather than naming a file.
	 */
	void setInputXMLFromText(String sXMLText);
	String getLastErrorMessage();
}
