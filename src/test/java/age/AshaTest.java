package age;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** On the stand-in Nokia Asha 501: four menu items, and a BACK command instead of the back image. */
public class AshaTest {

	@Test
	public void backLeavesAPageAndOnTheMenuEndsTheMidlet() throws Exception {
		Emulator.start("--device", "org/microemu/device/default/asha501.xml");
		MainCanvas canvas = MenuTest.open(MenuTest.PAGE_ONE_ITEM);
		assertNull("no back image", Emulator.find(canvas, MenuTest.BACK_IMAGE));
		Emulator.press("BACK");
		Emulator.waitFor(() -> Emulator.find(canvas, MenuTest.PAGE_ONE_ITEM) != null, "the menu");
		assertNull("no exit item", Emulator.find(canvas, MenuTest.EXIT_ITEM));
		// down stops at the bottom ad after the last item, the info item, which up selects again
		for (int i = 0; i < 6 && !bottomAdFocused(canvas); i++) {
			canvas.keyPressed(-2);
		}
		canvas.keyPressed(-1);
		canvas.keyPressed(-5);
		Emulator.waitFor(() -> Emulator.find(canvas, MenuTest.PAGE_BACKGROUND) != null, "the info page");
		Emulator.press("BACK");
		Emulator.waitFor(() -> Emulator.find(canvas, MenuTest.PAGE_ONE_ITEM) != null, "the menu");
		assertSame(Midlet.mid, MIDletBridge.getCurrentMIDlet());
		Emulator.press("BACK");
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Midlet.mid, "the MIDlet to end");
	}

	/** The stand-in ad SDK frames the focused banner in yellow. */
	private static boolean bottomAdFocused(MainCanvas canvas) {
		int[] focus = Emulator.find(canvas, 0xFFFF00);
		return focus != null && focus[1] > canvas.getHeight() / 2;
	}
}
