/*
 * Holds the resource-bundle keys, handler name and optional button group for one menu or toolbar
 * entry, or marks a separator. The constructors chain down to the five-argument one, which fills
 * an omitted icon, handler or group with null and an omitted selection with false.
 */
package be.zalsatro.prosub.managers;

import javax.swing.ButtonGroup;

public class ActionDefinition {
	
	// String key for resource bundles.
	private String labelKey = null;
	private String iconKey = null;
	private String handlerName = null;
	private String tooltipKey = null;
	private String mnemoKey = null;
	// below : used for creating buttonGroup
	private ButtonGroup bg = null;
	private boolean selected = false;
	private boolean separator = false;
	
	/**
	 * The label key also becomes the tooltip and mnemonic key, so one key must resolve in every
	 * bundle that looks up any of the three.
	 */
	public ActionDefinition(String label, String icon, String handler,
												ButtonGroup bg, boolean selected) {
		this.labelKey 	= label;
		this.iconKey 		= icon;
		this.tooltipKey = label;
		this.mnemoKey 	= label;
		this.handlerName= handler;
		this.bg 				= bg;
		this.selected 	= selected;
	}
	
	public ActionDefinition(String label, String icon, String handler,
							ButtonGroup bg) {
		this(label, icon, handler, bg, false);
	}

	public ActionDefinition(String label, String icon, String handler) {
		this(label, icon, handler, null);
	}
	
	public ActionDefinition(String label, String icon, ButtonGroup bg) {
		this(label, icon, null, bg);
	}
	
	public ActionDefinition(String label, String icon, ButtonGroup bg, boolean selected) {
		this(label, icon, null, bg, selected);
	}

	public ActionDefinition(String label, String handler) {
		this(label, null, handler, null);
	}
	
	/**
	 * Only the separator flag is set here; every key, the handler and the group stay null.
	 */
	public ActionDefinition(boolean separator) {
		this.separator = separator;
	}
	
	public boolean isSeparator() {
		return separator;
	}
	
	public String getLabel() {
	    return labelKey;
	}
	
	public String getHandler() {
		return handlerName;
	}
	
	public String getImageIcon() {
		return iconKey;
	}

	public String getToolTip() {
		return tooltipKey;
	}
	
	public String getMnemonic() {
		return mnemoKey;
	}
	
	public ButtonGroup getButtonGroup() {
		return bg;
	}
	
	public boolean isSelected() {
		return selected;
	}

}
