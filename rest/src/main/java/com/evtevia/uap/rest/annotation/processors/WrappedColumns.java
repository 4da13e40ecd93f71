/*
 * Holds a list of ViewAttributeData column descriptions as a single object whose only property is
 * "columns"; the constructor keeps the given list itself, not a copy.
 */
package com.evtevia.uap.rest.annotation.processors;

import com.ellato.code.rest.annotation.attribute.ViewAttributeData;

import java.util.List;

class WrappedColumns {
    private List<ViewAttributeData> columns;

    public WrappedColumns(List<ViewAttributeData> viewAttributeDatas) {
        columns = viewAttributeDatas;
    }

    public List<ViewAttributeData> getColumns() {
        return columns;
    }

    public void setColumns(List<ViewAttributeData> columns) {
        this.columns = columns;
    }
}
