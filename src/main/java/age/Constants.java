package age;

/**
 * Texts of the menu's two pages and the address of the privacy policy.
 */
public final class Constants {
	public static String privacyUrl = "http://www.example.com/age-calculator/privacy.html";
	public static String pageOneText = "How to use: choose Age Calculator in the menu and select the date box. "
			+ "Type the day, month and year of your birth and press OK. "
			+ "Then select submit to see your age. Select back to return to the menu.";
	public static String pageTwoText = "How the age is counted: first the whole years since your birth date, "
			+ "then the whole months since your last birthday, "
			+ "then the days left after the last whole month.";
}
