import javax.microedition.lcdui.Image;

public final class MapScreen2 extends GameScreen implements ActionListener {

    // Constant table filled in the static initializer below
    private static int[] T;

    private static MapScreen2 instance;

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

    public MapScreen2() {
        this.rightItem = new MenuItem(Strings.backLabel, this, MapScreen2.T[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, MapScreen2.T[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, MapScreen2.T[3], null);
        this.dragging = (MapScreen2.T[0] != 0);
        MapScreen2.hoveredIndex = MapScreen2.T[4];
    }

    public static MapScreen2 getInstance() {
        if (isNull(MapScreen2.instance)) {
            MapScreen2.instance = new MapScreen2();
        }
        return MapScreen2.instance;
    }

    public final void show() {
        super.show();
        SpriteCache.loadImages();
        GameState.reset();
        this.rightItem = new MenuItem(Strings.backLabel, this, MapScreen2.T[1], null);
        this.upItem = new MenuItem(Strings.switchView, this, MapScreen2.T[2], null);
        this.leftItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, MapScreen2.T[3], null);
        if (isNull(MapScreen2.mapImage)) {
            MapScreen2.mapImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            MapScreen2.markerImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            MapScreen2.cursorImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
            MapScreen2.imageWidth = ScaledGraphics.getScaledWidth(MapScreen2.mapImage);
            MapScreen2.imageHeight = ScaledGraphics.getScaledHeight(MapScreen2.mapImage);
        }
        if (isGreater(GameCanvas.screenWidth, MapScreen2.imageWidth)) {
            MapScreen2.offsetX = GameCanvas.centerX - MapScreen2.imageWidth / MapScreen2.T[5] - MapScreen2.T[9];
        }
        if (isGreater(GameCanvas.screenHeight, MapScreen2.imageHeight)) {
            MapScreen2.offsetY = GameCanvas.centerY - MapScreen2.imageHeight / MapScreen2.T[5];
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
        MapScreen2.hoveredIndex = MapScreen2.T[4];
    }

    public final void onHide() {
        super.onHide();
        MapScreen2.mapImage = null;
        MapScreen2.markerImage = null;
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
        MapScreen2.frameCounter += MapScreen2.T[17];
        if (isGreater(MapScreen2.frameCounter, MapScreen2.T[28])) {
            MapScreen2.frameCounter = MapScreen2.T[0];
        }
        // Eases the view towards the target scroll position, keeping 4 fractional bits
        if (!isEqual(MapScreen2.scrollX, MapScreen2.targetScrollX) || isNotEqual(MapScreen2.scrollY, MapScreen2.targetScrollY)) {
            MapScreen2.velocityX = MapScreen2.targetScrollX - MapScreen2.scrollX << MapScreen2.T[17];
            MapScreen2.velocityY = MapScreen2.targetScrollY - MapScreen2.scrollY << MapScreen2.T[17];
            MapScreen2.subPixelX += MapScreen2.velocityX;
            MapScreen2.scrollX += MapScreen2.subPixelX >> MapScreen2.T[29];
            MapScreen2.subPixelX &= MapScreen2.T[30];
            MapScreen2.subPixelY += MapScreen2.velocityY;
            MapScreen2.scrollY += MapScreen2.subPixelY >> MapScreen2.T[29];
            MapScreen2.subPixelY &= MapScreen2.T[30];
            if (isNegative(MapScreen2.scrollX)) {
                MapScreen2.scrollX = MapScreen2.T[0];
            }
            if (isGreater(MapScreen2.scrollX, MapScreen2.maxScrollX)) {
                MapScreen2.scrollX = MapScreen2.maxScrollX;
            }
            if (isNegative(MapScreen2.scrollY)) {
                MapScreen2.scrollY = MapScreen2.T[0];
            }
            if (isGreater(MapScreen2.scrollY, MapScreen2.maxScrollY)) {
                MapScreen2.scrollY = MapScreen2.maxScrollY;
            }
        }
        int moved = MapScreen2.T[0];
        if (isNonZero(GameCanvas.keyHeld[MapScreen2.T[5]] ? 1 : 0)) {
            if (isLess(MapScreen2.cursorY -= MapScreen2.T[29], MapScreen2.offsetY - MapScreen2.T[13])) {
                MapScreen2.cursorY = MapScreen2.offsetY - MapScreen2.T[13];
            }
            moved = MapScreen2.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[MapScreen2.T[19]] ? 1 : 0)) {
            if (isGreater(MapScreen2.cursorY += MapScreen2.T[29], this.clampMaxY)) {
                MapScreen2.cursorY = this.clampMaxY;
            }
            moved = MapScreen2.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[MapScreen2.T[29]] ? 1 : 0)) {
            if (isLess(MapScreen2.cursorX -= MapScreen2.T[29], MapScreen2.offsetX - MapScreen2.T[13])) {
                MapScreen2.cursorX = MapScreen2.offsetX - MapScreen2.T[13];
            }
            moved = MapScreen2.T[17];
        }
        if (isNonZero(GameCanvas.keyHeld[MapScreen2.T[31]] ? 1 : 0)) {
            if (isGreater(MapScreen2.cursorX += MapScreen2.T[29], this.clampMaxX)) {
                MapScreen2.cursorX = this.clampMaxX;
            }
            moved = MapScreen2.T[17];
        }
        if (isNonZero(moved)) {
            MapScreen2.targetScrollX = MapScreen2.cursorX - GameCanvas.centerX;
            MapScreen2.targetScrollY = MapScreen2.cursorY - GameCanvas.centerY;
            // The moving cursor hovers: its frames on one tile are no landings on it.
            MapScreen2.hoveredIndex = MapScreen2.T[4];
            updateHoveredTile();
        }
        Game.getInstance();
        MapScreen2.activeLocation = Game.getActiveLocation();
        if (isNonZero(GameCanvas.pointerMoved ? 1 : 0) && isLess(GameCanvas.pointerY, GameCanvas.screenHeight - GameScreen.boundsHeight)) {
            GameCanvas.pointerMoved = MapScreen2.T[0] != 0;
            this.dragging = MapScreen2.T[17] != 0;
            this.lastPointerX = GameCanvas.pointerX;
            this.lastPointerY = GameCanvas.pointerY;
        } else if (isNonZero(GameCanvas.pointerHeld ? 1 : 0) && isNonZero(this.dragging ? 1 : 0)) {
            MapScreen2.targetScrollX -= GameCanvas.pointerX - this.lastPointerX;
            MapScreen2.targetScrollY -= GameCanvas.pointerY - this.lastPointerY;
            if (isNegative(MapScreen2.targetScrollX)) {
                MapScreen2.targetScrollX = MapScreen2.T[0];
            }
            if (isNegative(MapScreen2.targetScrollY)) {
                MapScreen2.targetScrollY = MapScreen2.T[0];
            }
            if (isGreater(MapScreen2.targetScrollX, MapScreen2.maxScrollX)) {
                MapScreen2.targetScrollX = MapScreen2.maxScrollX;
            }
            if (isGreater(MapScreen2.targetScrollY, MapScreen2.maxScrollY)) {
                MapScreen2.targetScrollY = MapScreen2.maxScrollY;
            }
            MapScreen2.scrollX = MapScreen2.targetScrollX;
            MapScreen2.scrollY = MapScreen2.targetScrollY;
            this.lastPointerX = GameCanvas.pointerX;
            this.lastPointerY = GameCanvas.pointerY;
        }
        if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
            final int deltaX = GameCanvas.pressX - GameCanvas.pointerX;
            final int deltaY = GameCanvas.pressY - GameCanvas.pointerY;
            // A short tap moves the cursor to the tapped spot
            if (isLess(TrigMath.abs(deltaX), MapScreen2.T[13]) && isLess(TrigMath.abs(deltaY), MapScreen2.T[13])) {
                MapScreen2.cursorX = MapScreen2.scrollX + GameCanvas.pressX - MapScreen2.T[19];
                MapScreen2.cursorY = MapScreen2.scrollY + GameCanvas.pressY - MapScreen2.T[19];
                updateHoveredTile();
            }
            this.dragging = MapScreen2.T[0] != 0;
            GameCanvas.pointerReleased = MapScreen2.T[0] != 0;
        }
        if (isNonZero(GameCanvas.hasPointer ? 1 : 0) && isGreaterOrEqual(GameCanvas.screenWidth, MapScreen2.T[32])) {
            this.leftItem.x = GameCanvas.screenWidth / MapScreen2.T[5] - MapScreen2.T[33];
            this.upItem.x = GameCanvas.screenWidth / MapScreen2.T[5] - MapScreen2.T[34];
            this.rightItem.x = GameCanvas.screenWidth / MapScreen2.T[5] + MapScreen2.T[35];
            final MenuItem left = this.leftItem;
            final MenuItem middle = this.upItem;
            final MenuItem right = this.rightItem;
            final int itemY = GameCanvas.screenHeight - MapScreen2.T[8];
            right.y = itemY;
            middle.y = itemY;
            left.y = itemY;
        }
    }

    public final void paint(final ScaledGraphics g) {
        boolean showLegend = false;
        g.setColor(MapScreen2.T[0]);
        g.fillRect(MapScreen2.T[0], MapScreen2.T[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(MapScreen2.T[13], MapScreen2.T[13]);
        g.translate(-MapScreen2.scrollX, -MapScreen2.scrollY);
        if (isNonZero(this.detailView ? 1 : 0)) {
            g.drawImage(GameState.mapIcon, this.detailX, this.detailY, MapScreen2.T[0]);
            for (int i = MapScreen2.T[0]; isLess(i, Game.definitions.size()); ++i) {
                final Definition definition;
                final int dotX = (definition = (Definition) Game.definitions.elementAt(i)).posX / MapScreen2.T[9];
                final int dotY = definition.posY / MapScreen2.T[9];
                // Colour depends on the depth relative to the player
                if (isLess(definition.extraValue, Player.getInstance().depth - MapScreen2.T[5])) {
                    g.setColor(MapScreen2.T[14]);
                } else if (isGreater(definition.extraValue, Player.getInstance().depth + MapScreen2.T[5])) {
                    g.setColor(MapScreen2.T[15]);
                } else {
                    g.setColor(MapScreen2.T[16]);
                }
                g.fillRect(this.detailX + dotX - MapScreen2.T[17], this.detailY + dotY - MapScreen2.T[17], MapScreen2.T[18], MapScreen2.T[18]);
            }
            for (int j = MapScreen2.T[0]; isLess(j, Game.listEntries.size()); ++j) {
                final ListEntry listEntry;
                if (isNotNull((listEntry = (ListEntry) Game.listEntries.elementAt(j)).owner) && isNotSameRef(listEntry.owner, Player.getInstance())) {
                    final int dotX = listEntry.owner.posX / MapScreen2.T[9];
                    final int dotY = listEntry.owner.posY / MapScreen2.T[9];
                    if (isLess(GameCanvas.frameCounter % MapScreen2.T[13], MapScreen2.T[19])) {
                        g.setColor(MapScreen2.T[20]);
                        g.fillRect(this.detailX + dotX - MapScreen2.T[5], this.detailY + dotY - MapScreen2.T[5], MapScreen2.T[21], MapScreen2.T[21]);
                        g.setColor(MapScreen2.T[22]);
                        g.fillRect(this.detailX + dotX - MapScreen2.T[17], this.detailY + dotY - MapScreen2.T[17], MapScreen2.T[18], MapScreen2.T[18]);
                    }
                }
            }
            Game.getInstance();
            Game.updateRemoteActors();
            for (int k = MapScreen2.T[0]; isLess(k, Game.remoteActors.size()); ++k) {
                final Player actor;
                final int dotX = (actor = (Player) Game.remoteActors.elementAt(k)).posX / MapScreen2.T[9];
                final int dotY = actor.posY / MapScreen2.T[9];
                g.setColor(MapScreen2.T[20]);
                g.fillRect(this.detailX + dotX - MapScreen2.T[5], this.detailY + dotY - MapScreen2.T[5], MapScreen2.T[21], MapScreen2.T[21]);
                g.setColor(MapScreen2.T[22]);
                g.fillRect(this.detailX + dotX - MapScreen2.T[17], this.detailY + dotY - MapScreen2.T[17], MapScreen2.T[18], MapScreen2.T[18]);
                g.drawImage(MapScreen2.markerImage, this.detailX + dotX, this.detailY + dotY, MapScreen2.T[18]);
                showLegend = true;
            }
            for (int l = MapScreen2.T[0]; isLess(l, GameState.markers.size()); l = (byte) (l + MapScreen2.T[17])) {
                final Rect2 rect2;
                final int dotX = ((rect2 = (Rect2) GameState.markers.elementAt(l)).left + rect2.right) / MapScreen2.T[5] / MapScreen2.T[9];
                final int dotY = (rect2.top + rect2.bottom) / MapScreen2.T[5] / MapScreen2.T[9];
                if (isLess(GameCanvas.frameCounter % MapScreen2.T[13], MapScreen2.T[19])) {
                    g.setColor(MapScreen2.T[0]);
                    g.fillRect(this.detailX + dotX - MapScreen2.T[5], this.detailY + dotY - MapScreen2.T[5], MapScreen2.T[21], MapScreen2.T[21]);
                    g.setColor(MapScreen2.T[20]);
                    g.fillRect(this.detailX + dotX - MapScreen2.T[17], this.detailY + dotY - MapScreen2.T[17], MapScreen2.T[18], MapScreen2.T[18]);
                }
            }
            final int playerX = Player.getInstance().posX / MapScreen2.T[9];
            final int playerY = Player.getInstance().posY / MapScreen2.T[9];
            g.setColor(MapScreen2.T[20]);
            g.fillRect(this.detailX + playerX - MapScreen2.T[5], this.detailY + playerY - MapScreen2.T[5], MapScreen2.T[21], MapScreen2.T[21]);
            if (isGreater(GameCanvas.frameCounter % MapScreen2.T[13], MapScreen2.T[21])) {
                g.setColor(MapScreen2.T[23]);
                g.fillRect(this.detailX + playerX - MapScreen2.T[17], this.detailY + playerY - MapScreen2.T[17], MapScreen2.T[18], MapScreen2.T[18]);
            }
            g.drawImage(MapScreen2.cursorImage, MapScreen2.cursorX - MapScreen2.T[5], MapScreen2.cursorY, MapScreen2.T[0]);
            super.paint(g);
            if (!showLegend) {
                BitmapFont.fontO.drawText(g, GameState.title, MapScreen2.T[13], GameCanvas.screenHeight - MapScreen2.T[24], MapScreen2.T[0]);
            }
        } else {
            if (isGreater(GameCanvas.screenWidth, MapScreen2.imageWidth) && isGreater(GameCanvas.screenHeight, MapScreen2.imageHeight)) {
                g.drawImage(MapScreen2.mapImage, GameCanvas.centerX, GameCanvas.centerY, TileTable.septenaryIndex);
            } else if (isGreater(GameCanvas.screenWidth, MapScreen2.imageWidth)) {
                g.drawImage(MapScreen2.mapImage, GameCanvas.centerX, MapScreen2.T[0], TileTable.primaryIndex);
            } else if (isGreater(GameCanvas.screenHeight, MapScreen2.imageHeight)) {
                g.drawImage(MapScreen2.mapImage, MapScreen2.T[0], GameCanvas.centerY, TileTable.octonaryIndex);
            } else {
                g.drawImage(MapScreen2.mapImage, MapScreen2.T[0], MapScreen2.T[0], MapScreen2.T[0]);
            }
            if (isLess(GameState.mapId, GameState.labels.length) && isNonNegative(GameState.mapId)) {
                int selectedAnchor = MapScreen2.T[0];
                if (!isEqual(MapScreen2.tileX[GameState.mapId], MapScreen2.T[17]) || isNotEqual(MapScreen2.tileY[GameState.mapId], MapScreen2.T[17])) {
                    int anchor;
                    if (isLess(MapScreen2.tileX[GameState.mapId], MapScreen2.T[25])) {
                        anchor = MapScreen2.T[0];
                    } else if (isGreater(MapScreen2.tileX[GameState.mapId], MapScreen2.T[26])) {
                        anchor = MapScreen2.T[17];
                    } else {
                        anchor = MapScreen2.T[5];
                    }
                    selectedAnchor = anchor;
                    GameCanvas.drawDigit(MapScreen2.tileX[GameState.mapId] + MapScreen2.offsetX, MapScreen2.tileY[GameState.mapId] + MapScreen2.offsetY, g);
                }
                int labelY = MapScreen2.T[0];
                if (isNonNegative(MapScreen2.activeLocation)) {
                    int anchor;
                    if (isLess(MapScreen2.tileX[MapScreen2.activeLocation], MapScreen2.T[25])) {
                        anchor = MapScreen2.T[0];
                    } else if (isGreater(MapScreen2.tileX[MapScreen2.activeLocation], MapScreen2.T[26])) {
                        anchor = MapScreen2.T[17];
                    } else {
                        anchor = MapScreen2.T[5];
                    }
                    final int activeAnchor = anchor;
                    BitmapFont.fontO.drawOutlinedText(g, GameState.labels[MapScreen2.activeLocation], MapScreen2.tileX[MapScreen2.activeLocation] + MapScreen2.offsetX, MapScreen2.tileY[MapScreen2.activeLocation] + MapScreen2.offsetY - MapScreen2.T[6], activeAnchor, BitmapFont.fontK);
                    g.drawImage(MapScreen2.markerImage, MapScreen2.tileX[MapScreen2.activeLocation] + MapScreen2.offsetX, MapScreen2.tileY[MapScreen2.activeLocation] + MapScreen2.offsetY, MapScreen2.T[18]);
                    showLegend = true;
                    labelY = MapScreen2.tileY[MapScreen2.activeLocation] - MapScreen2.T[6];
                } else if (!isEqual(MapScreen2.tileX[GameState.mapId], MapScreen2.T[17]) || isNotEqual(MapScreen2.tileY[GameState.mapId], MapScreen2.T[17])) {
                    labelY = MapScreen2.tileY[GameState.mapId] - MapScreen2.T[6];
                    BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[GameState.mapId], MapScreen2.tileX[GameState.mapId] + MapScreen2.offsetX, MapScreen2.tileY[GameState.mapId] + MapScreen2.offsetY - MapScreen2.T[6], selectedAnchor, BitmapFont.fontK);
                }
                for (int n = MapScreen2.T[0]; isLess(n, Player.getInstance().items.size()); ++n) {
                    final ItemInfo2 item;
                    if (isNonNegative((item = (ItemInfo2) Player.getInstance().items.elementAt(n)).limit) && isLess(item.limit, MapScreen2.tileX.length)) {
                        g.drawImage(MapScreen2.markerImage, MapScreen2.tileX[item.limit] + MapScreen2.offsetX, MapScreen2.tileY[item.limit] + MapScreen2.offsetY, MapScreen2.T[18]);
                    }
                }
                if (isNonNegative(MapScreen2.hoveredIndex)) {
                    if ((isNegative(MapScreen2.activeLocation) && !isEqual(GameState.mapId, MapScreen2.hoveredIndex)) || (isNonNegative(MapScreen2.activeLocation) && isNotEqual(MapScreen2.hoveredIndex, MapScreen2.activeLocation))) {
                        int anchor;
                        if (isLess(MapScreen2.tileX[MapScreen2.hoveredIndex], MapScreen2.T[25])) {
                            anchor = MapScreen2.T[0];
                        } else if (isGreater(MapScreen2.tileX[MapScreen2.hoveredIndex], MapScreen2.T[26])) {
                            anchor = MapScreen2.T[17];
                        } else {
                            anchor = MapScreen2.T[5];
                        }
                        final int hoveredAnchor = anchor;
                        final int hoveredX = MapScreen2.tileX[MapScreen2.hoveredIndex];
                        int hoveredLabelY;
                        // Keep the hovered label from overlapping the label drawn above
                        if (isGreater(hoveredLabelY = MapScreen2.tileY[MapScreen2.hoveredIndex] - MapScreen2.T[6], labelY) && isLess(hoveredLabelY - labelY, MapScreen2.T[27])) {
                            hoveredLabelY += 40;
                        }
                        if (isLess(hoveredLabelY, labelY) && isLess(labelY - hoveredLabelY, MapScreen2.T[6])) {
                            hoveredLabelY -= 5;
                        }
                        BitmapFont.fontJ.drawOutlinedText(g, GameState.labels[MapScreen2.hoveredIndex], hoveredX + MapScreen2.offsetX, hoveredLabelY + MapScreen2.offsetY, hoveredAnchor, BitmapFont.fontK);
                    }
                }
            }
            g.drawImage(MapScreen2.cursorImage, MapScreen2.cursorX - MapScreen2.T[5], MapScreen2.cursorY, MapScreen2.T[0]);
            g.translate(-g.getOriginX(), -g.getOriginY());
            super.paint(g);
        }
        if (isNonZero(showLegend ? 1 : 0)) {
            g.drawImage(MapScreen2.markerImage, MapScreen2.T[13], GameCanvas.screenHeight - MapScreen2.T[9], MapScreen2.T[18]);
            BitmapFont.fontO.drawText(g, Strings.markerLegend, MapScreen2.T[6], GameCanvas.screenHeight - MapScreen2.T[24], MapScreen2.T[0]);
        }
    }

    private void updateLayout2() {
        final int width;
        this.detailX = (GameCanvas.screenWidth - (width = ScaledGraphics.getScaledWidth(GameState.mapIcon))) / MapScreen2.T[5];
        this.detailY = (GameCanvas.screenHeight - (MapScreen2.T[6] + ScaledGraphics.getScaledHeight(GameState.mapIcon))) / MapScreen2.T[5];
        if (isNegative(this.detailX)) {
            this.detailX = MapScreen2.T[0];
        }
        if (isNegative(this.detailY)) {
            this.detailY = MapScreen2.T[0];
        }
        if (isNonZero(this.detailView ? 1 : 0)) {
            MapScreen2.maxScrollX = width + MapScreen2.T[6] - GameCanvas.screenWidth;
            MapScreen2.maxScrollY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + MapScreen2.T[7] - GameCanvas.screenHeight;
            this.clampMaxX = width + MapScreen2.T[6];
            this.clampMaxY = ScaledGraphics.getScaledHeight(GameState.mapIcon) + MapScreen2.T[7];
            if (isLess(this.clampMaxY, GameCanvas.screenHeight - MapScreen2.T[8])) {
                this.clampMaxY = GameCanvas.screenHeight - MapScreen2.T[8];
            }
            if (isLess(this.clampMaxX, GameCanvas.screenWidth)) {
                this.clampMaxX = GameCanvas.screenWidth;
            }
            MapScreen2.cursorX = this.detailX + Player.getInstance().posX / MapScreen2.T[9];
            MapScreen2.cursorY = this.detailY + Player.getInstance().posY / MapScreen2.T[9];
        } else {
            MapScreen2.maxScrollX = MapScreen2.T[10] - GameCanvas.screenWidth;
            MapScreen2.maxScrollY = MapScreen2.T[10] - GameCanvas.screenHeight;
            MapScreen2.cursorX = MapScreen2.tileX[GameState.mapId] + MapScreen2.offsetX;
            MapScreen2.cursorY = MapScreen2.tileY[GameState.mapId] + MapScreen2.offsetY;
            this.clampMaxX = MapScreen2.T[11] + MapScreen2.offsetX;
            this.clampMaxY = MapScreen2.T[12] + MapScreen2.offsetY;
        }
        this.clampMaxX -= MapScreen2.T[13];
        this.clampMaxY -= MapScreen2.T[13];
        if (isNegative(MapScreen2.maxScrollX)) {
            MapScreen2.maxScrollX = MapScreen2.T[0];
        }
        if (isNegative(MapScreen2.maxScrollY)) {
            MapScreen2.maxScrollY = MapScreen2.T[0];
        }
        MapScreen2.scrollY = (MapScreen2.scrollX = (MapScreen2.targetScrollY = (MapScreen2.targetScrollX = MapScreen2.T[0])));
        MapScreen2.targetScrollX = MapScreen2.cursorX - GameCanvas.centerX;
        MapScreen2.targetScrollY = MapScreen2.cursorY - GameCanvas.centerY;
    }

    public final void handleCommand(final int command, final Object o) {
        switch (command) {
            case 1001: {
                this.detailView = !this.detailView;
                this.updateLayout2();
                break;
            }
            case 1000: {
                if (!isPositive(Player.getInstance().pendingMove) || isEqual(Player.getInstance().state, MapScreen2.T[36])) {
                    this.upItem = Game.getInstance().commandItem;
                    Player.getInstance().pendingMove = MapScreen2.T[0];
                }
                Game.getInstance().show();
                break;
            }
            case 14004: {
                GameState.selectLocation(MapScreen2.hoveredIndex);
                break;
            }
        }
    }

    // Finds the tile under the cursor; landing on the same tile twice in a row selects it
    private static void updateHoveredTile() {
        MapScreen2.lastHoveredIndex = MapScreen2.hoveredIndex;
        MapScreen2.hoveredIndex = MapScreen2.T[4];
        for (int i = MapScreen2.T[0]; isLess(i, MapScreen2.tileX.length); ++i) {
            if (isLess(TrigMath.abs(MapScreen2.cursorX - (MapScreen2.tileX[i] + MapScreen2.offsetX)), MapScreen2.T[13]) && isLess(TrigMath.abs(MapScreen2.cursorY - (MapScreen2.tileY[i] + MapScreen2.offsetY)), MapScreen2.T[13])) {
                MapScreen2.hoveredIndex = i;
                if (isNotEqual(MapScreen2.lastHoveredIndex, MapScreen2.T[4]) && isEqual(MapScreen2.lastHoveredIndex, MapScreen2.hoveredIndex)) {
                    Controller.getInstance().clearSelection(MapScreen2.hoveredIndex);
                    MapScreen2.lastHoveredIndex = (MapScreen2.hoveredIndex = MapScreen2.T[4]);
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
        MapScreen2.mapImage = null;
        MapScreen2.offsetX = MapScreen2.T[0];
        MapScreen2.offsetY = MapScreen2.T[0];
        MapScreen2.tileX = new int[MapScreen2.T[37]];
        MapScreen2.tileX[MapScreen2.T[0]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[17]] = MapScreen2.T[38];
        MapScreen2.tileX[MapScreen2.T[5]] = MapScreen2.T[39];
        MapScreen2.tileX[MapScreen2.T[18]] = MapScreen2.T[40];
        MapScreen2.tileX[MapScreen2.T[29]] = MapScreen2.T[41];
        MapScreen2.tileX[MapScreen2.T[21]] = MapScreen2.T[42];
        MapScreen2.tileX[MapScreen2.T[31]] = MapScreen2.T[43];
        MapScreen2.tileX[MapScreen2.T[44]] = MapScreen2.T[45];
        MapScreen2.tileX[MapScreen2.T[19]] = MapScreen2.T[38];
        MapScreen2.tileX[MapScreen2.T[46]] = MapScreen2.T[47];
        MapScreen2.tileX[MapScreen2.T[13]] = MapScreen2.T[48];
        MapScreen2.tileX[MapScreen2.T[49]] = MapScreen2.T[50];
        MapScreen2.tileX[MapScreen2.T[9]] = MapScreen2.T[51];
        MapScreen2.tileX[MapScreen2.T[52]] = MapScreen2.T[53];
        MapScreen2.tileX[MapScreen2.T[36]] = MapScreen2.T[54];
        MapScreen2.tileX[MapScreen2.T[30]] = MapScreen2.T[55];
        MapScreen2.tileX[MapScreen2.T[56]] = MapScreen2.T[57];
        MapScreen2.tileX[MapScreen2.T[24]] = MapScreen2.T[58];
        MapScreen2.tileX[MapScreen2.T[59]] = MapScreen2.T[60];
        MapScreen2.tileX[MapScreen2.T[61]] = MapScreen2.T[62];
        MapScreen2.tileX[MapScreen2.T[6]] = MapScreen2.T[63];
        MapScreen2.tileX[MapScreen2.T[64]] = MapScreen2.T[65];
        MapScreen2.tileX[MapScreen2.T[66]] = MapScreen2.T[67];
        MapScreen2.tileX[MapScreen2.T[68]] = MapScreen2.T[69];
        MapScreen2.tileX[MapScreen2.T[70]] = MapScreen2.T[71];
        MapScreen2.tileX[MapScreen2.T[72]] = MapScreen2.T[73];
        MapScreen2.tileX[MapScreen2.T[8]] = MapScreen2.T[74];
        MapScreen2.tileX[MapScreen2.T[75]] = MapScreen2.T[76];
        MapScreen2.tileX[MapScreen2.T[77]] = MapScreen2.T[45];
        MapScreen2.tileX[MapScreen2.T[78]] = MapScreen2.T[79];
        MapScreen2.tileX[MapScreen2.T[27]] = MapScreen2.T[80];
        MapScreen2.tileX[MapScreen2.T[69]] = MapScreen2.T[81];
        MapScreen2.tileX[MapScreen2.T[82]] = MapScreen2.T[83];
        MapScreen2.tileX[MapScreen2.T[84]] = MapScreen2.T[85];
        MapScreen2.tileX[MapScreen2.T[86]] = MapScreen2.T[60];
        MapScreen2.tileX[MapScreen2.T[34]] = MapScreen2.T[12];
        MapScreen2.tileX[MapScreen2.T[87]] = MapScreen2.T[88];
        MapScreen2.tileX[MapScreen2.T[89]] = MapScreen2.T[90];
        MapScreen2.tileX[MapScreen2.T[91]] = MapScreen2.T[92];
        MapScreen2.tileX[MapScreen2.T[93]] = MapScreen2.T[94];
        MapScreen2.tileX[MapScreen2.T[7]] = MapScreen2.T[95];
        MapScreen2.tileX[MapScreen2.T[96]] = MapScreen2.T[97];
        MapScreen2.tileX[MapScreen2.T[98]] = MapScreen2.T[99];
        MapScreen2.tileX[MapScreen2.T[100]] = MapScreen2.T[101];
        MapScreen2.tileX[MapScreen2.T[102]] = MapScreen2.T[103];
        MapScreen2.tileX[MapScreen2.T[104]] = MapScreen2.T[105];
        MapScreen2.tileX[MapScreen2.T[106]] = MapScreen2.T[86];
        MapScreen2.tileX[MapScreen2.T[107]] = MapScreen2.T[108];
        MapScreen2.tileX[MapScreen2.T[109]] = MapScreen2.T[7];
        MapScreen2.tileX[MapScreen2.T[110]] = MapScreen2.T[111];
        MapScreen2.tileX[MapScreen2.T[112]] = MapScreen2.T[67];
        MapScreen2.tileX[MapScreen2.T[113]] = MapScreen2.T[114];
        MapScreen2.tileX[MapScreen2.T[108]] = MapScreen2.T[115];
        MapScreen2.tileX[MapScreen2.T[116]] = MapScreen2.T[117];
        MapScreen2.tileX[MapScreen2.T[118]] = MapScreen2.T[119];
        MapScreen2.tileX[MapScreen2.T[73]] = MapScreen2.T[120];
        MapScreen2.tileX[MapScreen2.T[121]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[122]] = MapScreen2.T[123];
        MapScreen2.tileX[MapScreen2.T[124]] = MapScreen2.T[125];
        MapScreen2.tileX[MapScreen2.T[67]] = MapScreen2.T[126];
        MapScreen2.tileX[MapScreen2.T[127]] = MapScreen2.T[128];
        MapScreen2.tileX[MapScreen2.T[129]] = MapScreen2.T[130];
        MapScreen2.tileX[MapScreen2.T[94]] = MapScreen2.T[131];
        MapScreen2.tileX[MapScreen2.T[132]] = MapScreen2.T[68];
        MapScreen2.tileX[MapScreen2.T[133]] = MapScreen2.T[63];
        MapScreen2.tileX[MapScreen2.T[134]] = MapScreen2.T[135];
        MapScreen2.tileX[MapScreen2.T[136]] = MapScreen2.T[137];
        MapScreen2.tileX[MapScreen2.T[138]] = MapScreen2.T[139];
        MapScreen2.tileX[MapScreen2.T[140]] = MapScreen2.T[53];
        MapScreen2.tileX[MapScreen2.T[141]] = MapScreen2.T[6];
        MapScreen2.tileX[MapScreen2.T[142]] = MapScreen2.T[106];
        MapScreen2.tileX[MapScreen2.T[131]] = MapScreen2.T[142];
        MapScreen2.tileX[MapScreen2.T[143]] = MapScreen2.T[111];
        MapScreen2.tileX[MapScreen2.T[144]] = MapScreen2.T[5];
        MapScreen2.tileX[MapScreen2.T[145]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[146]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[147]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[148]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[111]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[149]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[150]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[74]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[114]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[151]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[152]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[153]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[154]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[155]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[35]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[156]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[65]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[157]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[95]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[158]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[159]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[160]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[161]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[162]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[163]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[99]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[25]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[164]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[165]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[166]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[167]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[168]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[169]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[170]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[171]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[172]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[173]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[76]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[174]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[175]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[115]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[176]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[63]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[97]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[177]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[178]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[179]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[180]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[181]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[182]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[183]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[43]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[135]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[184]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[185]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[186]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[187]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[188]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[189]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[190]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[101]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[191]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[192]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[193]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[194]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[195]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[39]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[196]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[120]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[197]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[198]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[199]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[200]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[128]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[45]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[201]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[202]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[203]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[204]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[205]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[103]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[206]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[38]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[207]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[119]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[208]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[33]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[209]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[210]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[211]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[212]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[213]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[214]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[215]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[216]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[217]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[218]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[219]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[220]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[47]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[40]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[105]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[221]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[222]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[223]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[117]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[224]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[225]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[226]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[227]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[228]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[229]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[230]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[79]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[231]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[232]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[233]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[234]] = MapScreen2.T[17];
        MapScreen2.tileX[MapScreen2.T[235]] = MapScreen2.T[17];
        MapScreen2.tileY = new int[MapScreen2.T[37]];
        MapScreen2.tileY[MapScreen2.T[0]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[17]] = MapScreen2.T[140];
        MapScreen2.tileY[MapScreen2.T[5]] = MapScreen2.T[146];
        MapScreen2.tileY[MapScreen2.T[18]] = MapScreen2.T[35];
        MapScreen2.tileY[MapScreen2.T[29]] = MapScreen2.T[150];
        MapScreen2.tileY[MapScreen2.T[21]] = MapScreen2.T[170];
        MapScreen2.tileY[MapScreen2.T[31]] = MapScreen2.T[155];
        MapScreen2.tileY[MapScreen2.T[44]] = MapScreen2.T[115];
        MapScreen2.tileY[MapScreen2.T[19]] = MapScreen2.T[192];
        MapScreen2.tileY[MapScreen2.T[46]] = MapScreen2.T[33];
        MapScreen2.tileY[MapScreen2.T[13]] = MapScreen2.T[216];
        MapScreen2.tileY[MapScreen2.T[49]] = MapScreen2.T[41];
        MapScreen2.tileY[MapScreen2.T[9]] = MapScreen2.T[236];
        MapScreen2.tileY[MapScreen2.T[52]] = MapScreen2.T[80];
        MapScreen2.tileY[MapScreen2.T[36]] = MapScreen2.T[237];
        MapScreen2.tileY[MapScreen2.T[30]] = MapScreen2.T[238];
        MapScreen2.tileY[MapScreen2.T[56]] = MapScreen2.T[239];
        MapScreen2.tileY[MapScreen2.T[24]] = MapScreen2.T[240];
        MapScreen2.tileY[MapScreen2.T[59]] = MapScreen2.T[241];
        MapScreen2.tileY[MapScreen2.T[61]] = MapScreen2.T[242];
        MapScreen2.tileY[MapScreen2.T[6]] = MapScreen2.T[76];
        MapScreen2.tileY[MapScreen2.T[64]] = MapScreen2.T[114];
        MapScreen2.tileY[MapScreen2.T[66]] = MapScreen2.T[149];
        MapScreen2.tileY[MapScreen2.T[68]] = MapScreen2.T[67];
        MapScreen2.tileY[MapScreen2.T[70]] = MapScreen2.T[216];
        MapScreen2.tileY[MapScreen2.T[72]] = MapScreen2.T[84];
        MapScreen2.tileY[MapScreen2.T[8]] = MapScreen2.T[77];
        MapScreen2.tileY[MapScreen2.T[75]] = MapScreen2.T[86];
        MapScreen2.tileY[MapScreen2.T[77]] = MapScreen2.T[104];
        MapScreen2.tileY[MapScreen2.T[78]] = MapScreen2.T[6];
        MapScreen2.tileY[MapScreen2.T[27]] = MapScreen2.T[118];
        MapScreen2.tileY[MapScreen2.T[69]] = MapScreen2.T[102];
        MapScreen2.tileY[MapScreen2.T[82]] = MapScreen2.T[61];
        MapScreen2.tileY[MapScreen2.T[84]] = MapScreen2.T[7];
        MapScreen2.tileY[MapScreen2.T[86]] = MapScreen2.T[127];
        MapScreen2.tileY[MapScreen2.T[34]] = MapScreen2.T[25];
        MapScreen2.tileY[MapScreen2.T[87]] = MapScreen2.T[105];
        MapScreen2.tileY[MapScreen2.T[89]] = MapScreen2.T[213];
        MapScreen2.tileY[MapScreen2.T[91]] = MapScreen2.T[101];
        MapScreen2.tileY[MapScreen2.T[93]] = MapScreen2.T[225];
        MapScreen2.tileY[MapScreen2.T[7]] = MapScreen2.T[48];
        MapScreen2.tileY[MapScreen2.T[96]] = MapScreen2.T[243];
        MapScreen2.tileY[MapScreen2.T[98]] = MapScreen2.T[244];
        MapScreen2.tileY[MapScreen2.T[100]] = MapScreen2.T[245];
        MapScreen2.tileY[MapScreen2.T[102]] = MapScreen2.T[80];
        MapScreen2.tileY[MapScreen2.T[104]] = MapScreen2.T[244];
        MapScreen2.tileY[MapScreen2.T[106]] = MapScreen2.T[42];
        MapScreen2.tileY[MapScreen2.T[107]] = MapScreen2.T[246];
        MapScreen2.tileY[MapScreen2.T[109]] = MapScreen2.T[247];
        MapScreen2.tileY[MapScreen2.T[110]] = MapScreen2.T[248];
        MapScreen2.tileY[MapScreen2.T[112]] = MapScreen2.T[249];
        MapScreen2.tileY[MapScreen2.T[113]] = MapScreen2.T[250];
        MapScreen2.tileY[MapScreen2.T[108]] = MapScreen2.T[251];
        MapScreen2.tileY[MapScreen2.T[116]] = MapScreen2.T[252];
        MapScreen2.tileY[MapScreen2.T[118]] = MapScreen2.T[71];
        MapScreen2.tileY[MapScreen2.T[73]] = MapScreen2.T[248];
        MapScreen2.tileY[MapScreen2.T[121]] = MapScreen2.T[5];
        MapScreen2.tileY[MapScreen2.T[122]] = MapScreen2.T[253];
        MapScreen2.tileY[MapScreen2.T[124]] = MapScreen2.T[254];
        MapScreen2.tileY[MapScreen2.T[67]] = MapScreen2.T[195];
        MapScreen2.tileY[MapScreen2.T[127]] = MapScreen2.T[56];
        MapScreen2.tileY[MapScreen2.T[129]] = MapScreen2.T[59];
        MapScreen2.tileY[MapScreen2.T[94]] = MapScreen2.T[243];
        MapScreen2.tileY[MapScreen2.T[132]] = MapScreen2.T[255];
        MapScreen2.tileY[MapScreen2.T[133]] = MapScreen2.T[256];
        MapScreen2.tileY[MapScreen2.T[134]] = MapScreen2.T[230];
        MapScreen2.tileY[MapScreen2.T[136]] = MapScreen2.T[179];
        MapScreen2.tileY[MapScreen2.T[138]] = MapScreen2.T[178];
        MapScreen2.tileY[MapScreen2.T[140]] = MapScreen2.T[191];
        MapScreen2.tileY[MapScreen2.T[141]] = MapScreen2.T[170];
        MapScreen2.tileY[MapScreen2.T[142]] = MapScreen2.T[43];
        MapScreen2.tileY[MapScreen2.T[131]] = MapScreen2.T[135];
        MapScreen2.tileY[MapScreen2.T[143]] = MapScreen2.T[45];
        MapScreen2.tileY[MapScreen2.T[144]] = MapScreen2.T[18];
        MapScreen2.tileY[MapScreen2.T[145]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[146]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[147]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[148]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[111]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[149]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[150]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[74]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[114]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[151]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[152]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[153]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[154]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[155]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[35]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[156]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[65]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[157]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[95]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[158]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[159]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[160]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[161]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[162]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[163]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[99]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[25]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[164]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[165]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[166]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[167]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[168]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[169]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[170]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[171]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[172]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[173]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[76]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[174]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[175]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[115]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[176]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[63]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[97]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[177]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[178]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[179]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[180]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[181]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[182]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[183]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[43]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[135]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[184]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[185]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[186]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[187]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[188]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[189]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[190]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[101]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[191]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[192]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[193]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[194]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[195]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[39]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[196]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[120]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[197]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[198]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[199]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[200]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[128]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[45]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[201]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[202]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[203]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[204]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[205]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[103]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[206]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[38]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[207]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[119]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[208]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[33]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[209]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[210]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[211]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[212]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[213]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[214]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[215]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[216]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[217]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[218]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[219]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[220]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[47]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[40]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[105]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[221]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[222]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[223]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[117]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[224]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[225]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[226]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[227]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[228]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[229]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[230]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[79]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[231]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[232]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[233]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[234]] = MapScreen2.T[17];
        MapScreen2.tileY[MapScreen2.T[235]] = MapScreen2.T[17];
    }
}
