/*
 * Holds the column descriptions of a view; handleReturnValue wraps it in a successful
 * WrappedResult, and its getter exposes the list as columns.
 */
package com.ellato.code.rest.support;

import com.ellato.code.rest.annotation.attribute.ViewAttributeData;

import java.util.List;

public class ViewMetaData {

	private List<ViewAttributeData> columns;
	
	public ViewMetaData(List<ViewAttributeData> viewAttributeDatas) {
		columns = viewAttributeDatas;
	}

	public List<ViewAttributeData> getColumns() {
		return columns;
	}

	public void setColumns(List<ViewAttributeData> columns) {
		this.columns = columns;
	}
}
