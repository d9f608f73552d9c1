/*
 * Gets an XSLT 2 engine from the factory, prints its result or, when that result is null, its last
 * error message, and releases the engine before the factory that handed it out.
 */
import com.jalnolix.engines.IJalnolixXMLFactory;
import com.jalnolix.engines.IXSLT;
import com.jalnolix.engines.JalnolixXMLFactory;

/**
 * Transforms an XML file with an XSLT 2.0 stylesheet: java Transform stylesheet.xsl input.xml
 */
public class Transform
{
	public static void main(String[] args)
	{
		IJalnolixXMLFactory pFactory = JalnolixXMLFactory.getInstance();
		IXSLT pXSLT = pFactory.getXSLT2Instance();
		pXSLT.setXSLTFileName(args[0]);
		pXSLT.setInputXMLFileName(args[1]);
		String sResult = pXSLT.executeAndGetResultAsString();
		System.out.println((sResult != null) ? sResult : "Error: " + pXSLT.getLastErrorMessage());
		pXSLT.releaseInstance();
		pFactory.releaseInstance();
	}
}
