package age;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

/**
 * Starts age.Midlet in the headless emulator, once a JVM, and drives it as a user would.
 */
final class Emulator {
	/** All that is printed after the start, by the app and the emulator. */
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

	static void start(String... options) throws Exception {
		System.setOut(new PrintStream(new FilterOutputStream(System.out) {
			public void write(int b) throws IOException {
				super.write(b);
				output.write(b);
			}
		}, true));
		List<String> args = new ArrayList<>(Arrays.asList(options));
		args.addAll(Arrays.asList("--rms", "memory", "--appclassloader", "system", "age.Midlet"));
		Headless.main(args.toArray(new String[0]));
		waitFor(() -> Midlet.mid != null, "the MIDlet to start");
	}

	static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	static void waitForOutput(String text, int times) throws InterruptedException {
		waitFor(() -> output.toString().split(Pattern.quote(text), -1).length > times, times + " times output " + text);
	}

	static Displayable current() {
		return Midlet.mid.display.getCurrent();
	}

	static <T> T waitForScreen(Class<T> type) throws InterruptedException {
		waitFor(() -> type.isInstance(current()), type.getSimpleName() + " on screen");
		return type.cast(current());
	}

	/** Opens the menu as the splash screen does after a key. */
	static MainCanvas menu() throws InterruptedException {
		Midlet.mid.callMainCanvas();
		return waitForScreen(MainCanvas.class);
	}

	/** Presses the soft key that holds the current screen's command of that label. */
	static void press(String label) throws InterruptedException {
		waitFor(() -> command(label) != null, "command " + label);
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command(label), current());
	}

	private static Command command(String label) {
		for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
			Command command = ((SoftButton) button).getCommand();
			if (command != null && command.getLabel().equals(label)) {
				return command;
			}
		}
		return null;
	}

	/** Paints the canvas as the screen would and returns its pixels, row by row. */
	static int[] pixels(MainCanvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Image image = Image.createImage(width, height);
		canvas.paint(image.getGraphics());
		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	/** The centre of the area of that colour on the painted canvas, or null where none shows. */
	static int[] find(MainCanvas canvas, int rgb) {
		int[] pixels = pixels(canvas);
		int width = canvas.getWidth();
		int left = width, top = pixels.length, right = -1, bottom = -1;
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xFFFFFF) == rgb) {
				left = Math.min(left, i % width);
				right = Math.max(right, i % width);
				top = Math.min(top, i / width);
				bottom = Math.max(bottom, i / width);
			}
		}
		return right < 0 ? null : new int[] { (left + right) / 2, (top + bottom) / 2 };
	}

	static void tap(MainCanvas canvas, int rgb) {
		int[] point = find(canvas, rgb);
		if (point == null) {
			throw new AssertionError("nothing of colour " + Integer.toHexString(rgb) + " on screen");
		}
		canvas.pointerPressed(point[0], point[1]);
	}
}
