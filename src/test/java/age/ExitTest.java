package age;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void theExitItemEndsTheMidlet() throws Exception {
		Emulator.start();
		Emulator.tap(Emulator.menu(), MenuTest.EXIT_ITEM);
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Midlet.mid, "the MIDlet to end");
	}
}
