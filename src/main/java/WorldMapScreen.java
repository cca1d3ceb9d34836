import javax.microedition.lcdui.Image;

public final class WorldMapScreen extends GameScreen implements ActionListener {

    // Constant table filled in the static initializer below
    private static int[] T;

    private static WorldMapScreen instance;

    private static Image mapImage = null;
    private static Image markerImage;
    private static Image cursorImage;

    private static int cursorX, cursorY;
    private static int offsetX = 0, offsetY = 0;

    private static int[] tileX;
    private static int[] tileY;

    private static int hoveredIndex;
    private static int lastHoveredIndex;
    private static int activeLocation;

    private static int imageWidth;
    private static int imageHeight;

    private static int targetScrollX, targetScrollY;
    private static int velocityX, velocityY;
    private static int subPixelX, subPixelY;
    private static int maxScrollX, maxScrollY;
    private static int scrollX, scrollY;
    private static int frameCounter;

    private int clampMaxX;
    private int clampMaxY;

    private boolean detailView;
    private int detailX, detailY;
    private int lastPointerX, lastPointerY;
    private boolean dragging;

    static {
        T = new int[257];
        T[0] = (0x36 ^ 0x30) & ~(0x4a ^ 0x4c);
        T[1] = -(~0x2e2a & 0x3e3f) & (~0x803 & 0x1bff);
        T[2] = ~0x400 & 0x7e9;
        T[3] = -(~0x2604 & 0x2f0f) & (~0x4000 & 0x7fbe);
        T[4] = -" ".length();
        T[5] = "  ".length();
        T[6] = 0x5a ^ 0x17 ^ (0xdf ^ 0x86);
        T[7] = 0xb4 ^ 0x9c;
        T[8] = 0xb2 ^ 0xab ^ "   ".length();
        T[9] = 0x10 ^ 9 ^ (0x11 ^ 4);
        T[10] = ~0x5a08 & 0x5b5c;
        T[11] = ~0x5091 & 0x51db;
        T[12] = ~0x6a49 & 0x6b7f;
        T[13] = 83 + 135 - 136 + 94 ^ 20 + 106 - 34 + 94;
        T[14] = -(~0x242c & 0x342d) & (~0x500 & 0xaabfaa);
        T[15] = -(~0x6806 & 0x6f77) & (~0x380b & 0xff3f7b);
        T[16] = ~0x19 & 0xffff19;
        T[17] = " ".length();
        T[18] = "   ".length();
        T[19] = 0x3d ^ 0x35;
        T[20] = -" ".length() & (~0 & 0xffffff);
        T[21] = 0x8c ^ 0x89;
        T[22] = -(46 + 141 - 48 + 19) & (~0x60 & 0xfffd);
        T[23] = 174 + 218 - 390 + 253;
        T[24] = 0x45 ^ 0x28 ^ (0xf7 ^ 0x8b);
        T[25] = 0x32 ^ 0x1f ^ (0x2e ^ 0x67);
        T[26] = (0xb0 ^ 0xbf) + (81 + 120 - 153 + 107) - -(0xe ^ 2) + (0x88 ^ 0x9a);
        T[27] = 34 + 141 - 55 + 37 ^ 46 + 31 - -41 + 13;
        T[28] = ~0x4083 & 0x6793;
        T[29] = 0xc6 ^ 0xc2;
        T[30] = 25 + 110 - 41 + 51 ^ 142 + 135 - 218 + 99;
        T[31] = 0x43 ^ 2 ^ (0x34 ^ 0x73);
        T[32] = -(~0x117 & 0x2fb7) & (~0x5000 & 0x7fdf);
        T[33] = 60 + 129 - 73 + 44;
        T[34] = 0xe5 ^ 0xb1 ^ (0xe2 ^ 0x95);
        T[35] = 0x3c ^ 0x59 ^ (0x9a ^ 0xa7);
        T[36] = 0xba ^ 0xb4;
        T[37] = 73 + 145 - 115 + 76 + (0x53 ^ 0x74) - (0xe4 ^ 0xac) + (0x45 ^ 0x6a);
        T[38] = 125 + 37 - 55 + 46 + (0x43 ^ 0x72) - (31 + 54 - -40 + 67) + (77 + 7 - 44 + 106);
        T[39] = (0x40 ^ 0x66) + (0x6e ^ 0x22) - -(0x2f ^ 0x21) + (0x4c ^ 0x40);
        T[40] = 23 + 55 - -83 + 13;
        T[41] = 52 + 23 - 38 + 91 + (79 + 29 - -51 + 14) - (0x1a ^ 0x73) + ((0x1c ^ 0) & ~(0x73 ^ 0x6f));
        T[42] = 176 + 171 - 263 + 111;
        T[43] = 0x6b ^ 0x51 ^ (6 ^ 0x41);
        T[44] = 0x27 ^ 0x20;
        T[45] = 13 + 44 - 16 + 107;
        T[46] = "   ".length() ^ (3 ^ 9);
        T[47] = (0xe3 ^ 0x99) + (0x39 ^ 0x29) - (0xdd ^ 0x85) + (0xe1 ^ 0x9a);
        T[48] = 159 + 136 - 261 + 165;
        T[49] = 0xc9 ^ 0xab ^ (0xd5 ^ 0xbc);
        T[50] = (0x59 ^ 0x55) + (57 + 146 - 133 + 91) - (0x26 ^ 0x7c) + (0x1e ^ 0x66);
        T[51] = 3 + 112 - 103 + 210;
        T[52] = 0x8e ^ 0x83;
        T[53] = -(~0x1504 & 0x5fd6) & (~0x22 & 0x4bfb);
        T[54] = -(~0x641a & 0x7eff) & (~0x2000 & 0x3bff);
        T[55] = -(~0x98 & 0x1299) & (~0xcc0 & 0x1fd5);
        T[56] = 0x4c ^ 0x5c;
        T[57] = -(~0x1728 & 0x5f7d) & (~0x1280 & 0x5bfe);
        T[58] = ~0x26c8 & 0x27fb;
        T[59] = 0x48 ^ 0x51 ^ (0x70 ^ 0x7b);
        T[60] = ~0x7280 & 0x73b7;
        T[61] = 0x1f ^ 0x53 ^ (0x9d ^ 0xc2);
        T[62] = ~0x200 & 0x33b;
        T[63] = 0x12 ^ 0x1c ^ (0x12 ^ 0x68);
        T[64] = 0xa1 ^ 0xb4 ^ (0x8b ^ 0xaf) & ~(0xb3 ^ 0x97);
        T[65] = 198 + 94 - 242 + 196 ^ 97 + 113 - 64 + 26;
        T[66] = 0x54 ^ 0x4c ^ (0x5f ^ 0x51);
        T[67] = 82 + 141 - 82 + 19 ^ 143 + 102 - 173 + 83;
        T[68] = 19 + 124 - 105 + 92 ^ 41 + 24 - -46 + 38;
        T[69] = 147 + 121 - 141 + 33 ^ 1 + 132 - -47 + 11;
        T[70] = 0x43 ^ 0x67 ^ (0x1f ^ 0x23);
        T[71] = 11 + 172 - 173 + 204 + (237 + 57 - 288 + 237) - (~0x648 & 0x75f) + (0x5f ^ 0x15);
        T[72] = 0x2b ^ 0x33 ^ " ".length();
        T[73] = 51 + 101 - 51 + 39 ^ 114 + 33 - 2 + 42;
        T[74] = 0x3e ^ 0x6f;
        T[75] = 82 + 50 - 58 + 77 ^ 18 + 91 - 102 + 133;
        T[76] = 0xf1 ^ 0x9e;
        T[77] = 0x3b ^ 0x34 ^ (4 ^ 0x17);
        T[78] = 0xd9 ^ 0xc1 ^ (0x5c ^ 0x59);
        T[79] = (0xe ^ 0x31) + (0x4c ^ 0x52) - (0x30 ^ 0xe) + (29 + 126 - 131 + 132);
        T[80] = 66 + 100 - 78 + 131;
        T[81] = 133 + 145 - 148 + 22 + (0x4d ^ 0x64) - (0xe0 ^ 0xb0) + (40 + 73 - 16 + 43);
        T[82] = 0x17 ^ 0x69 ^ (0x2f ^ 0x71);
        T[83] = -(~0x56 & 0x6277) & (~0xc08 & 0x6f3e);
        T[84] = 0x46 ^ 0x67;
        T[85] = ~0x380e & 0x393e;
        T[86] = 63 + 79 - 110 + 136 ^ 42 + 57 - 89 + 128;
        T[87] = 0xf8 ^ 0xa4 ^ (0xce ^ 0xb6);
        T[88] = -(~0x5c8 & 0x6dcb) & (~0x12a0 & 0x7bbe);
        T[89] = 8 ^ 0x2d;
        T[90] = ~0x3608 & 0x373d;
        T[91] = 0xa4 ^ 0x82;
        T[92] = -(~0xc15 & 0x3e57) & (~0xc08 & 0x3f6f);
        T[93] = 0x92 ^ 0xb5;
        T[94] = 0x3d ^ 3;
        T[95] = 0xec ^ 0x9e ^ (0xee ^ 0xc0);
        T[96] = 0xaa ^ 0x83;
        T[97] = 0x7f ^ 0x1b ^ (0x5b ^ 0x4a);
        T[98] = 0x62 ^ 0x48;
        T[99] = 0x3e ^ 0x4b ^ (0xa4 ^ 0xb2);
        T[100] = 0x3b ^ 0x40 ^ (0xff ^ 0xaf);
        T[101] = 11 + 108 - 69 + 84;
        T[102] = 0xf6 ^ 0xaa ^ (0x62 ^ 0x12);
        T[103] = 32 + 4 - -55 + 63;
        T[104] = 211 + 150 - 249 + 121 ^ 58 + 169 - 33 + 2;
        T[105] = 120 + 14 - 70 + 111;
        T[106] = 0x14 ^ 0x3a;
        T[107] = 3 + 73 - -39 + 13 ^ 153 + 101 - 175 + 96;
        T[108] = 0x32 ^ 0x69 ^ (0x42 ^ 0x2d);
        T[109] = 231 + 6 - 55 + 61 ^ 80 + 111 - 172 + 176;
        T[110] = " ".length() ^ (0x5e ^ 0x6e);
        T[111] = 0x1d ^ 0x53;
        T[112] = 0xbe ^ 0xa9 ^ (0x46 ^ 0x63);
        T[113] = 0x5d ^ 0x6e;
        T[114] = 0x6f ^ 0x62 ^ (0x7a ^ 0x25);
        T[115] = 164 + 172 - 317 + 233 ^ 44 + 118 - 24 + 4;
        T[116] = 0x68 ^ 0x6d ^ (0x95 ^ 0xa5);
        T[117] = 117 + 13 - -13 + 36;
        T[118] = 0x93 ^ 0xa5;
        T[119] = (0x52 ^ 0x15) + "  ".length() - (0x75 ^ 0x69) + (0xb4 ^ 0xc5);
        T[120] = 46 + 69 - 10 + 37;
        T[121] = 0x2b ^ 0x13;
        T[122] = 3 ^ 0x3a;
        T[123] = (0x5e ^ 0x46) + (143 + 11 - 105 + 109) - (0xf4 ^ 0xbe) + (0xc3 ^ 0xa8);
        T[124] = 126 + 157 - 190 + 79 ^ 66 + 16 - 26 + 94;
        T[125] = ~0x814 & 0x937;
        T[126] = 240 + 227 - 229 + 4;
        T[127] = 0x1f ^ 0x23;
        T[128] = (0x44 ^ 0x5c) + (0x57 ^ 0x25) - (0x78 ^ 0x24) + (0x6b ^ 0xe);
        T[129] = 0xad ^ 0x90;
        T[130] = ~0x5080 & 0x51ad;
        T[131] = 173 + 21 - 87 + 90 ^ 45 + 116 - 160 + 129;
        T[132] = 0x4b ^ 0x52 ^ (0x62 ^ 0x44);
        T[133] = 0x32 ^ 0x72;
        T[134] = 0x39 ^ 0x68 ^ (0xbf ^ 0xaf);
        T[135] = 0xf6 ^ 0x88;
        T[136] = 0x83 ^ 0x8a ^ (0x4f ^ 4);
        T[137] = -(~0x2520 & 0x67a7) & (~0x2448 & 0x67ff);
        T[138] = 0x68 ^ 0x61 ^ (0x63 ^ 0x29);
        T[139] = ~0x58c1 & 0x59df;
        T[140] = 0x1e ^ 0x5a;
        T[141] = 0x60 ^ 0x25;
        T[142] = 0x72 ^ 0xc ^ (0x6a ^ 0x52);
        T[143] = 0x15 ^ 0x5d;
        T[144] = 0x69 ^ 0x21 ^ " ".length();
        T[145] = 0x19 ^ 0x11 ^ (0x85 ^ 0xc7);
        T[146] = 0x10 ^ 0x5b;
        T[147] = 0xc7 ^ 0x8b;
        T[148] = 0x5d ^ 0x10;
        T[149] = 0x59 ^ 0x16;
        T[150] = 0x52 ^ 0x4d ^ (0xe4 ^ 0xab);
        T[151] = 17 + 187 - 149 + 190 ^ 134 + 143 - 258 + 147;
        T[152] = 0xf1 ^ 0xa5;
        T[153] = 82 + 89 - 117 + 200 ^ 155 + 107 - 226 + 135;
        T[154] = 0x19 ^ 0x4f;
        T[155] = 0x8d ^ 0xb1 ^ (0x5a ^ 0x31);
        T[156] = 0x48 ^ 0x11;
        T[157] = 0x65 ^ 0x3e;
        T[158] = 0xd2 ^ 0x8f;
        T[159] = 155 + 187 - 321 + 171 ^ 6 + 7 - 9 + 154;
        T[160] = 0xfa ^ 0xa5;
        T[161] = 57 + 27 - -108 + 27 ^ 171 + 169 - 182 + 29;
        T[162] = 114 + 210 - 145 + 43 ^ 133 + 178 - 190 + 70;
        T[163] = 0xe8 ^ 0x8a;
        T[164] = 103 + 158 - 97 + 82 ^ 125 + 3 - 10 + 29;
        T[165] = 0x16 ^ 0x70;
        T[166] = 2 ^ 0x49 ^ (0x3a ^ 0x16);
        T[167] = 0xe5 ^ 0x8d;
        T[168] = 0x3a ^ 0x44 ^ (0x7e ^ 0x69);
        T[169] = 0x79 ^ 0x13;
        T[170] = 0x54 ^ 0x3f;
        T[171] = 50 + 124 - 8 + 71 ^ 68 + 93 - 76 + 44;
        T[172] = 4 ^ 0x69;
        T[173] = 0xc5 ^ 0xab;
        T[174] = 4 ^ 0x53 ^ (0x71 ^ 0x56);
        T[175] = 0x46 ^ 0x38 ^ (0x1d ^ 0x12);
        T[176] = 0x38 ^ 0x4b;
        T[177] = 0x2f ^ 0x19 ^ (0xfb ^ 0xbb);
        T[178] = 0x39 ^ 0x2f ^ (0x1b ^ 0x7a);
        T[179] = "  ".length() ^ (0x54 ^ 0x2e);
        T[180] = 0xc ^ 0x75;
        T[181] = 0x12 ^ 0x68;
        T[182] = 108 + 53 - 124 + 198 ^ 131 + 70 - 182 + 125;
        T[183] = 0xf ^ 0x6e ^ (0x5e ^ 0x43);
        T[184] = 90 + 19 - -9 + 9;
        T[185] = 24 + 46 - 50 + 108;
        T[186] = (6 ^ 0x57) + (0xc0 ^ 0x97) - (0x75 ^ 9) + (0x72 ^ 0x27);
        T[187] = 0 + 53 - -11 + 66;
        T[188] = 48 + 50 - 13 + 46;
        T[189] = 43 + 38 - 12 + 63;
        T[190] = 27 + 16 - -50 + 40;
        T[191] = 134 + 46 - 64 + 19;
        T[192] = (0xc7 ^ 0xab) + (0x69 ^ 0x2d) - (0 ^ 0x7e) + (0xe2 ^ 0xb4);
        T[193] = 117 + 97 - 151 + 74;
        T[194] = 128 + 86 - 122 + 46;
        T[195] = (0x28 ^ 0x34) + "  ".length() - -(0xd8 ^ 0x97) + (0xa9 ^ 0xb7);
        T[196] = (0x7f ^ 0x79) + (0x4a ^ 0x15) - (0x69 ^ 0x42) + (0x71 ^ 0x22);
        T[197] = 54 + 140 - 128 + 77;
        T[198] = (0x33 ^ 4) + " ".length() - -(0x3c ^ 0x1d) + (0xb3 ^ 0x84);
        T[199] = 58 + 25 - 22 + 84;
        T[200] = 124 + 102 - 147 + 67;
        T[201] = (0x6d ^ 0x21) + (0x2d ^ 0x44) - (46 + 100 - 130 + 127) + (0xc5 ^ 0xaa);
        T[202] = 77 + 84 - 99 + 88;
        T[203] = 88 + 72 - 94 + 67 + (0x3a ^ 0x55) - (54 + 88 - 71 + 101) + (0x8e ^ 0xc1);
        T[204] = 41 + 17 - -50 + 44;
        T[205] = 60 + 38 - 93 + 128 + (0xe6 ^ 0xaf) - (160 + 7 - 75 + 69) + (0xe7 ^ 0x8b);
        T[206] = 6 + 1 - 5 + 153;
        T[207] = (0xdc ^ 0x8a) + (0x23 ^ 0x70) - (0x8f ^ 0xba) + (0x5a ^ 0x73);
        T[208] = 132 + 47 - 92 + 72;
        T[209] = (0x1b ^ 4) + (88 + 78 - 68 + 31) - (130 + 20 - 26 + 12) + (62 + 80 - 107 + 102);
        T[210] = (0x78 ^ 5) + (0x63 ^ 0x7e) - (0xf8 ^ 0x91) + (0x24 ^ 0x55);
        T[211] = (0x62 ^ 0x6c) + (65 + 118 - 96 + 53) - (0xb7 ^ 0xaa) + (0xd ^ 0x2b);
        T[212] = (0xd1 ^ 0xb7) + (10 + 71 - -6 + 52) - (163 + 60 - 212 + 214) + (61 + 67 - 50 + 70);
        T[213] = (0xea ^ 0xa7) + (54 + 52 - 84 + 112) - (0xc ^ 0x3c) + "  ".length();
        T[214] = 75 + 119 - 130 + 102;
        T[215] = 56 + 53 - 104 + 162;
        T[216] = 54 + 79 - 84 + 119;
        T[217] = "   ".length() + (0x54 ^ 0x23) - -(0xb ^ 0x1c) + (0xa8 ^ 0xb0);
        T[218] = 56 + 21 - 43 + 136;
        T[219] = 24 + 163 - 147 + 131;
        T[220] = (0 ^ 0x25) + (117 + 7 - 14 + 53) - (0xdf ^ 0x84) + (0x2f ^ 0x10);
        T[221] = 31 + 0 - -4 + 95 + (1 ^ 4) - (0xe2 ^ 0xa2) + (0xdb ^ 0xb2);
        T[222] = (0xd2 ^ 0xa0) + (0x74 ^ 0x16) - (130 + 128 - 203 + 91) + (0xc0 ^ 0xaf);
        T[223] = 62 + 116 - 156 + 122 + (0x73 ^ 0x3d) - (130 + 65 - 45 + 10) + (0x4d ^ 0x39);
        T[224] = 176 + 91 - 123 + 36;
        T[225] = 165 + 72 - 159 + 103;
        T[226] = (0x83 ^ 0xb8) + (58 + 4 - -52 + 50) - (0x15 ^ 0x20) + (0x4c ^ 0x40);
        T[227] = 150 + 43 - 187 + 177;
        T[228] = 0 + 28 - 24 + 148 + (0 ^ 0x25) - (0x54 ^ 0x5a) + (0x5b ^ 0x52);
        T[229] = (0x8a ^ 0xc0) + (0x14 ^ 0x56) - "  ".length() + (0xa8 ^ 0x87);
        T[230] = (0x68 ^ 0x49) + (0x78 ^ 0x31) - (0x86 ^ 0xbf) + (11 + 130 - 95 + 91);
        T[231] = 111 + 156 - 235 + 156;
        T[232] = 47 + 61 - -47 + 34;
        T[233] = 113 + 113 - 182 + 85 + (0xf4 ^ 0xb3) - (0x5c ^ 0xc) + (0xc4 ^ 0x82);
        T[234] = 159 + 55 - 48 + 25;
        T[235] = 137 + 130 - 219 + 144;
        T[236] = 94 + 4 - -30 + 69 + (0xbf ^ 0xac) - (51 + 128 - 109 + 124) + (178 + 158 - 194 + 52);
        T[237] = (0x4d ^ 0x75) + (145 + 38 - 118 + 87) - (138 + 155 - 224 + 124) + (212 + 37 - 247 + 231);
        T[238] = ~0x70a6 & 0x71af;
        T[239] = ~0x1443 & 0x1557;
        T[240] = -(~0x1210 & 0x36db) & (~0x5221 & 0x77ef);
        T[241] = (0x3f ^ 2) + (0xe1 ^ 0xa8) - -(0x8c ^ 0x84) + (0xd2 ^ 0x88);
        T[242] = (0xe ^ 0x6d) + (29 + 139 - 55 + 31) - (0x81 ^ 0xae) + (0x7b ^ 0x73);
        T[243] = 20 + 71 - -20 + 97;
        T[244] = ((0x58 ^ 0x5e) & ~(0x10 ^ 0x16)) + (182 + 147 - 255 + 114) - (0xf3 ^ 0x9b)
                + (126 + 108 - 128 + 31);
        T[245] = (0xdd ^ 0xb1) + (0x54 ^ 0x15) - (127 + 11 - 9 + 21) + (108 + 138 - 174 + 125);
        T[246] = (0x92 ^ 0xad) + (0x8e ^ 0x9a) - -(0xa4 ^ 0x86) + (0xd8 ^ 0xbc);
        T[247] = 20 + 236 - 46 + 36;
        T[248] = 72 + 179 - 105 + 98;
        T[249] = 139 + 69 - 136 + 165 + (29 + 162 - 60 + 72) - (~0x66c0 & 0x67ff) + (81 + 57 - 53 + 44);
        T[250] = ~0x4670 & 0x4777;
        T[251] = -(~0x494 & 0x36f5) & (~0x499 & 0x37ff);
        T[252] = 167 + 217 - 346 + 203;
        T[253] = 19 + 49 - -30 + 142;
        T[254] = (0xd8 ^ 0xb1) + (0x35 ^ 0x54) - (0x7d ^ 0x34) + (0x25 ^ 0x61);
        T[255] = (0x84 ^ 0xaf) + (0x66 ^ 0x55) - (0x32 ^ 0x10) + (74 + 75 - 73 + 87);
        T[256] = 66 + 196 - 131 + 106 + (116 + 122 - 123 + 13) - (44 + 82 - -42 + 5) + (0x6f ^ 0x40);
    }

