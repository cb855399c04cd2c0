/*
 * Static UI helpers shared across screens: error strings and status colours taken from Utils,
 * logout, input validation, QR code bitmaps with an optional centred rounded icon, small view
 * builders, soft-keyboard hiding and a server picker. The validation helpers trim the field text
 * first. On failure they show a toast and return false, so callers can chain them with &&. Toasts
 * use the application context, so no Activity is needed to show them.
 */
package com.synovel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.synovel.data.LoggedOutEvent;
import com.synovel.data.Protocol;
import com.solretra.activity.MonitoredActivity;
import com.solretra.app.Config;
import com.solretra.app.R;
import com.solretra.function.zxing.QRCodeEncoder;
import com.solretra.util.EventDispatcher;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.ConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UiUtils {
    public static String serverError(Object e) {
        return Utils.serverError(e);
    }

    public static String networkError(Object e) {
        return Utils.networkError(e);
    }

    /**
     * Uses the theme-less Resources.getColor(int) to pick the success or error colour resource.
     */
    public static int getColor(boolean success) {
        return Utils.resources.getColor(success ? R.color.success : R.color.error);
    }

    /**
     * The order matters: the session is cleared through Protocol.logout, then LoggedOutEvent is
     * posted to subscribers. Only after that is the login screen opened, and only if
     * Config.loginActivityClass is set.
     */
    public static void logout(Context context) {
        Protocol.logout();
        EventDispatcher.post(new LoggedOutEvent());
        if (Config.loginActivityClass != null) {
            Utils.startActivity(context, Config.loginActivityClass);
        }
    }

    /**
     * Whitespace-only input counts as empty, because getActualText trims. The error_empty message
     * is formatted with the field name looked up from stringId.
     */
    public static boolean checkInput(TextView appCompatEditText, int stringId) {
        if (TextUtils.isEmpty(getActualText(appCompatEditText))) {
            showShortToast(Utils.resources.getString(R.string.error_empty, Utils.resources.getString(stringId)));
            return false;
        }
        return true;
    }

    public static boolean checkInput(TextView appCompatEditText, String stringInput) {
        if (TextUtils.isEmpty(getActualText(appCompatEditText))) {
            showShortToast(Utils.resources.getString(R.string.error_empty, stringInput));
            return false;
        }
        return true;

    }

    /**
     * StringUtils decides what counts as a positive integer. The toast is a fixed prefix followed
     * by name.
     */
    public static boolean checkPositiveInteger(TextView appCompatEditText, String name) {
        if (!StringUtils.isPositiveInteger(getActualText(appCompatEditText))) {
            showShortToast("请输入正确的" + name);
            return false;
        }
        return true;
    }

    public static boolean checkPositiveNumber(TextView appCompatEditText, String name) {
        if (!StringUtils.isPositiveNumber(getActualText(appCompatEditText))) {
            showShortToast("请输入正确的" + name);
            return false;
        }
        return true;
    }

    /**
     * Shared by every check above, so leading and trailing spaces never make input valid.
     */
    public static String getActualText(TextView appCompatEditText) {
        return appCompatEditText.getText().toString().trim();
    }

    /**
     * Pre-incremented before each show, so successive confirm dialogs get the distinct fragment
     * tags "1", "2", and so on.
     */
    private static int uniqueDialogId = 0;

    /**
     * Relies on MonitoredActivity.getCurrent() to return an activity whose fragment manager can
     * host the dialog.
     */
    public static void showConfirmDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog()
                .setMessage(message);
        dialog.show(MonitoredActivity.getCurrent().getSupportFragmentManager(), String.valueOf(++uniqueDialogId));
    }

    public static Bitmap createQrCode(String str, int widthAndHeight) {
        return createQrCode(str, widthAndHeight, Color.WHITE, Color.BLACK);
    }

    /**
     * Encodes data as a text QR code of widthAndHeight pixels in the given colours. A
     * WriterException is printed and null is returned, so callers must check the result.
     */
    public static Bitmap createQrCode(String data, int widthAndHeight, int backgroundColor, int qrColor) {
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(data, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), widthAndHeight);
        qrCodeEncoder.setBgColor(backgroundColor);
        qrCodeEncoder.setQrColor(qrColor);
        Bitmap qrBitmap = null;
        try {
            qrBitmap = qrCodeEncoder.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrBitmap;
    }

    private static final BigDecimal BIG_DECIMAL_100 = new BigDecimal(100);

    /**
     * Centres an icon in the QR code by building a new ARGB_8888 bitmap pixel by pixel. The icon
     * is first scaled to a fifth of the QR width and given rounded corners; the QR bitmap itself
     * is only read.
     */
    public static Bitmap createQrCodeWithIcon2(String str, int widthAndHeight
            , int backgroundColor, int qrColor
            , Bitmap iconBitmap) {

        // Returns null, as createQrCode does, when encoding fails.
        Bitmap qrBitmap = createQrCode(str, widthAndHeight, backgroundColor, qrColor);
        if (qrBitmap == null) {
            return null;
        }

        int qrOriginWidth = qrBitmap.getWidth();
        int qrOriginHeight = qrBitmap.getHeight();

        int iconOriginWidth = iconBitmap.getWidth();
        int iconOriginHeight = iconBitmap.getHeight();
        // scale the icon to 20% of the QR code width
        float scale = qrOriginWidth * 20.0f / 100.0f / iconOriginWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The matrix gives a scaled copy, and its size is read again because createBitmap rounds
        // it. Example: a 200×150 icon at scale 0.5 becomes 100×75.
        iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, iconOriginWidth, iconOriginHeight, matrix, true);
        iconOriginWidth = iconBitmap.getWidth();
        iconOriginHeight = iconBitmap.getHeight();

        // The corner radius is one eighth and the white border one twenty-second of the scaled
        // width, using integer division. Example: a 100 px icon gives radius 12 and border 4.
        iconBitmap = transformBitmapRounded(iconBitmap, iconOriginWidth / 8, iconOriginWidth / 22, Color.WHITE);

        // Example: a 500 px QR code and a 200 px icon give scale 0.2*500/200 = 0.5, so the icon
        // becomes 100 px and sits at offset (500-100)/2 = 200. The vertical offset is computed
        // from the heights in the same way.
        final int halfW = (qrOriginWidth - iconOriginWidth) / 2;
        final int halfH = (qrOriginHeight - iconOriginHeight) / 2;
        // The buffer is row-major, with pixel (w, h) at h * width + w, which matches the stride of
        // qrOriginWidth passed to setPixels.
        int[] arrayPixels = new int[qrOriginWidth * qrOriginHeight];
        for (int h = 0; h < qrOriginHeight; h++) {
            for (int w = 0; w < qrOriginWidth; w++) {
                if (w >= halfW && w < (halfW + iconOriginWidth) && h >= halfH && h < (halfH + iconOriginHeight)) {
                    //读取图片对应位置的像素点
                    int colorIcon = iconBitmap.getPixel(w - halfW, h - halfH);
                    // A pixel value of 0 is fully transparent, so the QR pixel shows through, for
                    // example outside the rounded corners. Any other icon pixel, even a
                    // semi-transparent one, replaces the QR pixel entirely.
                    if (colorIcon == 0) {
                        arrayPixels[h * qrOriginWidth + w] = qrBitmap.getPixel(w, h);
                    } else {
                        arrayPixels[h * qrOriginWidth + w] = iconBitmap.getPixel(w - halfW, h - halfH);
                    }
                } else {
                    //保存二维码像素点
                    arrayPixels[h * qrOriginWidth + w] = qrBitmap.getPixel(w, h);
                }
            }
        }
        Bitmap newQRBitmap = Bitmap.createBitmap(qrOriginWidth, qrOriginHeight, Bitmap.Config.ARGB_8888);
        newQRBitmap.setPixels(arrayPixels, 0, qrOriginWidth, 0, 0, qrOriginWidth, qrOriginHeight);
        return newQRBitmap;
    }

    /**
     * Draws onto the QR bitmap itself with a Canvas and returns it, rather than building a new
     * bitmap. The icon is forced to a square of a fifth of the QR width, so a 500 px code gets a
     * 100×100 icon and non-square icons are stretched.
     */
    public static Bitmap createQrCodeWithIcon(String str, int widthAndHeight, int backgroundColor, int qrColor, Bitmap icon) {
        Bitmap qrBitmap = createQrCode(str, widthAndHeight, backgroundColor, qrColor);
        if (qrBitmap == null) {
            return null;
        }
        int iconSize = qrBitmap.getWidth() * 20 / 100;
        Bitmap bitmap = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
        bitmap = transformBitmapRounded(bitmap, bitmap.getWidth() / 8, bitmap.getWidth() / 22, Color.WHITE);

        Canvas canvas = new Canvas(qrBitmap);
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // This centres the icon; for a 500 px code and a 100 px icon, left and top are 200 and
        // dest spans 200 to 300.
        int left = (qrBitmap.getWidth() - bitmap.getWidth()) / 2;
        int top = (qrBitmap.getHeight() - bitmap.getHeight()) / 2;
        int right = left + sourceWidth;
        int bottom = top + sourceHeight;
        Rect src = new Rect(0, 0, sourceWidth, sourceHeight);
        Rect dest = new Rect(left, top, right, bottom);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, src, dest, paint);

        return qrBitmap;
    }

    /**
     * RoundedDrawable renders the bitmap with rounded, non-oval corners and a border into a
     * bitmap. When that result differs from the input, the input is recycled, so callers must not
     * use the passed bitmap afterwards.
     */
    public static Bitmap transformBitmapRounded(Bitmap bitmap, int radius, int borderWidth, @ColorInt int borderColor) {
        Bitmap newBitmap = RoundedDrawable.fromBitmap(bitmap)
                .setCornerRadius(radius)
                .setBorderWidth(borderWidth)
                .setBorderColor(borderColor)
                .setOval(false)
                .toBitmap();
        if (!bitmap.equals(newBitmap)) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * Adds an empty View as a header or a footer. This lets the list's divider also be drawn at
     * that edge, next to the first or last item.
     */
    public static void showListSideDivider(ListView listView, boolean header) {
        View headerView = new View(listView.getContext());
        if (header) {
            listView.addHeaderView(headerView);
        } else {
            listView.addFooterView(headerView);
        }
    }

    /**
     * Parses the amount, divides by 100 and formats it with one decimal in the US locale, so the
     * separator is always a dot. Example: "1234" gives 12.34, which becomes "12.3". Text that is
     * not a number gives "".
     */
    public static String fen2Yuan(String fen) {
        String yuan;
        try {
            double yuanDouble = Double.parseDouble(fen) / 100;
            yuan = String.format(Locale.US, "%.1f", yuanDouble);
        } catch (NumberFormatException e) {
            yuan = "";
        }
        return yuan;
    }

    public static void showShortToast(String message) {
        Toast.makeText(Utils.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(Utils.appContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only IME_ACTION_DONE is consumed, by clicking the button. Any other action returns false, so
     * default editor handling continues.
     */
    public static void bindEditTextActionWithButton(EditText appCompatEditText, View button) {
        appCompatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    button.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing if viewId is not in the activity's current layout. Otherwise each click starts
     * the target activity.
     */
    public static void bindClick(Activity activity, int viewId, Class<? extends Activity> targetActivityClass) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(activity, targetActivityClass);
            }
        });
    }

    /**
     * The initially checked item is the entry equal to Config.SERVER. If that entry is not in the
     * list, indexOf gives -1 and nothing is checked. Choosing an entry overwrites Config.SERVER at
     * once and closes the dialog.
     */
    public static void selectServer(final FragmentActivity activity, final String[] servers) {
        new AlertDialog.Builder(activity)
                .setTitle("选择服务器器")
                .setSingleChoiceItems(
                        servers
                        , Arrays.asList(servers).indexOf(Config.SERVER)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Config.SERVER = servers[which];
                                dialog.dismiss();
                            }
                        }
                ).show();
    }

    /**
     * Takes a snapshot of the child references at call time, so callers can iterate it while
     * adding or removing children of the group.
     */
    public static List<View> copyChildren(ViewGroup viewGroup) {
        ArrayList<View> arrayList = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            arrayList.add(viewGroup.getChildAt(i));
        }
        return arrayList;
    }

    /**
     * The layout only supplies a context and resources; the divider is returned, not added. It is
     * full width and dividerSize high.
     */
    public static View createHorizontalDivider(ViewGroup layout) {
        View divider = new View(layout.getContext());
        divider.setBackgroundColor(layout.getResources().getColor(R.color.divider));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                layout.getResources().getDimensionPixelSize(R.dimen.dividerSize));
        divider.setLayoutParams(layoutParams);
        return divider;
    }

    public static View createVerticalDivider(ViewGroup layout) {
        View divider = new View(layout.getContext());
        divider.setBackgroundColor(layout.getResources().getColor(R.color.divider));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                layout.getResources().getDimensionPixelSize(R.dimen.dividerSize),
                ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(layoutParams);
        return divider;
    }

    /**
     * A width of 0 with weight 1 takes an equal share of the leftover horizontal space in a
     * horizontal LinearLayout. The height is 1 px.
     */
    public static View createHorizontalPadding(LinearLayout layout) {
        View divider = new View(layout.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 1, 1);
        divider.setLayoutParams(layoutParams);
        return divider;
    }

    /**
     * Uses the focused view. If nothing has focus, the callback runs immediately through the null
     * branch below.
     */
    public static void hideKeyboard(Activity activity, final Runnable hiddenCallback) {
        hideKeyboard(activity.getCurrentFocus(), hiddenCallback);
    }

    public static void hideKeyboard(View view, final Runnable hiddenCallback) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The Handler is bound to the calling thread's Looper, so it must be created on a
            // thread that has one, and the callback is posted there. The callback runs once the
            // input method reports any result code.
            ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if (hiddenCallback != null) {
                        hiddenCallback.run();
                    }
                }
            };
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
        } else {
            if (hiddenCallback != null) {
                hiddenCallback.run();
            }
        }
    }

    /**
     * Returns the first child of the content frame, which is the root of the layout given to
     * setContentView. It is cast on the assumption that this root is a ViewGroup.
     */
    public static ViewGroup getTopView(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

}
