/*
 * Tests both XSLT engines from one factory: XSLT 1 with a parameter and with Java extension calls
 * on and off, XSLT 2 with grouping, initial mode, named template and result documents, and both
 * engines on a stylesheet that fails to compile.
 */
package com.jalnolix.engines;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XSLTTest
{
	private static final String HEAD = "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
		+ "<xsl:output method='text'/>";

	private final IJalnolixXMLFactory m_pFactory = JalnolixXMLFactory.getInstance();

	@TempDir
	Path m_pDir;

	@AfterEach
	void release()
	{
		m_pFactory.releaseInstance();
	}

	@Test
	void xslt1TransformsAFileWithAParameter() throws Exception
	{
		Path pInput = Files.writeString(m_pDir.resolve("in.xml"), "<a><b>x</b><b>y</b></a>");
		IXSLT pXSLT = m_pFactory.getXSLT1Instance();
		// With p = n= and two b elements the value joins 1.0, a space, n= and 2 into 1.0 n=2.
		pXSLT.setXSLTFromText(HEAD.replace("2.0", "1.0") + "<xsl:param name='p'/><xsl:template match='/'>"
			+ "<xsl:value-of select=\"concat(system-property('xsl:version'), ' ', $p, count(//b))\"/></xsl:template></xsl:stylesheet>");
		pXSLT.setInputXMLFileName(pInput.toString());
		pXSLT.addExternalParameter("p", "n=");
		assertEquals("1.0 n=2", pXSLT.executeAndGetResultAsString());
		Path pOutput = m_pDir.resolve("out.txt");
		assertTrue(pXSLT.execute(pOutput.toString()));
		assertEquals("1.0 n=2", Files.readString(pOutput));
		// Without the parameter, p falls back to its declared default, the empty string, giving
		// 1.0 2.
		pXSLT.clearExternalParameterList();
		assertEquals("1.0 2", pXSLT.executeAndGetResultAsString());
		pXSLT.releaseInstance();
	}

	@Test
	void xslt1CallsJavaOnlyWhileJavaExtensionsAreEnabled()
	{
		IXSLT pXSLT = m_pFactory.getXSLT1Instance();
		// The namespace maps m: to java.lang.Math through the Java extension URI, so m:abs(-2)
		// calls Math.abs and gives 2.
		pXSLT.setXSLTFromText(HEAD.replace("2.0", "1.0") + "<xsl:template match='/' xmlns:m='http://xml.apache.org/xalan/java/java.lang.Math'>"
			+ "<xsl:value-of select='m:abs(-2)'/></xsl:template></xsl:stylesheet>");
		pXSLT.setInputXMLFromText("<a/>");
		assertEquals("2", pXSLT.executeAndGetResultAsString());
		pXSLT.enableJavaExtensions(false);
		assertNull(pXSLT.executeAndGetResultAsString());
		pXSLT.releaseInstance();
	}

	@Test
	void xslt2GroupsAndStartsAtATemplateOrAMode()
	{
		XSLT2 pXSLT = (XSLT2) m_pFactory.getXSLT2Instance();
		pXSLT.setXSLTFromText(HEAD + "<xsl:template match='/'><xsl:for-each-group select='//b' group-by='.'>"
			+ "<xsl:value-of select=\"current-grouping-key(), count(current-group())\"/>;</xsl:for-each-group></xsl:template>"
			+ "<xsl:template match='/' mode='m'>mode</xsl:template><xsl:template name='t'>template</xsl:template></xsl:stylesheet>");
		pXSLT.setInputXMLFromText("<a><b>x</b><b>y</b><b>x</b></a>");
		// Groups follow first appearance, x then y, and value-of joins key and count with a space:
		// x occurs twice and y once, so the result is x 2;y 1;.
		assertEquals("x 2;y 1;", pXSLT.executeAndGetResultAsString());
		pXSLT.setInitialTemplateMode("m");
		assertEquals("mode", pXSLT.executeAndGetResultAsString());
		// The mode set above stays set, and the expected result shows the named template taking
		// over.
		pXSLT.setInitialTemplateName("t");
		assertEquals("template", pXSLT.executeAndGetResultAsString());
		pXSLT.releaseInstance();
	}

	@Test
	void xslt2WritesResultDocumentsUnderTheBaseOutputURI() throws Exception
	{
		IXSLT2 pXSLT = (IXSLT2) m_pFactory.getXSLT2Instance();
		pXSLT.setXSLTFromText(HEAD + "<xsl:template match='/'><xsl:for-each select='//b'>"
			+ "<xsl:result-document href='{.}.txt'><xsl:value-of select='.'/></xsl:result-document></xsl:for-each>"
			+ "principal</xsl:template></xsl:stylesheet>");
		pXSLT.setInputXMLFromText("<a><b>x</b><b>y</b></a>");
		// Each result-document href, x.txt and y.txt, resolves against the temp folder's URI,
		// while the principal output comes back as the string.
		assertEquals("principal", pXSLT.executeAndGetResultAsStringWithBaseOutputURI(m_pDir.toUri().toString()));
		assertEquals("x", Files.readString(m_pDir.resolve("x.txt")));
		assertEquals("y", Files.readString(m_pDir.resolve("y.txt")));
		pXSLT.releaseInstance();
	}

	@Test
	void aStylesheetThatDoesNotCompileFailsWithItsMessage()
	{
		for (IXSLT pXSLT : new IXSLT[] { m_pFactory.getXSLT1Instance(), m_pFactory.getXSLT2Instance() })
		{
			pXSLT.setInputXMLFromText("<a/>");
			// $missing is never declared, so compiling fails; both the string run and the file run
			// are expected to fail, with a message naming it.
			pXSLT.setXSLTFromText(HEAD + "<xsl:template match='/'><xsl:value-of select='$missing'/></xsl:template></xsl:stylesheet>");
			assertNull(pXSLT.executeAndGetResultAsString());
			assertFalse(pXSLT.execute(m_pDir.resolve("out.txt").toString()));
			assertTrue(pXSLT.getLastErrorMessage().contains("missing"), pXSLT.getLastErrorMessage());
			pXSLT.setXSLTFromText(HEAD + "<xsl:template match='/'>ok</xsl:template></xsl:stylesheet>");
			assertEquals("ok", pXSLT.executeAndGetResultAsString());
			// A successful run is expected to clear the message left by the failed ones.
			assertNull(pXSLT.getLastErrorMessage());
			pXSLT.releaseInstance();
		}
	}
}
