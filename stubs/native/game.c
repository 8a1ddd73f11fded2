/*
 * Stand-in for libgame, the native cocos2d-x game that this Java side is built around.
 * Each callback that the game receives logs one line under the tag "game": its name and its
 * arguments. nativeGetAlarm answers the alarm given by the system properties game.alarm.time,
 * game.alarm.title and game.alarm.message (null while game.alarm.time is unset); nativeIsBGM and
 * nativeIsEffect answer true unless game.bgm or game.effect is "false".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
	char line[1024];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

/* The UTF-8 text of s, "null" for a null string; free with done(). */
static const char *text(JNIEnv *env, jstring s)
{
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void done(JNIEnv *env, jstring s, const char *t)
{
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, t);
}

static jstring property(JNIEnv *env, const char *name)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	return (jstring)(*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

static jboolean unless_false(JNIEnv *env, const char *name)
{
	jstring value = property(env, name);
	const char *t = text(env, value);
	jboolean on = strcmp(t, "false") != 0;
	done(env, value, t);
	return on;
}

#define NOARG(cls, name) \
	JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_##cls##_##name(JNIEnv *env, jclass c) \
	{ say(env, #name "()"); }

#define STRARG(cls, name) \
	JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_##cls##_##name(JNIEnv *env, jclass c, jstring s) \
	{ const char *t = text(env, s); say(env, #name "(%s)", t); done(env, s, t); }

/* Legionz */
NOARG(Legionz, nativeSoundPause)
NOARG(Legionz, nativeSoundResume)
NOARG(Legionz, nativePurchaseSuccess)

JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_Legionz_nativePurchaseFail(JNIEnv *env, jclass c, jint code)
{
	say(env, "nativePurchaseFail(%d)", (int)code);
}

JNIEXPORT jobject JNICALL Java_com_milevo_SKLEGIONZ_Legionz_nativeGetAlarm(JNIEnv *env, jclass c)
{
	jstring time = property(env, "game.alarm.time");
	if (time == NULL) {
		say(env, "nativeGetAlarm() = null");
		return NULL;
	}
	const char *t = text(env, time);
	jlong millis = strtoll(t, NULL, 10);
	done(env, time, t);

	jclass cls = (*env)->FindClass(env, "com/milevo/SKLEGIONZ/AlarmParam");
	jobject alarm = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
	(*env)->SetLongField(env, alarm, (*env)->GetFieldID(env, cls, "time", "J"), millis);
	(*env)->SetObjectField(env, alarm, (*env)->GetFieldID(env, cls, "title", "Ljava/lang/String;"), property(env, "game.alarm.title"));
	(*env)->SetObjectField(env, alarm, (*env)->GetFieldID(env, cls, "message", "Ljava/lang/String;"), property(env, "game.alarm.message"));
	say(env, "nativeGetAlarm() = %lld", (long long)millis);
	return alarm;
}

/* HSPLogin */
NOARG(HSPLogin, nativeOnCompleteInit)
STRARG(HSPLogin, nativeOnFailedInit)
STRARG(HSPLogin, nativeOnFailedLogin)
STRARG(HSPLogin, nativeOnFailedAutoLogin)
NOARG(HSPLogin, nativeOnCompleteLogOut)
STRARG(HSPLogin, nativeOnFailedLogOut)
NOARG(HSPLogin, nativeOnCompleteResetAcount)
STRARG(HSPLogin, nativeOnFailedResetAcount)
NOARG(HSPLogin, nativeOnCompleteDeleteAcount)
STRARG(HSPLogin, nativeOnFailedDeleteAcount)
NOARG(HSPLogin, nativeOnCompleteGuestToPayco)
STRARG(HSPLogin, nativeOnFailedGuestToPayco)
NOARG(HSPLogin, nativeOnCompleteGuestToFacebook)
STRARG(HSPLogin, nativeOnFailedGuestToFacebook)
NOARG(HSPLogin, nativeOnCompleteGuestToGoogle)
STRARG(HSPLogin, nativeOnFailedGuestToGoogle)
STRARG(HSPLogin, nativeOnFailedMappintAccount)
STRARG(HSPLogin, nativeOnAlertAlreadyAccount)
NOARG(HSPLogin, nativeOnCompleteMappingAccount)
NOARG(HSPLogin, nativeOnCompleteProvision)
STRARG(HSPLogin, nativeOnFailedProvision)

static void login(JNIEnv *env, const char *name, jlong member, jstring ticket, jstring url, jstring type,
		jstring id, jstring market, jboolean push)
{
	const char *t = text(env, ticket), *u = text(env, url), *ty = text(env, type), *i = text(env, id),
		*m = text(env, market);
	say(env, "%s(%lld, %s, %s, %s, %s, %s, %s)", name, (long long)member, t, u, ty, i, m, push ? "true" : "false");
	done(env, ticket, t); done(env, url, u); done(env, type, ty); done(env, id, i); done(env, market, m);
}

JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_HSPLogin_nativeOnCompleteLogin(JNIEnv *env, jclass c, jlong member,
		jstring ticket, jstring url, jstring type, jstring id, jstring market, jboolean push)
{
	login(env, "nativeOnCompleteLogin", member, ticket, url, type, id, market, push);
}

JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_HSPLogin_nativeOnCompleteAutoLogin(JNIEnv *env, jclass c, jlong member,
		jstring ticket, jstring url, jstring type, jstring id, jstring market, jboolean push)
{
	login(env, "nativeOnCompleteAutoLogin", member, ticket, url, type, id, market, push);
}

/* CGP */
STRARG(CGP, nativeOnPushReward)
NOARG(CGP, nativeOnComplete)

JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_CGP_nativePromotionAvailable(JNIEnv *env, jclass c, jboolean b)
{
	say(env, "nativePromotionAvailable(%s)", b ? "true" : "false");
}

/* LzMoviePlayer */
JNIEXPORT jboolean JNICALL Java_com_milevo_SKLEGIONZ_LzMoviePlayer_nativeIsBGM(JNIEnv *env, jclass c)
{
	jboolean on = unless_false(env, "game.bgm");
	say(env, "nativeIsBGM() = %s", on ? "true" : "false");
	return on;
}

JNIEXPORT jboolean JNICALL Java_com_milevo_SKLEGIONZ_LzMoviePlayer_nativeIsEffect(JNIEnv *env, jclass c)
{
	jboolean on = unless_false(env, "game.effect");
	say(env, "nativeIsEffect() = %s", on ? "true" : "false");
	return on;
}

/* NotiBrowser */
JNIEXPORT void JNICALL Java_com_milevo_SKLEGIONZ_NotiBrowser_nativeCloseNotiWeb(JNIEnv *env, jclass c, jstring id, jboolean off)
{
	const char *t = text(env, id);
	say(env, "nativeCloseNotiWeb(%s, %s)", t, off ? "true" : "false");
	done(env, id, t);
}
