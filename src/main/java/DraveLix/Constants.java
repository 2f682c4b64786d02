/*
 * Shows a fixed list of constants beside their calculator-formatted values. Pressing fire pushes
 * the highlighted constant into the calculator and returns to it. One instance is built lazily and
 * reused, so the highlight survives between visits.
 */
package DraveLix;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

// Список констант. Огонь -> значение в калькулятор.

public class Constants extends DisplayList {
	private static final double[] VALUES = {Math.PI, Math.E, 299792458, 9.80665, 6.6743e-11, 6.62607015e-34};
	private static Constants constants;

	public Constants() {
		displayList = true;
		drawBorder = true;
		padding = 4;
		items = new String[] {"π", "e", "c, м/с", "g, м/с²", "G", "h"};
		values = new String[VALUES.length];
		for (int i = 0; i < VALUES.length; i++)
			values[i] = DashBoard.format(VALUES[i]);
	}

	public static void show(Display display, DashBoard dashBoard) {
		if (constants == null) {
			constants = new Constants();
		}
		constants.prepareShow(display, dashBoard, true, Settings.getFont(Settings.getFontSize(), Font.FACE_PROPORTIONAL));
		display.setCurrent(constants);
		// Called explicitly because prepareShow may have changed the row height while the canvas
		// size stayed the same, and maxItemCount depends on both.
		constants.sizeChanged(constants.getWidth(), constants.getHeight());
	}

	public void handleKeyPress(int keyNum, boolean alreadyHandled) {
		if (!alreadyHandled && keyNum == 17) {
			((DashBoard) nextScreen).setValue(VALUES[currItem]);
			switchToNextScreen();
		}
	}
}
