/*
 * Translates platform key codes into the fixed key numbers used by the screens, detecting the
 * phone vendor once to pick its soft-key codes.
 */
package DraveLix;

import javax.microedition.lcdui.Canvas;

// Номера кнопок: 0-9 цифры, 10 '*', 11 '#', 12 C, 13-16 джой, 17 огонь, 18/19 софт-кнопки, -1 прочие.

public class Key {
	private static final String[] VENDORS = {"Nokia", "SonyEricsson", "Motorola", "Siemens", "Unknown"};
	/**
	 * Soft-key codes per vendor, in the same order as VENDORS; the last entry is the fallback.
	 */
	private static final int[] SOFT_LEFT = {-6, -6, -21, -1, -6}, SOFT_RIGHT = {-7, -7, -22, -4, -7};
	private static int vendor = -1;

	// производитель по первым трём буквам в microedition.platform
	private static int vendor() {
		if (vendor < 0) {
			String platform = System.getProperty("microedition.platform");
			vendor = VENDORS.length - 1;
			// A vendor matches when its first three letters appear in the platform string,
			// ignoring case. With no match or no property, the result stays Unknown.
			for (int i = 0; platform != null && i < VENDORS.length - 1; i++)
				if (platform.toUpperCase().indexOf(VENDORS[i].substring(0, 3).toUpperCase()) >= 0)
					vendor = i;
		}
		return vendor;
	}

	public static String getVendorString() {
		return VENDORS[vendor()];
	}

	public static int get(Canvas canvas, int keyCode) {
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
			return keyCode - Canvas.KEY_NUM0;
		if (keyCode == Canvas.KEY_STAR)
			return 10;
		if (keyCode == Canvas.KEY_POUND)
			return 11;
		if (keyCode == -8)
			return 12;
		if (keyCode == SOFT_LEFT[vendor()])
			return 18;
		if (keyCode == SOFT_RIGHT[vendor()])
			return 19;
		switch (canvas.getGameAction(keyCode)) {
		case Canvas.UP: return 13;
		case Canvas.DOWN: return 14;
		case Canvas.LEFT: return 15;
		case Canvas.RIGHT: return 16;
		case Canvas.FIRE: return 17;
		}
		return -1;
	}
}
