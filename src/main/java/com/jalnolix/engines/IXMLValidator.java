/*
 * Checks a document for well-formedness or validity, with the schema or DTD given as a file or as
 * text.
 */
package com.jalnolix.engines;

public interface IXMLValidator extends IJalnolixXMLEngine
{ 
	boolean isValid();
	boolean isWellFormed();
	boolean isValidWithExternalSchemaOrDTD();
	void setSchemaFileName(String sSchemaFileName);
	void setDTDFileName(String sDTDFileName);
	void setSchemaFromText(String sSchemaText);
	void setDTDFromText(String sDTDText);
}
