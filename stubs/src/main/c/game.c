/* Stand-in for part 001's native library "game" (the Cocos2d-x game): each native method
   prints its name and arguments. */
#include "say.h"

JNIEXPORT void JNICALL Java_com_torlarex_penguin_ShopHandler_nativeBuySuccess(JNIEnv *env, jclass cls, jint coins)
{
	char line[64];
	snprintf(line, sizeof line, "nativeBuySuccess %d", coins);
	say(env, line);
}
