package com.dravetor.recite.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * Called from the page as jsCallJavaObj.openImage(src) when an image is tapped (the script is
 * injected by StringUtils.setWebImageClick). The app has no image viewer, so the image is handed
 * to whatever app views it.
 */
public class ImageJavascriptInterface {

    private Context context;

    /**
     * imageUrls are the page's images; only the tapped one is opened.
     */
    public ImageJavascriptInterface(Context context, String[] imageUrls) {
        // imageUrls is not kept, so openImage only ever opens the src the page passes.
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String src) {
        // Throws ActivityNotFoundException when no installed app can view src.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(src)));
    }
}
