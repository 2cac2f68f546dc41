package age;

import java.util.TimerTask;

/**
 * Timer task that repaints the splash canvas on each run.
 */
final class RepaintTask extends TimerTask {
	private SplashCanvas canvas;

	public RepaintTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public void run() {
		SplashCanvas sc=canvas;
		sc.repaint();
	}

}