    public WorldMapScreen() {
        this.rightItem = new MenuItem(Strings.backLabel, this, WorldMapScreen.T[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, WorldMapScreen.T[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, WorldMapScreen.T[3], null);
        this.dragging = (WorldMapScreen.T[0] != 0);
        WorldMapScreen.hoveredIndex = WorldMapScreen.T[4];
    }

    public static WorldMapScreen getInstance() {
        if (isNull(WorldMapScreen.instance)) {
            WorldMapScreen.instance = new WorldMapScreen();
        }
        return WorldMapScreen.instance;
    }

    public final void show() {
        super.show();
        SpriteCache.loadImages();
        GameState.reset();
        this.rightItem = new MenuItem(Strings.backLabel, this, WorldMapScreen.T[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, WorldMapScreen.T[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, WorldMapScreen.T[3], null);
        if (isNull(WorldMapScreen.mapImage)) {
            WorldMapScreen.mapImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.markerImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.cursorImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            WorldMapScreen.imageWidth = ScaledGraphics.getScaledWidth(WorldMapScreen.mapImage);
            WorldMapScreen.imageHeight = ScaledGraphics.getScaledHeight(WorldMapScreen.mapImage);
        }
        if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth)) {
            WorldMapScreen.offsetX = GameCanvas.centerX - WorldMapScreen.imageWidth / WorldMapScreen.T[5] - WorldMapScreen.T[9];
        }
        if (isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
            WorldMapScreen.offsetY = GameCanvas.centerY - WorldMapScreen.imageHeight / WorldMapScreen.T[5];
        }
        this.updateLayout2();
        updateHoveredTile();
        // The world map's own fonts, freed again when it closes; no other screen draws with them.
        BitmapFont.fontM.loadImage();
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
        WorldMapScreen.hoveredIndex = WorldMapScreen.T[4];
    }

    public final void onHide() {
        super.onHide();
        WorldMapScreen.mapImage = null;
        WorldMapScreen.markerImage = null;
        System.gc();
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

    public final void refreshItems() {
        super.refreshItems();
        WorldMapScreen.frameCounter += WorldMapScreen.T[17];
        if (isGreater(WorldMapScreen.frameCounter, WorldMapScreen.T[28])) {
            WorldMapScreen.frameCounter = WorldMapScreen.T[0];
        }
        // Eases the view towards the target scroll position, keeping 4 fractional bits
        if (!isEqual(WorldMapScreen.scrollX, WorldMapScreen.targetScrollX) || isNotEqual(WorldMapScreen.scrollY, WorldMapScreen.targetScrollY)) {
            WorldMapScreen.velocityX = WorldMapScreen.targetScrollX - WorldMapScreen.scrollX << WorldMapScreen.T[17];
            WorldMapScreen.velocityY = WorldMapScreen.targetScrollY - WorldMapScreen.scrollY << WorldMapScreen.T[17];
            WorldMapScreen.subPixelX += WorldMapScreen.velocityX;
            WorldMapScreen.scrollX += WorldMapScreen.subPixelX >> WorldMapScreen.T[29];
            WorldMapScreen.subPixelX &= WorldMapScreen.T[30];
            WorldMapScreen.subPixelY += WorldMapScreen.velocityY;
            WorldMapScreen.scrollY += WorldMapScreen.subPixelY >> WorldMapScreen.T[29];
            WorldMapScreen.subPixelY &= WorldMapScreen.T[30];
            if (isNegative(WorldMapScreen.scrollX)) {
                WorldMapScreen.scrollX = WorldMapScreen.T[0];
            }
            if (isGreater(WorldMapScreen.scrollX, WorldMapScreen.maxScrollX)) {
                WorldMapScreen.scrollX = WorldMapScreen.maxScrollX;
            }
            if (isNegative(WorldMapScreen.scrollY)) {
                WorldMapScreen.scrollY = WorldMapScreen.T[0];
            }
            if (isGreater(WorldMapScreen.scrollY, WorldMapScreen.maxScrollY)) {
                WorldMapScreen.scrollY = WorldMapScreen.maxScrollY;
            }
        }
        int moved = WorldMapScreen.T[0];
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.T[5]] ? 1 : 0)) {
            if (isLess(WorldMapScreen.cursorY -= WorldMapScreen.T[29], WorldMapScreen.offsetY - WorldMapScreen.T[13])) {
                WorldMapScreen.cursorY = WorldMapScreen.offsetY - WorldMapScreen.T[13];
            }
            moved = WorldMapScreen.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.T[19]] ? 1 : 0)) {
            if (isGreater(WorldMapScreen.cursorY += WorldMapScreen.T[29], this.clampMaxY)) {
                WorldMapScreen.cursorY = this.clampMaxY;
            }
            moved = WorldMapScreen.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.T[29]] ? 1 : 0)) {
            if (isLess(WorldMapScreen.cursorX -= WorldMapScreen.T[29], WorldMapScreen.offsetX - WorldMapScreen.T[13])) {
                WorldMapScreen.cursorX = WorldMapScreen.offsetX - WorldMapScreen.T[13];
            }
            moved = WorldMapScreen.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[WorldMapScreen.T[31]] ? 1 : 0)) {
            if (isGreater(WorldMapScreen.cursorX += WorldMapScreen.T[29], this.clampMaxX)) {
                WorldMapScreen.cursorX = this.clampMaxX;
            }
            moved = WorldMapScreen.T[17];
        }
        if (isNonZero(moved)) {
            WorldMapScreen.targetScrollX = WorldMapScreen.cursorX - GameCanvas.centerX;
            WorldMapScreen.targetScrollY = WorldMapScreen.cursorY - GameCanvas.centerY;
            // The moving cursor hovers: its frames on one tile are no landings on it.
            WorldMapScreen.hoveredIndex = WorldMapScreen.T[4];
            updateHoveredTile();
        }
        Game.getInstance();
        WorldMapScreen.activeLocation = Game.getActiveLocation();
        if (isNonZero(GameCanvas.pointerMoved ? 1 : 0) && isLess(GameCanvas.pointerY, GameCanvas.screenHeight - GameScreen.boundsHeight)) {
            GameCanvas.pointerMoved = WorldMapScreen.T[0] != 0;
            this.dragging = WorldMapScreen.T[17] != 0;
            this.lastPointerX = GameCanvas.pointerX;
            this.lastPointerY = GameCanvas.pointerY;
        } else if (isNonZero(GameCanvas.pointerHeld ? 1 : 0) && isNonZero(this.dragging ? 1 : 0)) {
            WorldMapScreen.targetScrollX -= GameCanvas.pointerX - this.lastPointerX;
            WorldMapScreen.targetScrollY -= GameCanvas.pointerY - this.lastPointerY;
            if (isNegative(WorldMapScreen.targetScrollX)) {
                WorldMapScreen.targetScrollX = WorldMapScreen.T[0];
            }
            if (isNegative(WorldMapScreen.targetScrollY)) {
                WorldMapScreen.targetScrollY = WorldMapScreen.T[0];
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
        if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
            final int deltaX = GameCanvas.pressX - GameCanvas.pointerX;
            final int deltaY = GameCanvas.pressY - GameCanvas.pointerY;
            // A short tap moves the cursor to the tapped spot
            if (isLess(TrigMath.abs(deltaX), WorldMapScreen.T[13]) && isLess(TrigMath.abs(deltaY), WorldMapScreen.T[13])) {
                WorldMapScreen.cursorX = WorldMapScreen.scrollX + GameCanvas.pressX - WorldMapScreen.T[19];
                WorldMapScreen.cursorY = WorldMapScreen.scrollY + GameCanvas.pressY - WorldMapScreen.T[19];
                updateHoveredTile();
            }
            this.dragging = WorldMapScreen.T[0] != 0;
            GameCanvas.pointerReleased = WorldMapScreen.T[0] != 0;
        }
        if (isNonZero(GameCanvas.hasPointer ? 1 : 0) && isGreaterOrEqual(GameCanvas.screenWidth, WorldMapScreen.T[32])) {
            this.leftItem.x = GameCanvas.screenWidth / WorldMapScreen.T[5] - WorldMapScreen.T[33];
            this.upItem.x = GameCanvas.screenWidth / WorldMapScreen.T[5] - WorldMapScreen.T[34];
            this.rightItem.x = GameCanvas.screenWidth / WorldMapScreen.T[5] + WorldMapScreen.T[35];
            final MenuItem left = this.leftItem;
            final MenuItem middle = this.upItem;
            final MenuItem right = this.rightItem;
            final int itemY = GameCanvas.screenHeight - WorldMapScreen.T[8];
            right.y = itemY;
            middle.y = itemY;
            left.y = itemY;
        }
    }

    public final void paint(final ScaledGraphics g) {
        boolean showLegend = false;
        g.setColor(WorldMapScreen.T[0]);
        g.fillRect(WorldMapScreen.T[0], WorldMapScreen.T[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(WorldMapScreen.T[13], WorldMapScreen.T[13]);
        g.translate(-WorldMapScreen.scrollX, -WorldMapScreen.scrollY);
        if (isNonZero(this.detailView ? 1 : 0)) {
            g.drawImage(GameState.mapIcon, this.detailX, this.detailY, WorldMapScreen.T[0]);
            for (int i = WorldMapScreen.T[0]; isLess(i, Game.definitions.size()); ++i) {
                final Definition definition;
                final int dotX = (definition = (Definition) Game.definitions.elementAt(i)).posX / WorldMapScreen.T[9];
                final int dotY = definition.posY / WorldMapScreen.T[9];
                // Colour depends on the depth relative to the player
                if (isLess(definition.extraValue, Player.getInstance().depth - WorldMapScreen.T[5])) {
                    g.setColor(WorldMapScreen.T[14]);
                } else if (isGreater(definition.extraValue, Player.getInstance().depth + WorldMapScreen.T[5])) {
                    g.setColor(WorldMapScreen.T[15]);
                } else {
                    g.setColor(WorldMapScreen.T[16]);
                }
                g.fillRect(this.detailX + dotX - WorldMapScreen.T[17], this.detailY + dotY - WorldMapScreen.T[17], WorldMapScreen.T[18], WorldMapScreen.T[18]);
            }
            for (int j = WorldMapScreen.T[0]; isLess(j, Game.listEntries.size()); ++j) {
                final ListEntry listEntry;
                if (isNotNull((listEntry = (ListEntry) Game.listEntries.elementAt(j)).owner) && isNotSameRef(listEntry.owner, Player.getInstance())) {
                    final int dotX = listEntry.owner.posX / WorldMapScreen.T[9];
                    final int dotY = listEntry.owner.posY / WorldMapScreen.T[9];
                    if (isLess(GameCanvas.frameCounter % WorldMapScreen.T[13], WorldMapScreen.T[19])) {
                        g.setColor(WorldMapScreen.T[20]);
                        g.fillRect(this.detailX + dotX - WorldMapScreen.T[5], this.detailY + dotY - WorldMapScreen.T[5], WorldMapScreen.T[21], WorldMapScreen.T[21]);
                        g.setColor(WorldMapScreen.T[22]);
                        g.fillRect(this.detailX + dotX - WorldMapScreen.T[17], this.detailY + dotY - WorldMapScreen.T[17], WorldMapScreen.T[18], WorldMapScreen.T[18]);
                    }
                }
            }
            Game.getInstance();
            Game.updateRemoteActors();
            for (int k = WorldMapScreen.T[0]; isLess(k, Game.remoteActors.size()); ++k) {
                final Player actor;
                final int dotX = (actor = (Player) Game.remoteActors.elementAt(k)).posX / WorldMapScreen.T[9];
                final int dotY = actor.posY / WorldMapScreen.T[9];
                g.setColor(WorldMapScreen.T[20]);
                g.fillRect(this.detailX + dotX - WorldMapScreen.T[5], this.detailY + dotY - WorldMapScreen.T[5], WorldMapScreen.T[21], WorldMapScreen.T[21]);
                g.setColor(WorldMapScreen.T[22]);
                g.fillRect(this.detailX + dotX - WorldMapScreen.T[17], this.detailY + dotY - WorldMapScreen.T[17], WorldMapScreen.T[18], WorldMapScreen.T[18]);
                g.drawImage(WorldMapScreen.markerImage, this.detailX + dotX, this.detailY + dotY, WorldMapScreen.T[18]);
                showLegend = true;
            }
            for (int l = WorldMapScreen.T[0]; isLess(l, GameState.markers.size()); l = (byte) (l + WorldMapScreen.T[17])) {
                final Rect2 rect2;
                final int dotX = ((rect2 = (Rect2) GameState.markers.elementAt(l)).left + rect2.right) / WorldMapScreen.T[5] / WorldMapScreen.T[9];
                final int dotY = (rect2.top + rect2.bottom) / WorldMapScreen.T[5] / WorldMapScreen.T[9];
                if (isLess(GameCanvas.frameCounter % WorldMapScreen.T[13], WorldMapScreen.T[19])) {
                    g.setColor(WorldMapScreen.T[0]);
                    g.fillRect(this.detailX + dotX - WorldMapScreen.T[5], this.detailY + dotY - WorldMapScreen.T[5], WorldMapScreen.T[21], WorldMapScreen.T[21]);
                    g.setColor(WorldMapScreen.T[20]);
                    g.fillRect(this.detailX + dotX - WorldMapScreen.T[17], this.detailY + dotY - WorldMapScreen.T[17], WorldMapScreen.T[18], WorldMapScreen.T[18]);
                }
            }
            final int playerX = Player.getInstance().posX / WorldMapScreen.T[9];
            final int playerY = Player.getInstance().posY / WorldMapScreen.T[9];
            g.setColor(WorldMapScreen.T[20]);
            g.fillRect(this.detailX + playerX - WorldMapScreen.T[5], this.detailY + playerY - WorldMapScreen.T[5], WorldMapScreen.T[21], WorldMapScreen.T[21]);
            if (isGreater(GameCanvas.frameCounter % WorldMapScreen.T[13], WorldMapScreen.T[21])) {
                g.setColor(WorldMapScreen.T[23]);
                g.fillRect(this.detailX + playerX - WorldMapScreen.T[17], this.detailY + playerY - WorldMapScreen.T[17], WorldMapScreen.T[18], WorldMapScreen.T[18]);
            }
            g.drawImage(WorldMapScreen.cursorImage, WorldMapScreen.cursorX - WorldMapScreen.T[5], WorldMapScreen.cursorY, WorldMapScreen.T[0]);
            super.paint(g);
            if (!showLegend) {
                BitmapFont.fontO.drawText(g, GameState.title, WorldMapScreen.T[13], GameCanvas.screenHeight - WorldMapScreen.T[24], WorldMapScreen.T[0]);
            }
        } else {
            if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth) && isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
                g.drawImage(WorldMapScreen.mapImage, GameCanvas.centerX, GameCanvas.centerY, TileTable.septenaryIndex);
            } else if (isGreater(GameCanvas.screenWidth, WorldMapScreen.imageWidth)) {
                g.drawImage(WorldMapScreen.mapImage, GameCanvas.centerX, WorldMapScreen.T[0], TileTable.primaryIndex);
            } else if (isGreater(GameCanvas.screenHeight, WorldMapScreen.imageHeight)) {
                g.drawImage(WorldMapScreen.mapImage, WorldMapScreen.T[0], GameCanvas.centerY, TileTable.octonaryIndex);
            } else {
                g.drawImage(WorldMapScreen.mapImage, WorldMapScreen.T[0], WorldMapScreen.T[0], WorldMapScreen.T[0]);
            }
            if (isLess(GameState.mapId, GameState.labels.length) && isNonNegative(GameState.mapId)) {
                int selectedAnchor = WorldMapScreen.T[0];
                if (!isEqual(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.T[17]) || isNotEqual(WorldMapScreen.tileY[GameState.mapId], WorldMapScreen.T[17])) {
                    int anchor;
                    if (isLess(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.T[25])) {
                        anchor = WorldMapScreen.T[0];
                    } else if (isGreater(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.T[26])) {
                        anchor = WorldMapScreen.T[17];
                    } else {
                        anchor = WorldMapScreen.T[5];
                    }
                    selectedAnchor = anchor;
                    GameCanvas.drawDigit(WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX, WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY, g);
                }
                int labelY = WorldMapScreen.T[0];
                if (isNonNegative(WorldMapScreen.activeLocation)) {
                    int anchor;
                    if (isLess(WorldMapScreen.tileX[WorldMapScreen.activeLocation], WorldMapScreen.T[25])) {
                        anchor = WorldMapScreen.T[0];
                    } else if (isGreater(WorldMapScreen.tileX[WorldMapScreen.activeLocation], WorldMapScreen.T[26])) {
                        anchor = WorldMapScreen.T[17];
                    } else {
                        anchor = WorldMapScreen.T[5];
                    }
                    final int activeAnchor = anchor;
                    BitmapFont.fontO.drawOutlinedText(g, GameState.labels[WorldMapScreen.activeLocation], WorldMapScreen.tileX[WorldMapScreen.activeLocation] + WorldMapScreen.offsetX, WorldMapScreen.tileY[WorldMapScreen.activeLocation] + WorldMapScreen.offsetY - WorldMapScreen.T[6], activeAnchor, BitmapFont.fontK);
                    g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.tileX[WorldMapScreen.activeLocation] + WorldMapScreen.offsetX, WorldMapScreen.tileY[WorldMapScreen.activeLocation] + WorldMapScreen.offsetY, WorldMapScreen.T[18]);
                    showLegend = true;
                    labelY = WorldMapScreen.tileY[WorldMapScreen.activeLocation] - WorldMapScreen.T[6];
                } else if (!isEqual(WorldMapScreen.tileX[GameState.mapId], WorldMapScreen.T[17]) || isNotEqual(WorldMapScreen.tileY[GameState.mapId], WorldMapScreen.T[17])) {
                    labelY = WorldMapScreen.tileY[GameState.mapId] - WorldMapScreen.T[6];
                    BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[GameState.mapId], WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX, WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY - WorldMapScreen.T[6], selectedAnchor, BitmapFont.fontK);
                }
                for (int n = WorldMapScreen.T[0]; isLess(n, Player.getInstance().items.size()); ++n) {
                    final ItemInfo2 item;
                    if (isNonNegative((item = (ItemInfo2) Player.getInstance().items.elementAt(n)).limit) && isLess(item.limit, WorldMapScreen.tileX.length)) {
                        g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.tileX[item.limit] + WorldMapScreen.offsetX, WorldMapScreen.tileY[item.limit] + WorldMapScreen.offsetY, WorldMapScreen.T[18]);
                    }
                }
                if (isNonNegative(WorldMapScreen.hoveredIndex)) {
                    if ((isNegative(WorldMapScreen.activeLocation) && !isEqual(GameState.mapId, WorldMapScreen.hoveredIndex)) || (isNonNegative(WorldMapScreen.activeLocation) && isNotEqual(WorldMapScreen.hoveredIndex, WorldMapScreen.activeLocation))) {
                        int anchor;
                        if (isLess(WorldMapScreen.tileX[WorldMapScreen.hoveredIndex], WorldMapScreen.T[25])) {
                            anchor = WorldMapScreen.T[0];
                        } else if (isGreater(WorldMapScreen.tileX[WorldMapScreen.hoveredIndex], WorldMapScreen.T[26])) {
                            anchor = WorldMapScreen.T[17];
                        } else {
                            anchor = WorldMapScreen.T[5];
                        }
                        final int hoveredAnchor = anchor;
                        final int hoveredX = WorldMapScreen.tileX[WorldMapScreen.hoveredIndex];
                        int hoveredLabelY;
                        // Keep the hovered label from overlapping the label drawn above
                        if (isGreater(hoveredLabelY = WorldMapScreen.tileY[WorldMapScreen.hoveredIndex] - WorldMapScreen.T[6], labelY) && isLess(hoveredLabelY - labelY, WorldMapScreen.T[27])) {
                            hoveredLabelY += 40;
                        }
                        if (isLess(hoveredLabelY, labelY) && isLess(labelY - hoveredLabelY, WorldMapScreen.T[6])) {
                            hoveredLabelY -= 5;
                        }
                        BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[WorldMapScreen.hoveredIndex], hoveredX + WorldMapScreen.offsetX, hoveredLabelY + WorldMapScreen.offsetY, hoveredAnchor, BitmapFont.fontK);
                    }
                }
            }
            g.drawImage(WorldMapScreen.cursorImage, WorldMapScreen.cursorX - WorldMapScreen.T[5], WorldMapScreen.cursorY, WorldMapScreen.T[0]);
            g.translate(-g.getOriginX(), -g.getOriginY());
            super.paint(g);
        }
        if (isNonZero(showLegend ? 1 : 0)) {
            g.drawImage(WorldMapScreen.markerImage, WorldMapScreen.T[13], GameCanvas.screenHeight - WorldMapScreen.T[9], WorldMapScreen.T[18]);
            BitmapFont.fontO.drawText(g, Strings.markerLegend, WorldMapScreen.T[6], GameCanvas.screenHeight - WorldMapScreen.T[24], WorldMapScreen.T[0]);
        }
    }

    private void updateLayout2() {
        final int width;
        this.detailX = (GameCanvas.screenWidth - (width = ScaledGraphics.getScaledWidth(GameState.mapIcon))) / WorldMapScreen.T[5];
        this.detailY = (GameCanvas.screenHeight - (WorldMapScreen.T[6] + ScaledGraphics.getScaledHeight(GameState.mapIcon))) / WorldMapScreen.T[5];
        if (isNegative(this.detailX)) {
            this.detailX = WorldMapScreen.T[0];
        }
        if (isNegative(this.detailY)) {
            this.detailY = WorldMapScreen.T[0];
        }
        if (isNonZero(this.detailView ? 1 : 0)) {
            WorldMapScreen.maxScrollX = width + WorldMapScreen.T[6] - GameCanvas.screenWidth;
            WorldMapScreen.maxScrollY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + WorldMapScreen.T[7] - GameCanvas.screenHeight;
            this.clampMaxX = width + WorldMapScreen.T[6];
            this.clampMaxY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + WorldMapScreen.T[7];
            if (isLess(this.clampMaxY, GameCanvas.screenHeight - WorldMapScreen.T[8])) {
                this.clampMaxY = GameCanvas.screenHeight - WorldMapScreen.T[8];
            }
            if (isLess(this.clampMaxX, GameCanvas.screenWidth)) {
                this.clampMaxX = GameCanvas.screenWidth;
            }
            WorldMapScreen.cursorX = this.detailX + Player.getInstance().posX / WorldMapScreen.T[9];
            WorldMapScreen.cursorY = this.detailY + Player.getInstance().posY / WorldMapScreen.T[9];
        } else {
            WorldMapScreen.maxScrollX = WorldMapScreen.T[10] - GameCanvas.screenWidth;
            WorldMapScreen.maxScrollY = WorldMapScreen.T[10] - GameCanvas.screenHeight;
            WorldMapScreen.cursorX = WorldMapScreen.tileX[GameState.mapId] + WorldMapScreen.offsetX;
            WorldMapScreen.cursorY = WorldMapScreen.tileY[GameState.mapId] + WorldMapScreen.offsetY;
            this.clampMaxX = WorldMapScreen.T[11] + WorldMapScreen.offsetX;
            this.clampMaxY = WorldMapScreen.T[12] + WorldMapScreen.offsetY;
        }
        this.clampMaxX -= WorldMapScreen.T[13];
        this.clampMaxY -= WorldMapScreen.T[13];
        if (isNegative(WorldMapScreen.maxScrollX)) {
            WorldMapScreen.maxScrollX = WorldMapScreen.T[0];
        }
        if (isNegative(WorldMapScreen.maxScrollY)) {
            WorldMapScreen.maxScrollY = WorldMapScreen.T[0];
        }
        WorldMapScreen.scrollY = (WorldMapScreen.scrollX = (WorldMapScreen.targetScrollY = (WorldMapScreen.targetScrollX = WorldMapScreen.T[0])));
        WorldMapScreen.targetScrollX = WorldMapScreen.cursorX - GameCanvas.centerX;
        WorldMapScreen.targetScrollY = WorldMapScreen.cursorY - GameCanvas.centerY;
    }

    public final void handleCommand(final int command, final Object o) {
        switch (command) {
            case 1001: {
                this.detailView = !this.detailView;
                this.updateLayout2();
                break;
            }
            case 1000: {
                if (!isPositive(Player.getInstance().pendingMove) || isEqual(Player.getInstance().state, WorldMapScreen.T[36])) {
                    this.upItem = Game.getInstance().commandItem;
                    Player.getInstance().pendingMove = WorldMapScreen.T[0];
                }
                Game.getInstance().show();
                break;
            }
            case 14004: {
                GameState.selectLocation(WorldMapScreen.hoveredIndex);
                break;
            }
        }
    }

    // Finds the tile under the cursor; landing on the same tile twice in a row selects it
    private static void updateHoveredTile() {
        WorldMapScreen.lastHoveredIndex = WorldMapScreen.hoveredIndex;
        WorldMapScreen.hoveredIndex = WorldMapScreen.T[4];
        for (int i = WorldMapScreen.T[0]; isLess(i, WorldMapScreen.tileX.length); ++i) {
            if (isLess(TrigMath.abs(WorldMapScreen.cursorX - (WorldMapScreen.tileX[i] + WorldMapScreen.offsetX)), WorldMapScreen.T[13]) && isLess(TrigMath.abs(WorldMapScreen.cursorY - (WorldMapScreen.tileY[i] + WorldMapScreen.offsetY)), WorldMapScreen.T[13])) {
                WorldMapScreen.hoveredIndex = i;
                if (isNotEqual(WorldMapScreen.lastHoveredIndex, WorldMapScreen.T[4]) && isEqual(WorldMapScreen.lastHoveredIndex, WorldMapScreen.hoveredIndex)) {
                    Controller.getInstance().clearSelection(WorldMapScreen.hoveredIndex);
                    WorldMapScreen.lastHoveredIndex = (WorldMapScreen.hoveredIndex = WorldMapScreen.T[4]);
                    return;
                }
                return;
            }
        }
    }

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
        WorldMapScreen.mapImage = null;
        WorldMapScreen.offsetX = WorldMapScreen.T[0];
        WorldMapScreen.offsetY = WorldMapScreen.T[0];
        WorldMapScreen.tileX = new int[WorldMapScreen.T[37]];
        WorldMapScreen.tileX[WorldMapScreen.T[0]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[17]] = WorldMapScreen.T[38];
        WorldMapScreen.tileX[WorldMapScreen.T[5]] = WorldMapScreen.T[39];
        WorldMapScreen.tileX[WorldMapScreen.T[18]] = WorldMapScreen.T[40];
        WorldMapScreen.tileX[WorldMapScreen.T[29]] = WorldMapScreen.T[41];
        WorldMapScreen.tileX[WorldMapScreen.T[21]] = WorldMapScreen.T[42];
        WorldMapScreen.tileX[WorldMapScreen.T[31]] = WorldMapScreen.T[43];
        WorldMapScreen.tileX[WorldMapScreen.T[44]] = WorldMapScreen.T[45];
        WorldMapScreen.tileX[WorldMapScreen.T[19]] = WorldMapScreen.T[38];
        WorldMapScreen.tileX[WorldMapScreen.T[46]] = WorldMapScreen.T[47];
        WorldMapScreen.tileX[WorldMapScreen.T[13]] = WorldMapScreen.T[48];
        WorldMapScreen.tileX[WorldMapScreen.T[49]] = WorldMapScreen.T[50];
        WorldMapScreen.tileX[WorldMapScreen.T[9]] = WorldMapScreen.T[51];
        WorldMapScreen.tileX[WorldMapScreen.T[52]] = WorldMapScreen.T[53];
        WorldMapScreen.tileX[WorldMapScreen.T[36]] = WorldMapScreen.T[54];
        WorldMapScreen.tileX[WorldMapScreen.T[30]] = WorldMapScreen.T[55];
        WorldMapScreen.tileX[WorldMapScreen.T[56]] = WorldMapScreen.T[57];
        WorldMapScreen.tileX[WorldMapScreen.T[24]] = WorldMapScreen.T[58];
        WorldMapScreen.tileX[WorldMapScreen.T[59]] = WorldMapScreen.T[60];
        WorldMapScreen.tileX[WorldMapScreen.T[61]] = WorldMapScreen.T[62];
        WorldMapScreen.tileX[WorldMapScreen.T[6]] = WorldMapScreen.T[63];
        WorldMapScreen.tileX[WorldMapScreen.T[64]] = WorldMapScreen.T[65];
        WorldMapScreen.tileX[WorldMapScreen.T[66]] = WorldMapScreen.T[67];
        WorldMapScreen.tileX[WorldMapScreen.T[68]] = WorldMapScreen.T[69];
        WorldMapScreen.tileX[WorldMapScreen.T[70]] = WorldMapScreen.T[71];
        WorldMapScreen.tileX[WorldMapScreen.T[72]] = WorldMapScreen.T[73];
        WorldMapScreen.tileX[WorldMapScreen.T[8]] = WorldMapScreen.T[74];
        WorldMapScreen.tileX[WorldMapScreen.T[75]] = WorldMapScreen.T[76];
        WorldMapScreen.tileX[WorldMapScreen.T[77]] = WorldMapScreen.T[45];
        WorldMapScreen.tileX[WorldMapScreen.T[78]] = WorldMapScreen.T[79];
        WorldMapScreen.tileX[WorldMapScreen.T[27]] = WorldMapScreen.T[80];
        WorldMapScreen.tileX[WorldMapScreen.T[69]] = WorldMapScreen.T[81];
        WorldMapScreen.tileX[WorldMapScreen.T[82]] = WorldMapScreen.T[83];
        WorldMapScreen.tileX[WorldMapScreen.T[84]] = WorldMapScreen.T[85];
        WorldMapScreen.tileX[WorldMapScreen.T[86]] = WorldMapScreen.T[60];
        WorldMapScreen.tileX[WorldMapScreen.T[34]] = WorldMapScreen.T[12];
        WorldMapScreen.tileX[WorldMapScreen.T[87]] = WorldMapScreen.T[88];
        WorldMapScreen.tileX[WorldMapScreen.T[89]] = WorldMapScreen.T[90];
        WorldMapScreen.tileX[WorldMapScreen.T[91]] = WorldMapScreen.T[92];
        WorldMapScreen.tileX[WorldMapScreen.T[93]] = WorldMapScreen.T[94];
        WorldMapScreen.tileX[WorldMapScreen.T[7]] = WorldMapScreen.T[95];
        WorldMapScreen.tileX[WorldMapScreen.T[96]] = WorldMapScreen.T[97];
        WorldMapScreen.tileX[WorldMapScreen.T[98]] = WorldMapScreen.T[99];
        WorldMapScreen.tileX[WorldMapScreen.T[100]] = WorldMapScreen.T[101];
        WorldMapScreen.tileX[WorldMapScreen.T[102]] = WorldMapScreen.T[103];
        WorldMapScreen.tileX[WorldMapScreen.T[104]] = WorldMapScreen.T[105];
        WorldMapScreen.tileX[WorldMapScreen.T[106]] = WorldMapScreen.T[86];
        WorldMapScreen.tileX[WorldMapScreen.T[107]] = WorldMapScreen.T[108];
        WorldMapScreen.tileX[WorldMapScreen.T[109]] = WorldMapScreen.T[7];
        WorldMapScreen.tileX[WorldMapScreen.T[110]] = WorldMapScreen.T[111];
        WorldMapScreen.tileX[WorldMapScreen.T[112]] = WorldMapScreen.T[67];
        WorldMapScreen.tileX[WorldMapScreen.T[113]] = WorldMapScreen.T[114];
        WorldMapScreen.tileX[WorldMapScreen.T[108]] = WorldMapScreen.T[115];
        WorldMapScreen.tileX[WorldMapScreen.T[116]] = WorldMapScreen.T[117];
        WorldMapScreen.tileX[WorldMapScreen.T[118]] = WorldMapScreen.T[119];
        WorldMapScreen.tileX[WorldMapScreen.T[73]] = WorldMapScreen.T[120];
        WorldMapScreen.tileX[WorldMapScreen.T[121]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[122]] = WorldMapScreen.T[123];
        WorldMapScreen.tileX[WorldMapScreen.T[124]] = WorldMapScreen.T[125];
        WorldMapScreen.tileX[WorldMapScreen.T[67]] = WorldMapScreen.T[126];
        WorldMapScreen.tileX[WorldMapScreen.T[127]] = WorldMapScreen.T[128];
        WorldMapScreen.tileX[WorldMapScreen.T[129]] = WorldMapScreen.T[130];
        WorldMapScreen.tileX[WorldMapScreen.T[94]] = WorldMapScreen.T[131];
        WorldMapScreen.tileX[WorldMapScreen.T[132]] = WorldMapScreen.T[68];
        WorldMapScreen.tileX[WorldMapScreen.T[133]] = WorldMapScreen.T[63];
        WorldMapScreen.tileX[WorldMapScreen.T[134]] = WorldMapScreen.T[135];
        WorldMapScreen.tileX[WorldMapScreen.T[136]] = WorldMapScreen.T[137];
        WorldMapScreen.tileX[WorldMapScreen.T[138]] = WorldMapScreen.T[139];
        WorldMapScreen.tileX[WorldMapScreen.T[140]] = WorldMapScreen.T[53];
        WorldMapScreen.tileX[WorldMapScreen.T[141]] = WorldMapScreen.T[6];
        WorldMapScreen.tileX[WorldMapScreen.T[142]] = WorldMapScreen.T[106];
        WorldMapScreen.tileX[WorldMapScreen.T[131]] = WorldMapScreen.T[142];
        WorldMapScreen.tileX[WorldMapScreen.T[143]] = WorldMapScreen.T[111];
        WorldMapScreen.tileX[WorldMapScreen.T[144]] = WorldMapScreen.T[5];
        WorldMapScreen.tileX[WorldMapScreen.T[145]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[146]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[147]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[148]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[111]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[149]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[150]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[74]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[114]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[151]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[152]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[153]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[154]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[155]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[35]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[156]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[65]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[157]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[95]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[158]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[159]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[160]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[161]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[162]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[163]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[99]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[25]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[164]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[165]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[166]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[167]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[168]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[169]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[170]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[171]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[172]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[173]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[76]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[174]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[175]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[115]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[176]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[63]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[97]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[177]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[178]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[179]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[180]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[181]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[182]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[183]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[43]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[135]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[184]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[185]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[186]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[187]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[188]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[189]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[190]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[101]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[191]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[192]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[193]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[194]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[195]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[39]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[196]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[120]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[197]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[198]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[199]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[200]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[128]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[45]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[201]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[202]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[203]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[204]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[205]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[103]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[206]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[38]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[207]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[119]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[208]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[33]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[209]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[210]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[211]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[212]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[213]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[214]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[215]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[216]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[217]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[218]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[219]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[220]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[47]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[40]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[105]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[221]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[222]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[223]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[117]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[224]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[225]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[226]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[227]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[228]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[229]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[230]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[79]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[231]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[232]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[233]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[234]] = WorldMapScreen.T[17];
        WorldMapScreen.tileX[WorldMapScreen.T[235]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY = new int[WorldMapScreen.T[37]];
        WorldMapScreen.tileY[WorldMapScreen.T[0]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[17]] = WorldMapScreen.T[140];
        WorldMapScreen.tileY[WorldMapScreen.T[5]] = WorldMapScreen.T[146];
        WorldMapScreen.tileY[WorldMapScreen.T[18]] = WorldMapScreen.T[35];
        WorldMapScreen.tileY[WorldMapScreen.T[29]] = WorldMapScreen.T[150];
        WorldMapScreen.tileY[WorldMapScreen.T[21]] = WorldMapScreen.T[170];
        WorldMapScreen.tileY[WorldMapScreen.T[31]] = WorldMapScreen.T[155];
        WorldMapScreen.tileY[WorldMapScreen.T[44]] = WorldMapScreen.T[115];
        WorldMapScreen.tileY[WorldMapScreen.T[19]] = WorldMapScreen.T[192];
        WorldMapScreen.tileY[WorldMapScreen.T[46]] = WorldMapScreen.T[33];
        WorldMapScreen.tileY[WorldMapScreen.T[13]] = WorldMapScreen.T[216];
        WorldMapScreen.tileY[WorldMapScreen.T[49]] = WorldMapScreen.T[41];
        WorldMapScreen.tileY[WorldMapScreen.T[9]] = WorldMapScreen.T[236];
        WorldMapScreen.tileY[WorldMapScreen.T[52]] = WorldMapScreen.T[80];
        WorldMapScreen.tileY[WorldMapScreen.T[36]] = WorldMapScreen.T[237];
        WorldMapScreen.tileY[WorldMapScreen.T[30]] = WorldMapScreen.T[238];
        WorldMapScreen.tileY[WorldMapScreen.T[56]] = WorldMapScreen.T[239];
        WorldMapScreen.tileY[WorldMapScreen.T[24]] = WorldMapScreen.T[240];
        WorldMapScreen.tileY[WorldMapScreen.T[59]] = WorldMapScreen.T[241];
        WorldMapScreen.tileY[WorldMapScreen.T[61]] = WorldMapScreen.T[242];
        WorldMapScreen.tileY[WorldMapScreen.T[6]] = WorldMapScreen.T[76];
        WorldMapScreen.tileY[WorldMapScreen.T[64]] = WorldMapScreen.T[114];
        WorldMapScreen.tileY[WorldMapScreen.T[66]] = WorldMapScreen.T[149];
        WorldMapScreen.tileY[WorldMapScreen.T[68]] = WorldMapScreen.T[67];
        WorldMapScreen.tileY[WorldMapScreen.T[70]] = WorldMapScreen.T[216];
        WorldMapScreen.tileY[WorldMapScreen.T[72]] = WorldMapScreen.T[84];
        WorldMapScreen.tileY[WorldMapScreen.T[8]] = WorldMapScreen.T[77];
        WorldMapScreen.tileY[WorldMapScreen.T[75]] = WorldMapScreen.T[86];
        WorldMapScreen.tileY[WorldMapScreen.T[77]] = WorldMapScreen.T[104];
        WorldMapScreen.tileY[WorldMapScreen.T[78]] = WorldMapScreen.T[6];
        WorldMapScreen.tileY[WorldMapScreen.T[27]] = WorldMapScreen.T[118];
        WorldMapScreen.tileY[WorldMapScreen.T[69]] = WorldMapScreen.T[102];
        WorldMapScreen.tileY[WorldMapScreen.T[82]] = WorldMapScreen.T[61];
        WorldMapScreen.tileY[WorldMapScreen.T[84]] = WorldMapScreen.T[7];
        WorldMapScreen.tileY[WorldMapScreen.T[86]] = WorldMapScreen.T[127];
        WorldMapScreen.tileY[WorldMapScreen.T[34]] = WorldMapScreen.T[25];
        WorldMapScreen.tileY[WorldMapScreen.T[87]] = WorldMapScreen.T[105];
        WorldMapScreen.tileY[WorldMapScreen.T[89]] = WorldMapScreen.T[213];
        WorldMapScreen.tileY[WorldMapScreen.T[91]] = WorldMapScreen.T[101];
        WorldMapScreen.tileY[WorldMapScreen.T[93]] = WorldMapScreen.T[225];
        WorldMapScreen.tileY[WorldMapScreen.T[7]] = WorldMapScreen.T[48];
        WorldMapScreen.tileY[WorldMapScreen.T[96]] = WorldMapScreen.T[243];
        WorldMapScreen.tileY[WorldMapScreen.T[98]] = WorldMapScreen.T[244];
        WorldMapScreen.tileY[WorldMapScreen.T[100]] = WorldMapScreen.T[245];
        WorldMapScreen.tileY[WorldMapScreen.T[102]] = WorldMapScreen.T[80];
        WorldMapScreen.tileY[WorldMapScreen.T[104]] = WorldMapScreen.T[244];
        WorldMapScreen.tileY[WorldMapScreen.T[106]] = WorldMapScreen.T[42];
        WorldMapScreen.tileY[WorldMapScreen.T[107]] = WorldMapScreen.T[246];
        WorldMapScreen.tileY[WorldMapScreen.T[109]] = WorldMapScreen.T[247];
        WorldMapScreen.tileY[WorldMapScreen.T[110]] = WorldMapScreen.T[248];
        WorldMapScreen.tileY[WorldMapScreen.T[112]] = WorldMapScreen.T[249];
        WorldMapScreen.tileY[WorldMapScreen.T[113]] = WorldMapScreen.T[250];
        WorldMapScreen.tileY[WorldMapScreen.T[108]] = WorldMapScreen.T[251];
        WorldMapScreen.tileY[WorldMapScreen.T[116]] = WorldMapScreen.T[252];
        WorldMapScreen.tileY[WorldMapScreen.T[118]] = WorldMapScreen.T[71];
        WorldMapScreen.tileY[WorldMapScreen.T[73]] = WorldMapScreen.T[248];
        WorldMapScreen.tileY[WorldMapScreen.T[121]] = WorldMapScreen.T[5];
        WorldMapScreen.tileY[WorldMapScreen.T[122]] = WorldMapScreen.T[253];
        WorldMapScreen.tileY[WorldMapScreen.T[124]] = WorldMapScreen.T[254];
        WorldMapScreen.tileY[WorldMapScreen.T[67]] = WorldMapScreen.T[195];
        WorldMapScreen.tileY[WorldMapScreen.T[127]] = WorldMapScreen.T[56];
        WorldMapScreen.tileY[WorldMapScreen.T[129]] = WorldMapScreen.T[59];
        WorldMapScreen.tileY[WorldMapScreen.T[94]] = WorldMapScreen.T[243];
        WorldMapScreen.tileY[WorldMapScreen.T[132]] = WorldMapScreen.T[255];
        WorldMapScreen.tileY[WorldMapScreen.T[133]] = WorldMapScreen.T[256];
        WorldMapScreen.tileY[WorldMapScreen.T[134]] = WorldMapScreen.T[230];
        WorldMapScreen.tileY[WorldMapScreen.T[136]] = WorldMapScreen.T[179];
        WorldMapScreen.tileY[WorldMapScreen.T[138]] = WorldMapScreen.T[178];
        WorldMapScreen.tileY[WorldMapScreen.T[140]] = WorldMapScreen.T[191];
        WorldMapScreen.tileY[WorldMapScreen.T[141]] = WorldMapScreen.T[170];
        WorldMapScreen.tileY[WorldMapScreen.T[142]] = WorldMapScreen.T[43];
        WorldMapScreen.tileY[WorldMapScreen.T[131]] = WorldMapScreen.T[135];
        WorldMapScreen.tileY[WorldMapScreen.T[143]] = WorldMapScreen.T[45];
        WorldMapScreen.tileY[WorldMapScreen.T[144]] = WorldMapScreen.T[18];
        WorldMapScreen.tileY[WorldMapScreen.T[145]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[146]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[147]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[148]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[111]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[149]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[150]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[74]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[114]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[151]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[152]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[153]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[154]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[155]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[35]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[156]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[65]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[157]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[95]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[158]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[159]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[160]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[161]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[162]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[163]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[99]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[25]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[164]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[165]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[166]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[167]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[168]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[169]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[170]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[171]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[172]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[173]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[76]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[174]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[175]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[115]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[176]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[63]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[97]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[177]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[178]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[179]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[180]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[181]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[182]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[183]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[43]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[135]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[184]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[185]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[186]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[187]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[188]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[189]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[190]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[101]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[191]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[192]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[193]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[194]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[195]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[39]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[196]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[120]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[197]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[198]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[199]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[200]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[128]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[45]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[201]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[202]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[203]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[204]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[205]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[103]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[206]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[38]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[207]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[119]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[208]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[33]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[209]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[210]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[211]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[212]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[213]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[214]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[215]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[216]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[217]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[218]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[219]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[220]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[47]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[40]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[105]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[221]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[222]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[223]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[117]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[224]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[225]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[226]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[227]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[228]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[229]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[230]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[79]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[231]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[232]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[233]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[234]] = WorldMapScreen.T[17];
        WorldMapScreen.tileY[WorldMapScreen.T[235]] = WorldMapScreen.T[17];
    }
}
