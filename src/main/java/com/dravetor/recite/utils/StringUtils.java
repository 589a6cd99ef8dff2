package com.dravetor.recite.utils;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clean-up of a task's HTML text for the WebView, and the image taps in it.
 */
public class StringUtils {

    /**
     * Drops the inline font settings so the page uses the WebView's font.
     */
    public static String rePleaseFontStyle(String html) {
        if (html == null) {
            return "";
        }
        // A value ends at a semicolon or a quote, so the style attribute stays closed. The
        // semicolon is optional, so the last declaration is removed too.
        return html.replaceAll("font-family:[^;\"']*;?", "").replaceAll("font-size:[^;\"']*;?", "");
    }

    /**
     * Makes images fit the screen's width.
     */
    public static String rePleaseStyle(String html) {
        // Placed before the HTML, so the rule applies to every img in it.
        return "<style>img{max-width:100%;height:auto;}</style>" + html;
    }

    /**
     * The src of every img in the HTML, in order; never null.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            // Takes the first attribute ending in "src" within each tag, so a data-src that comes
            // first counts. Only quoted values match, and an unquoted src is skipped.
            Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /**
     * A tap on an image calls jsCallJavaObj.openImage(src) (helper/ImageJavascriptInterface).
     */
    public static void setWebImageClick(WebView view) {
        // Binds only the images already in the page, so it must run after the page has loaded. The
        // object must be added to the WebView under the name jsCallJavaObj.
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.openImage(this.src);};}})()");
    }
}
