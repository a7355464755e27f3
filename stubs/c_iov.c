/*
 * Stand-in for the native client library c_iov, which cannot be had here. Each native method of
 * com.selmero.iov.JniTools is forwarded to the static method of the same name and signature on
 * the Java stand-in com.selmero.iov.stub.NativeClient, which does the client's work.
 */
#include <jni.h>

#define CLIENT "com/selmero/iov/stub/NativeClient"
#define INFO "Lcom/selmero/iov/event/info/"

#define ENV JNIEnv *env, jclass cls
#define FORWARD(ret, back, call, name, sig, params, ...) \
    JNIEXPORT ret JNICALL Java_com_selmero_iov_JniTools_##name params { \
        jclass client = (*env)->FindClass(env, CLIENT); \
        back (*env)->call(env, client, (*env)->GetStaticMethodID(env, client, #name, sig) __VA_ARGS__); \
    }

FORWARD(jobject, return, CallStaticObjectMethod, sessionNew, "(Ljava/lang/Object;)" INFO "Session;", (ENV, jobject config), , config)
FORWARD(void, , CallStaticVoidMethod, sessionFree, "()V", (ENV), )
FORWARD(void, , CallStaticVoidMethod, checkVersion, "()V", (ENV), )
FORWARD(void, , CallStaticVoidMethod, download, "()V", (ENV), )
FORWARD(void, , CallStaticVoidMethod, cancelDownload, "()V", (ENV), )
FORWARD(void, , CallStaticVoidMethod, installVersion, "()V", (ENV), )
FORWARD(jint, return, CallStaticIntMethod, updateVehResult, "(II)I", (ENV, jint id, jint result), , id, result)
FORWARD(void, , CallStaticVoidMethod, cancelInstallVersion, "()V", (ENV), )
FORWARD(jint, return, CallStaticIntMethod, getState, "()I", (ENV), )
FORWARD(jobject, return, CallStaticObjectMethod, getLocalVersion, "()" INFO "LocalVersionInfo;", (ENV), )
FORWARD(jobject, return, CallStaticObjectMethod, getSDKVersion, "()Ljava/lang/String;", (ENV), )
FORWARD(jobject, return, CallStaticObjectMethod, getECUName, "(I)Ljava/lang/String;", (ENV, jint ecuID), , ecuID)
FORWARD(void, , CallStaticVoidMethod, clearState, "()V", (ENV), )
FORWARD(jobject, return, CallStaticObjectMethod, getVersionInfo, "()" INFO "VersionInfo;", (ENV), )
FORWARD(jint, return, CallStaticIntMethod, setDeferredUpgradePlan, "(J)I", (ENV, jlong time), , time)
FORWARD(jint, return, CallStaticIntMethod, setClickEvent, "(I)I", (ENV, jint id), , id)
