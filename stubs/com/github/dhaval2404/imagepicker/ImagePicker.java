/*
 * Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which the package
 * registries here do not serve. It has only the members that the app calls. start() asks the system
 * for an image (ACTION_GET_CONTENT, image/*) for a result with the given request code, so the picked
 * image's Uri comes back to onActivityResult. Left out: the camera, cropping, compression and
 * resizing; crop(), compress() and maxResultSize() only keep the builder chain.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
