/*
 * Bean holding a single mxVirtualId string, read and written only through its getter and setter.
 */
package com.ellato.code.rest.support;

/**
 * 异步加载VO
 * 
 */
public class ParentVO {
	private String mxVirtualId;

	public String getMxVirtualId() {
		return mxVirtualId;
	}

	public void setMxVirtualId(String mxVirtualId) {
		this.mxVirtualId = mxVirtualId;
	}

}
