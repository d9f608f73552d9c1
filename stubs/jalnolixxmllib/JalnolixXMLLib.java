/*
 * Stand-in for the native JalnolixXMLLib, built for the tests and the example only: the C file
 * beside this folder forwards every native method of com.jalnolix.engines to the static method
 * of the same name here. The engines hand on to the JDK's XSLT 1.0 processor, to Saxon-HE for
 * XSLT 2.0 and XQuery, and to the JDK's javax.xml parsers and validators.
 */
package jalnolixxmllib;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public final class JalnolixXMLLib
{
	private JalnolixXMLLib()
	{
	}

	// Handles are positive numbers from a counter, each mapped to its object until released.
	private static final AtomicLong s_nLastHandle = new AtomicLong();
	private static final Map<Long, Object> s_mapObjects = new ConcurrentHashMap<>();

	private static long handle(Object pObject)
	{
		long nHandle = s_nLastHandle.incrementAndGet();
		s_mapObjects.put(nHandle, pObject);
		return nHandle;
	}

	// A fresh engine and its handle, or 0 when the factory handle is not live.
	private static long engine(long pFactory, Supplier<Engine> pNew)
	{
		return s_mapObjects.containsKey(pFactory) ? handle(pNew.get()) : 0L;
	}

	private static Engine engine(long h) { return (Engine) s_mapObjects.get(h); }
	private static Executable executable(long h) { return (Executable) s_mapObjects.get(h); }
	private static XSLT1Engine xslt(long h) { return (XSLT1Engine) s_mapObjects.get(h); }
	private static XSLT2Engine xslt2(long h) { return (XSLT2Engine) s_mapObjects.get(h); }
	private static XQueryEngine xquery(long h) { return (XQueryEngine) s_mapObjects.get(h); }
	private static ValidatorEngine validator(long h) { return (ValidatorEngine) s_mapObjects.get(h); }

	// the factory
	public static long IInstanciate() { return handle(new Object()); }
	public static void IRelease(long h) { s_mapObjects.remove(h); }
	public static long IGetXSLT1(long h) { return engine(h, XSLT1Engine::new); }
	public static long IGetXSLT2(long h) { return engine(h, XSLT2Engine::new); }
	public static long IGetXQuery(long h) { return engine(h, XQueryEngine::new); }
	public static long IGetValidator(long h) { return engine(h, ValidatorEngine::new); }

	// every engine
	public static void IPutXMLFileName(long h, String s) { engine(h).m_pInput = Engine.file(s); }
	public static void IPutXMLFromText(long h, String s) { engine(h).m_pInput = Engine.text(s); }
	public static String IGetLastErrorMessage(long h) { return engine(h).m_sError; }

	// XQuery and both XSLT engines
	public static boolean IExecute(long h, String sPath) { return executable(h).execute(sPath); }
	public static String IExecuteAndGetResultAsString(long h) { return executable(h).executeAndGetResultAsString(); }
	public static void IEnableDotNetExtensions(long h, boolean b) { executable(h).m_bDotNetExtensions = b; }
	public static void IEnableJavaExtensions(long h, boolean b) { executable(h).m_bJavaExtensions = b; }

	// both XSLT engines
	public static void IPutXSLFileName(long h, String s) { xslt(h).m_pStylesheet = Engine.file(s); }
	public static void IPutXSLFromText(long h, String s) { xslt(h).m_pStylesheet = Engine.text(s); }
	public static void IAddExternalParameter(long h, String sName, String sValue) { xslt(h).m_mapParameters.put(sName, sValue); }
	public static void IClearExternalParameterList(long h) { xslt(h).m_mapParameters.clear(); }
	public static void ISetXSLStackSize(long h, long n) { xslt(h).m_nStackSize = n; }

	// XSLT 2
	public static void IPutInitialTemplateName(long h, String s) { xslt2(h).m_sInitialTemplateName = s; }
	public static void IPutInitialTemplateMode(long h, String s) { xslt2(h).m_sInitialTemplateMode = s; }
	public static String IExecuteAndGetResultAsStringWithBaseOutputURI(long h, String s) { return xslt2(h).executeAndGetResultAsStringWithBaseOutputURI(s); }

	// XQuery
	public static void IPutXQueryFileName(long h, String s) { xquery(h).m_pQuery = () -> Files.readString(Path.of(s)); }
	public static void IPutXQueryFromText(long h, String s) { xquery(h).m_pQuery = () -> s; }
	public static void IPutOutputEncoding(long h, String s) { xquery(h).m_sOutputEncoding = s; }
	public static String IGetOutputEncoding(long h) { return xquery(h).m_sOutputEncoding; }
	public static void IPutOutputIndent(long h, boolean b) { xquery(h).m_bOutputIndent = b; }
	public static boolean IGetOutputIndent(long h) { return xquery(h).m_bOutputIndent; }
	public static void IPutOutputMethod(long h, String s) { xquery(h).m_sOutputMethod = s; }
	public static String IGetOutputMethod(long h) { return xquery(h).m_sOutputMethod; }
	public static void IPutOutputOmitXMLDeclaration(long h, boolean b) { xquery(h).m_bOutputOmitXMLDeclaration = b; }
	public static boolean IGetOutputOmitXMLDeclaration(long h) { return xquery(h).m_bOutputOmitXMLDeclaration; }
	public static void IAddExternalVariable(long h, String sName, String sValue) { xquery(h).addVariable(sName, sValue, false); }
	public static void IAddExternalVariableAsXPath(long h, String sName, String sValue) { xquery(h).addVariable(sName, sValue, true); }
	public static void IClearExternalVariableList(long h) { xquery(h).m_mapVariables.clear(); }

	// the validator
	public static boolean IIsWellFormed(long h) { return validator(h).isWellFormed(); }
	public static boolean IIsValid(long h) { return validator(h).isValid(); }
	public static boolean IIsValidWithExternalSchemaOrDTD(long h) { return validator(h).isValidWithExternalSchemaOrDTD(); }
	public static void IPutSchemaFileName(long h, String s) { validator(h).setSchema(Engine.file(s)); }
	public static void IPutSchemaFromText(long h, String s) { validator(h).setSchema(Engine.text(s)); }
	public static void IPutDTDFileName(long h, String s) { validator(h).setDTD(Engine.file(s)); }
	public static void IPutDTDFromText(long h, String s) { validator(h).setDTD(Engine.text(s)); }
}
