/*
 * Hands out engine instances; the factory itself is releasable too.
 */
package com.jalnolix.engines;

public interface IJalnolixXMLFactory extends IReleasable
{
	IXQuery getXQueryInstance();
	IXSLT getXSLT1Instance();
	IXSLT getXSLT2Instance();
	IXMLValidator getXMLValidatorInstance();
}
