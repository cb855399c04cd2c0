/*
 * Activity that takes all of its share-callback behaviour from Umeng's ShareCallbackActivity and
 * adds nothing.
 */
package com.synovel.shihua.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
