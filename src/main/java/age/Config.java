package age;

/**
 * The app's identity: the id the ad server knows it by, and the name, version and vendor that the
 * info page shows. Name, version and vendor match the jar manifest's MIDlet-Name, MIDlet-Version
 * and MIDlet-Vendor.
 */
public final class Config {
	public static String appId = "age-calculator";
	public static String appName = "Age Calculator";
	public static String appVersion = "1.0";
	public static String vendorName = "Age Calculator Developers";
}
