/*
 * Checks that one factory hands out one engine of each of the four kinds and that, once the
 * factory is released, every request for an engine gives null.
 */
package com.jalnolix.engines;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JalnolixXMLFactoryTest
{
	@Test
	void handsOutFourEnginesAndReleasesThem()
	{
		IJalnolixXMLFactory pFactory = JalnolixXMLFactory.getInstance();
		IReleasable[] pEngines = { pFactory.getXQueryInstance(), pFactory.getXSLT1Instance(), pFactory.getXSLT2Instance(), pFactory.getXMLValidatorInstance() };
		assertInstanceOf(XQuery.class, pEngines[0]);
		assertInstanceOf(XSLT1.class, pEngines[1]);
		assertInstanceOf(XSLT2.class, pEngines[2]);
		assertInstanceOf(XMLValidator.class, pEngines[3]);
		for (IReleasable pEngine : pEngines)
		{
			// Each engine and then the factory are released twice; the test fails if a repeated
			// release throws.
			pEngine.releaseInstance();
			pEngine.releaseInstance();
		}
		pFactory.releaseInstance();
		pFactory.releaseInstance();
		assertNull(pFactory.getXQueryInstance());
		assertNull(pFactory.getXSLT1Instance());
		assertNull(pFactory.getXSLT2Instance());
		assertNull(pFactory.getXMLValidatorInstance());
	}
}
