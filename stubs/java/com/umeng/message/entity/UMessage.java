// Stand-in for Umeng push's message entity (see PushAgent): the app's events only carry it.
package com.umeng.message.entity;

public class UMessage {
}
