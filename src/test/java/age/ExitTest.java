/*
 * Starts the emulator, taps the menu's exit item by its colour, and waits until the emulator no
 * longer runs this MIDlet.
 */
package age;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void theExitItemEndsTheMidlet() throws Exception {
		Emulator.start();
		assertSame(Midlet.mid, MIDletBridge.getCurrentMIDlet());
		Emulator.tap(Emulator.menu(), MenuTest.EXIT_ITEM);
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Midlet.mid, "the MIDlet to end");
	}
}
