// Stand-in for Umeng push's callback interface (see PushAgent).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
