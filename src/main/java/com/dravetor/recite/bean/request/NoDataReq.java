/*
 * Empty class: an instance of it carries no values at all.
 */
package com.dravetor.recite.bean.request;

public class NoDataReq {
}
