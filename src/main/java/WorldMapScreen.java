/*
 * Map screen with two views: a world view drawing one map image with labels and markers at
 * per-location tileX/tileY positions, and a detail view drawing GameState.mapIcon with dots for
 * definitions, list-entry owners, remote actors, markers and the player. Each frame refreshItems
 * moves a cursor with held keys, eases the scroll towards a target that follows the cursor, drags
 * with the pointer and turns short taps into cursor jumps. paint then draws in map coordinates
 * shifted by the scroll. State is mostly static. show loads images and fonts and runs
 * layoutDetail, which must rerun whenever the view toggles; onHide releases them.
 */
import javax.microedition.lcdui.Image;

public final class WorldMapScreen extends GameScreen implements ActionListener {

    // Constant table filled in the static initializer below
    private static int[] constants;

    /**
     * The single shared screen, created on the first getInstance call. The constructor is public
     * too, but all the map state below is static anyway.
     */
    private static WorldMapScreen instance;

    /**
     * Doubles as the loaded flag. show reloads the map, marker and cursor images only while it is
     * null, and onHide nulls it together with markerImage.
     */
    private static Image mapImage = null;
    /**
     * Drawn for the active location, for each player item's tile, for each remote actor in the
     * detail view, and beside the legend.
     */
    private static Image markerImage;
    /**
     * Drawn 2 pixels left of the cursor point in both views. onHide keeps it, but show reloads it
     * along with the other two.
     */
    private static Image cursorImage;

    /**
     * Cursor position in map coordinates, the space paint draws in before the scroll is
     * subtracted. Keys, taps and layoutDetail move it, and updateHoveredTile compares it with the
     * tile positions.
     */
    private static int cursorX, cursorY;
    /**
     * Shift that centres the map image when the screen is larger than it. It is added to every
     * tileX/tileY value, and it keeps the value from the last show when the screen is smaller.
     */
    private static int offsetX = 0, offsetY = 0;

    /**
     * Parallel per-location positions on the map image, indexed by location id. A location with
     * both values equal to 1 has no position, and paint skips its digit and label.
     */
    private static int[] tileX;
    private static int[] tileY;

    /**
     * Index of the tile under the cursor, or -1 (constants[4]) when there is none. handleCommand
     * 14004 passes it to GameState.selectLocation.
     */
    private static int hoveredIndex;
    /**
     * Previous value of hoveredIndex, kept by updateHoveredTile to spot a second landing on the
     * same tile.
     */
    private static int lastHoveredIndex;
    /**
     * Read from Game.getActiveLocation each frame; a negative value means none. In the world view,
     * with a valid current map index, a non-negative value gets its label, a marker and the
     * legend.
     */
    private static int activeLocation;

    /**
     * Scaled size of mapImage, measured when the images load. show compares it with the screen to
     * centre the image, and paint uses it to choose how to place the image.
     */
    private static int imageWidth;
    private static int imageHeight;

    /**
     * Scroll the view is easing towards. Keys set it from the cursor without clamping; dragging
     * sets it clamped.
     */
    private static int targetScrollX, targetScrollY;
    /**
     * Twice the remaining scroll distance, recomputed on each easing frame; it only carries a
     * value from the target into the accumulator.
     */
    private static int velocityX, velocityY;
    /**
     * Fractional remainders of the easing step, carried from frame to frame so small distances
     * still get covered.
     */
    private static int subPixelX, subPixelY;
    /**
     * Largest allowed scroll, set by layoutDetail for the current view and never below
     * constants[0].
     */
    private static int maxScrollX, maxScrollY;
    /**
     * Current scroll, subtracted by paint's translation. The easing clamps it to
     * constants[0]..maxScroll, and while dragging it jumps straight to the target.
     */
    private static int scrollX, scrollY;
    /**
     * Increases by 1 each refresh and goes back to constants[0] once it passes constants[28]. The
     * blinking in paint uses GameCanvas.frameCounter instead.
     */
    private static int frameCounter;

    /**
     * Largest cursor position for the current view, set by layoutDetail. The smallest is offset -
     * constants[13] on each axis, enforced in refreshItems.
     */
    private int clampMaxX;
    private int clampMaxY;

    /**
     * False shows the world map image, true the detail icon; only handleCommand 1001 toggles it.
     */
    private boolean detailView;
    /**
     * Top-left of mapIcon in map coordinates, centred on the screen by layoutDetail and never
     * negative.
     */
    private int detailX, detailY;
    /**
     * Pointer position at the previous drag frame, so each frame scrolls by the movement since
     * then rather than since the press.
     */
    private int lastPointerX, lastPointerY;
    /**
     * True from a pointer move above the soft-key band until the release. Only while it is true do
     * frames with the pointer held scroll the view.
     */
    private boolean dragging;

