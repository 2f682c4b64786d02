/*
 * Keeps the chosen font size in a static field shared by all screens and offers a form to change
 * it. OK stores the selection, and both commands return to the screen given to show.
 */
package DraveLix;

import javax.microedition.lcdui.*;

// Настройки: размер шрифта, пока работает мидлет.

public class Settings implements CommandListener {
	private static final int[] SIZES = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
	/**
	 * Index into SIZES and into the form's choices, which list sizes in the same order; it starts
	 * at medium.
	 */
	private static byte fontSize = 1;
	private ChoiceGroup sizeChoice;
	private Command commandOk = new Command("OK", Command.OK, 1);
	private Display display;
	private Displayable nextScreen;

	public static byte getFontSize() {
		return fontSize;
	}

	// вне пределов -> ближайший
	public static Font getFont(byte size, int face) {
		return Font.getFont(face, Font.STYLE_PLAIN, SIZES[Math.max(0, Math.min(size, SIZES.length - 1))]);
	}

	public void show(Display display, Displayable nextScreen) {
		this.display = display;
		this.nextScreen = nextScreen;
		Form form = new Form("Настройки");
		sizeChoice = new ChoiceGroup("Шрифт", Choice.EXCLUSIVE, new String[] {"Мелкий", "Средний", "Крупный"}, null);
		sizeChoice.setSelectedIndex(fontSize, true);
		form.append(sizeChoice);
		form.addCommand(commandOk);
		form.addCommand(new Command("Назад", Command.BACK, 2));
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == commandOk)
			fontSize = (byte) sizeChoice.getSelectedIndex();
		// Back and any other command leave fontSize as it was.
		display.setCurrent(nextScreen);
	}
}
