package age;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

	@Test
	public void aKeyOnceThePromptIsUpOpensTheMenu() throws Exception {
		Emulator.start();
		SplashCanvas splash = Emulator.waitForScreen(SplashCanvas.class);
		splash.keyPressed(-5);
		// the sixth paint of the splash screen draws the prompt
		Emulator.waitForOutput("valueeeeeeee6", 1);
		assertSame("a key before the prompt is ignored", splash, Emulator.current());
		splash.keyPressed(-5);
		Emulator.waitForScreen(MainCanvas.class);
	}
}
