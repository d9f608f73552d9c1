/*
 * Tests the validator on well-formedness, on validity against the DTD or schema a file names, and
 * on validity against a DTD or schema given to the engine; a failed check is expected to give
 * false and leave an error message.
 */
package com.jalnolix.engines;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLValidatorTest
{
	private static final String DTD = "<!ELEMENT a (b)><!ELEMENT b EMPTY>";
	private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='a'>"
		+ "<xs:complexType><xs:sequence><xs:element name='b'/></xs:sequence></xs:complexType></xs:element></xs:schema>";

	/**
	 * JUnit makes a fresh instance for each test method, so each test gets its own factory and
	 * validator, both released after it.
	 */
	private final IJalnolixXMLFactory m_pFactory = JalnolixXMLFactory.getInstance();
	private final IXMLValidator m_pValidator = m_pFactory.getXMLValidatorInstance();

	@TempDir
	Path m_pDir;

	@AfterEach
	void release()
	{
		m_pValidator.releaseInstance();
		m_pFactory.releaseInstance();
	}

	private String file(String sName, String sText) throws Exception
	{
		return Files.writeString(m_pDir.resolve(sName), sText).toString();
	}

	@Test
	void checksWellFormedness()
	{
		m_pValidator.setInputXMLFromText("<a><b/></a>");
		assertTrue(m_pValidator.isWellFormed());
		m_pValidator.setInputXMLFromText("<a>\n<b></a>");
		assertFalse(m_pValidator.isWellFormed());
		// The unclosed b makes the document fail on its second line, and the message is expected
		// to open with that line number.
		assertTrue(m_pValidator.getLastErrorMessage().startsWith("line 2: "), m_pValidator.getLastErrorMessage());
	}

	@Test
	void validatesAgainstTheDTDOrSchemaThatTheDocumentNames() throws Exception
	{
		file("a.dtd", DTD);
		file("a.xsd", SCHEMA);
		String sXSI = " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:noNamespaceSchemaLocation='a.xsd'";
		String[][] pCases = {
			{ "<!DOCTYPE a SYSTEM 'a.dtd'><a><b/></a>", "true" },
			{ "<!DOCTYPE a SYSTEM 'a.dtd'><a/>", "false" },
			{ "<a" + sXSI + "><b/></a>", "true" },
			{ "<a" + sXSI + "><c/></a>", "false" },
			{ "<a><b/></a>", "false" },
		};
		for (String[] pCase : pCases)
		{
			// Each case overwrites in.xml beside a.dtd and a.xsd, so the relative names in its
			// DOCTYPE or schema location find those files.
			m_pValidator.setInputXMLFileName(file("in.xml", pCase[0]));
			assertEquals(Boolean.parseBoolean(pCase[1]), m_pValidator.isValid(), pCase[0] + ": " + m_pValidator.getLastErrorMessage());
		}
		assertTrue(m_pValidator.getLastErrorMessage().contains("no DTD or schema"));
	}

	@Test
	void validatesAgainstAGivenSchemaOrDTD() throws Exception
	{
		m_pValidator.setInputXMLFromText("<a><b/></a>");
		// Nothing has been given to check against yet, so this is expected to fail.
		assertFalse(m_pValidator.isValidWithExternalSchemaOrDTD());
		m_pValidator.setSchemaFromText(SCHEMA);
		assertTrue(m_pValidator.isValidWithExternalSchemaOrDTD());
		// The DTD replaces the schema: the failure for c below quotes it in double quotes, and
		// after the schema is set again, in single quotes.
		m_pValidator.setDTDFileName(file("a.dtd", DTD));
		assertTrue(m_pValidator.isValidWithExternalSchemaOrDTD(), m_pValidator.getLastErrorMessage());
		m_pValidator.setInputXMLFromText("<a><c/></a>");
		assertFalse(m_pValidator.isValidWithExternalSchemaOrDTD());
		assertTrue(m_pValidator.getLastErrorMessage().contains("\"c\""), m_pValidator.getLastErrorMessage());
		m_pValidator.setSchemaFromText(SCHEMA);
		assertFalse(m_pValidator.isValidWithExternalSchemaOrDTD());
		assertTrue(m_pValidator.getLastErrorMessage().contains("'c'"), m_pValidator.getLastErrorMessage());
	}
}
