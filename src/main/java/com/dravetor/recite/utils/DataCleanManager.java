/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes come from a recursive byte sum that getFormatSize turns into
 * a unit string. Deletion walks each tree depth-first.
 */
package com.dravetor.recite.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** 本应用数据清除管理器 */
public class DataCleanManager {
  public static String getTotalCacheSize(Context context) throws Exception {
    long cacheSize = getFolderSize(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      cacheSize += getFolderSize(context.getExternalCacheDir());
    }
    return getFormatSize(cacheSize);
  }

  public static boolean clearAllCache(Context context) {
    // The internal result is ignored; the return value reflects only the external cache, and is
    // false when external storage is not mounted.
    deleteDir(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      return deleteDir(context.getExternalCacheDir());
    }
    return false;
  }

  private static boolean deleteDir(File dir) {
    // Children are deleted first because a directory must be empty before delete() succeeds; the
    // first failure stops the walk and returns false. A plain file skips the loop and is simply
    // deleted.
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return dir != null && dir.delete();
  }

  // 获取文件大小
  public static long getFolderSize(File file) throws Exception {
    long size = 0;
    // Any exception, such as when listFiles returns null for a missing or plain path, is printed,
    // and the sum gathered so far is returned.
    try {
      File[] fileList = file.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        // 如果下面还有文件
        if (fileList[i].isDirectory()) {
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /** 格式化单位 */
  public static String getFormatSize(double size) {
    double kiloByte = size / 1024;
    // Under 1024 bytes reports "0.00M". Each step divides by 1024 and rounds half up to two
    // places: 1536 bytes gives 1.5 KB, shown as "1.50KB", and 5242880 bytes gives "5.00M".
    if (kiloByte < 1) {
      return "0.00M";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }
}
