package com.dravetor.recite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that says once per loadData when the loaded page is first drawn with a height, the
 * point from which getContentHeight() can be trusted.
 */
public class LNWebView extends WebView {

    private DisplayFinish displayFinish;
    private boolean displayed;

    public interface DisplayFinish {
        void After();
    }

    public LNWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDf(DisplayFinish displayFinish) {
        this.displayFinish = displayFinish;
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Cleared on every load so the callback fires once for each new page, not only for the
        // first.
        displayed = false;
        super.loadData(data, mimeType, encoding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checked after super.onDraw; while the content height is still zero the page has not laid
        // out, so nothing fires yet.
        if (!displayed && displayFinish != null && getContentHeight() > 0) {
            displayed = true;
            displayFinish.After();
        }
    }
}
