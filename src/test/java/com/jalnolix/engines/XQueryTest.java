/*
 * Tests the XQuery engine on a query over text input with two external variables, on output
 * settings that shape a file written by execute, and on a declared variable left unbound; setQuery
 * prepares each test.
 */
package com.jalnolix.engines;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XQueryTest
{
	private final IJalnolixXMLFactory m_pFactory = JalnolixXMLFactory.getInstance();
	private final IXQuery m_pXQuery = m_pFactory.getXQueryInstance();

	@BeforeEach
	void setQuery()
	{
		m_pXQuery.setXQueryStatement("declare variable $s external; declare variable $x external; "
			+ "<r n='{count(//b)}' s='{$s}' x='{$x[2] * 2}'/>");
		m_pXQuery.setInputXMLFromText("<a><b/><b/></a>");
		// Bound as a plain string, so $s prints as 1 + 2; the XPath binding below is evaluated to
		// the sequence (5, 3), so $x[2] * 2 = 6, while count(//b) gives n = 2.
		m_pXQuery.addExternalVariable("s", "1 + 2");
		m_pXQuery.addExternalVariableAsXPath("x", "(5, 1 + 2)");
	}

	@AfterEach
	void release()
	{
		m_pXQuery.releaseInstance();
		m_pFactory.releaseInstance();
	}

	@Test
	void runsAQueryWithBothKindsOfVariable()
	{
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><r n=\"2\" s=\"1 + 2\" x=\"6\"/>", m_pXQuery.executeAndGetResultAsString());
	}

	@Test
	void writesToAFileAsTheOutputSettingsSay(@TempDir Path pDir) throws Exception
	{
		assertEquals("UTF-8", m_pXQuery.getOutputEncoding());
		m_pXQuery.setOutputOmitXMLDeclaration(true);
		m_pXQuery.setOutputIndent(true);
		m_pXQuery.setOutputMethod("html");
		m_pXQuery.setOutputEncoding("ISO-8859-1");
		assertTrue(m_pXQuery.getOutputOmitXMLDeclaration());
		assertTrue(m_pXQuery.getOutputIndent());
		assertEquals("html", m_pXQuery.getOutputMethod());
		assertEquals("ISO-8859-1", m_pXQuery.getOutputEncoding());
		// This file query replaces the text one from setQuery; with the html method and no
		// declaration, é is expected as one ISO-8859-1 byte and br without an end tag.
		m_pXQuery.setXQueryFileName(Files.writeString(pDir.resolve("q.xq"), "<p>{'\u00e9'}<br/></p>").toString());
		Path pOutput = pDir.resolve("out.html");
		assertTrue(m_pXQuery.execute(pOutput.toString()));
		assertArrayEquals("<p>\u00e9<br></p>".getBytes("ISO-8859-1"), Files.readAllBytes(pOutput));
	}

	@Test
	void anUnboundVariableFailsWithItsName()
	{
		m_pXQuery.clearExternalVariableList();
		assertNull(m_pXQuery.executeAndGetResultAsString());
		assertTrue(m_pXQuery.getLastErrorMessage().contains("$s"), m_pXQuery.getLastErrorMessage());
	}
}
