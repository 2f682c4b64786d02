/*
 * MIDlet that builds and shows the calculator on the first startApp only, so resuming keeps the
 * current screen; exitMIDlet ends the application.
 */
package DraveLix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DraveLix_2 extends MIDlet {
	private Display display;

	protected void startApp() {
		if (display == null) {
			display = Display.getDisplay(this);
			display.setCurrent(new DashBoard(this, display, new Settings()));
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exitMIDlet() {
		destroyApp(true);
		notifyDestroyed();
	}
}
