package age;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Timer task that repaints a canvas on each run.
 */
final class RepaintTask extends TimerTask {
	private Canvas canvas;

	public RepaintTask(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public void run() {
		canvas.repaint();
	}

}
