/*
 * Starts one headless MicroEmulator with the MIDlet, then drives the calculator by calling its key
 * handlers directly and checks its fields and the screens that follow. Each test resets the shared
 * DashBoard first. shown polls the display because a screen change can land after the call that
 * caused it.
 */
package DraveLix;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// One emulator per JVM; the exit test, named to run last, destroys the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DraveLixTest {
	/**
	 * Raw key codes. SOFT_LEFT and SOFT_RIGHT match Key's entries for every vendor but Motorola
	 * and Siemens, and CLEAR is the -8 that Key maps to 12.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7, CLEAR = -8;
	static Display display;
	static DashBoard dashBoard;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "DraveLix.DraveLix_2"});
		// Waits up to about five seconds for the emulator to start the MIDlet.
		for (int i = 0; i < 500 && !(MIDletBridge.getCurrentMIDlet() instanceof DraveLix_2); i++)
			Thread.sleep(10);
		display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		dashBoard = (DashBoard) shown(DashBoard.class);
	}

	@Before
	public void clear() {
		// Mode is reset separately because undo leaves it unchanged.
		dashBoard.undo(true);
		dashBoard.setMode(1);
	}

	static Displayable shown(Class type) throws Exception {
		// Polls for up to about three seconds, then fails the test if the screen still has another
		// type.
		for (int i = 0; i < 300 && !type.isInstance(display.getCurrent()); i++)
			Thread.sleep(10);
		assertTrue(type.isInstance(display.getCurrent()));
		return display.getCurrent();
	}

	static void press(int... keyCodes) {
		for (int keyCode : keyCodes) {
			// A press acts on release, matching DashBoard's handling.
			dashBoard.keyPressed(keyCode);
			dashBoard.keyReleased(keyCode);
		}
	}

	static void hold(int keyCode) {
		dashBoard.keyPressed(keyCode);
		// The first repeat performs the held function; the second repeat and the release are
		// ignored, which shows it acts once.
		dashBoard.keyRepeated(keyCode);
		dashBoard.keyRepeated(keyCode);
		dashBoard.keyReleased(keyCode);
	}

	static Menu openMenu(int softKey, int item) throws Exception {
		press(softKey);
		Menu menu = (Menu) shown(Menu.class);
		// Sets the highlight directly instead of scrolling to it.
		menu.currItem = item;
		return menu;
	}

	// as a soft key would (MicroEmulator hides the commands)
	static void choose(Displayable screen, String label) throws Exception {
		// Both accessors are reached by reflection, then the listener receives the command with
		// the matching label.
		Method commands = Displayable.class.getDeclaredMethod("getCommands"), listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Vector all = (Vector) commands.invoke(screen);
		for (int i = 0; i < all.size(); i++)
			if (((Command) all.elementAt(i)).getLabel().equals(label))
				((CommandListener) listener.invoke(screen)).commandAction((Command) all.elementAt(i), screen);
	}

	@Test
	public void calculationTypedThroughKeys() {
		// MIDP number key codes are the digit characters, so chars can be passed as codes.
		press('2');
		hold('1');												// +
		press('3');
		hold('3');												// × completes 2 + 3
		// '#' types '=', giving (2 + 3) × 4 = 20.
		press('4', '#');
		assertEquals("20", dashBoard.number);
	}

	@Test
	public void heldFunctionInAnotherMode() {
		press(UP, '1', '0', '0');							// UP: from the first mode to the last
		hold('1');												// °C→°F
		hold('9');												// none
		assertEquals("212", dashBoard.number);
	}

	@Test
	public void undoOneAndAll() {
		press('1', '2');
		hold('1');
		press('3', CLEAR);
		assertEquals("12", dashBoard.number);
		// LEFT undoes the held '+', the last action left once clear removed the '3'.
		press(LEFT);
		assertEquals(0, dashBoard.operation);
		dashBoard.setMode(3);
		hold('1');												// MS
		// A held clear resets everything, memory included.
		hold(CLEAR);
		assertEquals(0, dashBoard.memory, 0);
	}

	@Test
	public void secondPointIgnored() {
		// '*' types the point; the second one is dropped while typing.
		press('1', '*', '5', '*', '2');
		assertEquals("1.52", dashBoard.number);
	}

	@Test
	public void menuRunsItemChosenWithDownAndFire() throws Exception {
		Menu menu = openMenu(SOFT_RIGHT, 0);
		// Shows the menu's size was set from the real canvas width.
		assertEquals(menu.getWidth(), menu.right);
		menu.keyPressed(DOWN);
		menu.keyPressed(FIRE);									// «Другие функции»
		shown(DashBoard.class);
		assertEquals(2, dashBoard.mode);
	}

	@Test
	public void settingsOkChangesFontAndBackKeepsIt() throws Exception {
		Graphics g = Image.createImage(176, 220).getGraphics();
		// The first pass picks large with OK and the second picks small with Back, so the font
		// must stay large both times.
		for (int i = 2; i >= 0; i -= 2) {
			openMenu(SOFT_LEFT, 4).keyPressed(FIRE);
			Form form = (Form) shown(Form.class);
			((ChoiceGroup) form.get(0)).setSelectedIndex(i, true);
			choose(form, i == 2 ? "OK" : "Назад");
			shown(DashBoard.class);
			dashBoard.paint(g);
			assertEquals(Font.SIZE_LARGE, g.getFont().getSize());
		}
	}

	@Test
	public void constantChosenIsCalculatorsNumber() throws Exception {
		openMenu(SOFT_LEFT, 3).keyPressed(FIRE);
		Constants constants = (Constants) shown(Constants.class);
		constants.keyPressed(DOWN);
		constants.keyPressed(FIRE);								// e
		shown(DashBoard.class);
		assertEquals(DashBoard.format(Math.E), dashBoard.number);
	}

	@Test
	public void helpKeyTestAndInfo() throws Exception {
		openMenu(SOFT_LEFT, 5).keyPressed(FIRE);
		Form form = (Form) shown(Form.class);
		choose(form, "Инфо о телефоне");
		assertTrue(((StringItem) form.get(0)).getText().startsWith("Platform: " + Key.getVendorString()));
		choose(form, "Кнопки");
		keyTestCanvas keyTest = (keyTestCanvas) shown(keyTestCanvas.class);
		keyTest.keyPressed('5');
		assertEquals('5', keyTest.keyCode);
		choose(keyTest, "Назад");
		shown(DashBoard.class);
	}

	@Test
	public void zExitFromMenuDestroysMidlet() throws Exception {
		Object midlet = MIDletBridge.getCurrentMIDlet();
		openMenu(SOFT_LEFT, 6).keyPressed(FIRE);
		for (int i = 0; i < 300 && MIDletBridge.getCurrentMIDlet() == midlet; i++)
			Thread.sleep(10);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
