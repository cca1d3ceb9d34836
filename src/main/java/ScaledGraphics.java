/*
 * Wraps an MIDP Graphics so that callers draw in logical units. Every coordinate and size is
 * multiplied by the shared static scale before it reaches the device, and the getters divide by it
 * to convert back.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	/**
	 * Shared by all instances and set to constants[2], which is 1, at class load. A larger value
	 * enlarges every draw, but the divisions below truncate.
	 */
	public static int scale;

	public Graphics graphics;

	public final void translate(int x, int y) {
		graphics.translate(x * scale, y * scale);
	}

	/**
	 * Colour is not a coordinate, so it passes through unscaled.
	 */
	public final void setColor(int RGB) {
		graphics.setColor(RGB);
	}

	public final void drawImage(Image img, int x, int y, int anchor) {
		graphics.drawImage(img, x * scale, y * scale, anchor);
	}

	/**
	 * The source rectangle is scaled as well, so images must be stored at the scaled resolution.
	 */
	public final void drawRegion(Image img, int x_src, int y_src,
			int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {
		graphics.drawRegion(img, x_src * scale, y_src * scale, width
				* scale, height * scale, transform, x_dest * scale,
				y_dest * scale, anchor);
	}

	public final void setClip(int x, int y, int width, int height) {
		graphics.setClip(x * scale, y * scale, width * scale, height
				* scale);
	}

	public final void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x * scale, y * scale, width * scale, height
				* scale);
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2
				* scale);
	}

	public final void drawRect(int x, int y, int width, int height) {
		graphics.drawRect(x * scale, y * scale, width * scale, height
				* scale);
	}

	public final void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		graphics.fillRoundRect(x * scale, y * scale, width * scale,
				height * scale, arcWidth * scale, arcHeight * scale);
	}

	public final void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		graphics.drawRoundRect(x * scale, y * scale, width * scale,
				height * scale, arcWidth * scale, arcHeight * scale);
	}

	/**
	 * Always draws a full 360-degree outline inside the box.
	 */
	public final void drawArc(int x, int y, int width, int height) {
		graphics.drawArc(x * scale, y * scale, width * scale, height
				* scale, 0, 360);
	}

	/**
	 * Integer division: a 15-pixel image at scale 2 reports 7 logical units.
	 */
	public static int getScaledWidth(Image image) {
		return image.getWidth() / scale;
	}

	public static int getScaledHeight(Image image) {
		return image.getHeight() / scale;
	}

	public ScaledGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	/**
	 * Reverses the scaling done in translate; with scale 2, a device offset of 5 reads back as 2.
	 */
	public final int getOriginX() {
		return graphics.getTranslateX() / scale;
	}

	public final int getOriginY() {
		return graphics.getTranslateY() / scale;
	}

	/**
	 * Leaves graphics null, so it must be assigned before any draw.
	 */
	public ScaledGraphics() {
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0xE ^ 0x7E ^ (0xF3 ^ 0xA1)) & (0xEE ^ 0xB5
				^ (0x1C ^ 0x65) ^ -" ".length());
		constants[1] = ~0x3496 & 0x35FE;
		constants[2] = " ".length();
	}

	static {
		initConstants();
		scale = constants[2];
	}
}
