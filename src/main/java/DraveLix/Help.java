/*
 * Shows a help form whose single text item switches between usage instructions and a report of
 * device system properties with free memory, and offers commands to open a key test canvas or go
 * back. show must run before commandAction or setHelpText, because it fills the static display,
 * return screen and text item that both use. All state is static, so each call to show replaces
 * what an earlier call or instance stored.
 */
package DraveLix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class Help implements CommandListener {

	private static Form helpScreen;
	/**
	 * Both back commands are handled by the final else in commandAction, so either returns to
	 * nextScreen.
	 */
	private static Command commandHelpExit1, commandHelpExit2, commandHelpInfo, commandHelpKeyTest, commandHelpHelp;
	private static Display display;
	private static Displayable nextScreen;
	private static StringItem text;

	public void show(Display display, Displayable nextScreen) {
		Help.display = display;
		Help.nextScreen = nextScreen;
		
		// форма инфо/помощи
		helpScreen = new Form("DraveLix 2.2");
		// This one text item is created empty and reused: setHelpText and the info command
		// overwrite its text in place instead of building new items.
		text = new StringItem(null, null);
		setHelpText();
		helpScreen.append(text);
		
		commandHelpExit1 = new Command("Назад", Command.CANCEL, 2);
		helpScreen.addCommand(commandHelpExit1);
		commandHelpExit2 = new Command("Назад", Command.OK, 2);
		helpScreen.addCommand(commandHelpExit2);
		// The priorities 3, 4 and 5 give the order in which the device lists these screen
		// commands.
		commandHelpHelp = new Command("Помощь", Command.SCREEN, 3);
		helpScreen.addCommand(commandHelpHelp);
		commandHelpInfo = new Command("Инфо о телефоне", Command.SCREEN, 4);
		helpScreen.addCommand(commandHelpInfo);
		commandHelpKeyTest = new Command("Кнопки", Command.SCREEN, 5);
		helpScreen.addCommand(commandHelpKeyTest);
		// Registering this instance means commandAction runs for every command on the form.
		helpScreen.setCommandListener(this);
		display.setCurrent(helpScreen);
	}
	
	public void commandAction(Command command, Displayable displayable) {
		if (command == commandHelpInfo) {
			// Each property the device does not define comes back null from System.getProperty and
			// is shown as the word null after its label, so the report lists every key whether or
			// not it exists.
			text.setText("Platform: "+Key.getVendorString()+"\n"+"\nmicroedition.platform: "+System.getProperty("microedition.platform")+"\nmicroedition.configuration: "+System.getProperty("microedition.configuration")+"\nmicroedition.profiles: "+System.getProperty("microedition.profiles")+"\nmicroedition.encoding: "+System.getProperty("microedition.encoding")+"\nmicroedition.locale: "+System.getProperty("microedition.locale")+"\nmicroedition.pim.version: "+System.getProperty("microedition.pim.version")+"\nmicroedition.io.file.FileConnection.version: "+System.getProperty("microedition.io.file.FileConnection.version")+"\nfile.separator: "+System.getProperty("file.separator")+"\nmicroedition.hostname: "+System.getProperty("microedition.hostname")+"\nmicroedition.commports: "+System.getProperty("microedition.commports")+"\nwireless.messaging.sms.smsc: "+System.getProperty("wireless.messaging.sms.smsc")+"\nIMEI: "+System.getProperty("IMEI")+"\nphone.imei: "+System.getProperty("phone.imei")+"\ncom.nokia.IMEI: "+System.getProperty("com.nokia.IMEI")+"\ncom.sonyericsson.imei: "+System.getProperty("com.sonyericsson.imei")+"\ncom.motorola.IMEI: "+System.getProperty("com.motorola.IMEI")+"\ncom.samsung.imei: "+System.getProperty("com.samsung.imei")+"\ncom.siemens.imei: "+System.getProperty("com.siemens.imei")+
					"\n\nСвободно памяти: "+Runtime.getRuntime().freeMemory());
		} else if (command == commandHelpHelp) {
			// Restores the instructions after the info report has replaced them.
			setHelpText();
		} else if (command == commandHelpKeyTest) {
			// The key test canvas replaces the form, so the help form's commands stop working
			// until the form is shown again.
			display.setCurrent(new keyTestCanvas());
		} else {
			// Any command other than info, help or key test lands here, which covers both back
			// commands.
			display.setCurrent(nextScreen);
		}
	}

	/**
	 * Needs text to exist, so it only works after show has created the item.
	 */
	public void setHelpText() {
		text
				.setText("Пожалуйста отметьте, что у большинства кнопок есть две функции, обозначенные двумя черными текстами, нажмите, чтобы использовать верхнюю левую функцию, нажмите и удерживайте, чтобы использовать нижнюю правую функцию.."
								+ "\n\n"
								+ "Для отмены последнего действия, нажмите кнопку \"C\" или \"Очистить\","
								+ "для удаления нескольких действий нажмите кнопку \"выход\".   Для полного сброса значений и очистки истории нажмите и удерживайте кнопку \"C\" или \"Очистить\""
								+ "\n\n"
								+ "Чтобы переключиться на тригонометрические функции, память, шестнадцатеричный набор из двух предметов или конверсионные функции, нажмите джой вниз или вверх"
								+ " Для возвращения к основной арифметике, обеимите кнопку \"Огонь\" или \"Центр\"."
								+ "\n\n"
								+ "Если у некоторых из кнопок есть странные, квадратно-выглядящие числа, Ваш мобильный телефон не поддерживает некоторые из используемых функций. Чтобы решить это, зайдите в настройки и выберите нужные вам параметры."
								+ "\n\nАвтор: Ivan Petrov, ivan.petrov@mail.example\n\nUsing REAL library from http://real-java.sourceforge.net");
	}
}