    static {
        // Lookup table used throughout the class. It is filled here, before the later static block
        // that indexes it to build tileX and tileY, because Java runs static initializers in the
        // order they appear.
        constants = new int[257];
        constants[0] = (0x36 ^ 0x30) & ~(0x4a ^ 0x4c);
        constants[1] = -(~0x2e2a & 0x3e3f) & (~0x803 & 0x1bff);
        constants[2] = ~0x400 & 0x7e9;
        constants[3] = -(~0x2604 & 0x2f0f) & (~0x4000 & 0x7fbe);
        // -1: the no-tile value for hoveredIndex and lastHoveredIndex.
        constants[4] = -" ".length();
        // 2: halves screen and image sizes, finds the centre of marker rectangles, and serves as a
        // pixel offset and a key index.
        constants[5] = "  ".length();
        constants[6] = 0x5a ^ 0x17 ^ (0xdf ^ 0x86);
        constants[7] = 0xb4 ^ 0x9c;
        constants[8] = 0xb2 ^ 0xab ^ "   ".length();
        constants[9] = 0x10 ^ 9 ^ (0x11 ^ 4);
        constants[10] = ~0x5a08 & 0x5b5c;
        constants[11] = ~0x5091 & 0x51db;
        constants[12] = ~0x6a49 & 0x6b7f;
        constants[13] = 83 + 135 - 136 + 94 ^ 20 + 106 - 34 + 94;
        constants[14] = -(~0x242c & 0x342d) & (~0x500 & 0xaabfaa);
        constants[15] = -(~0x6806 & 0x6f77) & (~0x380b & 0xff3f7b);
        constants[16] = ~0x19 & 0xffff19;
        // 1: the per-frame counter step, the small-dot offset, the true value of moved, and the x
        // and y of tiles that have no position.
        constants[17] = " ".length();
        // 3: side of the small square dots and the anchor used for marker images.
        constants[18] = "   ".length();
        constants[19] = 0x3d ^ 0x35;
        constants[20] = -" ".length() & (~0 & 0xffffff);
        constants[21] = 0x8c ^ 0x89;
        constants[22] = -(46 + 141 - 48 + 19) & (~0x60 & 0xfffd);
        constants[23] = 174 + 218 - 390 + 253;
        constants[24] = 0x45 ^ 0x28 ^ (0xf7 ^ 0x8b);
        constants[25] = 0x32 ^ 0x1f ^ (0x2e ^ 0x67);
        constants[26] = (0xb0 ^ 0xbf) + (81 + 120 - 153 + 107) - -(0xe ^ 2) + (0x88 ^ 0x9a);
        constants[27] = 34 + 141 - 55 + 37 ^ 46 + 31 - -41 + 13;
        constants[28] = ~0x4083 & 0x6793;
        constants[29] = 0xc6 ^ 0xc2;
        constants[30] = 25 + 110 - 41 + 51 ^ 142 + 135 - 218 + 99;
        constants[31] = 0x43 ^ 2 ^ (0x34 ^ 0x73);
        constants[32] = -(~0x117 & 0x2fb7) & (~0x5000 & 0x7fdf);
        constants[33] = 60 + 129 - 73 + 44;
        constants[34] = 0xe5 ^ 0xb1 ^ (0xe2 ^ 0x95);
        constants[35] = 0x3c ^ 0x59 ^ (0x9a ^ 0xa7);
        constants[36] = 0xba ^ 0xb4;
        constants[37] = 73 + 145 - 115 + 76 + (0x53 ^ 0x74) - (0xe4 ^ 0xac) + (0x45 ^ 0x6a);
        constants[38] = 125 + 37 - 55 + 46 + (0x43 ^ 0x72) - (31 + 54 - -40 + 67) + (77 + 7 - 44 + 106);
        constants[39] = (0x40 ^ 0x66) + (0x6e ^ 0x22) - -(0x2f ^ 0x21) + (0x4c ^ 0x40);
        constants[40] = 23 + 55 - -83 + 13;
        constants[41] = 52 + 23 - 38 + 91 + (79 + 29 - -51 + 14) - (0x1a ^ 0x73) + ((0x1c ^ 0) & ~(0x73 ^ 0x6f));
        constants[42] = 176 + 171 - 263 + 111;
        constants[43] = 0x6b ^ 0x51 ^ (6 ^ 0x41);
        constants[44] = 0x27 ^ 0x20;
        constants[45] = 13 + 44 - 16 + 107;
        constants[46] = "   ".length() ^ (3 ^ 9);
        constants[47] = (0xe3 ^ 0x99) + (0x39 ^ 0x29) - (0xdd ^ 0x85) + (0xe1 ^ 0x9a);
        constants[48] = 159 + 136 - 261 + 165;
        constants[49] = 0xc9 ^ 0xab ^ (0xd5 ^ 0xbc);
        constants[50] = (0x59 ^ 0x55) + (57 + 146 - 133 + 91) - (0x26 ^ 0x7c) + (0x1e ^ 0x66);
        constants[51] = 3 + 112 - 103 + 210;
        constants[52] = 0x8e ^ 0x83;
        constants[53] = -(~0x1504 & 0x5fd6) & (~0x22 & 0x4bfb);
        constants[54] = -(~0x641a & 0x7eff) & (~0x2000 & 0x3bff);
        constants[55] = -(~0x98 & 0x1299) & (~0xcc0 & 0x1fd5);
        constants[56] = 0x4c ^ 0x5c;
        constants[57] = -(~0x1728 & 0x5f7d) & (~0x1280 & 0x5bfe);
        constants[58] = ~0x26c8 & 0x27fb;
        constants[59] = 0x48 ^ 0x51 ^ (0x70 ^ 0x7b);
        constants[60] = ~0x7280 & 0x73b7;
        constants[61] = 0x1f ^ 0x53 ^ (0x9d ^ 0xc2);
        constants[62] = ~0x200 & 0x33b;
        constants[63] = 0x12 ^ 0x1c ^ (0x12 ^ 0x68);
        constants[64] = 0xa1 ^ 0xb4 ^ (0x8b ^ 0xaf) & ~(0xb3 ^ 0x97);
        constants[65] = 198 + 94 - 242 + 196 ^ 97 + 113 - 64 + 26;
        constants[66] = 0x54 ^ 0x4c ^ (0x5f ^ 0x51);
        constants[67] = 82 + 141 - 82 + 19 ^ 143 + 102 - 173 + 83;
        constants[68] = 19 + 124 - 105 + 92 ^ 41 + 24 - -46 + 38;
        constants[69] = 147 + 121 - 141 + 33 ^ 1 + 132 - -47 + 11;
        constants[70] = 0x43 ^ 0x67 ^ (0x1f ^ 0x23);
        constants[71] = 11 + 172 - 173 + 204 + (237 + 57 - 288 + 237) - (~0x648 & 0x75f) + (0x5f ^ 0x15);
        constants[72] = 0x2b ^ 0x33 ^ " ".length();
        constants[73] = 51 + 101 - 51 + 39 ^ 114 + 33 - 2 + 42;
        constants[74] = 0x3e ^ 0x6f;
        constants[75] = 82 + 50 - 58 + 77 ^ 18 + 91 - 102 + 133;
        constants[76] = 0xf1 ^ 0x9e;
        constants[77] = 0x3b ^ 0x34 ^ (4 ^ 0x17);
        constants[78] = 0xd9 ^ 0xc1 ^ (0x5c ^ 0x59);
        constants[79] = (0xe ^ 0x31) + (0x4c ^ 0x52) - (0x30 ^ 0xe) + (29 + 126 - 131 + 132);
        constants[80] = 66 + 100 - 78 + 131;
        constants[81] = 133 + 145 - 148 + 22 + (0x4d ^ 0x64) - (0xe0 ^ 0xb0) + (40 + 73 - 16 + 43);
        constants[82] = 0x17 ^ 0x69 ^ (0x2f ^ 0x71);
        constants[83] = -(~0x56 & 0x6277) & (~0xc08 & 0x6f3e);
        constants[84] = 0x46 ^ 0x67;
        constants[85] = ~0x380e & 0x393e;
        constants[86] = 63 + 79 - 110 + 136 ^ 42 + 57 - 89 + 128;
        constants[87] = 0xf8 ^ 0xa4 ^ (0xce ^ 0xb6);
        constants[88] = -(~0x5c8 & 0x6dcb) & (~0x12a0 & 0x7bbe);
        constants[89] = 8 ^ 0x2d;
        constants[90] = ~0x3608 & 0x373d;
        constants[91] = 0xa4 ^ 0x82;
        constants[92] = -(~0xc15 & 0x3e57) & (~0xc08 & 0x3f6f);
        constants[93] = 0x92 ^ 0xb5;
        constants[94] = 0x3d ^ 3;
        constants[95] = 0xec ^ 0x9e ^ (0xee ^ 0xc0);
        constants[96] = 0xaa ^ 0x83;
        constants[97] = 0x7f ^ 0x1b ^ (0x5b ^ 0x4a);
        constants[98] = 0x62 ^ 0x48;
        constants[99] = 0x3e ^ 0x4b ^ (0xa4 ^ 0xb2);
        constants[100] = 0x3b ^ 0x40 ^ (0xff ^ 0xaf);
        constants[101] = 11 + 108 - 69 + 84;
        constants[102] = 0xf6 ^ 0xaa ^ (0x62 ^ 0x12);
        constants[103] = 32 + 4 - -55 + 63;
        constants[104] = 211 + 150 - 249 + 121 ^ 58 + 169 - 33 + 2;
        constants[105] = 120 + 14 - 70 + 111;
        constants[106] = 0x14 ^ 0x3a;
        constants[107] = 3 + 73 - -39 + 13 ^ 153 + 101 - 175 + 96;
        constants[108] = 0x32 ^ 0x69 ^ (0x42 ^ 0x2d);
        constants[109] = 231 + 6 - 55 + 61 ^ 80 + 111 - 172 + 176;
        constants[110] = " ".length() ^ (0x5e ^ 0x6e);
        constants[111] = 0x1d ^ 0x53;
        constants[112] = 0xbe ^ 0xa9 ^ (0x46 ^ 0x63);
        constants[113] = 0x5d ^ 0x6e;
        constants[114] = 0x6f ^ 0x62 ^ (0x7a ^ 0x25);
        constants[115] = 164 + 172 - 317 + 233 ^ 44 + 118 - 24 + 4;
        constants[116] = 0x68 ^ 0x6d ^ (0x95 ^ 0xa5);
        constants[117] = 117 + 13 - -13 + 36;
        constants[118] = 0x93 ^ 0xa5;
        constants[119] = (0x52 ^ 0x15) + "  ".length() - (0x75 ^ 0x69) + (0xb4 ^ 0xc5);
        constants[120] = 46 + 69 - 10 + 37;
        constants[121] = 0x2b ^ 0x13;
        constants[122] = 3 ^ 0x3a;
        constants[123] = (0x5e ^ 0x46) + (143 + 11 - 105 + 109) - (0xf4 ^ 0xbe) + (0xc3 ^ 0xa8);
        constants[124] = 126 + 157 - 190 + 79 ^ 66 + 16 - 26 + 94;
        constants[125] = ~0x814 & 0x937;
        constants[126] = 240 + 227 - 229 + 4;
        constants[127] = 0x1f ^ 0x23;
        constants[128] = (0x44 ^ 0x5c) + (0x57 ^ 0x25) - (0x78 ^ 0x24) + (0x6b ^ 0xe);
        constants[129] = 0xad ^ 0x90;
        constants[130] = ~0x5080 & 0x51ad;
        constants[131] = 173 + 21 - 87 + 90 ^ 45 + 116 - 160 + 129;
        constants[132] = 0x4b ^ 0x52 ^ (0x62 ^ 0x44);
        constants[133] = 0x32 ^ 0x72;
        constants[134] = 0x39 ^ 0x68 ^ (0xbf ^ 0xaf);
        constants[135] = 0xf6 ^ 0x88;
        constants[136] = 0x83 ^ 0x8a ^ (0x4f ^ 4);
        constants[137] = -(~0x2520 & 0x67a7) & (~0x2448 & 0x67ff);
        constants[138] = 0x68 ^ 0x61 ^ (0x63 ^ 0x29);
        constants[139] = ~0x58c1 & 0x59df;
        constants[140] = 0x1e ^ 0x5a;
        constants[141] = 0x60 ^ 0x25;
        constants[142] = 0x72 ^ 0xc ^ (0x6a ^ 0x52);
        constants[143] = 0x15 ^ 0x5d;
        constants[144] = 0x69 ^ 0x21 ^ " ".length();
        constants[145] = 0x19 ^ 0x11 ^ (0x85 ^ 0xc7);
        constants[146] = 0x10 ^ 0x5b;
        constants[147] = 0xc7 ^ 0x8b;
        constants[148] = 0x5d ^ 0x10;
        constants[149] = 0x59 ^ 0x16;
        constants[150] = 0x52 ^ 0x4d ^ (0xe4 ^ 0xab);
        constants[151] = 17 + 187 - 149 + 190 ^ 134 + 143 - 258 + 147;
        constants[152] = 0xf1 ^ 0xa5;
        constants[153] = 82 + 89 - 117 + 200 ^ 155 + 107 - 226 + 135;
        constants[154] = 0x19 ^ 0x4f;
        constants[155] = 0x8d ^ 0xb1 ^ (0x5a ^ 0x31);
        constants[156] = 0x48 ^ 0x11;
        constants[157] = 0x65 ^ 0x3e;
        constants[158] = 0xd2 ^ 0x8f;
        constants[159] = 155 + 187 - 321 + 171 ^ 6 + 7 - 9 + 154;
        constants[160] = 0xfa ^ 0xa5;
        constants[161] = 57 + 27 - -108 + 27 ^ 171 + 169 - 182 + 29;
        constants[162] = 114 + 210 - 145 + 43 ^ 133 + 178 - 190 + 70;
        constants[163] = 0xe8 ^ 0x8a;
        constants[164] = 103 + 158 - 97 + 82 ^ 125 + 3 - 10 + 29;
        constants[165] = 0x16 ^ 0x70;
        constants[166] = 2 ^ 0x49 ^ (0x3a ^ 0x16);
        constants[167] = 0xe5 ^ 0x8d;
        constants[168] = 0x3a ^ 0x44 ^ (0x7e ^ 0x69);
        constants[169] = 0x79 ^ 0x13;
        constants[170] = 0x54 ^ 0x3f;
        constants[171] = 50 + 124 - 8 + 71 ^ 68 + 93 - 76 + 44;
        constants[172] = 4 ^ 0x69;
        constants[173] = 0xc5 ^ 0xab;
        constants[174] = 4 ^ 0x53 ^ (0x71 ^ 0x56);
        constants[175] = 0x46 ^ 0x38 ^ (0x1d ^ 0x12);
        constants[176] = 0x38 ^ 0x4b;
        constants[177] = 0x2f ^ 0x19 ^ (0xfb ^ 0xbb);
        constants[178] = 0x39 ^ 0x2f ^ (0x1b ^ 0x7a);
        constants[179] = "  ".length() ^ (0x54 ^ 0x2e);
        constants[180] = 0xc ^ 0x75;
        constants[181] = 0x12 ^ 0x68;
        constants[182] = 108 + 53 - 124 + 198 ^ 131 + 70 - 182 + 125;
        constants[183] = 0xf ^ 0x6e ^ (0x5e ^ 0x43);
        constants[184] = 90 + 19 - -9 + 9;
        constants[185] = 24 + 46 - 50 + 108;
        constants[186] = (6 ^ 0x57) + (0xc0 ^ 0x97) - (0x75 ^ 9) + (0x72 ^ 0x27);
        constants[187] = 0 + 53 - -11 + 66;
        constants[188] = 48 + 50 - 13 + 46;
        constants[189] = 43 + 38 - 12 + 63;
        constants[190] = 27 + 16 - -50 + 40;
        constants[191] = 134 + 46 - 64 + 19;
        constants[192] = (0xc7 ^ 0xab) + (0x69 ^ 0x2d) - (0 ^ 0x7e) + (0xe2 ^ 0xb4);
        constants[193] = 117 + 97 - 151 + 74;
        constants[194] = 128 + 86 - 122 + 46;
        constants[195] = (0x28 ^ 0x34) + "  ".length() - -(0xd8 ^ 0x97) + (0xa9 ^ 0xb7);
        constants[196] = (0x7f ^ 0x79) + (0x4a ^ 0x15) - (0x69 ^ 0x42) + (0x71 ^ 0x22);
        constants[197] = 54 + 140 - 128 + 77;
        constants[198] = (0x33 ^ 4) + " ".length() - -(0x3c ^ 0x1d) + (0xb3 ^ 0x84);
        constants[199] = 58 + 25 - 22 + 84;
        constants[200] = 124 + 102 - 147 + 67;
        constants[201] = (0x6d ^ 0x21) + (0x2d ^ 0x44) - (46 + 100 - 130 + 127) + (0xc5 ^ 0xaa);
        constants[202] = 77 + 84 - 99 + 88;
        constants[203] = 88 + 72 - 94 + 67 + (0x3a ^ 0x55) - (54 + 88 - 71 + 101) + (0x8e ^ 0xc1);
        constants[204] = 41 + 17 - -50 + 44;
        constants[205] = 60 + 38 - 93 + 128 + (0xe6 ^ 0xaf) - (160 + 7 - 75 + 69) + (0xe7 ^ 0x8b);
        constants[206] = 6 + 1 - 5 + 153;
        constants[207] = (0xdc ^ 0x8a) + (0x23 ^ 0x70) - (0x8f ^ 0xba) + (0x5a ^ 0x73);
        constants[208] = 132 + 47 - 92 + 72;
        constants[209] = (0x1b ^ 4) + (88 + 78 - 68 + 31) - (130 + 20 - 26 + 12) + (62 + 80 - 107 + 102);
        constants[210] = (0x78 ^ 5) + (0x63 ^ 0x7e) - (0xf8 ^ 0x91) + (0x24 ^ 0x55);
        constants[211] = (0x62 ^ 0x6c) + (65 + 118 - 96 + 53) - (0xb7 ^ 0xaa) + (0xd ^ 0x2b);
        constants[212] = (0xd1 ^ 0xb7) + (10 + 71 - -6 + 52) - (163 + 60 - 212 + 214) + (61 + 67 - 50 + 70);
        constants[213] = (0xea ^ 0xa7) + (54 + 52 - 84 + 112) - (0xc ^ 0x3c) + "  ".length();
        constants[214] = 75 + 119 - 130 + 102;
        constants[215] = 56 + 53 - 104 + 162;
        constants[216] = 54 + 79 - 84 + 119;
        constants[217] = "   ".length() + (0x54 ^ 0x23) - -(0xb ^ 0x1c) + (0xa8 ^ 0xb0);
        constants[218] = 56 + 21 - 43 + 136;
        constants[219] = 24 + 163 - 147 + 131;
        constants[220] = (0 ^ 0x25) + (117 + 7 - 14 + 53) - (0xdf ^ 0x84) + (0x2f ^ 0x10);
        constants[221] = 31 + 0 - -4 + 95 + (1 ^ 4) - (0xe2 ^ 0xa2) + (0xdb ^ 0xb2);
        constants[222] = (0xd2 ^ 0xa0) + (0x74 ^ 0x16) - (130 + 128 - 203 + 91) + (0xc0 ^ 0xaf);
        constants[223] = 62 + 116 - 156 + 122 + (0x73 ^ 0x3d) - (130 + 65 - 45 + 10) + (0x4d ^ 0x39);
        constants[224] = 176 + 91 - 123 + 36;
        constants[225] = 165 + 72 - 159 + 103;
        constants[226] = (0x83 ^ 0xb8) + (58 + 4 - -52 + 50) - (0x15 ^ 0x20) + (0x4c ^ 0x40);
        constants[227] = 150 + 43 - 187 + 177;
        constants[228] = 0 + 28 - 24 + 148 + (0 ^ 0x25) - (0x54 ^ 0x5a) + (0x5b ^ 0x52);
        constants[229] = (0x8a ^ 0xc0) + (0x14 ^ 0x56) - "  ".length() + (0xa8 ^ 0x87);
        constants[230] = (0x68 ^ 0x49) + (0x78 ^ 0x31) - (0x86 ^ 0xbf) + (11 + 130 - 95 + 91);
        constants[231] = 111 + 156 - 235 + 156;
        constants[232] = 47 + 61 - -47 + 34;
        constants[233] = 113 + 113 - 182 + 85 + (0xf4 ^ 0xb3) - (0x5c ^ 0xc) + (0xc4 ^ 0x82);
        constants[234] = 159 + 55 - 48 + 25;
        constants[235] = 137 + 130 - 219 + 144;
        constants[236] = 94 + 4 - -30 + 69 + (0xbf ^ 0xac) - (51 + 128 - 109 + 124) + (178 + 158 - 194 + 52);
        constants[237] = (0x4d ^ 0x75) + (145 + 38 - 118 + 87) - (138 + 155 - 224 + 124) + (212 + 37 - 247 + 231);
        constants[238] = ~0x70a6 & 0x71af;
        constants[239] = ~0x1443 & 0x1557;
        constants[240] = -(~0x1210 & 0x36db) & (~0x5221 & 0x77ef);
        constants[241] = (0x3f ^ 2) + (0xe1 ^ 0xa8) - -(0x8c ^ 0x84) + (0xd2 ^ 0x88);
        constants[242] = (0xe ^ 0x6d) + (29 + 139 - 55 + 31) - (0x81 ^ 0xae) + (0x7b ^ 0x73);
        constants[243] = 20 + 71 - -20 + 97;
        constants[244] = ((0x58 ^ 0x5e) & ~(0x10 ^ 0x16)) + (182 + 147 - 255 + 114) - (0xf3 ^ 0x9b)
                + (126 + 108 - 128 + 31);
        constants[245] = (0xdd ^ 0xb1) + (0x54 ^ 0x15) - (127 + 11 - 9 + 21) + (108 + 138 - 174 + 125);
        constants[246] = (0x92 ^ 0xad) + (0x8e ^ 0x9a) - -(0xa4 ^ 0x86) + (0xd8 ^ 0xbc);
        constants[247] = 20 + 236 - 46 + 36;
        constants[248] = 72 + 179 - 105 + 98;
        constants[249] = 139 + 69 - 136 + 165 + (29 + 162 - 60 + 72) - (~0x66c0 & 0x67ff) + (81 + 57 - 53 + 44);
        constants[250] = ~0x4670 & 0x4777;
        constants[251] = -(~0x494 & 0x36f5) & (~0x499 & 0x37ff);
        constants[252] = 167 + 217 - 346 + 203;
        constants[253] = 19 + 49 - -30 + 142;
        constants[254] = (0xd8 ^ 0xb1) + (0x35 ^ 0x54) - (0x7d ^ 0x34) + (0x25 ^ 0x61);
        constants[255] = (0x84 ^ 0xaf) + (0x66 ^ 0x55) - (0x32 ^ 0x10) + (74 + 75 - 73 + 87);
        constants[256] = 66 + 196 - 131 + 106 + (116 + 122 - 123 + 13) - (44 + 82 - -42 + 5) + (0x6f ^ 0x40);
    }

