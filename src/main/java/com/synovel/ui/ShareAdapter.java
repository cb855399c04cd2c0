/*
 * Shares content through the system share sheet or through the UMShareAPI social sharing library.
 * shareSimple sends plain subject and body text in an ACTION_SEND intent. share and shareUmeng
 * build a web link card from url, title, thumbnail and description, then open the library's panel
 * of eight share targets. singleNoPanelShare sends the same kind of card straight to one given
 * platform without a panel. The host activity is expected to forward its onActivityResult and
 * onDestroy calls here, so that the library instance bound to that activity gets results and is
 * released.
 */
package com.synovel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solretra.app.R;
import com.solretra.interface_.Action;
import com.solretra.util.L;

import java.io.File;

public class ShareAdapter {
    public static void shareSimple(Context context, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.setType("text/*");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e("share", "ActivityNotFoundException when share");
            Toast.makeText(context, R.string.no_activity_found_to_share, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only title and content are used, as subject and body; url and imageUrl are ignored.
     */
    public static void shareSimple(Context context, String url, Object imageUrl, String title, String content) {
        shareSimple(context, title, content);
    }

    public static void share(Activity activity, String url, Object imageUrl, String title, String content) {
        shareUmeng(activity, url, imageUrl, title, content);
    }

    /**
     * The View overload is chosen only when hasImage is true and view is a ViewGroup. The
     * instanceof test alone already rejects null. Every other case falls back to the five-argument
     * panel share.
     */
    public static void share(Activity activity, String url, Object imageUrl,String title, String content, boolean hasImage, View view) {
        if(hasImage && view!=null && view instanceof ViewGroup) {
            shareUmeng(activity, url, imageUrl, title, content, view);
        }else {
            shareUmeng(activity, url, imageUrl, title, content);
        }
    }

    public static void shareUmeng(Context context, String url, Object imageUrl,String title, String content, Integer[] viewIds) {

    }

    public static void shareUmeng(Context context, String url, Object imageUrl,String title, String content, View view) {

    }

    /**
     * imageUrl must be non-null, because toString() is called on it, and its string form becomes
     * the thumbnail source. The panel stays open until the user picks a target or dismisses it.
     */
    public static void shareUmeng(final Activity ctx, String url, Object imageUrl, String title, String content) {
        //分享回调
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                L.d("shareUmeng", "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String msg = throwable.getMessage();
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();

                L.d("shareUmeng", "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        UMWeb  web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(ctx, imageUrl.toString()));  //缩略图
        web.setDescription(content);//描述
        // The display list limits the panel to these eight targets. The callback is attached
        // before open(), so the listener is in place before the panel can start a share.
        new ShareAction(ctx).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.DINGTALK,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL)
                .setCallback(shareListener).open();


    }

    /**
     * Builds the same link card as shareUmeng, but setPlatform(...).share() sends it directly to
     * the single given platform and skips the panel. Its listener behaves the same: an error
     * toast, and a log line on success.
     */
    public static void singleNoPanelShare(final Activity activity, String url, Object imgUrl, String title, String content, SHARE_MEDIA platform){
        UMShareListener sharelistener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                L.d("shareUmeng", "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String msg = throwable.getMessage();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

                L.d("shareUmeng", "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, imgUrl.toString()));  //缩略图
        web.setDescription(content);//描述
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(sharelistener)
                .share();
    }


    public static void singleNoPanelShare(final Activity activity, String url, Object imgUrl, String title, String content, SHARE_MEDIA platform, Action finishCallback){
        UMShareListener sharelistener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        new ShareAction(activity).setPlatform(platform)
                .withText("hello")
                .setCallback(sharelistener)
                .share();
    }

    /**
     * Selects the UMImage constructor by the runtime type of imageUrl. An Integer is unboxed to
     * int, and String, File, byte[] and Bitmap are passed as they are. Any other type returns
     * null, including null itself, since instanceof is false for null.
     */
    private static UMImage getUMImage(Context ctx, Object imageUrl){
        if(imageUrl instanceof Integer){
            return new UMImage(ctx, (int)imageUrl);
        }else if(imageUrl instanceof String){
            return new UMImage(ctx, (String)imageUrl);
        }else if(imageUrl instanceof File){
            return new UMImage(ctx, (File)imageUrl);
        }else if(imageUrl instanceof byte[]){
            return new UMImage(ctx, (byte[])imageUrl);
        }else if(imageUrl instanceof Bitmap){
            return new UMImage(ctx, (Bitmap)imageUrl);
        }else {
            return null;
        }
    }

    /**
     * Passes the host activity's result to the UMShareAPI instance for that activity. This is how
     * a result coming back from another app's share screen reaches the library.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the UMShareAPI instance obtained for this activity. It belongs in the host
     * activity's onDestroy, after which sharing from that activity should not be started again.
     */
    public static void onDestroy(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
