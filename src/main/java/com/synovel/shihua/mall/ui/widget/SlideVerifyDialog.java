package com.synovel.shihua.mall.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mcxtzhang.captchalib.SwipeCaptchaView;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows a slide-to-verify puzzle in a dialog and tells a listener once the user drags the piece
 * into place. The constructor inflates the layout, shows the dialog at once and wires the views.
 * It then loads a random image, either from the URL list in Globals.getVerifyPic() or from two
 * bundled drawables. Dragging the seek bar moves the captcha piece, and releasing it asks the
 * captcha view to match. A match locks the bar, dismisses the dialog and calls verifySuccess; a
 * miss resets the puzzle, and the change link loads a fresh image.
 */
public class SlideVerifyDialog {
    SwipeCaptchaView mSwipeCaptchaView;
    SeekBar mSeekBar;
    TextView tvChange;
    private Context mContext;
    private LinearLayout layout;
    private Dialog dialog;
    Random random = new Random();
    // 准备图片数组
    List<Integer> picList = new ArrayList<>();
    private SlideVerifyListener slideVerifyListener;

    public SlideVerifyDialog(Context context, SlideVerifyListener listener) {
        this.slideVerifyListener = listener;
        mContext = context;
        layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.slide_verify_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own content when first shown and would otherwise replace this layout.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        init(layout);
        // picList must be filled before addPicture runs, because the fallback branch calls
        // random.nextInt(picList.size()), which throws when the size is zero.
        picList.add(R.drawable.pic_default);
        picList.add(R.drawable.pic_default_two);
        addPicture();
    }

    private void init(LinearLayout layout) {
        mSwipeCaptchaView = (SwipeCaptchaView) layout.findViewById(R.id.swipeCaptchaView);
        mSeekBar = (SeekBar) layout.findViewById(R.id.dragBar);
        tvChange = (TextView) layout.findViewById(R.id.tvChange);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads another random image, re-enables the bar that a successful match disables,
                // and puts the slider back at the start.
                addPicture();
                mSeekBar.setEnabled(true);
                mSeekBar.setProgress(0);
            }
        });
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // On a match the bar is locked and the dialog closed, and only then is the caller
                // notified.
                mSeekBar.setEnabled(false);
                miss();
                slideVerifyListener.verifySuccess();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                // A miss returns the piece and the slider to the start, so the user can try again
                // on the same image.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // At each drag start the bar's maximum is set to the captcha view's maximum swipe
                // value, so progress passes straight through as the swipe value in
                // onProgressChanged.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Matching runs only when the finger lifts, not during the drag.
                mSwipeCaptchaView.matchCaptcha();
            }
        });
    }

    public interface SlideVerifyListener {
        void verifySuccess();
    }

    private void addPicture() {
        // 取随机数
        if (!Utils.isNull(Globals.getVerifyPic()) && Globals.getVerifyPic().size() >= 1) {
            int nextInt = random.nextInt(Globals.getVerifyPic().size());
            String url = Globals.getVerifyPic().get(nextInt);
            Glide.with(mContext).load(url).dontAnimate()
                    .placeholder(R.drawable.slider_def)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only onResourceReady feeds the captcha, so the slider_def
                            // placeholder never becomes the puzzle image.
                            showPicture(resource);
                        }
                    });
        } else {
            int nextInt = random.nextInt(picList.size());
            Glide.with(mContext).load(picList.get(nextInt)).dontAnimate()
                    .placeholder(R.drawable.slider_def)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            showPicture(resource);
                        }
                    });
        }
    }

    private void showPicture(Drawable resource) {
        try {
            // Only bitmap-backed drawables can be used; any other type throws on this cast, the
            // exception is swallowed, and the previous image stays in place.
            BitmapDrawable drawable = (BitmapDrawable) resource;
            mSwipeCaptchaView.setImageBitmap(drawable.getBitmap());
            // The captcha is created after the bitmap is set, so the puzzle is built from the new
            // image.
            mSwipeCaptchaView.createCaptcha();
        } catch (Exception e) {
        }
    }

    /**
     * The constructor already shows the dialog, so this only re-shows it after miss.
     */
    public void show() {
        dialog.show();
    }

    public void miss() {
        dialog.dismiss();
    }

}
