/*
 * One table cell holding a raw string value and an optional formatted value. The one-argument
 * constructor leaves formattedValue null, so getFormattedValue returns null until a setter or the
 * two-argument constructor supplies one.
 */
package com.ellato.code.rest.support.datatable;

/**
 * 表格单元格，包含值及其格式化后的值
 * 
 */
public class TableCell {
    private String value;
    private String formattedValue = null;
    public String getFormattedValue() {
        return formattedValue;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
    public TableCell(String value, String formattedValue) {
        this.value = value;
        this.formattedValue = formattedValue;
    }
    public TableCell(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    
}
