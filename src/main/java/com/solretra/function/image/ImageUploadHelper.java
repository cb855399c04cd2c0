/*
 * Tracks a form's image: the key already stored on the server, a newly chosen local Uri, and the
 * key returned once that Uri is uploaded. setImageToUpload or restoreState shows the local image
 * in the ImageView. uploadImageIfNeeded sends it once, and getImageKey then prefers the new key
 * over the old one. saveState and restoreState carry the pending Uri and new key across
 * recreation.
 */
package com.solretra.function.image;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solretra.util.FileUtils;
import com.solretra.util.Utils;

public class ImageUploadHelper {
    private final ImageView mImageView;

    private final String mCurrentImageKey;

    private Uri mImageToUpload;
    private String mNewImageKey;

    public ImageUploadHelper(ImageView holder, String currentImageKey) {
        mCurrentImageKey = currentImageKey;
        mImageView = holder;
    }

    public boolean uploadImageIfNeeded(final Utils.UploadImageCallback callback) {
        // Returns false when nothing new was chosen or it was already uploaded, so a repeated call
        // after success does not upload again.
        if (mImageToUpload == null || mNewImageKey != null) {
            return false;
        }

        Utils.uploadImage(FileUtils.getFromMediaUri(mImageToUpload),
                new Utils.UploadImageCallback() {
                    @Override
                    public void onUploaded(String imageKey) {
                        // Stored before the callback runs, so getImageKey inside the callback
                        // already returns the new key.
                        mNewImageKey = imageKey;
                        if (callback != null) {
                            callback.onUploaded(mNewImageKey);
                        }
                    }
                });
        return true;
    }

    public void setImageToUpload(Uri imageToUpload) {
        // Dropping the old uploaded key makes the newly chosen image upload on the next
        // uploadImageIfNeeded.
        mNewImageKey = null;
        mImageToUpload = imageToUpload;
        updateImageUri();
    }

    public boolean hasValidValue() {
        // Valid when either an existing server key or a newly picked image is present.
        return !TextUtils.isEmpty(mCurrentImageKey) || mImageToUpload != null;
    }

    public String getImageKey() {
        return mNewImageKey == null ? mCurrentImageKey : mNewImageKey;
    }

    public boolean imageEdited() {
        return mImageToUpload != null;
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("mImageToUpload", mImageToUpload);
        outState.putString("mNewImageKey", mNewImageKey);
    }

    public void restoreState(Bundle savedState) {
        mImageToUpload = savedState.getParcelable("mImageToUpload");
        mNewImageKey = savedState.getString("mNewImageKey");
        // Redisplays the restored local image, since the ImageView does not keep it across
        // recreation.
        updateImageUri();
    }

    private void updateImageUri() {
        if (mImageToUpload != null) {
            // Cancels any pending loader task for this view so it cannot later replace the local
            // image.
            Utils.imageLoader.cancelDisplayTask(mImageView);
            mImageView.setImageDrawable(null); // MUST clear here
            mImageView.setImageURI(mImageToUpload);
        }
    }
}
