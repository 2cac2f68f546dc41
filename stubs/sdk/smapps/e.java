/*
 * Stand-in for the ad SDK under its obfuscated name: each call hands on to the AdManager stand-in.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class e {
	private final AdManager adManager;

	private e(AdManager adManager) {
		this.adManager = adManager;
	}

	public static e a(MIDlet midlet, int width, int height, Canvas canvas, g listener, String adsEnabled) {
		return new e(AdManager.getInstance(midlet, width, height, canvas, listener, adsEnabled));
	}

	/** Height of the top banner. */
	public int a_2() {
		return adManager.getTopHeight();
	}

	/** Height of the bottom banner. */
	public int b() {
		return adManager.getBottomHeight();
	}

	public void a(Graphics graphics, int x, int y) {
		adManager.draw(graphics, x, y);
	}

	public void a(boolean active) {
		adManager.setActive(active);
	}

	public void a(boolean top, boolean bottom) {
		adManager.setFocus(top, bottom);
	}

	public void a(int x, int y) {
		adManager.pointerPressed(x, y);
	}

	public void b(int keyCode) {
		adManager.keyPressed(keyCode);
	}
}
