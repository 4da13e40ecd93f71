/*
 * Built once from an annotation and then only read, since there are no setters; the getters name
 * the properties a JSON writer sees.
 */
package com.ellato.code.rest.annotation.attribute;

/**
 * The elements of a ViewAttribute copied into properties of the same names, so that they can be
 * written as JSON; a null annotation gives an entry with every property unset.
 */
public class ViewAttributeData {

	private String name;

	private String caption;

	private boolean nullable;

	private int maxLength;

	private int precision;

	private boolean readOnly;

	private EditorType editor;

	private String type;

	private String textMode;

	private String formatString;

	private boolean locked;

	private boolean visible;

	public ViewAttributeData(ViewAttribute viewAttribute) {
		// Returning early leaves Java defaults: null for the strings and editor, false for the
		// flags, including visible, and 0 for maxLength and precision.
		if (viewAttribute == null) {
			return;
		}
		// Each element is read once and stored as a plain value, so the object keeps no reference
		// to the annotation.
		name = viewAttribute.name();
		caption = viewAttribute.caption();
		nullable = viewAttribute.nullable();
		maxLength = viewAttribute.maxLength();
		precision = viewAttribute.precision();
		readOnly = viewAttribute.readOnly();
		// editor holds the EditorType constant itself; Jackson writes an enum by its name by
		// default.
		editor = viewAttribute.editor();
		type = viewAttribute.type();
		textMode = viewAttribute.textMode();
		formatString = viewAttribute.formatString();
		locked = viewAttribute.locked();
		visible = viewAttribute.visible();
	}

	public String getName() {
		return name;
	}

	public String getCaption() {
		return caption;
	}

	public boolean isNullable() {
		return nullable;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public int getPrecision() {
		return precision;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public EditorType getEditor() {
		return editor;
	}

	public String getType() {
		return type;
	}

	public String getTextMode() {
		return textMode;
	}

	public String getFormatString() {
		return formatString;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isVisible() {
		return visible;
	}
}
