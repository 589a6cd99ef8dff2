package com.dravetor.recite.camear2;

import android.os.Environment;

import java.io.File;

/**
 * Storage paths are worked out once, when the class loads, from the external storage root.
 */
public class Constants {

    //基本目录
    public final static String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Recite";

    /**
     * Ends with a separator, so a file name can be added straight on, as in SAVE_VIDEO_DIR + name
     * + VIDEO_SUFFIX.
     */
    public final static String SAVE_VIDEO_DIR = BASE_DIR + File.separator + "video" + File.separator;

    public final static String SAVE_PIC_PATH = BASE_DIR + File.separator + "pic" + File.separator;

    public final static String VIDEO_SUFFIX = ".mp4";

    public final static String PICTURE_IMG_SUFFIX = ".jpg";

}
