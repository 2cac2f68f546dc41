package age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class AgeCalculatorTest {
	private static final int CALCULATOR_ITEM = 0xE65100;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	private static Form typeDate(String day, String month, String year) throws InterruptedException {
		Form form = Emulator.waitForScreen(Form.class);
		((TextField) form.get(0)).setString(day);
		((TextField) form.get(1)).setString(month);
		((TextField) form.get(2)).setString(year);
		return form;
	}

	@Test
	public void aDateOfBirthGivesTheAgeAndBackReturnsToTheMenu() throws Exception {
		Emulator.tap(Emulator.menu(), CALCULATOR_ITEM);
		AgeCalculatorCanvas calculator = Emulator.waitForScreen(AgeCalculatorCanvas.class);
		calculator.keyPressed(-5);
		Emulator.waitForScreen(Form.class);
		Emulator.press("BACK");
		assertSame(calculator, Emulator.waitForScreen(AgeCalculatorCanvas.class));

		calculator.keyPressed(-5);
		Calendar today = Calendar.getInstance();
		typeDate("" + today.get(Calendar.DATE), "" + (today.get(Calendar.MONTH) + 1), "2000");
		Emulator.press("OK");
		assertSame(calculator, Emulator.waitForScreen(AgeCalculatorCanvas.class));
		calculator.keyPressed(-2);
		calculator.keyPressed(-5);
		assertEquals(today.get(Calendar.YEAR) - 2000 + " 0 0", calculator.years + " " + calculator.months + " " + calculator.days);

		calculator.keyPressed(-2);
		calculator.keyPressed(-5);
		Emulator.tap(Emulator.waitForScreen(MainCanvas.class), CALCULATOR_ITEM);
		Emulator.waitForScreen(AgeCalculatorCanvas.class);
		// only a calculator with no date entered opens the form on a tap on the date box
		calculator.pointerPressed(calculator.getWidth() / 2, calculator.getHeight() / 2);
		assertEquals("", ((TextField) Emulator.waitForScreen(Form.class).get(0)).getString());
	}

	@Test
	public void anEmptyFieldWarnsAndYesGivesANewForm() throws Exception {
		Emulator.tap(Emulator.menu(), CALCULATOR_ITEM);
		AgeCalculatorCanvas calculator = Emulator.waitForScreen(AgeCalculatorCanvas.class);
		calculator.keyPressed(-5);
		typeDate("17", "12", "2000");
		Emulator.press("OK");
		Emulator.waitForScreen(AgeCalculatorCanvas.class);
		// the date box is still selected, so FIRE opens the form again
		calculator.keyPressed(-5);
		Form form = typeDate("17", "", "2000");
		Emulator.press("OK");
		Emulator.waitForScreen(Alert.class);
		Emulator.press("YES");
		Form newForm = Emulator.waitForScreen(Form.class);
		assertNotSame(form, newForm);
		assertEquals("", ((TextField) newForm.get(0)).getString());
		// the refused date leaves no date: BACK shows the date box, and a tap on it opens the form
		Emulator.press("BACK");
		Emulator.waitForScreen(AgeCalculatorCanvas.class);
		calculator.pointerPressed(calculator.getWidth() / 2, calculator.getHeight() / 2);
		Emulator.waitForScreen(Form.class);
	}

	private static String age(int birthDay, int birthMonth, int birthYear, int day, int month, int year) {
		AgeCalculatorCanvas calculator = new AgeCalculatorCanvas(Midlet.mid);
		calculator.birthDay = birthDay;
		calculator.birthMonth = birthMonth;
		calculator.birthYear = birthYear;
		Calendar now = Calendar.getInstance();
		now.set(year, month - 1, day);
		calculator.calculateAge(now);
		return calculator.years + " years " + calculator.months + " months " + calculator.days + " days";
	}

	@Test
	public void theAgeCountsYearsThenMonthsThenDays() {
		// birthday later this year
		assertEquals("25 years 6 months 28 days", age(20, 11, 2000, 17, 6, 2026));
		// last month, borrowing November's 30 days
		assertEquals("26 years 0 months 27 days", age(20, 11, 2000, 17, 12, 2026));
		// this month, before today
		assertEquals("26 years 0 months 7 days", age(10, 12, 2000, 17, 12, 2026));
		// this month, after today
		assertEquals("25 years 11 months 27 days", age(20, 12, 2000, 17, 12, 2026));
		// borrowing December's 31 days
		assertEquals("26 years 1 months 28 days", age(20, 11, 2000, 17, 1, 2027));
		// a birth day past the end of November counts from its last day
		assertEquals("26 years 10 months 17 days", age(31, 1, 2000, 17, 12, 2026));
	}
}
