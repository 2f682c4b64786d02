/*
 * Base for bordered full-screen lists. prepareShow must run before showing to set the font and row
 * height, sizeChanged then sizes the visible window, and paint draws rows from topItem with the
 * current one highlighted. Subclasses get every key through handleKeyPress after the base has
 * handled scrolling and clear.
 */
package DraveLix;

import javax.microedition.lcdui.*;

// Список в рамке (Menu, Constants).

public abstract class DisplayList extends Canvas {
	protected boolean displayList, drawBorder;	// displayList: справа значения, иначе ярлыки
	protected String[] items, shortcuts, values;
	protected int padding, currItem, topItem, maxItemCount, top, bottom, left, right, textHeight;
	protected Font font;
	protected Display display;
	protected Displayable nextScreen;

	public abstract void handleKeyPress(int keyNum, boolean alreadyHandled);

	public void prepareShow(Display display, Displayable nextScreen, boolean fullScreen, Font font) {
		this.display = display;
		this.nextScreen = nextScreen;
		this.font = font;
		textHeight = font.getHeight() + padding;
		setFullScreenMode(fullScreen);
	}

	protected void sizeChanged(int w, int h) {
		left = top = 0;
		right = w;
		bottom = h;
		// The border takes one pixel at the top and one at the bottom. For example, a height of
		// 220 with rows of 20 gives (220 - 2) / 20 = 10 visible rows.
		maxItemCount = (h - (drawBorder ? 2 : 0)) / textHeight;
	}

	public void switchToNextScreen() {
		display.setCurrent(nextScreen);
	}

	public void paint(Graphics g) {
		int b = drawBorder ? 1 : 0;
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.fillRect(left, top, right - left, bottom - top);
		g.setColor(0);
		if (drawBorder)
			g.drawRect(left, top, right - left - 1, bottom - top - 1);
		for (int i = topItem; i < items.length && i < topItem + maxItemCount; i++) {
			int y = top + b + (i - topItem) * textHeight;
			if (i == currItem) {
				g.setColor(0x3060C0);
				g.fillRect(left + b, y, right - left - 2 * b, textHeight);
				g.setColor(0xFFFFFF);
			}
			g.drawString(items[i], left + padding, y + padding / 2, Graphics.TOP | Graphics.LEFT);
			g.drawString(displayList ? values[i] : shortcuts[i], right - padding, y + padding / 2, Graphics.TOP | Graphics.RIGHT);
			g.setColor(0);
		}
	}

	protected void keyPressed(int keyCode) {
		int keyNum = Key.get(this, keyCode);
		if (keyNum == 13 && currItem > 0)
			currItem--;
		if (keyNum == 14 && currItem < items.length - 1)
			currItem++;
		// Scrolls the window just far enough to keep currItem visible.
		if (currItem < topItem)
			topItem = currItem;
		if (currItem >= topItem + maxItemCount)
			topItem = currItem - maxItemCount + 1;
		if (keyNum == 12)
			switchToNextScreen();
		// Subclasses see up and down flagged as already handled, since those keys only moved the
		// highlight.
		handleKeyPress(keyNum, keyNum == 13 || keyNum == 14);
		repaint();
	}
}
