/*
 * Abstract class of integer resource identifiers kept as mutable static int fields.
 */
package com.valnedor.mobilesso;

public abstract class ResourceIds {
	public static int abc_action_bar_embed_tabs = 2131034112;
	public static int abc_config_actionMenuItemAllCaps = 2131034113;
	public static int mc_sso_production = 2131034124;
	public static int mtrl_btn_textappearance_all_caps = 2131034125;
}
