package com.dravetor.recite.http.download;

import java.io.File;

/**
 * APP升级下载回调
 */
public interface DownloadListener {

    /**
     * 开始
     *
     * @param totalSize 更新包大小
     */
    void onStart(long  totalSize);


    /**
     * 更新进度
     *
     * @param progress  当前进度
     * @param totalSize 总大小
     */
    void onProgress(int progress, long totalSize);

    /**
     * 完成
     *
     * @param file 更新包
     * @param tag  附加数据
     */
    void onFinish(File file, Object tag);

    /**
     * 下载失败
     *
     * @param error_msg 失败原因
     */
    void onFail(String error_msg);

}
