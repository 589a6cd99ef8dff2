package com.dravetor.recite.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Downloads a file relative to baseUrl into a local file, off the main thread. The listener hears
 * of it on that thread: onStart once the reply comes, then onProgress, then onFinish; or onFail
 * with the error's message, e.g. "HTTP 404 Not Found".
 */
public class DownloadUtils {

    private DownloadListener listener;
    private String baseUrl;

    public DownloadUtils(DownloadListener listener, String baseUrl) {
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    /**
     * Overwrites file; tag is handed back in onFinish.
     */
    public void download(final String url, final File file, final Object tag) {
        // Built on subscribe, so that a base address Retrofit refuses ends in onFail as well.
        Observable.defer(new Callable<ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> call() {
                // A new Retrofit for each download, on the given base; url is resolved against it.
                return new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(DownloadService.class)
                        .download(url);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws IOException {
                        // An IOException thrown while writing goes to the error consumer, so
                        // onFail can follow onStart and some onProgress calls.
                        write(body, file, tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // valueOf turns a null message into the text "null" rather than passing
                        // null.
                        listener.onFail(String.valueOf(e.getMessage()));
                    }
                });
    }

    private void write(ResponseBody body, File file, Object tag) throws IOException {
        // -1 when the reply has no length; then no onProgress is sent at all.
        long total = body.contentLength();
        listener.onStart(total);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                done += length;
                if (total > 0) {
                    // Percent done; for example, 4096 of 16384 bytes gives 25. done is a long, so
                    // done * 100 does not overflow for large files.
                    listener.onProgress((int) (done * 100 / total), total);
                }
            }
        }
        // Called after both streams are closed, so the file is complete when onFinish sees it.
        listener.onFinish(file, tag);
    }
}
