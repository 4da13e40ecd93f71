/*
 * Kinds of editor a view field can declare; ViewAttribute.editor defaults to TextEditor.
 */
package com.ellato.code.rest.annotation.attribute;

public enum EditorType {

	NumberEditor,
	DropDownEditor,
	DateTimeEditor,
	LinkEditor,
	TextEditor,
	RichTextEditor,
	CheckEditor,
	ComboEditor,
	ListEditor,
	TimeEditor,
	PictureEditor,
	CheckListEditor,
	FileEditor,
	DropDownTreeEditor;
	
}
