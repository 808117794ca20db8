/*
 * Stands in for the native core library "feltlogg" (libfeltlogg.so): exports the six functions
 * that GoNative binds through JNA and hands each call over JNI to the Kotlin stand-in
 * no.callelor.standin.feltlogg.FeltloggStandIn, which runs in the same JVM (JNA loaded this
 * library there). The Kotlin side reports back through emitLog/emitEvent/emitLocation, which
 * this library registers as its native methods and forwards to the callbacks given at startup.
 * Built by the Maven build with gcc for the machine's own architecture.
 */
#include <dlfcn.h>
#include <jni.h>
#include <stdlib.h>
#include <string.h>

typedef void (*log_callback)(const char *level, const char *message);
typedef void (*event_callback)(const char *base64);

static log_callback on_log;
static event_callback on_event;
static event_callback on_location;

static JavaVM *vm;
static jclass stand_in;
static jmethodID m_init, m_do, m_cancel, m_gnss_start, m_gnss_stop;

/* The reply handed to JNA; kept per thread until that thread's next call. */
static __thread char *reply;

static const char *STAND_IN = "no/callelor/standin/feltlogg/FeltloggStandIn";

static void JNICALL emit_log(JNIEnv *env, jclass cls, jstring level, jstring message) {
    if (!on_log) return;
    const char *l = (*env)->GetStringUTFChars(env, level, NULL);
    const char *m = (*env)->GetStringUTFChars(env, message, NULL);
    on_log(l, m);
    (*env)->ReleaseStringUTFChars(env, level, l);
    (*env)->ReleaseStringUTFChars(env, message, m);
}

static void emit_to(JNIEnv *env, event_callback callback, jstring data) {
    if (!callback) return;
    const char *d = (*env)->GetStringUTFChars(env, data, NULL);
    callback(d);
    (*env)->ReleaseStringUTFChars(env, data, d);
}

static void JNICALL emit_event(JNIEnv *env, jclass cls, jstring data) { emit_to(env, on_event, data); }
static void JNICALL emit_location(JNIEnv *env, jclass cls, jstring data) { emit_to(env, on_location, data); }

/* The JNI environment of the calling thread, and on first use the stand-in class and its methods. */
static JNIEnv *java(void) {
    JNIEnv *env = NULL;
    if (!vm) {
        jint (*created)(JavaVM **, jsize, jsize *) =
            (jint (*)(JavaVM **, jsize, jsize *)) dlsym(RTLD_DEFAULT, "JNI_GetCreatedJavaVMs");
        jsize count = 0;
        if (!created || created(&vm, 1, &count) != JNI_OK || count < 1) abort();
    }
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
        (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    if (!stand_in) {
        jclass cls = (*env)->FindClass(env, STAND_IN);
        if (!cls) {
            /* Not on this thread's loader: ask the context class loader. */
            (*env)->ExceptionClear(env);
            jclass thread = (*env)->FindClass(env, "java/lang/Thread");
            jobject current = (*env)->CallStaticObjectMethod(env, thread,
                (*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
            jobject loader = (*env)->CallObjectMethod(env, current,
                (*env)->GetMethodID(env, thread, "getContextClassLoader", "()Ljava/lang/ClassLoader;"));
            jclass loader_class = (*env)->FindClass(env, "java/lang/ClassLoader");
            char dotted[128];
            strncpy(dotted, STAND_IN, sizeof dotted - 1);
            dotted[sizeof dotted - 1] = 0;
            for (char *c = dotted; *c; c++) if (*c == '/') *c = '.';
            cls = (jclass) (*env)->CallObjectMethod(env, loader,
                (*env)->GetMethodID(env, loader_class, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"),
                (*env)->NewStringUTF(env, dotted));
            if (!cls) abort();
        }
        JNINativeMethod natives[] = {
            {"emitLog", "(Ljava/lang/String;Ljava/lang/String;)V", (void *) emit_log},
            {"emitEvent", "(Ljava/lang/String;)V", (void *) emit_event},
            {"emitLocation", "(Ljava/lang/String;)V", (void *) emit_location},
        };
        (*env)->RegisterNatives(env, cls, natives, 3);
        m_init = (*env)->GetStaticMethodID(env, cls, "initAndStart",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
        m_do = (*env)->GetStaticMethodID(env, cls, "doNative",
            "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)Ljava/lang/String;");
        m_cancel = (*env)->GetStaticMethodID(env, cls, "cancelNative", "(Ljava/lang/String;)V");
        m_gnss_start = (*env)->GetStaticMethodID(env, cls, "startGnssReceiver", "(Ljava/lang/String;I)V");
        m_gnss_stop = (*env)->GetStaticMethodID(env, cls, "stopGnssReceiver", "()V");
        stand_in = (jclass) (*env)->NewGlobalRef(env, cls);
    }
    return env;
}

static jstring text(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

/* The error reply (NATIVE_ERROR_PREFIX of MethodCallLambda.kt and a text). */
#define FAILED_REPLY "!error:native stand-in failed"

/* Copies a Java string result into this thread's reply buffer; a Java failure gives an error reply. */
static char *keep(JNIEnv *env, jstring result) {
    free(reply);
    reply = NULL;
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return reply = strdup(FAILED_REPLY);
    }
    if (!result) return reply = strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, result, NULL);
    reply = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, result, chars);
    (*env)->DeleteLocalRef(env, result);
    return reply;
}

char *InitAndStartMobileNative(char *folder, char *environment, char *release_type, char *build_number,
                               char *language, log_callback log, event_callback event,
                               event_callback location, char *platform) {
    on_log = log;
    on_event = event;
    on_location = location;
    JNIEnv *env = java();
    return keep(env, (jstring) (*env)->CallStaticObjectMethod(env, stand_in, m_init, text(env, folder),
        text(env, environment), text(env, release_type), text(env, build_number), text(env, language),
        text(env, platform)));
}

char *DoNative(char *method, char *input, int input_length, char *request_id) {
    JNIEnv *env = java();
    jstring m = text(env, method), i = text(env, input), r = text(env, request_id);
    char *result = keep(env, (jstring) (*env)->CallStaticObjectMethod(env, stand_in, m_do, m, i, input_length, r));
    (*env)->DeleteLocalRef(env, m);
    (*env)->DeleteLocalRef(env, i);
    (*env)->DeleteLocalRef(env, r);
    return result;
}

void CancelNative(char *request_id) {
    JNIEnv *env = java();
    (*env)->CallStaticVoidMethod(env, stand_in, m_cancel, text(env, request_id));
}

void StartGNSSReceiver(char *port, int baud) {
    JNIEnv *env = java();
    (*env)->CallStaticVoidMethod(env, stand_in, m_gnss_start, text(env, port), baud);
}

void StopCurrentSerialReceiver(void) {
    JNIEnv *env = java();
    (*env)->CallStaticVoidMethod(env, stand_in, m_gnss_stop);
}

/* A real crash, as the native core's crash test gives. */
void TestNativeCrash(void) {
    abort();
}
