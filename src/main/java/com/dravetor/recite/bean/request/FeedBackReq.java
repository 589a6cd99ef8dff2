/*
 * Declares no fields, so an instance carries no values of its own.
 */
package com.dravetor.recite.bean.request;

public class FeedBackReq {
}
