/*
 * Stand-in for the ad SDK's AdManager, which is not served by any registry. It reaches no ad
 * network: it draws a plain banner at the top and at the bottom of the screen, marks the focused
 * one, and has no full-screen ad.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager {
	private final int width;
	private final int height;
	private boolean topFocused;
	private boolean bottomFocused;

	private AdManager(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static AdManager getInstance(MIDlet midlet, int width, int height, Canvas canvas,
			AdListener listener, String adsEnabled) {
		return new AdManager(width, height);
	}

	public int getTopHeight() {
		return height / 10;
	}

	public int getBottomHeight() {
		return height / 10;
	}

	public void draw(Graphics g, int x, int y) {
		drawBanner(g, x, y, getTopHeight(), topFocused);
		drawBanner(g, x, y + height - getBottomHeight(), getBottomHeight(), bottomFocused);
	}

	private void drawBanner(Graphics g, int x, int y, int bannerHeight, boolean focused) {
		g.setColor(0x808080);
		g.fillRect(x, y, width, bannerHeight);
		g.setColor(focused ? 0xFFFF00 : 0x404040);
		g.drawRect(x, y, width - 1, bannerHeight - 1);
		g.setColor(0xFFFFFF);
		g.drawString("Ad", x + width / 2, y + 2, Graphics.HCENTER | Graphics.TOP);
	}

	/** The stand-in has nothing to start or stop. */
	public void setActive(boolean active) {
	}

	public void setFocus(boolean top, boolean bottom) {
		topFocused = top;
		bottomFocused = bottom;
	}

	/** There is no full-screen ad, so the caller moves on at once. */
	public boolean drawFullScreenAd(Graphics g) {
		return false;
	}

	/** The stand-in banners open nothing. */
	public void pointerPressed(int x, int y) {
	}

	public void keyPressed(int keyCode) {
	}
}
