/* Stand-in for part 003's native library "DeadRage" (the Cocos2d-x game): each native method
   of ThirdPlatformInterface prints its name and arguments. */
#include "say.h"

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_ObroTro_lib_ThirdPlatformInterface_##name

NATIVE(nativeLoginPlatformComplete)(JNIEnv *env, jclass cls, jstring userID, jstring name)
{
	char line[512];
	const char *u = (*env)->GetStringUTFChars(env, userID, NULL);
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	snprintf(line, sizeof line, "nativeLoginPlatformComplete %s %s", u, n);
	(*env)->ReleaseStringUTFChars(env, userID, u);
	(*env)->ReleaseStringUTFChars(env, name, n);
	say(env, line);
}

NATIVE(nativeLoginPlatformError)(JNIEnv *env, jclass cls) { say(env, "nativeLoginPlatformError"); }
NATIVE(nativeLoginPlatformCancel)(JNIEnv *env, jclass cls) { say(env, "nativeLoginPlatformCancel"); }
NATIVE(nativeLogoutPlatformComplete)(JNIEnv *env, jclass cls) { say(env, "nativeLogoutPlatformComplete"); }
NATIVE(nativeLogoutPlatformError)(JNIEnv *env, jclass cls) { say(env, "nativeLogoutPlatformError"); }
NATIVE(nativeLogoutPlatformCancel)(JNIEnv *env, jclass cls) { say(env, "nativeLogoutPlatformCancel"); }

NATIVE(nativePaymentComplete)(JNIEnv *env, jclass cls, jstring orderID, jstring itemID, jfloat price)
{
	char line[512];
	const char *o = (*env)->GetStringUTFChars(env, orderID, NULL);
	const char *i = (*env)->GetStringUTFChars(env, itemID, NULL);
	snprintf(line, sizeof line, "nativePaymentComplete %s %s %g", o, i, price);
	(*env)->ReleaseStringUTFChars(env, orderID, o);
	(*env)->ReleaseStringUTFChars(env, itemID, i);
	say(env, line);
}

NATIVE(nativePaymentError)(JNIEnv *env, jclass cls) { say(env, "nativePaymentError"); }
NATIVE(nativePaymentCancel)(JNIEnv *env, jclass cls) { say(env, "nativePaymentCancel"); }
