/* Stand-in for the native library cocos2dcpp (the cocos2d-x engine and the game's C++ side):
   each call from Java prints one line through Java's System.out. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jclass stream = (*env)->FindClass(env, "java/io/PrintStream");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_PayScucess(JNIEnv *env, jclass type)
{
	say(env, "cocos2dcpp: PayScucess");
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_PayFailed(JNIEnv *env, jclass type)
{
	say(env, "cocos2dcpp: PayFailed");
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_GetGift(JNIEnv *env, jclass type, jstring giftcode)
{
	char line[256];
	const char *code = (*env)->GetStringUTFChars(env, giftcode, NULL);
	snprintf(line, sizeof line, "cocos2dcpp: GetGift %s", code);
	(*env)->ReleaseStringUTFChars(env, giftcode, code);
	say(env, line);
}
