/*
 * Runs an engine into a named output file or a returned string, and switches extensions on or off.
 */
package com.jalnolix.engines;

public interface IExecutable 
{
	boolean execute(String sOutputFileName);
	String executeAndGetResultAsString();
	void enableDotNetExtensions(boolean bEnable);
	void enableJavaExtensions(boolean bEnable);
}
