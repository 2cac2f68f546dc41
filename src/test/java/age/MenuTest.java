/*
 * Drives the menu and its pages in the emulator by colour: each constant is a colour that
 * Emulator.find looks for on the painted canvas, and open taps an item and waits for the page
 * background. Scrolling is judged by comparing the middle half of the painted pixels before and
 * after a key or drag. The privacy button is judged by the URL request the emulator prints.
 */
package age;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	static final int PAGE_ONE_ITEM = 0x6A1B9A;
	static final int INFO_ITEM = 0x00838F;
	static final int EXIT_ITEM = 0xC62828;
	static final int PAGE_BACKGROUND = 0x3C0F01;
	static final int BACK_IMAGE = 0x9E9E9E;
	private static final int PRIVACY_BUTTON = 0x1565C0;
	private static final int PRIVACY_BUTTON_SELECTED = 0xFFEB3B;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	/** Opens the menu item; the page shows once the ad step has passed. */
	static MainCanvas open(int item) throws InterruptedException {
		MainCanvas canvas = Emulator.menu();
		Emulator.tap(canvas, item);
		Emulator.waitFor(() -> Emulator.find(canvas, PAGE_BACKGROUND) != null, "the page");
		return canvas;
	}

	/** The middle half of the painted page, away from the banners. */
	private static int[] text(MainCanvas canvas) {
		int[] pixels = Emulator.pixels(canvas);
		// The pixels are stored row after row, so the span from a quarter to three quarters of the
		// array is the middle half of the rows.
		return Arrays.copyOfRange(pixels, pixels.length / 4, pixels.length * 3 / 4);
	}

	@Test
	public void aPageScrollsBetweenItsEndsAndBackReturnsToTheMenu() throws Exception {
		MainCanvas canvas = open(PAGE_ONE_ITEM);
		int[] top = text(canvas);
		canvas.keyPressed(-1);
		assertArrayEquals("up stops at the first line", top, text(canvas));

		int middle = canvas.getHeight() / 2;
		canvas.pointerPressed(10, middle);
		for (int i = 1; i <= 4; i++) {
			canvas.pointerDragged(10, middle + i * 5);
		}
		assertFalse("a drag scrolls", Arrays.equals(top, text(canvas)));
		int[] before;
		int presses = 0;
		// Presses the key the assertion calls down until the picture stops changing; the cap of 50
		// presses turns a page that never stops into a failure rather than an endless loop.
		do {
			before = text(canvas);
			canvas.keyPressed(-2);
		} while (!Arrays.equals(before, text(canvas)) && ++presses < 50);
		assertFalse("down stops at the last line", presses == 50);
		for (int i = 0; i < 50 && !Arrays.equals(top, text(canvas)); i++) {
			canvas.keyPressed(-1);
		}
		assertArrayEquals(top, text(canvas));

		Emulator.tap(canvas, BACK_IMAGE);
		assertNotNull("the menu shows", Emulator.find(canvas, PAGE_ONE_ITEM));
	}

	@Test
	public void theInfoPagesPrivacyButtonOpensThePolicy() throws Exception {
		MainCanvas canvas = open(INFO_ITEM);
		String request = "the device handle the following URL: " + Constants.privacyUrl;
		Emulator.tap(canvas, PRIVACY_BUTTON);
		Emulator.waitForOutput(request, 1);
		canvas.keyPressed(-1);
		assertNotNull("up selects the button", Emulator.find(canvas, PRIVACY_BUTTON_SELECTED));
		canvas.keyPressed(-5);
		Emulator.waitForOutput(request, 2);
	}

	@Test
	public void textWrapsAtSpacesWithinTheWidth() {
		Font font = Font.getDefaultFont();
		// At the width of "one two t", "three" no longer fits after "one two", and the over-wide
		// word gets a line of its own.
		String[] lines = ImageScaler.wrapText("one two three fourfivesixseven eight", font, font.stringWidth("one two t"));
		assertArrayEquals(new String[] { "one two", "three", "fourfivesixseven", "eight" }, lines);
	}
}
