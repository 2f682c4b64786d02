/*
 * Runs a key-driven calculator that records every input as an action and applies it in perform, so
 * undo can rebuild state by replaying the history from scratch. action turns key events into
 * actions, and the current mode selects which functions held keys run. paint draws the mode, the
 * pending operation, the number and a 3×4 key grid from the same fields.
 */
package DraveLix;

import java.util.Vector;

import javax.microedition.lcdui.*;

// Калькулятор.

public class DashBoard extends Canvas {
	private static final String[] MODES = {"Алгебра", "Тригонометрия", "Память", "HEX/BIN", "Конверсия"};
	// удержание, по режимам и номерам кнопок
	private static final String[][] FUNCTIONS = {
		{"", "+", "−", "×", "÷", "√", "x²", "1/x", "±"},
		{"", "sin", "cos", "tan"},
		{"", "MS", "MR", "M+", "M−", "MC"},
		{"", "DEC", "HEX", "BIN", "OCT"},
		{"", "°C→°F", "°F→°C", "km→mi", "mi→km", "kg→lb", "lb→kg", "°→rad", "rad→°"}};
	/**
	 * GRID gives the key number shown in each cell, left to right and top to bottom, ending with
	 * '*', 0, '#'. BASES follows the DEC, HEX, BIN, OCT labels in FUNCTIONS.
	 */
	private static final int[] GRID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 11}, BASES = {10, 16, 2, 8};
	/**
	 * Character typed by each key number: key 10 ('*') types the point and key 11 ('#') types '='.
	 */
	private static final String PRESS = "0123456789.=";

	private DraveLix_2 app;
	private Display display;
	private Settings settings;
	private int width, height, pressed;
	private Vector history = new Vector();
	protected int mode = 1, base;
	protected String number;
	protected double left, memory;
	protected char operation;
	protected boolean fresh;					// цифра начнёт новое число

	public DashBoard(DraveLix_2 app, Display display, Settings settings) {
		this.app = app;
		this.display = display;
		this.settings = settings;
		setFullScreenMode(true);
		undo(true);
	}

	protected static String format(double x) {
		String s = String.valueOf(x);
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}

	// сброс и повтор оставшихся действий
	public void undo(boolean all) {
		Vector actions = history;
		if (all)
			actions.removeAllElements();
		else if (!actions.isEmpty())
			actions.removeElementAt(actions.size() - 1);
		// A new vector is needed because perform appends each replayed action again. For example,
		// after '1', '2', a held '+' and '3', undo(false) replays three actions and leaves number
		// "12" with '+' pending.
		history = new Vector();
		number = "0";
		left = memory = operation = 0;
		base = 10;
		fresh = false;
		for (int i = 0; i < actions.size(); i++)
			perform(actions.elementAt(i));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void nextMode() {
		setMode(mode % MODES.length + 1);
	}

	public void setValue(double x) {
		perform(new Double(x));
	}

	// Integer: режим*100+кнопка
	private void perform(Object action) {
		history.addElement(action);
		// The pending binary result is computed first so that '=' and a new operator can both use
		// it. For example, 2 + 3 followed by × gives result 5, which becomes left.
		double x = Double.parseDouble(number), result = x;
		switch (operation) {
		case '+': result = left + x; break;
		case '−': result = left - x; break;
		case '×': result = left * x; break;
		case '÷': result = left / x; break;
		}
		if (action instanceof Character) {
			char c = ((Character) action).charValue();
			if (c == '=') {
				x = result;
				operation = 0;
			} else {
				// A fresh number or a bare "0" is replaced rather than extended, and a leading
				// point gets "0" before it, so '.' after a result gives "0.". The early return
				// skips formatting, so trailing points and zeros stay as typed.
				number = (fresh || number.equals("0") ? (c == '.' ? "0" : "") : number) + c;
				fresh = false;
				return;
			}
		} else if (action instanceof Double)
			x = ((Double) action).doubleValue();
		else {
			int code = ((Integer) action).intValue();
			switch (code) {
			case 101: case 102: case 103: case 104:	// + − × ÷
				x = left = result;
				// Index code - 100 picks the operator sign from FUNCTIONS, which must be the same
				// characters the switch above tests.
				operation = FUNCTIONS[0][code - 100].charAt(0);
				break;
			case 105: x = Math.sqrt(x); break;
			case 106: x *= x; break;
			case 107: x = 1 / x; break;
			case 108: x = -x; break;
			case 201: x = Math.sin(x); break;
			case 202: x = Math.cos(x); break;
			case 203: x = Math.tan(x); break;
			case 301: memory = x; break;
			case 302: x = memory; break;
			case 303: memory += x; break;
			case 304: memory -= x; break;
			case 305: memory = 0; break;
			// base only changes how paint shows the number; the value itself stays a double.
			case 401: case 402: case 403: case 404: base = BASES[code - 401]; break;
			case 501: x = x * 1.8 + 32; break;
			case 502: x = (x - 32) / 1.8; break;
			case 503: x /= 1.609344; break;
			case 504: x *= 1.609344; break;
			case 505: x /= 0.45359237; break;
			case 506: x *= 0.45359237; break;
			case 507: x = Math.toRadians(x); break;
			case 508: x = Math.toDegrees(x); break;
			}
		}
		number = format(x);
		fresh = true;
	}

	// нажатие - при отпускании, удержание - один раз
	private void action(int keyCode, boolean hold) {
		// Only the key last pressed acts, and clearing pressed makes a hold act on its first
		// repeat only, ignoring later repeats and the release.
		if (keyCode != pressed)
			return;
		pressed = 0;
		int keyNum = Key.get(this, keyCode);
		if (keyNum >= 0 && keyNum <= 11) {
			char c = PRESS.charAt(keyNum);
			// Index 0 of each FUNCTIONS row is empty, so key 0 has no held function, and keys past
			// the row length do nothing when held.
			if (hold && keyNum > 0 && keyNum < FUNCTIONS[mode - 1].length)
				perform(new Integer(mode * 100 + keyNum));
			else if (!hold && (c != '.' || fresh || number.indexOf('.') < 0))
				perform(new Character(c));
		}
		switch (keyNum) {
		case 12: undo(hold); break;
		// Steps back one mode: from 1, (1 + 3) % 5 + 1 = 5.
		case 13: setMode((mode + MODES.length - 2) % MODES.length + 1); break;
		case 14: if (hold) setMode(1); else nextMode(); break;
		case 15: undo(false); break;
		case 17: setMode(1); break;
		case 18: case 19: Menu.show(app, display, settings, this, keyNum == 18); break;
		}
		repaint();
	}

	protected void keyPressed(int keyCode) {
		pressed = keyCode;
	}

	protected void keyRepeated(int keyCode) {
		action(keyCode, true);
	}

	protected void keyReleased(int keyCode) {
		action(keyCode, false);
	}

	protected void sizeChanged(int w, int h) {
		width = w;
		height = h;
	}

	public void paint(Graphics g) {
		Font font = Settings.getFont(Settings.getFontSize(), Font.FACE_PROPORTIONAL);
		int h = font.getHeight(), top = 2 * h, cellWidth = width / 3, cellHeight = (height - top) / 4;
		String[] functions = FUNCTIONS[mode - 1];
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		g.setColor(0);
		g.drawString(MODES[mode - 1], 1, 0, Graphics.TOP | Graphics.LEFT);
		if (operation != 0)
			g.drawString(format(left) + " " + operation, width - 1, 0, Graphics.TOP | Graphics.RIGHT);
		g.drawString(mode == 4 ? Long.toString((long) Double.parseDouble(number), base).toUpperCase() : number, width - 1, h, Graphics.TOP | Graphics.RIGHT);
		for (int i = 0; i < GRID.length; i++) {
			int x = i % 3 * cellWidth, y = top + i / 3 * cellHeight, keyNum = GRID[i];
			g.drawRect(x, y, cellWidth - 1, cellHeight - 1);
			g.drawChar(PRESS.charAt(keyNum), x + 3, y + 1, Graphics.TOP | Graphics.LEFT);
			if (keyNum < functions.length)
				g.drawString(functions[keyNum], x + cellWidth - 3, y + cellHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
