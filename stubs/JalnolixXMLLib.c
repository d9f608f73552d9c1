/*
 * Stand-in for the native JalnolixXMLLib, built for the tests and the example only.
 * One JNI entry point for each native method of com.jalnolix.engines; each hands its arguments on
 * to the static method of the same name in the stand-in's Java class, jalnolixxmllib.JalnolixXMLLib,
 * and returns its result. A Java exception thrown there reaches the caller as usual.
 */
#include <jni.h>

static jclass lib;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	(*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8);
	lib = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "jalnolixxmllib/JalnolixXMLLib"));
	return JNI_VERSION_1_8;
}

#define ENTRY(ret, cls, name, ...) JNIEXPORT ret JNICALL Java_com_jalnolix_engines_##cls##_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)
#define CALL(kind, name, sig, ...) (*env)->CallStatic##kind##Method(env, lib, (*env)->GetStaticMethodID(env, lib, #name, sig), ##__VA_ARGS__)
#define S "Ljava/lang/String;"

/* one macro for each shape of method: return type, then the arguments after the handle */
#define J_(cls, name)    ENTRY(jlong, cls, name) { return CALL(Long, name, "()J"); }
#define J_J(cls, name)   ENTRY(jlong, cls, name, jlong h) { return CALL(Long, name, "(J)J", h); }
#define V_J(cls, name)   ENTRY(void, cls, name, jlong h) { CALL(Void, name, "(J)V", h); }
#define V_JS(cls, name)  ENTRY(void, cls, name, jlong h, jstring a) { CALL(Void, name, "(J" S ")V", h, a); }
#define V_JSS(cls, name) ENTRY(void, cls, name, jlong h, jstring a, jstring b) { CALL(Void, name, "(J" S S ")V", h, a, b); }
#define V_JZ(cls, name)  ENTRY(void, cls, name, jlong h, jboolean a) { CALL(Void, name, "(JZ)V", h, a); }
#define V_JJ(cls, name)  ENTRY(void, cls, name, jlong h, jlong a) { CALL(Void, name, "(JJ)V", h, a); }
#define Z_J(cls, name)   ENTRY(jboolean, cls, name, jlong h) { return CALL(Boolean, name, "(J)Z", h); }
#define Z_JS(cls, name)  ENTRY(jboolean, cls, name, jlong h, jstring a) { return CALL(Boolean, name, "(J" S ")Z", h, a); }
#define S_J(cls, name)   ENTRY(jstring, cls, name, jlong h) { return CALL(Object, name, "(J)" S, h); }
#define S_JS(cls, name)  ENTRY(jstring, cls, name, jlong h, jstring a) { return CALL(Object, name, "(J" S ")" S, h, a); }

J_(JalnolixXMLFactory, IInstanciate)
V_J(JalnolixXMLFactory, IRelease)
J_J(JalnolixXMLFactory, IGetXSLT1)
J_J(JalnolixXMLFactory, IGetXSLT2)
J_J(JalnolixXMLFactory, IGetXQuery)
J_J(JalnolixXMLFactory, IGetValidator)

/* the methods that every engine has */
#define ENGINE(cls) \
	V_J(cls, IRelease) \
	V_JS(cls, IPutXMLFileName) \
	V_JS(cls, IPutXMLFromText) \
	S_J(cls, IGetLastErrorMessage)
/* and those that XQuery and both XSLT engines have */
#define EXECUTABLE(cls) ENGINE(cls) \
	Z_JS(cls, IExecute) \
	S_J(cls, IExecuteAndGetResultAsString) \
	V_JZ(cls, IEnableDotNetExtensions) \
	V_JZ(cls, IEnableJavaExtensions)
#define XSLT(cls) EXECUTABLE(cls) \
	V_JS(cls, IPutXSLFileName) \
	V_JS(cls, IPutXSLFromText) \
	V_JSS(cls, IAddExternalParameter) \
	V_J(cls, IClearExternalParameterList) \
	V_JJ(cls, ISetXSLStackSize)

XSLT(XSLT1)
XSLT(XSLT2)
V_JS(XSLT2, IPutInitialTemplateName)
V_JS(XSLT2, IPutInitialTemplateMode)
S_JS(XSLT2, IExecuteAndGetResultAsStringWithBaseOutputURI)

EXECUTABLE(XQuery)
V_JS(XQuery, IPutXQueryFileName)
V_JS(XQuery, IPutXQueryFromText)
V_JS(XQuery, IPutOutputEncoding)
S_J(XQuery, IGetOutputEncoding)
V_JZ(XQuery, IPutOutputIndent)
Z_J(XQuery, IGetOutputIndent)
V_JS(XQuery, IPutOutputMethod)
S_J(XQuery, IGetOutputMethod)
V_JZ(XQuery, IPutOutputOmitXMLDeclaration)
Z_J(XQuery, IGetOutputOmitXMLDeclaration)
V_JSS(XQuery, IAddExternalVariable)
V_JSS(XQuery, IAddExternalVariableAsXPath)
V_J(XQuery, IClearExternalVariableList)

ENGINE(XMLValidator)
Z_J(XMLValidator, IIsValid)
Z_J(XMLValidator, IIsWellFormed)
Z_J(XMLValidator, IIsValidWithExternalSchemaOrDTD)
V_JS(XMLValidator, IPutSchemaFileName)
V_JS(XMLValidator, IPutDTDFileName)
V_JS(XMLValidator, IPutSchemaFromText)
V_JS(XMLValidator, IPutDTDFromText)
