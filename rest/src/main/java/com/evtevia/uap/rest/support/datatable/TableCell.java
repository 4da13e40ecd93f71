package com.evtevia.uap.rest.support.datatable;

/**
 * 表格单元格对象
 *
 */
public class TableCell {

   /**
    * 值的原始数据
    */
   private String value;

   /**
    * 值的格式化数据
    */
   private String formattedValue = null;

   /**
    * 获取值的格式化数据
    * @return 值的格式化数据
    */
   public String getFormattedValue() {
      return formattedValue;
   }

   /**
    * 设置值的原始数据
    * @param value 值的原始数据
    */
   public void setValue(String value) {
      this.value = value;
   }

   /**
    * 设置值的格式化数据
    * @param formattedValue 值的格式化数据
    */
   public void setFormattedValue(String formattedValue) {
      this.formattedValue = formattedValue;
   }

   /**
    * 表格单元格对象
    * @param value 值的原始数据
    * @param formattedValue 值的格式化数据
    */
   public TableCell(String value, String formattedValue) {
      // Both values are stored as given; nothing is derived from value here.
      super();
      this.value = value;
      this.formattedValue = formattedValue;
   }

   /**
    * 表格单元格对象
    * @param value 值的原始数据
    */
   public TableCell(String value) {
      // formattedValue stays null with this constructor, so readers must handle a cell with no
      // formatted text.
      super();
      this.value = value;
   }

   /**
    * 获取值的原始数据
    * @return 值的原始数据
    */
   public String getValue() {
      return value;
   }
}
