/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.dravetor.recite.bean.request;

public class MsgReq {
}
