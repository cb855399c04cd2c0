/*
 * Activity that takes all of its behaviour from Umeng's DingCallBack base class and adds nothing.
 */
package com.synovel.shihua.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
