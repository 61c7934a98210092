/*
 * Stand-in for the game's native library, libgame.so: the Cocos2d-x game itself is not here.
 * It implements the native methods that the Java side declares and writes each call, with its
 * values, to android.util.Log under tag "game", so that what the game receives can be read.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* UserSystemCallback.nativeUserSystemCallback: "<interface> <status> <data>" at level info. */
JNIEXPORT void JNICALL Java_com_veltevio_jni_usersystem_UserSystemCallback_nativeUserSystemCallback(
		JNIEnv *env, jclass caller, jstring nativeInterface, jstring statusCode, jstring data) {
	const char *name = (*env)->GetStringUTFChars(env, nativeInterface, NULL);
	const char *status = (*env)->GetStringUTFChars(env, statusCode, NULL);
	const char *text = (*env)->GetStringUTFChars(env, data, NULL);
	size_t size = strlen(name) + strlen(status) + strlen(text) + 3;
	char *message = malloc(size);
	snprintf(message, size, "%s %s %s", name, status, text);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));

	free(message);
	(*env)->ReleaseStringUTFChars(env, data, text);
	(*env)->ReleaseStringUTFChars(env, statusCode, status);
	(*env)->ReleaseStringUTFChars(env, nativeInterface, name);
}
