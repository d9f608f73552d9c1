package com.jalnolix.engines;

/**
 * Adds output control for xsl:result-document on top of the shared IXSLT operations.
 */
public interface IXSLT2 extends IXSLT {

	/**
	 * Executes a transform operation and returns the result as a string.
	 * In contrast to {@link #executeAndGetResultAsString()} method, it is possible to define 
	 * the base output {@code URI}, where the result trees of {@code xsl:result-document} elements with 
	 * {@code @href} values are written.
	 * 
	 * @param absoluteBaseOutputURI base output {@code URI} for {@code xsl:result-document}
	 * elements with {@code @href} values.
	 * @return string of the result tree of the default output element. 
	 * @see #setXSLTFileName(String)
	 * @see #setXSLTFromText(String)
	 * @see #setInputXMLFileName(String)
	 * @see #setInputXMLFromText(String)
	 * @see #setInitialTemplateName(String)
	 * @see #setInitialTemplateMode(String)
	 * @see #enableDotNetExtensions(boolean)
	 * @see #enableJavaExtensions(boolean)
	 */
	String executeAndGetResultAsStringWithBaseOutputURI(String absoluteBaseOutputURI);
}
