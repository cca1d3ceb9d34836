/*
 * Draws text from a glyph sheet image. Each font pairs a character string with a table of source
 * rectangles read from a binary resource, and draws each character by copying its rectangle
 * through ScaledGraphics. The static block builds every font once, after initConstants has filled
 * the constants array that all methods read. measureWidth drives the alignment in drawText and
 * drawOutlinedText and the overflow test in splitLines, whose result wrap turns into an array.
 * releaseImage drops the sheet and loadImage reloads it from the stored path.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
	/**
	 * Indices and small values used throughout the class; initConstants fills it before any font
	 * is built.
	 */
	private static int[] constants;

	public static BitmapFont fontP;

	/**
	 * Character i of this string is drawn with glyphTable row i; characters not in it fall back to
	 * row constants[0].
	 */
	private String charset;

	private Image image;

	/**
	 * Kept so loadImage can reload the sheet after releaseImage.
	 */
	private String imagePath;

	/**
	 * Added after every glyph's width, including the last one, and may be negative (fontO passes
	 * -1) to tighten text.
	 */
	private int spacing;

	/**
	 * One row per glyph, read from the data resource, in the argument order drawRegion uses:
	 * column constants[0] is the source x, then columns 1, 2 and 3 are the source y, width and
	 * height within the sheet.
	 */
	private int[][] glyphTable;

	/**
	 * Holds the height of the last glyph read, not the tallest.
	 */
	private int lineHeight;

	private static String emptyString;

	public final int getLineHeight() {
		return lineHeight;
	}

	public final void releaseImage() {
		image = null;
	}

	/**
	 * Copies the vector from splitLines into an array in the same order; empty text gives an empty
	 * array.
	 */
	public final String[] wrap(String text, int maxWidth) {
        SyncVector linesVector = splitLines(text, maxWidth);

        String[] wrappedLines = new String[linesVector.size()];
        for (int diff = constants[0]; isLess(diff, linesVector.size()); ++diff) {
            wrappedLines[diff] = linesVector.elementAt(diff).toString();
        }
        return wrappedLines;
    }

	/**
	 * Walks the text one character at a time, building currentLine. A constants[7] character ends
	 * the line outright. When the line grows wider than maxWidth, it is cut at its last
	 * constants[8] character, or just before the overflowing character if there is none. After
	 * each cut, i is rewound so scanning resumes right after the cut point.
	 */
	public final SyncVector splitLines(String text, int maxWidth) {
        SyncVector lines = new SyncVector();
        String currentLine = "";
        int i = constants[0];
        while (isLess(i, text.length())) {
            if (isEqual(text.charAt(i), constants[7])) {
                lines.addElement(currentLine);
                currentLine = "";
            } else {
                currentLine = new StringBuffer().append(currentLine).append(text.charAt(i)).toString();
                if (isGreater(measureWidth(currentLine), maxWidth)) {
                    // step back to the last space so the line breaks between words
                    int z = currentLine.length() - constants[2];
                    while (isNonNegative(z) && isNotEqual(currentLine.charAt(z), constants[8])) {
                        --z;
                    }
                    if (isNegative(z)) {
                        // no space: the character that overflowed starts the next line
                        if (isGreater(z = currentLine.length() - constants[2], constants[0])) {
                            // Without this step back the overflowing character would be skipped:
                            // for a five-character line starting at s, z becomes 4 and i goes to
                            // s+3, the rewind gives s+3-(5-4)+1 = s+3, and ++i resumes at s+4.
                            --i;
                        }
                    }
                    // The character at z is not part of the pushed line.
                    lines.addElement(currentLine.substring(constants[0], z));
                    // Rewinds to z so that the loop's ++i resumes one past it: for a
                    // five-character line starting at s with the break at z = 2, i goes from s+4
                    // to s+2, and scanning resumes at s+3, dropping the break character.
                    i = i - (currentLine.length() - z) + constants[2];
                    currentLine = "";
                }
                // Flushes the remaining text at the last character; a blank remainder is dropped,
                // and after a cut currentLine is empty, so nothing is added twice.
                if (isEqual(i, text.length() - constants[2]) && isZero(currentLine.trim().equals("") ? 1 : 0)) {
                    lines.addElement(currentLine);
                }
            }
            ++i;
        }
        return lines;
    }

	/**
	 * Sums each glyph's width plus spacing: with glyph widths 5 and 6 and spacing 1, two
	 * characters measure 5+1+6+1 = 13. Unknown characters are measured as glyph constants[0].
	 */
	public final int measureWidth(String text) {
        int totalWidth = constants[0];
        for (int textIndex = constants[0]; isLess(textIndex, text.length()); ++textIndex) {
            int index;
            if (isEqual(index = charset.indexOf(text.charAt(textIndex)), constants[5])) {
                index = constants[0];
            }
            totalWidth += glyphTable[index][constants[3]] + spacing;
        }
        return totalWidth;
    }

	/**
	 * An anchor of 0 draws from x, 1 right-aligns so the text ends at x, and any other value
	 * centres it by subtracting half the measured width (13 >> 1 = 6). The pen then advances by
	 * width plus spacing per glyph, matching measureWidth.
	 */
	public final void drawText(ScaledGraphics graphics, String text, int x, int y, int anchor) {
        int len = text.length();
        int sx;
        if (isZero(anchor)) {
            sx = x;
        } else if (isEqual(anchor, constants[2])) {
            sx = x - measureWidth(text);
        } else {
            sx = x - (measureWidth(text) >> constants[2]);
        }
        for (int si = constants[0]; isLess(si, len); ++si) {
            int index;
            if (isEqual(index = charset.indexOf(text.charAt(si)), constants[5])) {
                index = constants[0];
            }
            if (isNonNegative(index)) {
                graphics.drawRegion(image, glyphTable[index][constants[0]], glyphTable[index][constants[2]], glyphTable[index][constants[3]], glyphTable[index][constants[4]], constants[0], sx, y, constants[6]);
            }
            sx += glyphTable[index][constants[3]] + spacing;
        }
    }

	/**
	 * Aligns like drawText. For each glyph it draws the outline font's image one unit right and
	 * one unit down, then this font's image on top. Both images are cut with this font's
	 * glyphTable, so the outline sheet must place its glyphs at the same rectangles.
	 */
	public final void drawOutlinedText(ScaledGraphics graphics, String text, int x, int y, int alignX, BitmapFont outline) {
        int len = text.length();
        int sx;
        if (isZero(alignX)) {
            sx = x;
        } else if (isEqual(alignX, constants[2])) {
            sx = x - measureWidth(text);
        } else {
            sx = x - (measureWidth(text) >> constants[2]);
        }
        for (int si = constants[0]; isLess(si, len); ++si) {
            int sz;
            if (isEqual(sz = charset.indexOf(text.charAt(si)), constants[5])) {
                sz = constants[0];
            }
            if (isNonNegative(sz)) {
                graphics.drawRegion(outline.image, glyphTable[sz][constants[0]], glyphTable[sz][constants[2]], glyphTable[sz][constants[3]], glyphTable[sz][constants[4]], constants[0], sx + constants[2], y, constants[6]);
                graphics.drawRegion(outline.image, glyphTable[sz][constants[0]], glyphTable[sz][constants[2]], glyphTable[sz][constants[3]], glyphTable[sz][constants[4]], constants[0], sx, y + constants[2], constants[6]);
                graphics.drawRegion(image, glyphTable[sz][constants[0]], glyphTable[sz][constants[2]], glyphTable[sz][constants[3]], glyphTable[sz][constants[4]], constants[0], sx, y, constants[6]);
            }
            sx += glyphTable[sz][constants[3]] + spacing;
        }
    }

	/**
	 * Loads the sheet first, then reads a short glyph count followed by four shorts per glyph.
	 * Read errors are caught and printed, not thrown, so a bad resource can leave glyphTable null
	 * or with its later rows null.
	 */
	private BitmapFont(String chars, String imagePath, String dataPath,
			int spacing) {

		try {
			this.charset = chars;
			this.spacing = spacing;
			this.imagePath = imagePath;

			DataInputStream dis = null;
			loadImage();
			try {
				dis = new DataInputStream(getClass()
						.getResourceAsStream(dataPath));
				glyphTable = new int[dis.readShort()][];
				for (int i = constants[0]; isLess(i, glyphTable.length); ++i) {
					// Rows have constants[1] slots; only columns constants[0], 1, 2 and 3 are
					// filled here.
					glyphTable[i] = new int[constants[1]];
					glyphTable[i][constants[0]] = dis.readShort();
					glyphTable[i][constants[2]] = dis.readShort();
					glyphTable[i][constants[3]] = dis.readShort();
					glyphTable[i][constants[4]] = dis.readShort();
					lineHeight = glyphTable[i][constants[4]];
				}
				dis.close();
			} catch (Exception e) {
				try {
					dis.close();
				} catch (IOException ee) {
					ee.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

	/**
	 * Call this after releaseImage and before drawing again.
	 */
	public final void loadImage() {
		image = GameCanvas.loadImage(imagePath);
	}

	public static BitmapFont fontA;

	public static BitmapFont fontB;

	public static BitmapFont fontC;

	public static BitmapFont fontD;

	public static BitmapFont fontE;

	public static BitmapFont fontF;

	public static BitmapFont fontG;

	public static BitmapFont fontH;

	public static BitmapFont fontI;

	public static BitmapFont fontJ;

	public static BitmapFont fontK;

	public static BitmapFont fontL;

	public static BitmapFont fontM;

	public static BitmapFont fontN;

	public static BitmapFont fontO;

	public static BitmapFont fontQ;

	public static BitmapFont fontR;

	public static BitmapFont fontS;

	public static BitmapFont fontT;

	static {
		// Must run first, because every constructor below reads constants.
		initConstants();
		emptyString = HexXorDecoder
				.decodeHexXor("");
		// fontA to fontO share the charset in emptyString, while fontP to fontT each decode their
		// own.
		fontA = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontB = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontC = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontD = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontE = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontF = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontG = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontH = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontI = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontJ = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontK = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontL = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontM = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontN = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		// fontO alone gets a spacing of constants[5], which is -1, so each glyph's advance is one
		// unit less than its width.
		fontO = new BitmapFont(
				emptyString,
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[5]);
		fontP = new BitmapFont(
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontQ = new BitmapFont(
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontR = new BitmapFont(
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontS = new BitmapFont(
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
		fontT = new BitmapFont(
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				HexXorDecoder
						.decodeHexXor(""),
				constants[0]);
	}

    /**
     * constants[2], [3] and [4] are 1, 2 and 3 and serve as glyphTable column indices;
     * constants[5] is -1, the value indexOf returns on a miss.
     */
    private static void initConstants() {
        constants = new int[9];
        constants[0] = (0xD ^ 0x3B) & ~(0x1A ^ 0x2C);
        constants[1] = 121 + 21 - 133 + 184 ^ 17 + 191 - 181 + 170;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = -" ".length();
        constants[6] = 0x32 ^ 0x26;
        constants[7] = 139 + 143 - 191 + 63 ^ 132 + 85 - 168 + 95;
        constants[8] = 0x30 ^ 0x10;
    }
}
