/*
 * Stand-in for the missing native library synovel_native (libsynovel_native.so), which
 * com.synovel.NativeBridge loads. It implements the one native method NativeBridge declares,
 * `static native String a(Object data)`, and returns an empty string: the real library's value
 * is not available, and none is invented or decoded here.
 *
 * Build (x86_64 and aarch64 alike):
 *   gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o libsynovel_native.so stubs/native/synovel_native.c
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_synovel_NativeBridge_a(JNIEnv *env, jclass clazz, jobject data)
{
    (void) clazz;
    (void) data;
    return (*env)->NewStringUTF(env, "");
}
