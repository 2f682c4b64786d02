/*
 * Stores each pressed key code and repaints. Nothing is drawn until the first press, since keyCode
 * starts at 0. Command events go to a new Help instance.
 */
package DraveLix;

import javax.microedition.lcdui.*;

// Проверка кнопок: код, имя и номер Key последней нажатой.

public class keyTestCanvas extends Canvas {
	protected int keyCode;

	public keyTestCanvas() {
		addCommand(new Command("Назад", Command.BACK, 1));
		setCommandListener(new Help());
	}

	protected void keyPressed(int keyCode) {
		this.keyCode = keyCode;
		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		if (keyCode != 0)
			g.drawString("Код " + keyCode + ", " + getKeyName(keyCode) + ", Key " + Key.get(this, keyCode), 2, 2, Graphics.TOP | Graphics.LEFT);
	}
}
