/*
 * Main menu list shown over the dashboard, reused as one static instance with seven fixed items.
 * show stores the app and settings, sets the alignment, prepares the list with a font two sizes
 * below the setting, makes it current and lays it out. Key code 17 runs performAction, which acts
 * on the dashboard or opens another screen based on the selected index. sizeChanged places the
 * menu box at the bottom, sized to the widest item plus its shortcut.
 */
package DraveLix;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Главное меню. Отображается поверх DashBoard.

public class Menu extends DisplayList {
	// поле текущей формы для настроек
	protected static Settings settings;
	protected static DraveLix_2 app;
	protected static Menu menu = null;
	protected boolean toLeft;						// выравнивание (true -> влево / false -> вправо)

	public Menu() {
		displayList = false;						// только пункты без значений
		drawBorder = true;							// рисуем границу
		items = new String[] {"Алгебра", "Другие функции", "Удалить", "Константы", "Настройки", "Помощь", "Выход"};
		// Matched to items by index; sizeChanged joins items[i] and shortcuts[i], so both arrays
		// need the same length.
		shortcuts = new String[] {"↓_", "↓", "←", "", "", "", ""};
		padding = 4;
	}

	public static void show(DraveLix_2 app, Display display, Settings settings, DashBoard dashBoard, boolean toLeft) {
		Menu.app = app;
		Menu.settings = settings;
		if (menu == null) {
			menu = new Menu();
		}
		menu.toLeft = toLeft;												// выравнивание (true -> влево / false -> вправо)
		menu.prepareShow(display, dashBoard, true, Settings.getFont((byte) (Settings.getFontSize() - 2), Font.FACE_PROPORTIONAL));		// показать список пунктов меню
		display.setCurrent(menu);
		// Passing zeros makes sizeChanged use the current getWidth and getHeight.
		menu.sizeChanged(0, 0);
	}

	// обработка действия / нажатия
	private void performAction() {
		// The case numbers follow the order of items, so reordering items means renumbering these
		// cases.
		switch (currItem) {
		case 0: // алгебра
			((DashBoard) nextScreen).setMode(1);
			switchToNextScreen();
			break;

		case 1: // другие функции
			((DashBoard) nextScreen).nextMode();
			switchToNextScreen();
			break;

		case 2: // очистить (удалить)
			((DashBoard) nextScreen).undo(false);
			switchToNextScreen();
			break;

		case 3: // константы
			// Constants, settings and help open their own screens instead of returning to the
			// dashboard.
			Constants.show(display, (DashBoard) nextScreen);
			break;

		case 4: // настройки
			settings.show(display, nextScreen);
			break;

		case 5: // помощь
			new Help().show(display, nextScreen);
			break;

		case 6: // выход
			app.exitMIDlet();
			break;
		}
	}

	public void handleKeyPress(int keyNum, boolean alreadyHandled) {
		// код 17 - выбор текущего пункта
		if (!alreadyHandled && keyNum == 17) {
			performAction();
		}
	}

	protected void sizeChanged(int w, int h) {
		int maxLength = -1;
		if (w == 0) w = getWidth();
		if (h == 0) h = getHeight();
		super.sizeChanged(w, h);

		menu.bottom = h - 10;
		for (int i = 0; i < menu.items.length; i++)
			if (menu.font.charsWidth((menu.items[i] + menu.shortcuts[i]).toCharArray(), 0, (menu.items[i] + menu.shortcuts[i]).length()) > maxLength)
				maxLength = menu.font.charsWidth((menu.items[i] + menu.shortcuts[i]).toCharArray(), 0, (menu.items[i] + menu.shortcuts[i]).length());

		// Example with h = 320, textHeight = 20 and padding = 4: bottom = 310, top = 310 - 140 - 2
		// - 2 = 166, and maxItemCount = (310 - 166 - 2) / 20 = 7.
		menu.top = menu.bottom - menu.items.length * menu.textHeight - menu.padding / 2 - 2;
		if (menu.top < 0)
			menu.top = 0;
		menu.maxItemCount = (menu.bottom - menu.top - (menu.drawBorder ? 2 : 0)) / menu.textHeight;
		// Scrolls so the current item stays within the visible rows.
		if (menu.currItem > menu.topItem + menu.maxItemCount - 1)
			menu.topItem = menu.currItem - menu.maxItemCount + 1;

		if (toLeft) {			// to the left
			menu.left = 0;
			// Example: maxLength = 100 and padding = 4 give a width of 114 pixels.
			menu.right = menu.left + maxLength + 3 * menu.padding + 2;
		} else {				// to the right
			menu.right = w;
			menu.left = menu.right - maxLength - 3 * menu.padding - 2;
		}
		// Clamps when the text is wider than the screen.
		if (menu.left < 0)
			menu.left = 0;
	}

	/**
	 * Redraws the dashboard at the current size first, so the menu appears on top of it.
	 */
	public void paint(Graphics g) {
		((DashBoard) nextScreen).sizeChanged(getWidth(), getHeight());
		((DashBoard) nextScreen).paint(g);
		super.paint(g);
	}
}
