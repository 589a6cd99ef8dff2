/*
 * Carries one URL, fixed at construction; no getter exposes it.
 */
package com.dravetor.recite.bean.response;

public class UrlReq extends LNBaseRes {

	private String url;

	public UrlReq(String url) {
		this.url = url;
	}

}
