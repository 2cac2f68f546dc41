/*
 * Fixed texts for the menu's two pages, and the address the info page's privacy button opens;
 * MenuTest checks that address against the URL the emulator is asked to open.
 */
package age;

/**
 * Texts of the menu's two pages and the address of the privacy policy.
 */
public final class Constants {
	public static String privacyUrl = "http://www.example.com/age-calculator/privacy.html";
	public static String pageOneText = "How to use: choose Age Calculator in the menu and select the date box, "
			+ "and a form opens. Type the day (1 to 31), the month (1 to 12) and the year (1920 to 2013) "
			+ "of your birth, then press OK; BACK leaves the form. If a field is empty or out of range, "
			+ "a warning shows, and YES opens a new form. Move down to submit and select it to see your age. "
			+ "Select back to return to the menu.";
	/**
	 * The example checks out: 20 June 2026 gives 26 years and 20 November 5 months, and the 10
	 * days left in November's 30 plus 17 in December make 27.
	 */
	public static String pageTwoText = "How the age is counted: first the whole years from your date of birth "
			+ "to today, then the whole months since your last birthday, then the days since the same day "
			+ "of last month. When last month is shorter than your birth day, its last day counts instead. "
			+ "For example, born on 20 June 2000, on 17 December 2026 you are 26 years 5 months and 27 days old. "
			+ "Leap years are taken into account.";
}
