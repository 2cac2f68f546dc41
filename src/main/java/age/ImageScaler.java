package age;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Helpers that size images and text to the screen.
 */
public final class ImageScaler {

	public static int percentOf(int value, int percent) {
		return value * percent / 100;
	}

	/**
	 * A new image of the given size, each pixel taken from the nearest source pixel, alpha kept.
	 */
	public static Image scale(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++) {
			int sourceRow = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				scaled[y * width + x] = source[sourceRow + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(scaled, width, height, true);
	}

	/**
	 * Breaks the text at spaces into lines no wider than width in the font; a word wider than
	 * that stands on a line of its own.
	 */
	public static String[] wrapText(String text, Font font, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && font.stringWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			start = end + 1;
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
