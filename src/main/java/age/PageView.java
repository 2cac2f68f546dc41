package age;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A block of text wrapped to its width and drawn in its box, scrolled a line at a time.
 */
final class PageView {
	private Font font = Font.getDefaultFont();
	private int x;
	private int y;
	private int width;
	private int height;
	private String[] lines = new String[0];
	private int firstLine;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Places the top left corner of the box.
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setText(String text) {
		lines = ImageScaler.wrapText(text, font, width);
		firstLine = 0;
	}

	/**
	 * The height the wrapped text takes, at most the height of the box.
	 */
	public int getTextHeight() {
		return Math.min(lines.length * font.getHeight(), height);
	}

	/**
	 * Draws the visible lines in the current colour, clipped to the box; callers restore the clip.
	 */
	public void draw(Graphics g) {
		g.setClip(x, y, width, height);
		g.setFont(font);
		for (int i = firstLine; i < lines.length && (i - firstLine) * font.getHeight() < height; i++) {
			g.drawString(lines[i], x, y + (i - firstLine) * font.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
	}

	public void scrollUp() {
		if (firstLine > 0) {
			firstLine--;
		}
	}

	/**
	 * Stops once the last line is in the box.
	 */
	public void scrollDown() {
		if ((lines.length - firstLine) * font.getHeight() > height) {
			firstLine++;
		}
	}
}
