// Stand-in for the MessageBar library (net.simonvt.messagebar, not served by Maven Central): only
// the click callback interface, which is all the app uses. (net.simonvt.messagebar.R is in the app
// sources.)
package net.simonvt.messagebar;

import android.os.Parcelable;

public class MessageBar {
    public interface OnMessageClickListener {
        void onMessageClick(Parcelable token);
    }
}
