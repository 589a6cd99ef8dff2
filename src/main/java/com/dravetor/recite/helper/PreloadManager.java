package com.dravetor.recite.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the videos of the pages next to the one playing into the app's cache, one at a time,
 * so that they play from the file once swiped to. The cache is the one the settings screen shows
 * and clears.
 */
public class PreloadManager {

    /**
     * Created by the first getInstance call. It keeps only a path under the application's cache,
     * not the context passed in.
     */
    private static PreloadManager instance;
    private final File cacheDir;
    /**
     * A single thread, so preloads run one after another in the order they were added.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds queued or running preloads by address. An entry stays after its fetch ends until
     * removePreloadTask or getPlayUrl drops it, so the same address is not queued twice meanwhile.
     */
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * position is not used. Skips an empty address, one already queued, and one whose complete
     * file is cached.
     */
    public synchronized void addPreloadTask(final String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || tasks.containsKey(rawUrl) || cacheFile(rawUrl).exists()) {
            return;
        }
        tasks.put(rawUrl, executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(rawUrl);
            }
        }));
    }

    public synchronized void removePreloadTask(String rawUrl) {
        Future<?> task = tasks.remove(rawUrl);
        if (task != null) {
            // cancel(true) interrupts a running fetch. The fetch then stops before its next write
            // and leaves the part file unrenamed; a later fetch of the same address overwrites it.
            task.cancel(true);
        }
    }

    /**
     * The cached file when it is complete, else the address itself, which the player then
     * fetches; a preload of it still pending is dropped.
     */
    public String getPlayUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        removePreloadTask(rawUrl);
        File file = cacheFile(rawUrl);
        return file.exists() ? Uri.fromFile(file).toString() : rawUrl;
    }

    private File cacheFile(String rawUrl) {
        // The file name is the address's hashCode in hex; for example, a hash of -1 gives
        // ffffffff.mp4.
        return new File(cacheDir, Integer.toHexString(rawUrl.hashCode()) + ".mp4");
    }

    /**
     * Writes to a part file first, so only a whole video ever gets the cache file's name.
     */
    private void fetch(String rawUrl) {
        // The folder is created on every fetch, since the cache may have been cleared since the
        // last one.
        cacheDir.mkdirs();
        File part = new File(cacheDir, Integer.toHexString(rawUrl.hashCode()) + ".part");
        try (InputStream in = new URL(rawUrl).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // After a failed read or write nothing is renamed, so getPlayUrl keeps returning the
            // address.
            return;
        }
        // Reached only after the whole stream is copied; an interrupt returns before this.
        part.renameTo(cacheFile(rawUrl));
    }
}
