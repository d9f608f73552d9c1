/*
 * Configures and runs an XQuery: the query comes from a file or from a statement string, each
 * serialization option (encoding, indent, method, XML declaration) has a setter and a getter, and
 * external variables are added one at a time and dropped by clearing the list.
 */
package com.jalnolix.engines;

public interface IXQuery extends IJalnolixXMLEngine, IExecutable
{
	void setXQueryFileName(String sXQueryFileName);
	void setXQueryStatement(String sXQueryStatement);
	void setOutputEncoding(String sOutputEncoding);
	String getOutputEncoding();
	void setOutputIndent(boolean bOutputIndent);
	boolean getOutputIndent();
	void setOutputMethod(String sOutputMethod);
	String getOutputMethod();
	void setOutputOmitXMLDeclaration(boolean bOutputOmitXMLDeclaration);
	boolean getOutputOmitXMLDeclaration();
	void addExternalVariable(String sVariableName,String sVariableValue);
	void addExternalVariableAsXPath(String sVariableName,String sVariableValue);
	void clearExternalVariableList();
}
