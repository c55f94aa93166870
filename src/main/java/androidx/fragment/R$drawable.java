/*
 * Holds public integer constants identifying drawable resources for notification backgrounds and
 * icons, grouped in a final class that is never instantiated.
 */
package androidx.fragment;

public final class R$drawable {

	/**
	 * Values rise by one per name in alphabetical name order; as compile-time constants, they are
	 * copied into calling code when it is compiled.
	 */
	public static final int notification_action_background = 2131231601;
	public static final int notification_bg = 2131231602;
	public static final int notification_bg_low = 2131231603;
	public static final int notification_bg_low_normal = 2131231604;
	public static final int notification_bg_low_pressed = 2131231605;
	public static final int notification_bg_normal = 2131231606;
	public static final int notification_bg_normal_pressed = 2131231607;
	public static final int notification_icon_background = 2131231608;
	public static final int notification_template_icon_bg = 2131231609;
	public static final int notification_template_icon_low_bg = 2131231610;
	public static final int notification_tile_bg = 2131231611;
	public static final int notify_panel_notification_icon_bg = 2131231612;

	/**
	 * Private constructor blocks instantiation, so the class serves only as a holder for its
	 * static fields.
	 */
	private R$drawable() {
		super();
	}



}
