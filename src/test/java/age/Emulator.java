package age;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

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

	static void waitForOutput(String text) throws InterruptedException {
		waitFor(() -> output.toString().contains(text), "output " + text);
	}

	static Displayable current() {
		return Midlet.mid.display.getCurrent();
	}

	static <T> T waitForScreen(Class<T> type) throws InterruptedException {
		waitFor(() -> type.isInstance(current()), type.getSimpleName() + " on screen");
		return type.cast(current());
	}
}
