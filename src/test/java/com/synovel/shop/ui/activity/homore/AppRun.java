/*
 * Starts the app from SplashActivity under Robolectric with native graphics. It agrees to the
 * consent dialog if one is showing, then follows at most four started screens, building each from
 * the Intent its predecessor recorded. For every screen it prints the visible non-empty texts and
 * writes a PNG under target/screens. The shot counter is the only state, and both show methods
 * share it, so the file names keep the order in which screens appeared.
 */
package com.synovel.shop.ui.activity.homore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovel.shihua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host part (not a test: ./run starts it): the app starts from its launcher as on a
 * device — Application, SplashActivity, the consent dialog (agreed), the guide, the home screen — and each
 * screen's visible texts are printed and a PNG of it is written under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Incremented before use, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog is only captured and confirmed when one was shown; otherwise the run carries
        // straight on.
        if (consent != null && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            consent.findViewById(R.id.confirm).performClick();
        }
        Activity current = splash;
        // Stops early when a screen starts nothing further.
        for (int step = 0; step < 4; step++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A hundred idles with 20 ms sleeps, about two seconds in all, give replies from
            // background threads time to land on the main looper before the screen is drawn.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show(current);
            // Advancing the guide is what makes it start the next screen for the following step.
            if (current instanceof UserGuideActivity) {
                ((UserGuideActivity) current).nextStep();
            }
        }
    }

    private void show(Activity activity) throws Exception {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        // Falls back to 480 by 800 when the view has not been laid out and its width or height is
        // still zero.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen drawn becomes "03-" followed by its name and ".png".
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png.getPath());
    }

    private static void collect(View v, StringBuilder texts) {
        // A view that is invisible or gone skips its whole subtree, so hidden texts are never
        // printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
