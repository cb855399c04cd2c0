/*
 * Walks a logged-in user through applying for an IC card: the form's checks one field at a time,
 * the ID photo upload screen, the review screen and the progress screen, then checks that the
 * server's Store holds one application. Screens are chained by reading each started Intent off the
 * shadow and building the next Activity from it. Results from startActivityForResult are handed
 * back with receiveResult, as the framework would deliver them. click and the @After cleanup are
 * reused from IcCardJobsTest.
 */
package com.synovel.shop.ui.activity.applyic;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.ui.activity.icpay.IcCardJobsTest.click;
import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.next;
import static com.synovel.shop.data.TestMyApplication.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

/** Applying for a fuel IC card: the form, the ID photos, review and submit, the progress. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCardJobsTest {

    @After
    public void idleLooper() throws Exception {
        new com.synovel.shop.ui.activity.icpay.IcCardJobsTest().idleLooper();
    }

    /** The gallery is a device: the picked image is handed in as its result. */
    static void pickImage(UploadIcardActivity up, int side) throws Exception {
        // Tapping a photo side opens the chooser dialog. The album option is the second child of
        // the first child of the dialog content, so this lookup depends on the dialog's layout
        // order.
        click(up, side);
        Dialog chooser = ShadowDialog.getLatestDialog();
        View album = ((ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        album.performClick();
        // The album choice starts the gallery for a result. Robolectric also records that start in
        // the plain started list, so that entry is drained too and later next() calls do not pick
        // it up.
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        shadowOf(up).getNextStartedActivity();
        // An 800 by 500 PNG filled with one colour is written to a temp file, and its file URI
        // comes back as the gallery's data with RESULT_OK.
        File png = File.createTempFile("idcard", ".png");
        Bitmap b = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void applyWithPhotosReviewAndSubmitShowsTheProgress() throws Exception {
        login();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShihuaUtil.openApplyCardActivityDependently(home);
        ApplyCardActivityKyu apply = next(home, ApplyCardActivityKyu.class);
        assertTrue(idleUntil(() -> apply.findViewById(R.id.fl_load_data).getVisibility() == View.GONE));
        // Each row holds a name, a phone, an ID number and the toast expected on tapping next.
        // Fields are filled one more per row, so each row fails on its first empty field and the
        // last row fails on the missing photos.
        String[][] steps = {{"", "", "", "姓名不能为空"}, {"王小明", "", "", "手机号不能为空"},
                {"王小明", "13800000000", "", "身份证号不能为空"}, {"王小明", "13800000000", "350102199001011234", "请先上传身份证照片"}};
        for (String[] st : steps) {
            ((EditText) apply.findViewById(com.mellavan.mssclient.R.id.name)).setText(st[0]);
            ((EditText) apply.findViewById(R.id.tvPhone)).setText(st[1]);
            ((EditText) apply.findViewById(R.id.tvIDNumber)).setText(st[2]);
            click(apply, R.id.next);
            assertEquals(st[3], ShadowToast.getTextOfLatestToast());
        }

        click(apply, R.id.upload_img);
        Intent toUpload = shadowOf(apply).getNextStartedActivityForResult().intent;
        // As in pickImage, the plain started entry is drained so it is not read later as a
        // separate start.
        shadowOf(apply).getNextStartedActivity();
        UploadIcardActivity up = Robolectric.buildActivity(UploadIcardActivity.class, toUpload).setup().get();
        pickImage(up, R.id.img_front);
        pickImage(up, R.id.img_back);
        click(up, R.id.submit);
        // Submitting finishes the upload screen. Its result Intent is then passed back to the form
        // as onActivityResult would receive it.
        assertTrue(idleUntil(up::isFinishing));
        shadowOf(apply).receiveResult(toUpload, Activity.RESULT_OK, shadowOf(up).getResultIntent());
        // The photo button's label changes once photos are attached, which shows the form accepted
        // the result.
        assertEquals("修改身份证照片", text(apply, R.id.img_state));

        click(apply, R.id.next);
        // Once the photos are in, the mailing address is the next required field.
        assertEquals("邮寄地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.bottom_mail)).setText("文三路100号");
        click(apply, R.id.next);
        ReviewCardActivity review = next(apply, ReviewCardActivity.class);
        assertEquals("王小明", text(review, com.mellavan.mssclient.R.id.name));
        click(review, R.id.img_front);
        ZoomActivity zoom = next(review, ZoomActivity.class);
        assertTrue(((android.widget.ImageView) zoom.findViewById(com.mellavan.mssclient.R.id.img)).getDrawable() != null);
        click(review, R.id.submit);
        IcProgressActivityKyu progress = next(review, IcProgressActivityKyu.class);
        // The review submit reached the server: Store holds exactly one application.
        assertEquals(1, Store.area("iccard").getAsJsonArray("applications").size());
        assertTrue(idleUntil(() -> text(progress, R.id.reseason).equals("申请已提交")));
        assertEquals("您的申请已提交, 请耐心等待审核", text(progress, R.id.reseasonTip));

        // an open application: the apply icon leads to its progress, not to a second form
        ShihuaUtil.openApplyCardActivityDependently(home);
        // next asserts the class of the started screen, so being sent to the form a second time
        // would fail here.
        next(home, IcProgressActivityKyu.class);
    }
}
