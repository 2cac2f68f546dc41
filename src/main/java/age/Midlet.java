package age;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the splash screen, asks the ad server once whether ads are
 * enabled, and switches between the menu and the age calculator.
 */
public final class Midlet extends MIDlet {

	public static Midlet mid;
	public Display display;
	/**
	 * MainCanvas.paint sets 1; returnFromAd does nothing while it is 2.
	 */
	public int fulladSkipAction;
	private MainCanvas mainCanvas;
	private AgeCalculatorCanvas ageCalculatorCanvas;

	protected void startApp() {
		// startApp runs again after a pause; only the first start sets up.
		if (mid != null) {
			return;
		}
		mid = this;
		display = Display.getDisplay(this);
		display.setCurrent(new SplashCanvas());
		// On a thread of its own, so the splash is not held up by the network.
		new Thread() {
			public void run() {
				try {
					System.out.println("adsEnabled==" + AdsEnabledChecker.getInstance().fetchAdsEnabled());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void callMainCanvas() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas(this);
		}
		display.setCurrent(mainCanvas);
	}

	/**
	 * Shows the age calculator; the same canvas each time, since the entered date lives in it.
	 */
	public void callGame() {
		if (ageCalculatorCanvas == null) {
			ageCalculatorCanvas = new AgeCalculatorCanvas(this);
		}
		display.setCurrent(ageCalculatorCanvas);
	}

	public void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Nokia Asha 501 reports a microedition.platform that begins with "Nokia501".
	 */
	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia501");
	}
}
