package com.evtevia.uap.rest.annotation.attribute;

/**
 * 前台编辑器的种类枚举
 *
 */
public enum EditorType {
                 /**
                  * Constants are referenced by name in ViewAttribute.editor(), whose default is
                  * TextEditor, so renaming a constant breaks every annotation that uses it.
                  */
                 NumberEditor,//NumberEditor			    数字编辑器
                 DropDownEditor,//DropDownEditor   		字典编辑器
                 DateTimeEditor,//DateTimeEditor  		日期时间编辑器

	             LinkEditor,//LinkEditor			    			超连接编辑器
	             TextEditor, //TextEditor			    			文本编辑器
	             RichTextEditor,//RichTextEditor		    	多文本编辑器,富文本
	             CheckEditor,//CheckEditor,			    	复选编辑器
	             ComboEditor,//ComboEditor			    		输入选择编辑器
	             ListEditor,//ListEditor				    	列表编辑器
	             TimeEditor,//TimeEditor				    	时间编辑器
	             PictureEditor,//PictureEditor				    图片编辑器
	             CheckListEditor,//CheckListEditor,			复选列表编辑器
	             FileEditor,//FileEditor				   		文件上传编辑器
	             DropDownTreeEditor, //DropDownTreeEditor  	树形字典编辑器
}