    /**
     * Builds the back, switch-view and left soft keys with ids constants[1] to constants[3], and
     * starts with no tile hovered. show builds the same items again each time the screen opens.
     */
    public WorldMapScreen() {
        this.rightItem = new MenuItem(Strings.backLabel, this, WorldMapScreen.constants[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, WorldMapScreen.constants[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, WorldMapScreen.constants[3], null);
        this.dragging = (WorldMapScreen.constants[0] != 0);
        WorldMapScreen.hoveredIndex = WorldMapScreen.constants[4];
    }

    /**
     * Returns the same screen on every call after the first.
     */
    public static WorldMapScreen getInstance() {
        if (isNull(WorldMapScreen.instance)) {
            WorldMapScreen.instance = new WorldMapScreen();
        }
        return WorldMapScreen.instance;
    }

    /**
     * Opening order matters. The images and offsets must be ready before layoutDetail places the
     * cursor on a tile, and the cursor must be placed before updateHoveredTile looks for the tile
     * under it.
     */
    public final void show() {
        super.show();
        SpriteCache.loadImages();
        GameState.reset();
        // The items are rebuilt because handleCommand 1000 can replace upItem with the game's
        // command item before leaving this screen.
        this.rightItem = new MenuItem(Strings.backLabel, this, WorldMapScreen.constants[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, WorldMapScreen.constants[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, WorldMapScreen.constants[3], null);
        // Loads the three images on first show or after onHide has dropped mapImage. imageWidth
        // and imageHeight use the scaled size, so they match what paint draws.
        if (isNull(WorldMapScreen.mapImage)) {
            WorldMapScreen.mapImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.markerImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.cursorImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.imageWidth = ScaledGraphics.getScaledWidth(WorldMapScreen.mapImage);
            WorldMapScreen.imageHeight = ScaledGraphics.getScaledHeight(WorldMapScreen.mapImage);
        }
        // Example: screen 320 wide and image 240 wide: offsetX becomes centerX - 120 -
        // constants[9]. offsetY is centred the same way but without the extra shift.
        if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth)) {
            WorldMapScreen.offsetX = GameCanvas.centerX - WorldMapScreen.imageWidth / WorldMapScreen.constants[5] - WorldMapScreen.constants[9];
        }
        if (isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
            WorldMapScreen.offsetY = GameCanvas.centerY - WorldMapScreen.imageHeight / WorldMapScreen.constants[5];
        }
        this.layoutDetail();
        // Sets hoveredIndex to the tile under the freshly placed cursor, if any.
        updateHoveredTile();
        // The world map's own fonts, freed again when it closes; no other screen draws with them.
        BitmapFont.fontM.loadImage();
        // Every map font is loaded before the first paint. onHide releases the same fonts in the
        // same sequence, each the same number of times.
        BitmapFont.fontN.loadImage();
        BitmapFont.fontP.loadImage();
        BitmapFont.fontQ.loadImage();
        BitmapFont.fontQ.loadImage();
        BitmapFont.fontR.loadImage();
        BitmapFont.fontS.loadImage();
        BitmapFont.fontT.loadImage();
        BitmapFont.fontM.loadImage();
        BitmapFont.fontN.loadImage();
        BitmapFont.fontP.loadImage();
        BitmapFont.fontQ.loadImage();
        BitmapFont.fontR.loadImage();
        BitmapFont.fontS.loadImage();
        BitmapFont.fontT.loadImage();
        System.gc();
        // Forgets the tile found above. The next updateHoveredTile then sees no previous tile and
        // cannot count the cursor's starting tile as a second landing.
        WorldMapScreen.hoveredIndex = WorldMapScreen.constants[4];
    }

    /**
     * Frees what show loaded. Because mapImage becomes null, the next show reloads all three
     * images, cursorImage included.
     */
    public final void onHide() {
        super.onHide();
        WorldMapScreen.mapImage = null;
        WorldMapScreen.markerImage = null;
        System.gc();
        // GameState and SpriteCache are released after the images are dropped, the counterpart of
        // the reset and load in show.
        GameState.release();
        SpriteCache.unloadImages();
        BitmapFont.fontM.releaseImage();
        BitmapFont.fontN.releaseImage();
        BitmapFont.fontP.releaseImage();
        BitmapFont.fontQ.releaseImage();
        BitmapFont.fontQ.releaseImage();
        BitmapFont.fontR.releaseImage();
        BitmapFont.fontS.releaseImage();
        BitmapFont.fontT.releaseImage();
        BitmapFont.fontM.releaseImage();
        BitmapFont.fontN.releaseImage();
        BitmapFont.fontP.releaseImage();
        BitmapFont.fontQ.releaseImage();
        BitmapFont.fontR.releaseImage();
        BitmapFont.fontS.releaseImage();
        BitmapFont.fontT.releaseImage();
    }

    /**
     * Per-frame update, in order: counter, scroll easing, key movement of the cursor, active
     * location, pointer drag, tap, then soft-key layout.
     */
    public final void refreshItems() {
        super.refreshItems();
        WorldMapScreen.frameCounter += WorldMapScreen.constants[17];
        if (isGreater(WorldMapScreen.frameCounter, WorldMapScreen.constants[28])) {
            WorldMapScreen.frameCounter = WorldMapScreen.constants[0];
        }
        // Eases the view towards the target scroll position, keeping 4 fractional bits
        if (!isEqual(WorldMapScreen.scrollX, WorldMapScreen.targetScrollX) || isNotEqual(WorldMapScreen.scrollY, WorldMapScreen.targetScrollY)) {
            // Velocity is twice the remaining distance. Adding it to the sub-pixel accumulator,
            // stepping by the accumulator's whole part and keeping the fraction moves the view a
            // fixed share of the remaining distance each frame. The view slows as it nears the
            // target, and leftovers are carried rather than lost.
            WorldMapScreen.velocityX = WorldMapScreen.targetScrollX - WorldMapScreen.scrollX << WorldMapScreen.constants[17];
            WorldMapScreen.velocityY = WorldMapScreen.targetScrollY - WorldMapScreen.scrollY << WorldMapScreen.constants[17];
            WorldMapScreen.subPixelX += WorldMapScreen.velocityX;
            WorldMapScreen.scrollX += WorldMapScreen.subPixelX >> WorldMapScreen.constants[29];
            WorldMapScreen.subPixelX &= WorldMapScreen.constants[30];
            WorldMapScreen.subPixelY += WorldMapScreen.velocityY;
            WorldMapScreen.scrollY += WorldMapScreen.subPixelY >> WorldMapScreen.constants[29];
            WorldMapScreen.subPixelY &= WorldMapScreen.constants[30];
            // Here the scroll is clamped, not the target. A target past the bounds leaves the view
            // pinned at the edge while this block keeps running.
            if (isNegative(WorldMapScreen.scrollX)) {
                WorldMapScreen.scrollX = WorldMapScreen.constants[0];
            }
            if (isGreater(WorldMapScreen.scrollX, WorldMapScreen.maxScrollX)) {
                WorldMapScreen.scrollX = WorldMapScreen.maxScrollX;
            }
            if (isNegative(WorldMapScreen.scrollY)) {
                WorldMapScreen.scrollY = WorldMapScreen.constants[0];
            }
            if (isGreater(WorldMapScreen.scrollY, WorldMapScreen.maxScrollY)) {
                WorldMapScreen.scrollY = WorldMapScreen.maxScrollY;
            }
        }
        // Set to 1 when any movement key is held. Each held key moves the cursor constants[29]
        // pixels per frame, and several keys can act in one frame.
        int moved = WorldMapScreen.constants[0];
        // Key index 2 moves the cursor up. The assignment inside the test moves it first, then the
        // bound offsetY - constants[13] pulls it back if it went too far.
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.constants[5]] ? 1 : 0)) {
            if (isLess(WorldMapScreen.cursorY -= WorldMapScreen.constants[29], WorldMapScreen.offsetY - WorldMapScreen.constants[13])) {
                WorldMapScreen.cursorY = WorldMapScreen.offsetY - WorldMapScreen.constants[13];
            }
            moved = WorldMapScreen.constants[17];
        }
        // Key constants[19] moves the cursor down, capped at clampMaxY. Keys constants[29] and
        // constants[31] below do the same for left and right.
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.constants[19]] ? 1 : 0)) {
            if (isGreater(WorldMapScreen.cursorY += WorldMapScreen.constants[29], this.clampMaxY)) {
                WorldMapScreen.cursorY = this.clampMaxY;
            }
            moved = WorldMapScreen.constants[17];
        }
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.constants[29]] ? 1 : 0)) {
            if (isLess(WorldMapScreen.cursorX -= WorldMapScreen.constants[29], WorldMapScreen.offsetX - WorldMapScreen.constants[13])) {
                WorldMapScreen.cursorX = WorldMapScreen.offsetX - WorldMapScreen.constants[13];
            }
            moved = WorldMapScreen.constants[17];
        }
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.constants[31]] ? 1 : 0)) {
            if (isGreater(WorldMapScreen.cursorX += WorldMapScreen.constants[29], this.clampMaxX)) {
                WorldMapScreen.cursorX = this.clampMaxX;
            }
            moved = WorldMapScreen.constants[17];
        }
        if (isNonZero(moved)) {
            // The target puts the cursor in the middle of the screen. It is not clamped, so near
            // the edges the easing stops at maxScroll or constants[0] instead.
            WorldMapScreen.targetScrollX = WorldMapScreen.cursorX - GameCanvas.centerX;
            WorldMapScreen.targetScrollY = WorldMapScreen.cursorY - GameCanvas.centerY;
            // The moving cursor hovers: its frames on one tile are no landings on it.
            WorldMapScreen.hoveredIndex = WorldMapScreen.constants[4];
            // hoveredIndex was just reset, so updateHoveredTile sees no previous tile and key
            // movement never selects a tile. Only taps can land on the same tile twice in a row.
            updateHoveredTile();
        }
        Game.getInstance();
        // Read every frame, so paint always labels the location the game reports as active now.
        WorldMapScreen.activeLocation = Game.getActiveLocation();
        // A pointer move above the soft-key band starts a drag. The move flag is consumed so the
        // start fires once, and the current point becomes the drag origin.
        if (isNonZero(GameCanvas.pointerMoved ? 1 : 0) && isLess(GameCanvas.pointerY, GameCanvas.screenHeight - GameScreen.boundsHeight)) {
            GameCanvas.pointerMoved = WorldMapScreen.constants[0] != 0;
            this.dragging = WorldMapScreen.constants[17] != 0;
            this.lastPointerX = GameCanvas.pointerX;
            this.lastPointerY = GameCanvas.pointerY;
        } else if (isNonZero(GameCanvas.pointerHeld ? 1 : 0) && isNonZero(this.dragging ? 1 : 0)) {
            WorldMapScreen.targetScrollX -= GameCanvas.pointerX - this.lastPointerX;
            WorldMapScreen.targetScrollY -= GameCanvas.pointerY - this.lastPointerY;
            if (isNegative(WorldMapScreen.targetScrollX)) {
                WorldMapScreen.targetScrollX = WorldMapScreen.constants[0];
            }
            if (isNegative(WorldMapScreen.targetScrollY)) {
                WorldMapScreen.targetScrollY = WorldMapScreen.constants[0];
            }
            if (isGreater(WorldMapScreen.targetScrollX, WorldMapScreen.maxScrollX)) {
                WorldMapScreen.targetScrollX = WorldMapScreen.maxScrollX;
            }
            if (isGreater(WorldMapScreen.targetScrollY, WorldMapScreen.maxScrollY)) {
                WorldMapScreen.targetScrollY = WorldMapScreen.maxScrollY;
            }
            WorldMapScreen.scrollX = WorldMapScreen.targetScrollX;
            WorldMapScreen.scrollY = WorldMapScreen.targetScrollY;
            this.lastPointerX = GameCanvas.pointerX;
            this.lastPointerY = GameCanvas.pointerY;
        }
        // Every release ends the drag and consumes the release flag, whether or not it was a tap.
        if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
            final int deltaX = GameCanvas.pressX - GameCanvas.pointerX;
            final int deltaY = GameCanvas.pressY - GameCanvas.pointerY;
            // A short tap moves the cursor to the tapped spot
            if (isLess(TrigMath.abs(deltaX), WorldMapScreen.constants[13]) && isLess(TrigMath.abs(deltaY), WorldMapScreen.constants[13])) {
                // The press point plus the scroll, minus constants[19], gives the map position.
                // The hover check that follows keeps lastHoveredIndex, so tapping the same tile
                // twice selects it.
                WorldMapScreen.cursorX = WorldMapScreen.scrollX + GameCanvas.pressX - WorldMapScreen.constants[19];
                WorldMapScreen.cursorY = WorldMapScreen.scrollY + GameCanvas.pressY - WorldMapScreen.constants[19];
                updateHoveredTile();
            }
            this.dragging = WorldMapScreen.constants[0] != 0;
            GameCanvas.pointerReleased = WorldMapScreen.constants[0] != 0;
        }
        // Only on pointer screens at least constants[32] wide: the three soft keys spread around
        // the centre and share one row constants[8] above the bottom. Elsewhere their positions
        // stay as built.
        if (isNonZero(GameCanvas.hasPointer ? 1 : 0) && isGreaterOrEqual(GameCanvas.screenWidth, WorldMapScreen.constants[32])) {
            this.leftItem.x = GameCanvas.screenWidth / WorldMapScreen.constants[5] - WorldMapScreen.constants[33];
            this.upItem.x = GameCanvas.screenWidth / WorldMapScreen.constants[5] - WorldMapScreen.constants[34];
            this.rightItem.x = GameCanvas.screenWidth / WorldMapScreen.constants[5] + WorldMapScreen.constants[35];
            final MenuItem left = this.leftItem;
            final MenuItem middle = this.upItem;
            final MenuItem right = this.rightItem;
            final int itemY = GameCanvas.screenHeight - WorldMapScreen.constants[8];
            right.y = itemY;
            middle.y = itemY;
            left.y = itemY;
        }
    }

    /**
     * Draws one of the two views in map coordinates, then the superclass items. showLegend records
     * whether a marker image was drawn, so the marker legend can go at the bottom.
     */
    public final void paint(final ScaledGraphics g) {
        boolean showLegend = false;
        // Clears the whole screen before any translation, so nothing from the last frame shows
        // where the map does not reach.
        g.setColor(WorldMapScreen.constants[0]);
        g.fillRect(WorldMapScreen.constants[0], WorldMapScreen.constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
        // After both translations, a map point m lands on screen at m + constants[13] - scroll.
        g.translate(WorldMapScreen.constants[13], WorldMapScreen.constants[13]);
        g.translate(-WorldMapScreen.scrollX, -WorldMapScreen.scrollY);
        if (isNonZero(this.detailView ? 1 : 0)) {
            // The icon and every dot below share the detailX/detailY origin, so they scroll
            // together.
            g.drawImage(GameState.mapIcon, this.detailX, this.detailY, WorldMapScreen.constants[0]);
            for (int i = WorldMapScreen.constants[0]; isLess(i, Game.definitions.size()); ++i) {
                final Definition definition;
                // World positions divided by constants[9] give pixels on mapIcon.
                final int dotX = (definition = (Definition) Game.definitions.elementAt(i)).posX / WorldMapScreen.constants[9];
                final int dotY = definition.posY / WorldMapScreen.constants[9];
                // Colour depends on the depth relative to the player
                if (isLess(definition.extraValue, Player.getInstance().depth - WorldMapScreen.constants[5])) {
                    g.setColor(WorldMapScreen.constants[14]);
                } else if (isGreater(definition.extraValue, Player.getInstance().depth + WorldMapScreen.constants[5])) {
                    g.setColor(WorldMapScreen.constants[15]);
                } else {
                    g.setColor(WorldMapScreen.constants[16]);
                }
                // A 3x3 square shifted back by 1, so its centre sits on the scaled position.
                g.fillRect(this.detailX + dotX - WorldMapScreen.constants[17], this.detailY + dotY - WorldMapScreen.constants[17], WorldMapScreen.constants[18], WorldMapScreen.constants[18]);
            }
            for (int j = WorldMapScreen.constants[0]; isLess(j, Game.listEntries.size()); ++j) {
                final ListEntry listEntry;
                // Only entries whose owner is set and is not the player get a dot, and it blinks.
                // It is drawn while frameCounter % constants[13] is below constants[19], as a
                // wider constants[20] square, offset by 2, under a 3x3 constants[22] centre.
                if (isNotNull((listEntry = (ListEntry) Game.listEntries.elementAt(j)).owner) && isNotSameRef(listEntry.owner, Player.getInstance())) {
                    final int dotX = listEntry.owner.posX / WorldMapScreen.constants[9];
                    final int dotY = listEntry.owner.posY / WorldMapScreen.constants[9];
                    if (isLess(GameCanvas.frameCounter % WorldMapScreen.constants[13], WorldMapScreen.constants[19])) {
                        g.setColor(WorldMapScreen.constants[20]);
                        g.fillRect(this.detailX + dotX - WorldMapScreen.constants[5], this.detailY + dotY - WorldMapScreen.constants[5], WorldMapScreen.constants[21], WorldMapScreen.constants[21]);
                        g.setColor(WorldMapScreen.constants[22]);
                        g.fillRect(this.detailX + dotX - WorldMapScreen.constants[17], this.detailY + dotY - WorldMapScreen.constants[17], WorldMapScreen.constants[18], WorldMapScreen.constants[18]);
                    }
                }
            }
            Game.getInstance();
            // The remote actor list is refreshed on every paint before drawing. Each actor gets a
            // steady outlined dot plus the marker image and turns the legend on.
            Game.updateRemoteActors();
            for (int k = WorldMapScreen.constants[0]; isLess(k, Game.remoteActors.size()); ++k) {
                final Player actor;
                final int dotX = (actor = (Player) Game.remoteActors.elementAt(k)).posX / WorldMapScreen.constants[9];
                final int dotY = actor.posY / WorldMapScreen.constants[9];
                g.setColor(WorldMapScreen.constants[20]);
                g.fillRect(this.detailX + dotX - WorldMapScreen.constants[5], this.detailY + dotY - WorldMapScreen.constants[5], WorldMapScreen.constants[21], WorldMapScreen.constants[21]);
                g.setColor(WorldMapScreen.constants[22]);
                g.fillRect(this.detailX + dotX - WorldMapScreen.constants[17], this.detailY + dotY - WorldMapScreen.constants[17], WorldMapScreen.constants[18], WorldMapScreen.constants[18]);
                g.drawImage(WorldMapScreen.markerImage, this.detailX + dotX, this.detailY + dotY, WorldMapScreen.constants[18]);
                showLegend = true;
            }
            // Markers are drawn at the centre of their rectangle: left 100 and right 300 give x
            // 200 before the constants[9] scaling. They blink in the same phase as the list-entry
            // dots, in colours constants[0] and constants[20].
            for (int l = WorldMapScreen.constants[0]; isLess(l, GameState.markers.size()); l = (byte) (l + WorldMapScreen.constants[17])) {
                final Rect2 marker;
                final int dotX = ((marker = (Rect2) GameState.markers.elementAt(l)).left + marker.right) / WorldMapScreen.constants[5] / WorldMapScreen.constants[9];
                final int dotY = (marker.top + marker.bottom) / WorldMapScreen.constants[5] / WorldMapScreen.constants[9];
                if (isLess(GameCanvas.frameCounter % WorldMapScreen.constants[13], WorldMapScreen.constants[19])) {
                    g.setColor(WorldMapScreen.constants[0]);
                    g.fillRect(this.detailX + dotX - WorldMapScreen.constants[5], this.detailY + dotY - WorldMapScreen.constants[5], WorldMapScreen.constants[21], WorldMapScreen.constants[21]);
                    g.setColor(WorldMapScreen.constants[20]);
                    g.fillRect(this.detailX + dotX - WorldMapScreen.constants[17], this.detailY + dotY - WorldMapScreen.constants[17], WorldMapScreen.constants[18], WorldMapScreen.constants[18]);
                }
            }
            // The player's outer square is always drawn. Its constants[23] centre shows only while
            // frameCounter % constants[13] is above constants[21].
            final int playerX = Player.getInstance().posX / WorldMapScreen.constants[9];
            final int playerY = Player.getInstance().posY / WorldMapScreen.constants[9];
            g.setColor(WorldMapScreen.constants[20]);
            g.fillRect(this.detailX + playerX - WorldMapScreen.constants[5], this.detailY + playerY - WorldMapScreen.constants[5], WorldMapScreen.constants[21], WorldMapScreen.constants[21]);
            if (isGreater(GameCanvas.frameCounter % WorldMapScreen.constants[13], WorldMapScreen.constants[21])) {
                g.setColor(WorldMapScreen.constants[23]);
                g.fillRect(this.detailX + playerX - WorldMapScreen.constants[17], this.detailY + playerY - WorldMapScreen.constants[17], WorldMapScreen.constants[18], WorldMapScreen.constants[18]);
            }
            // The cursor image goes 2 pixels left of the cursor point.
            g.drawImage(WorldMapScreen.cursorImage, WorldMapScreen.cursorX - WorldMapScreen.constants[5], WorldMapScreen.cursorY, WorldMapScreen.constants[0]);
            super.paint(g);
            // The map title and the legend use the same bottom line, so the title is drawn only
            // when no legend follows.
            if (!showLegend) {
                BitmapFont.fontO.drawText(g, GameState.title, WorldMapScreen.constants[13], GameCanvas.screenHeight - WorldMapScreen.constants[24], WorldMapScreen.constants[0]);
            }
        } else {
            // Placement follows which dimensions the screen exceeds: larger both ways draws at the
            // screen centre, wider only at the top centre, taller only at the left middle, and
            // neither at the origin. Each case uses its own TileTable anchor.
            if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth) && isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
                g.drawImage(WorldMapScreen.mapImage, GameCanvas.centerX, GameCanvas.centerY, TileTable.septenaryIndex);
            } else if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth)) {
                g.drawImage(WorldMapScreen.mapImage, GameCanvas.centerX, WorldMapScreen.constants[0], TileTable.primaryIndex);
            } else if (isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
                g.drawImage(WorldMapScreen.mapImage, WorldMapScreen.constants[0], GameCanvas.centerY, TileTable.octonaryIndex);
            } else {
                g.drawImage(WorldMapScreen.mapImage, WorldMapScreen.constants[0], WorldMapScreen.constants[0], WorldMapScreen.constants[0]);
            }
            // Labels and markers need GameState.mapId to be a valid index into labels; otherwise
            // only the image and the cursor are drawn.
            if (isLess(GameState.mapId, GameState.labels.length) && isNonNegative(GameState.mapId)) {
                int selectedAnchor = WorldMapScreen.constants[0];
                // Tiles at (1,1) have no place on the map, so they get no digit here and no label
                // further on.
                if (!isEqual(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.constants[17]) || isNotEqual(WorldMapScreen.tileY[GameState.mapId], WorldMapScreen.constants[17])) {
                    int anchor;
                    // The anchor depends on the tile's x: below constants[25] one anchor, above
                    // constants[26] another, otherwise a third. The same three-way choice repeats
                    // for the active and hovered labels.
                    if (isLess(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.constants[25])) {
                        anchor = WorldMapScreen.constants[0];
                    } else if (isGreater(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.constants[26])) {
                        anchor = WorldMapScreen.constants[17];
                    } else {
                        anchor = WorldMapScreen.constants[5];
                    }
                    selectedAnchor = anchor;
                    // Draws a digit at the current map's tile, shifted by the image offset like
                    // every tile position.
                    GameCanvas.drawDigit(WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX, WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY, g);
                }
                // Starts at constants[0] and takes the y of whichever label is drawn next, so the
                // hovered label can be moved away from it.
                int labelY = WorldMapScreen.constants[0];
                // An active location takes the label slot instead of the current map: its name in
                // fontO outlined with fontK, constants[6] above the tile, plus a marker image and
                // the legend.
                if (isNonNegative(WorldMapScreen.activeLocation)) {
                    int anchor;
                    if (isLess(WorldMapScreen.tileX[WorldMapScreen.activeLocation], WorldMapScreen.constants[25])) {
                        anchor = WorldMapScreen.constants[0];
                    } else if (isGreater(WorldMapScreen.tileX[WorldMapScreen.activeLocation], WorldMapScreen.constants[26])) {
                        anchor = WorldMapScreen.constants[17];
                    } else {
                        anchor = WorldMapScreen.constants[5];
                    }
                    final int activeAnchor = anchor;
                    BitmapFont.fontO.drawOutlinedText(g, GameState.labels[WorldMapScreen.activeLocation], WorldMapScreen.tileX[WorldMapScreen.activeLocation] + WorldMapScreen.offsetX, WorldMapScreen.tileY[WorldMapScreen.activeLocation] + WorldMapScreen.offsetY - WorldMapScreen.constants[6], activeAnchor, BitmapFont.fontK);
                    g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.tileX[WorldMapScreen.activeLocation] + WorldMapScreen.offsetX, WorldMapScreen.tileY[WorldMapScreen.activeLocation] + WorldMapScreen.offsetY, WorldMapScreen.constants[18]);
                    showLegend = true;
                    // Stored without offsetY, the same way the hovered label's y is computed, so
                    // the two can be compared directly.
                    labelY = WorldMapScreen.tileY[WorldMapScreen.activeLocation] - WorldMapScreen.constants[6];
                } else if (!isEqual(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.constants[17]) || isNotEqual(WorldMapScreen.tileY[GameState.mapId], WorldMapScreen.constants[17])) {
                    labelY = WorldMapScreen.tileY[GameState.mapId] - WorldMapScreen.constants[6];
                    BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[GameState.mapId], WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX, WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY - WorldMapScreen.constants[6], selectedAnchor, BitmapFont.fontK);
                }
                // Each player item whose limit is a valid tileX index puts a marker on that tile;
                // other limits are skipped.
                for (int n = WorldMapScreen.constants[0]; isLess(n, Player.getInstance().items.size()); ++n) {
                    final ItemInfo2 item;
                    if (isNonNegative((item = (ItemInfo2) Player.getInstance().items.elementAt(n)).limit) && isLess(item.limit, WorldMapScreen.tileX.length)) {
                        g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.tileX[item.limit] + WorldMapScreen.offsetX, WorldMapScreen.tileY[item.limit] + WorldMapScreen.offsetY, WorldMapScreen.constants[18]);
                    }
                }
                if (isNonNegative(WorldMapScreen.hoveredIndex)) {
                    // The hovered label is drawn only for a tile other than the one already
                    // labelled: the active location when there is one, otherwise the current map.
                    if ((isNegative(WorldMapScreen.activeLocation) && !isEqual(GameState.mapId, WorldMapScreen.hoveredIndex)) || (isNonNegative(WorldMapScreen.activeLocation) && isNotEqual(WorldMapScreen.hoveredIndex, WorldMapScreen.activeLocation))) {
                        int anchor;
                        if (isLess(WorldMapScreen.tileX[WorldMapScreen.hoveredIndex], WorldMapScreen.constants[25])) {
                            anchor = WorldMapScreen.constants[0];
                        } else if (isGreater(WorldMapScreen.tileX[WorldMapScreen.hoveredIndex], WorldMapScreen.constants[26])) {
                            anchor = WorldMapScreen.constants[17];
                        } else {
                            anchor = WorldMapScreen.constants[5];
                        }
                        final int hoveredAnchor = anchor;
                        final int hoveredX = WorldMapScreen.tileX[WorldMapScreen.hoveredIndex];
                        int hoveredLabelY;
                        // Keep the hovered label from overlapping the label drawn above
                        if (isGreater(hoveredLabelY = WorldMapScreen.tileY[WorldMapScreen.hoveredIndex] - WorldMapScreen.constants[6], labelY) && isLess(hoveredLabelY - labelY, WorldMapScreen.constants[27])) {
                            // Example: a label at y 100 and a hovered label at 110, if the gap of
                            // 10 is below constants[27]: the hovered label moves down to 150.
                            hoveredLabelY += 40;
                        }
                        // A hovered label just above the first one, within constants[6], moves 5
                        // higher. After the push down above, this test cannot hold.
                        if (isLess(hoveredLabelY, labelY) && isLess(labelY - hoveredLabelY, WorldMapScreen.constants[6])) {
                            hoveredLabelY -= 5;
                        }
                        BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[WorldMapScreen.hoveredIndex], hoveredX + WorldMapScreen.offsetX, hoveredLabelY + WorldMapScreen.offsetY, hoveredAnchor, BitmapFont.fontK);
                    }
                }
            }
            g.drawImage(WorldMapScreen.cursorImage, WorldMapScreen.cursorX - WorldMapScreen.constants[5], WorldMapScreen.cursorY, WorldMapScreen.constants[0]);
            // Removes every translation, read back from the graphics origin, so the superclass
            // draws its items in screen coordinates.
            g.translate(-g.getOriginX(), -g.getOriginY());
            super.paint(g);
        }
        // The legend explains the marker image. It is drawn whenever an active location or a
        // remote actor was shown with one.
        if (isNonZero(showLegend ? 1 : 0)) {
            g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.constants[13], GameCanvas.screenHeight - WorldMapScreen.constants[9], WorldMapScreen.constants[18]);
            BitmapFont.fontO.drawText(g, Strings.markerLegend, WorldMapScreen.constants[6], GameCanvas.screenHeight - WorldMapScreen.constants[24], WorldMapScreen.constants[0]);
        }
    }

    /**
     * Recomputes, for the current view, where the detail icon sits, how far the view may scroll,
     * how far the cursor may go and where it starts. It then resets the scroll so the view eases
     * from constants[0] towards the cursor.
     */
    private void layoutDetail() {
        final int width;
        // Example: screen 240 wide and icon 200 wide gives detailX 20. A larger icon would give a
        // negative value, which is pinned to constants[0] below.
        this.detailX = (GameCanvas.screenWidth - (width = ScaledGraphics.getScaledWidth(GameState.mapIcon))) / WorldMapScreen.constants[5];
        // The same centring, but the icon's height is counted as constants[6] taller.
        this.detailY = (GameCanvas.screenHeight - (WorldMapScreen.constants[6] + ScaledGraphics.getScaledHeight(GameState.mapIcon))) / WorldMapScreen.constants[5];
        if (isNegative(this.detailX)) {
            this.detailX = WorldMapScreen.constants[0];
        }
        if (isNegative(this.detailY)) {
            this.detailY = WorldMapScreen.constants[0];
        }
        if (isNonZero(this.detailView ? 1 : 0)) {
            // Detail view: the scroll range is the icon plus margins constants[6] and
            // constants[7], minus the screen.
            WorldMapScreen.maxScrollX = width + WorldMapScreen.constants[6] - GameCanvas.screenWidth;
            WorldMapScreen.maxScrollY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + WorldMapScreen.constants[7] - GameCanvas.screenHeight;
            this.clampMaxX = width + WorldMapScreen.constants[6];
            this.clampMaxY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + WorldMapScreen.constants[7];
            // The cursor range is never smaller than the screen, so with a small icon the cursor
            // can still reach every screen edge.
            if (isLess(this.clampMaxY, GameCanvas.screenHeight - WorldMapScreen.constants[8])) {
                this.clampMaxY = GameCanvas.screenHeight - WorldMapScreen.constants[8];
            }
            if (isLess(this.clampMaxX, GameCanvas.screenWidth)) {
                this.clampMaxX = GameCanvas.screenWidth;
            }
            // Player world position scaled by constants[9], plus the icon origin, is the point
            // paint uses for the player dot, so the cursor starts on the player.
            WorldMapScreen.cursorX = this.detailX + Player.getInstance().posX / WorldMapScreen.constants[9];
            WorldMapScreen.cursorY = this.detailY + Player.getInstance().posY / WorldMapScreen.constants[9];
        } else {
            // World view: the scroll range uses the fixed size constants[10] on both axes,
            // whatever the image size.
            WorldMapScreen.maxScrollX = WorldMapScreen.constants[10] - GameCanvas.screenWidth;
            WorldMapScreen.maxScrollY = WorldMapScreen.constants[10] - GameCanvas.screenHeight;
            // The cursor starts on the current map's tile, the point where paint draws its digit.
            // This needs GameState.mapId within tileX's range.
            WorldMapScreen.cursorX = WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX;
            WorldMapScreen.cursorY = WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY;
            // The cursor range is constants[11] by constants[12], shifted by the image offset like
            // the tiles.
            this.clampMaxX = WorldMapScreen.constants[11] + WorldMapScreen.offsetX;
            this.clampMaxY = WorldMapScreen.constants[12] + WorldMapScreen.offsetY;
        }
        // In both views the cursor stays constants[13] inside the far edges, matching the
        // constants[13] margin on the near edges in refreshItems.
        this.clampMaxX -= WorldMapScreen.constants[13];
        this.clampMaxY -= WorldMapScreen.constants[13];
        // A map smaller than the screen would give a negative range; it is raised to constants[0]
        // so easing and dragging have a valid range.
        if (isNegative(WorldMapScreen.maxScrollX)) {
            WorldMapScreen.maxScrollX = WorldMapScreen.constants[0];
        }
        if (isNegative(WorldMapScreen.maxScrollY)) {
            WorldMapScreen.maxScrollY = WorldMapScreen.constants[0];
        }
        // The scroll restarts at constants[0]. The targets set on this line are overwritten at
        // once by the cursor-centred ones below.
        WorldMapScreen.scrollY = (WorldMapScreen.scrollX = (WorldMapScreen.targetScrollY = (WorldMapScreen.targetScrollX = WorldMapScreen.constants[0])));
        WorldMapScreen.targetScrollX = WorldMapScreen.cursorX - GameCanvas.centerX;
        WorldMapScreen.targetScrollY = WorldMapScreen.cursorY - GameCanvas.centerY;
    }

    /**
     * 1001 toggles the view, 1000 returns to the game and 14004 selects the hovered location;
     * other ids are ignored.
     */
    public final void handleCommand(final int command, final Object o) {
        switch (command) {
            case 1001: {
                // Layout depends on the view, so layoutDetail must follow every toggle. It also
                // moves the cursor to the player or to the current map's tile.
                this.detailView = !this.detailView;
                this.layoutDetail();
                break;
            }
            case 1000: {
                // When the player has no positive pending move, or is in state constants[36], the
                // game's command item replaces this screen's up item and the pending move is
                // cleared. show later restores the up item.
                if (!isPositive(Player.getInstance().pendingMove) || isEqual(Player.getInstance().state, WorldMapScreen.constants[36])) {
                    this.upItem = Game.getInstance().commandItem;
                    Player.getInstance().pendingMove = WorldMapScreen.constants[0];
                }
                // The game screen is shown in every case, after any up-item swap.
                Game.getInstance().show();
                break;
            }
            case 14004: {
                // Passes -1 when nothing is hovered.
                GameState.selectLocation(WorldMapScreen.hoveredIndex);
                break;
            }
        }
    }

    // Finds the tile under the cursor; landing on the same tile twice in a row selects it
    private static void updateHoveredTile() {
        // Tiles are tested in index order, and the first within constants[13] of the cursor on
        // both axes wins, a square test rather than a circle. Tiles at (1,1) are tested too, at (1
        // + offsetX, 1 + offsetY).
        WorldMapScreen.lastHoveredIndex = WorldMapScreen.hoveredIndex;
        WorldMapScreen.hoveredIndex = WorldMapScreen.constants[4];
        for (int i = WorldMapScreen.constants[0]; isLess(i, WorldMapScreen.tileX.length); ++i) {
            if (isLess(TrigMath.abs(WorldMapScreen.cursorX - (WorldMapScreen.tileX[i] + WorldMapScreen.offsetX)), WorldMapScreen.constants[13]) && isLess(TrigMath.abs(WorldMapScreen.cursorY - (WorldMapScreen.tileY[i] + WorldMapScreen.offsetY)), WorldMapScreen.constants[13])) {
                WorldMapScreen.hoveredIndex = i;
                // A second landing on the same tile calls Controller.clearSelection with it and
                // resets both indices to -1, so a third landing starts a new count.
                if (isNotEqual(WorldMapScreen.lastHoveredIndex, WorldMapScreen.constants[4]) && isEqual(WorldMapScreen.lastHoveredIndex, WorldMapScreen.hoveredIndex)) {
                    Controller.getInstance().clearSelection(WorldMapScreen.hoveredIndex);
                    WorldMapScreen.lastHoveredIndex = (WorldMapScreen.hoveredIndex = WorldMapScreen.constants[4]);
                    return;
                }
                // The first matching tile ends the search even when a later tile lies closer.
                return;
            }
        }
    }

    /**
     * Each helper below wraps one operator; call sites turn booleans into 1 or 0 to pass them to
     * isNonZero.
     */
    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    private static boolean isGreaterOrEqual(int value, int other) {
        return value >= other;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNotSameRef(Object value, Object other) {
        return value != other;
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    static {
        // Runs after the constants block, so the table is ready. The image flag and offsets are
        // set to their starting values here.
        WorldMapScreen.mapImage = null;
        WorldMapScreen.offsetX = WorldMapScreen.constants[0];
        WorldMapScreen.offsetY = WorldMapScreen.constants[0];
        // tileX has constants[37] entries. Several locations share an x value, for example two
        // assignments below both use constants[38].
        WorldMapScreen.tileX = new int[WorldMapScreen.constants[37]];
        // The location at index constants[0] gets 1 here and 1 in tileY, so it never gets a digit
        // or label.
        WorldMapScreen.tileX[WorldMapScreen.constants[0]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[17]] = WorldMapScreen.constants[38];
        WorldMapScreen.tileX[WorldMapScreen.constants[5]] = WorldMapScreen.constants[39];
        WorldMapScreen.tileX[WorldMapScreen.constants[18]] = WorldMapScreen.constants[40];
        WorldMapScreen.tileX[WorldMapScreen.constants[29]] = WorldMapScreen.constants[41];
        WorldMapScreen.tileX[WorldMapScreen.constants[21]] = WorldMapScreen.constants[42];
        WorldMapScreen.tileX[WorldMapScreen.constants[31]] = WorldMapScreen.constants[43];
        WorldMapScreen.tileX[WorldMapScreen.constants[44]] = WorldMapScreen.constants[45];
        WorldMapScreen.tileX[WorldMapScreen.constants[19]] = WorldMapScreen.constants[38];
        WorldMapScreen.tileX[WorldMapScreen.constants[46]] = WorldMapScreen.constants[47];
        WorldMapScreen.tileX[WorldMapScreen.constants[13]] = WorldMapScreen.constants[48];
        WorldMapScreen.tileX[WorldMapScreen.constants[49]] = WorldMapScreen.constants[50];
        WorldMapScreen.tileX[WorldMapScreen.constants[9]] = WorldMapScreen.constants[51];
        WorldMapScreen.tileX[WorldMapScreen.constants[52]] = WorldMapScreen.constants[53];
        WorldMapScreen.tileX[WorldMapScreen.constants[36]] = WorldMapScreen.constants[54];
        WorldMapScreen.tileX[WorldMapScreen.constants[30]] = WorldMapScreen.constants[55];
        WorldMapScreen.tileX[WorldMapScreen.constants[56]] = WorldMapScreen.constants[57];
        WorldMapScreen.tileX[WorldMapScreen.constants[24]] = WorldMapScreen.constants[58];
        WorldMapScreen.tileX[WorldMapScreen.constants[59]] = WorldMapScreen.constants[60];
        WorldMapScreen.tileX[WorldMapScreen.constants[61]] = WorldMapScreen.constants[62];
        WorldMapScreen.tileX[WorldMapScreen.constants[6]] = WorldMapScreen.constants[63];
        WorldMapScreen.tileX[WorldMapScreen.constants[64]] = WorldMapScreen.constants[65];
        WorldMapScreen.tileX[WorldMapScreen.constants[66]] = WorldMapScreen.constants[67];
        WorldMapScreen.tileX[WorldMapScreen.constants[68]] = WorldMapScreen.constants[69];
        WorldMapScreen.tileX[WorldMapScreen.constants[70]] = WorldMapScreen.constants[71];
        WorldMapScreen.tileX[WorldMapScreen.constants[72]] = WorldMapScreen.constants[73];
        WorldMapScreen.tileX[WorldMapScreen.constants[8]] = WorldMapScreen.constants[74];
        WorldMapScreen.tileX[WorldMapScreen.constants[75]] = WorldMapScreen.constants[76];
        WorldMapScreen.tileX[WorldMapScreen.constants[77]] = WorldMapScreen.constants[45];
        WorldMapScreen.tileX[WorldMapScreen.constants[78]] = WorldMapScreen.constants[79];
        WorldMapScreen.tileX[WorldMapScreen.constants[27]] = WorldMapScreen.constants[80];
        WorldMapScreen.tileX[WorldMapScreen.constants[69]] = WorldMapScreen.constants[81];
        WorldMapScreen.tileX[WorldMapScreen.constants[82]] = WorldMapScreen.constants[83];
        WorldMapScreen.tileX[WorldMapScreen.constants[84]] = WorldMapScreen.constants[85];
        WorldMapScreen.tileX[WorldMapScreen.constants[86]] = WorldMapScreen.constants[60];
        WorldMapScreen.tileX[WorldMapScreen.constants[34]] = WorldMapScreen.constants[12];
        WorldMapScreen.tileX[WorldMapScreen.constants[87]] = WorldMapScreen.constants[88];
        WorldMapScreen.tileX[WorldMapScreen.constants[89]] = WorldMapScreen.constants[90];
        WorldMapScreen.tileX[WorldMapScreen.constants[91]] = WorldMapScreen.constants[92];
        WorldMapScreen.tileX[WorldMapScreen.constants[93]] = WorldMapScreen.constants[94];
        WorldMapScreen.tileX[WorldMapScreen.constants[7]] = WorldMapScreen.constants[95];
        WorldMapScreen.tileX[WorldMapScreen.constants[96]] = WorldMapScreen.constants[97];
        WorldMapScreen.tileX[WorldMapScreen.constants[98]] = WorldMapScreen.constants[99];
        WorldMapScreen.tileX[WorldMapScreen.constants[100]] = WorldMapScreen.constants[101];
        WorldMapScreen.tileX[WorldMapScreen.constants[102]] = WorldMapScreen.constants[103];
        WorldMapScreen.tileX[WorldMapScreen.constants[104]] = WorldMapScreen.constants[105];
        WorldMapScreen.tileX[WorldMapScreen.constants[106]] = WorldMapScreen.constants[86];
        WorldMapScreen.tileX[WorldMapScreen.constants[107]] = WorldMapScreen.constants[108];
        WorldMapScreen.tileX[WorldMapScreen.constants[109]] = WorldMapScreen.constants[7];
        WorldMapScreen.tileX[WorldMapScreen.constants[110]] = WorldMapScreen.constants[111];
        WorldMapScreen.tileX[WorldMapScreen.constants[112]] = WorldMapScreen.constants[67];
        WorldMapScreen.tileX[WorldMapScreen.constants[113]] = WorldMapScreen.constants[114];
        WorldMapScreen.tileX[WorldMapScreen.constants[108]] = WorldMapScreen.constants[115];
        WorldMapScreen.tileX[WorldMapScreen.constants[116]] = WorldMapScreen.constants[117];
        WorldMapScreen.tileX[WorldMapScreen.constants[118]] = WorldMapScreen.constants[119];
        WorldMapScreen.tileX[WorldMapScreen.constants[73]] = WorldMapScreen.constants[120];
        WorldMapScreen.tileX[WorldMapScreen.constants[121]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[122]] = WorldMapScreen.constants[123];
        WorldMapScreen.tileX[WorldMapScreen.constants[124]] = WorldMapScreen.constants[125];
        WorldMapScreen.tileX[WorldMapScreen.constants[67]] = WorldMapScreen.constants[126];
        WorldMapScreen.tileX[WorldMapScreen.constants[127]] = WorldMapScreen.constants[128];
        WorldMapScreen.tileX[WorldMapScreen.constants[129]] = WorldMapScreen.constants[130];
        WorldMapScreen.tileX[WorldMapScreen.constants[94]] = WorldMapScreen.constants[131];
        WorldMapScreen.tileX[WorldMapScreen.constants[132]] = WorldMapScreen.constants[68];
        WorldMapScreen.tileX[WorldMapScreen.constants[133]] = WorldMapScreen.constants[63];
        WorldMapScreen.tileX[WorldMapScreen.constants[134]] = WorldMapScreen.constants[135];
        WorldMapScreen.tileX[WorldMapScreen.constants[136]] = WorldMapScreen.constants[137];
        WorldMapScreen.tileX[WorldMapScreen.constants[138]] = WorldMapScreen.constants[139];
        WorldMapScreen.tileX[WorldMapScreen.constants[140]] = WorldMapScreen.constants[53];
        WorldMapScreen.tileX[WorldMapScreen.constants[141]] = WorldMapScreen.constants[6];
        WorldMapScreen.tileX[WorldMapScreen.constants[142]] = WorldMapScreen.constants[106];
        WorldMapScreen.tileX[WorldMapScreen.constants[131]] = WorldMapScreen.constants[142];
        WorldMapScreen.tileX[WorldMapScreen.constants[143]] = WorldMapScreen.constants[111];
        WorldMapScreen.tileX[WorldMapScreen.constants[144]] = WorldMapScreen.constants[5];
        // From here to the end of tileX, every value is constants[17]. Together with the matching
        // tileY values, these locations sit at (1,1) with no map position.
        WorldMapScreen.tileX[WorldMapScreen.constants[145]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[146]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[147]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[148]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[111]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[149]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[150]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[74]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[114]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[151]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[152]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[153]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[154]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[155]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[35]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[156]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[65]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[157]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[95]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[158]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[159]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[160]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[161]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[162]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[163]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[99]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[25]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[164]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[165]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[166]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[167]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[168]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[169]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[170]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[171]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[172]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[173]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[76]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[174]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[175]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[115]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[176]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[63]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[97]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[177]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[178]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[179]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[180]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[181]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[182]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[183]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[43]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[135]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[184]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[185]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[186]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[187]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[188]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[189]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[190]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[101]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[191]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[192]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[193]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[194]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[195]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[39]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[196]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[120]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[197]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[198]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[199]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[200]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[128]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[45]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[201]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[202]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[203]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[204]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[205]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[103]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[206]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[38]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[207]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[119]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[208]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[33]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[209]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[210]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[211]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[212]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[213]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[214]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[215]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[216]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[217]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[218]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[219]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[220]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[47]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[40]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[105]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[221]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[222]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[223]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[117]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[224]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[225]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[226]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[227]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[228]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[229]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[230]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[79]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[231]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[232]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[233]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[234]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileX[WorldMapScreen.constants[235]] = WorldMapScreen.constants[17];
        // tileY is filled with the same indices in the same order as tileX, so each location's x
        // and y come from matching assignments.
        WorldMapScreen.tileY = new int[WorldMapScreen.constants[37]];
        WorldMapScreen.tileY[WorldMapScreen.constants[0]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[17]] = WorldMapScreen.constants[140];
        WorldMapScreen.tileY[WorldMapScreen.constants[5]] = WorldMapScreen.constants[146];
        WorldMapScreen.tileY[WorldMapScreen.constants[18]] = WorldMapScreen.constants[35];
        WorldMapScreen.tileY[WorldMapScreen.constants[29]] = WorldMapScreen.constants[150];
        WorldMapScreen.tileY[WorldMapScreen.constants[21]] = WorldMapScreen.constants[170];
        WorldMapScreen.tileY[WorldMapScreen.constants[31]] = WorldMapScreen.constants[155];
        WorldMapScreen.tileY[WorldMapScreen.constants[44]] = WorldMapScreen.constants[115];
        WorldMapScreen.tileY[WorldMapScreen.constants[19]] = WorldMapScreen.constants[192];
        WorldMapScreen.tileY[WorldMapScreen.constants[46]] = WorldMapScreen.constants[33];
        WorldMapScreen.tileY[WorldMapScreen.constants[13]] = WorldMapScreen.constants[216];
        WorldMapScreen.tileY[WorldMapScreen.constants[49]] = WorldMapScreen.constants[41];
        WorldMapScreen.tileY[WorldMapScreen.constants[9]] = WorldMapScreen.constants[236];
        WorldMapScreen.tileY[WorldMapScreen.constants[52]] = WorldMapScreen.constants[80];
        WorldMapScreen.tileY[WorldMapScreen.constants[36]] = WorldMapScreen.constants[237];
        WorldMapScreen.tileY[WorldMapScreen.constants[30]] = WorldMapScreen.constants[238];
        WorldMapScreen.tileY[WorldMapScreen.constants[56]] = WorldMapScreen.constants[239];
        WorldMapScreen.tileY[WorldMapScreen.constants[24]] = WorldMapScreen.constants[240];
        WorldMapScreen.tileY[WorldMapScreen.constants[59]] = WorldMapScreen.constants[241];
        WorldMapScreen.tileY[WorldMapScreen.constants[61]] = WorldMapScreen.constants[242];
        WorldMapScreen.tileY[WorldMapScreen.constants[6]] = WorldMapScreen.constants[76];
        WorldMapScreen.tileY[WorldMapScreen.constants[64]] = WorldMapScreen.constants[114];
        WorldMapScreen.tileY[WorldMapScreen.constants[66]] = WorldMapScreen.constants[149];
        WorldMapScreen.tileY[WorldMapScreen.constants[68]] = WorldMapScreen.constants[67];
        WorldMapScreen.tileY[WorldMapScreen.constants[70]] = WorldMapScreen.constants[216];
        WorldMapScreen.tileY[WorldMapScreen.constants[72]] = WorldMapScreen.constants[84];
        WorldMapScreen.tileY[WorldMapScreen.constants[8]] = WorldMapScreen.constants[77];
        WorldMapScreen.tileY[WorldMapScreen.constants[75]] = WorldMapScreen.constants[86];
        WorldMapScreen.tileY[WorldMapScreen.constants[77]] = WorldMapScreen.constants[104];
        WorldMapScreen.tileY[WorldMapScreen.constants[78]] = WorldMapScreen.constants[6];
        WorldMapScreen.tileY[WorldMapScreen.constants[27]] = WorldMapScreen.constants[118];
        WorldMapScreen.tileY[WorldMapScreen.constants[69]] = WorldMapScreen.constants[102];
        WorldMapScreen.tileY[WorldMapScreen.constants[82]] = WorldMapScreen.constants[61];
        WorldMapScreen.tileY[WorldMapScreen.constants[84]] = WorldMapScreen.constants[7];
        WorldMapScreen.tileY[WorldMapScreen.constants[86]] = WorldMapScreen.constants[127];
        WorldMapScreen.tileY[WorldMapScreen.constants[34]] = WorldMapScreen.constants[25];
        WorldMapScreen.tileY[WorldMapScreen.constants[87]] = WorldMapScreen.constants[105];
        WorldMapScreen.tileY[WorldMapScreen.constants[89]] = WorldMapScreen.constants[213];
        WorldMapScreen.tileY[WorldMapScreen.constants[91]] = WorldMapScreen.constants[101];
        WorldMapScreen.tileY[WorldMapScreen.constants[93]] = WorldMapScreen.constants[225];
        WorldMapScreen.tileY[WorldMapScreen.constants[7]] = WorldMapScreen.constants[48];
        WorldMapScreen.tileY[WorldMapScreen.constants[96]] = WorldMapScreen.constants[243];
        WorldMapScreen.tileY[WorldMapScreen.constants[98]] = WorldMapScreen.constants[244];
        WorldMapScreen.tileY[WorldMapScreen.constants[100]] = WorldMapScreen.constants[245];
        WorldMapScreen.tileY[WorldMapScreen.constants[102]] = WorldMapScreen.constants[80];
        WorldMapScreen.tileY[WorldMapScreen.constants[104]] = WorldMapScreen.constants[244];
        WorldMapScreen.tileY[WorldMapScreen.constants[106]] = WorldMapScreen.constants[42];
        WorldMapScreen.tileY[WorldMapScreen.constants[107]] = WorldMapScreen.constants[246];
        WorldMapScreen.tileY[WorldMapScreen.constants[109]] = WorldMapScreen.constants[247];
        WorldMapScreen.tileY[WorldMapScreen.constants[110]] = WorldMapScreen.constants[248];
        WorldMapScreen.tileY[WorldMapScreen.constants[112]] = WorldMapScreen.constants[249];
        WorldMapScreen.tileY[WorldMapScreen.constants[113]] = WorldMapScreen.constants[250];
        WorldMapScreen.tileY[WorldMapScreen.constants[108]] = WorldMapScreen.constants[251];
        WorldMapScreen.tileY[WorldMapScreen.constants[116]] = WorldMapScreen.constants[252];
        WorldMapScreen.tileY[WorldMapScreen.constants[118]] = WorldMapScreen.constants[71];
        WorldMapScreen.tileY[WorldMapScreen.constants[73]] = WorldMapScreen.constants[248];
        WorldMapScreen.tileY[WorldMapScreen.constants[121]] = WorldMapScreen.constants[5];
        WorldMapScreen.tileY[WorldMapScreen.constants[122]] = WorldMapScreen.constants[253];
        WorldMapScreen.tileY[WorldMapScreen.constants[124]] = WorldMapScreen.constants[254];
        WorldMapScreen.tileY[WorldMapScreen.constants[67]] = WorldMapScreen.constants[195];
        WorldMapScreen.tileY[WorldMapScreen.constants[127]] = WorldMapScreen.constants[56];
        WorldMapScreen.tileY[WorldMapScreen.constants[129]] = WorldMapScreen.constants[59];
        WorldMapScreen.tileY[WorldMapScreen.constants[94]] = WorldMapScreen.constants[243];
        WorldMapScreen.tileY[WorldMapScreen.constants[132]] = WorldMapScreen.constants[255];
        WorldMapScreen.tileY[WorldMapScreen.constants[133]] = WorldMapScreen.constants[256];
        WorldMapScreen.tileY[WorldMapScreen.constants[134]] = WorldMapScreen.constants[230];
        WorldMapScreen.tileY[WorldMapScreen.constants[136]] = WorldMapScreen.constants[179];
        WorldMapScreen.tileY[WorldMapScreen.constants[138]] = WorldMapScreen.constants[178];
        WorldMapScreen.tileY[WorldMapScreen.constants[140]] = WorldMapScreen.constants[191];
        WorldMapScreen.tileY[WorldMapScreen.constants[141]] = WorldMapScreen.constants[170];
        WorldMapScreen.tileY[WorldMapScreen.constants[142]] = WorldMapScreen.constants[43];
        WorldMapScreen.tileY[WorldMapScreen.constants[131]] = WorldMapScreen.constants[135];
        WorldMapScreen.tileY[WorldMapScreen.constants[143]] = WorldMapScreen.constants[45];
        WorldMapScreen.tileY[WorldMapScreen.constants[144]] = WorldMapScreen.constants[18];
        // As in tileX, the remaining entries are all constants[17], completing the (1,1) pairs.
        WorldMapScreen.tileY[WorldMapScreen.constants[145]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[146]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[147]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[148]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[111]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[149]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[150]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[74]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[114]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[151]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[152]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[153]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[154]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[155]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[35]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[156]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[65]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[157]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[95]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[158]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[159]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[160]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[161]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[162]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[163]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[99]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[25]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[164]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[165]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[166]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[167]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[168]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[169]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[170]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[171]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[172]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[173]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[76]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[174]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[175]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[115]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[176]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[63]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[97]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[177]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[178]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[179]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[180]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[181]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[182]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[183]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[43]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[135]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[184]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[185]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[186]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[187]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[188]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[189]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[190]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[101]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[191]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[192]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[193]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[194]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[195]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[39]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[196]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[120]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[197]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[198]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[199]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[200]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[128]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[45]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[201]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[202]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[203]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[204]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[205]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[103]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[206]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[38]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[207]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[119]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[208]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[33]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[209]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[210]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[211]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[212]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[213]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[214]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[215]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[216]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[217]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[218]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[219]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[220]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[47]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[40]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[105]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[221]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[222]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[223]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[117]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[224]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[225]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[226]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[227]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[228]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[229]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[230]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[79]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[231]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[232]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[233]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[234]] = WorldMapScreen.constants[17];
        WorldMapScreen.tileY[WorldMapScreen.constants[235]] = WorldMapScreen.constants[17];
    }
}
