// Stand-in for the Baidu LBS key-check callback (not served with the old Navi SDK).
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
    void onAuthResult(int status, String message);
}
