/*
 * Finds a value's neighbour in an array by linear search, with an optional wrap-around at either
 * end. The generic getLast and getNext do the search and choose the result. The shorter generic
 * overloads pass null as the default. The long and int overloads reject empty arrays, convert
 * through ObjectUtils and delegate to the generic ones.
 */
package com.dravetor.recite.utils;

/** 数组工具类 */
public class ArrayUtils {
  private ArrayUtils() {
    // Blocks instantiation, even through reflection, because the class only holds static helpers.
    throw new AssertionError();
  }

  public static <V> boolean isEmpty(V[] array) {
    return ((array == null) || (array.length == 0));
  }

  /** 如果value为元素之一，则返回value的上一个元素，否则返回defaultValue */
  public static <V> V getLast(V[] src, V value, V defaultValue, boolean isLoop) {
    // A null or empty source never matches, so the default is returned whatever isLoop is.
    if (isEmpty(src)) return defaultValue;

    int index = 0;

    // Stops at the first element equal to value under ObjectUtils.isEquals, so with duplicates
    // only the first occurrence counts.
    while (index < src.length && !ObjectUtils.isEquals(value, src[index])) {
      index++;
    }

    // Index reaching src.length means no match. With {A, B, C}, value A gives C when isLoop is
    // true and defaultValue otherwise, and value B gives A.
    if (index >= src.length) return defaultValue;
    else if (index == 0) return ((isLoop) ? src[src.length - 1] : defaultValue);
    else return (src[index - 1]);
  }

  /** 如果value为元素之一，则返回value的下一个元素，否则返回defaultValue */
  public static <V> V getNext(V[] src, V value, V defaultValue, boolean isLoop) {
    if (isEmpty(src)) return defaultValue;

    int index = 0;

    while (index < src.length && !ObjectUtils.isEquals(value, src[index])) {
      index++;
    }

    // Mirror of getLast: with {A, B, C}, value C gives A only when isLoop is true, and value A
    // gives B.
    if (index >= src.length) return defaultValue;
    else if (index == (src.length - 1)) return ((isLoop) ? src[0] : defaultValue);
    else return (src[index + 1]);
  }

  /**
   * 如果value为元素之一，则返回value的上一个元素，否则返回null
   *
   * @param isLoop 是否循环，如为true，如果value为首元素这返回尾元素
   */
  public static <V> V getLast(V[] src, V value, boolean isLoop) {
    return getLast(src, value, null, isLoop);
  }

  /**
   * 如果value为元素之一，则返回value的下一个元素，否则返回null
   *
   * @param isLoop 是否循环，如为true，如果value为尾元素则返回首元素
   */
  public static <V> V getNext(V[] src, V value, boolean isLoop) {
    return getNext(src, value, null, isLoop);
  }

  /** 如果value为元素之一，则返回value的上一个元素，否则返回defaultValue */
  public static long getLast(long[] src, long value, long defaultValue, boolean isLoop) {
    // Unlike the generic overload, an empty array throws here instead of returning defaultValue.
    if (src.length == 0) {
      throw new IllegalArgumentException("The length of source array must be greater than 0.");
    } else {
      // The long value and default are boxed for the generic call, and the result is unboxed on
      // return.
      return getLast(ObjectUtils.transformLongArray(src), value, defaultValue, isLoop);
    }
  }

  /** 如果value为元素之一，则返回value的下一个元素，否则返回defaultValue */
  public static long getNext(long[] src, long value, long defaultValue, boolean isLoop) {
    if (src.length == 0) {
      throw new IllegalArgumentException("The length of source array must be greater than 0.");
    } else {
      return getNext(ObjectUtils.transformLongArray(src), value, defaultValue, isLoop);
    }
  }

  /** 如果value为元素之一，则返回value的上一个元素，否则返回defaultValue */
  public static int getLast(int[] src, int value, int defaultValue, boolean isLoop) {
    if (src.length == 0) {
      throw new IllegalArgumentException("The length of source array must be greater than 0.");
    } else {
      return getLast(ObjectUtils.transformIntArray(src), value, defaultValue, isLoop);
    }
  }

  /** 如果value为元素之一，则返回value的下一个元素，否则返回defaultValue */
  public static int getNext(int[] src, int value, int defaultValue, boolean isLoop) {
    if (src.length == 0) {
      throw new IllegalArgumentException("The length of source array must be greater than 0.");
    } else {
      return getNext(ObjectUtils.transformIntArray(src), value, defaultValue, isLoop);
    }
  }
}
