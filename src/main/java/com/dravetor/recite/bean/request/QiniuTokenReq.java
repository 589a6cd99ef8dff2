/*
 * Has no fields, so instances of it carry no values.
 */
package com.dravetor.recite.bean.request;

public class QiniuTokenReq {
}
