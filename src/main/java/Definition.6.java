/**
 * Entries of Game.definitions are cast to Definition during lookup, so any other element type
 * there throws ClassCastException in findByKey2.
 */
public final class Definition extends SpriteGroup {
	public boolean active;
	public Player target;
	public int animState;
	/**
	 * Rows of this table are chosen by animState minus the offset in constants17[4], so animState
	 * values must stay within that row range or lookups fall back.
	 */
	private static byte[][] encodeTable;
	/**
	 * Held as a short but used as the int search key in findByKey2.
	 */
	public short cooldown;
	/**
	 * Shared by every method here; initConstants8 must run before findByKey2 or lookupByte, or the
	 * first access throws NullPointerException.
	 */
	private static int[] constants17;

	/**
	 * Returns the Definition nearest the end of Game.definitions whose cooldown matches i, or null
	 * when none does.
	 */
	public static Definition findByKey2(int i) {
		// constants17[0] is 1, so the scan starts at the last element and moves toward index 0;
		// with an empty list the start is -1 and the loop body never runs.
		for (int i_1_ = (Game.definitions.size()
				- constants17[0]); isNonNegative(i_1_); i_1_--) {
			Definition d;
			// The assignment inside the condition keeps the fetched entry for the return, and the
			// null check comes first so a null slot is skipped rather than dereferenced.
			if (isNotNull(d = ((Definition) Game.definitions.elementAt(i_1_)))
					&& isEqual4(d.cooldown, i))
				return d;
		}
		return null;
	}

	// Reads a wrapped entry from the table row selected by animState; falls back to a constant on any failure
	private int lookupByte(int i) {
		try {
			// Java's % keeps the sign of i, so a negative i gives a negative index; that throws
			// and falls to the catch instead of wrapping around. A zero-length row makes % throw
			// ArithmeticException and also lands in the catch.
			int index = i % encodeTable[animState - constants17[4]].length;
			// The stored byte is sign-extended, so callers get values from -128 to 127, not 0 to
			// 255.
			return encodeTable[animState - constants17[4]][index];
		} catch (Exception e) {
			return constants17[1];
		}
	}

	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}

	/**
	 * Fills all 215 slots of a freshly allocated array, so calling it again replaces every value
	 * at once and cannot leave a mix of old and new ones. Readers index into this array by
	 * position, so moving or removing any assignment changes their behaviour.
	 */
	private static void initConstants8() {
		constants17 = new int[215];
		// Slots 0, 2, 13 and 3 come from string lengths: 1, 2, 3 and -1.
		constants17[0] = " ".length();
		constants17[1] = (0x26 ^ 0x56 ^ 99 + 78 - 163 + 113)
				& (0xc3 ^ 0x93 ^ (0xf8 ^ 0xa7) ^ -" ".length());
		constants17[2] = "  ".length();
		constants17[3] = -" ".length();
		// lookupByte subtracts this from animState to pick a row of encodeTable.
		constants17[4] = 129 + 106 - 136 + 69;
		constants17[5] = 68 + 37 - -13 + 61;
		constants17[6] = (0xff ^ 0x97) + (0xf9 ^ 0x9c) - (0x39 ^ 0x76)
				+ (0x70 ^ 0x41);
		constants17[7] = 126 + 176 - 260 + 135;
		constants17[8] = (0x46 ^ 0x29) + (91 + 90 - 127 + 86)
				- (209 + 213 - 291 + 104) + (37 + 176 - 179 + 152);
		constants17[9] = 0x88 ^ 0x80;
		constants17[10] = 0x5d ^ 0x39;
		constants17[11] = ~0x180b & 0x1fdb;
		constants17[12] = ~0x7240 & 0x7fec;
		constants17[13] = "   ".length();
		constants17[14] = 204 + 158 - 283 + 138 ^ 145 + 145
				- 203 + 100;
		constants17[15] = 0x65 ^ 6;
		constants17[16] = 0x46 ^ 0x7e ^ (0xff ^ 0x8f);
		constants17[17] = 0x56 ^ 0x5f;
		constants17[18] = 0x18 ^ 0x1d;
		constants17[19] = 55 + 78 - 113 + 189;
		constants17[20] = 44 + 58 - -48 + 6 + (0x12 ^ 0x3e)
				- (0xad ^ 0x8c) + (0x78 ^ 0x53);
		constants17[21] = 134 + 142 - 238 + 134 + (0x2d ^ 0x60)
				- (140 + 157 - 60 + 7) + (99 + 32 - 66 + 106);
		constants17[22] = 62 + 138 - 111 + 91;
		constants17[23] = 82 + 83 - 84 + 110;
		constants17[24] = (0x6d ^ 0x25) + (0xe7 ^ 0xc5)
				- -(0x2b ^ 0x14) + (0xc8 ^ 0xc1);
		constants17[25] = (0x7a ^ 0x1c) + (0x2a ^ 0x47) - (0xe ^ 0x78)
				+ (0xd7 ^ 0x8f);
		constants17[26] = 11 + 65 - 57 + 115 + (0x83 ^ 0x9a)
				- (102 + 99 - 196 + 131) + (141 + 104 - 199 + 114);
		constants17[27] = (0x3f ^ 0x5a) + (0x82 ^ 0x87)
				- -(0x23 ^ 0x38) + (0x63 ^ 0x57);
		constants17[28] = 133 + 104 - 155 + 61 + (0x89 ^ 0xb7)
				- (11 + 17 - -58 + 55) + (0x24 ^ 0x58);
		constants17[29] = 27 + 155 - 84 + 94;
		constants17[30] = (0x11 ^ 0x1a) + (0x3a ^ 0x25)
				- -(38 + 133 - 35 + 6) + (0x3b ^ 0x31);
		constants17[31] = (0x3d ^ 0x3b) + (0x5a ^ 0xe)
				- -(0x29 ^ 0x3c) + (0x6e ^ 0x50);
		constants17[32] = 75 + 57 - 48 + 71 + (86 + 57 - 141 + 145)
				- (118 + 4 - 76 + 95) + (0x74 ^ 0x63);
		constants17[33] = 80 + 8 - -22 + 60;
		constants17[34] = 171 + 173 - 162 + 13;
		constants17[35] = 4 + 100 - 62 + 154;
		constants17[36] = 1 + 75 - 41 + 105 + (0x41 ^ 0x73)
				- (0x12 ^ 1) + (0x85 ^ 0x9f);
		constants17[37] = 8 + 30 - 32 + 136 + (0x91 ^ 0xbf)
				- (153 + 68 - 77 + 15)
				+ (48 + 143 - 176 + 142);
		constants17[38] = (0x49 ^ 0x5a) + (0xd0 ^ 0x88)
				- (0x26 ^ 0x74) + (119 + 15 - 17 + 47);
		constants17[39] = 1 + 177 - 31 + 43;
		constants17[40] = 117 + 84 - 133 + 119;
		constants17[41] = "   ".length() + (0xe8 ^ 0xc3)
				- -(0x44 ^ 0xc) + (0x45 ^ 0xe);
		constants17[42] = 44 + 86 - -41 + 3;
		constants17[43] = 0x65 ^ 0x6f;
		constants17[44] = 0xa ^ 0xc;
		constants17[45] = 0xe5 ^ 0x93 ^ (0x3c ^ 0x4e);
		constants17[46] = 3 ^ 4;
		constants17[47] = 0x35 ^ 0x27 ^ (0xa0 ^ 0xaa);
		constants17[48] = -(0xaf ^ 0xab);
		constants17[49] = 0xe6 ^ 0xa0 ^ (0x35 ^ 0x63);
		constants17[50] = 0xba ^ 0x9a ^ (0xf3 ^ 0xb6);
		constants17[51] = 0xf ^ 0x3f;
		constants17[52] = 156 + 165 - 316 + 205 ^ 127 + 38
				- 126 + 159;
		constants17[53] = 0x98 ^ 0x97;
		constants17[54] = 0x49 ^ 0x45;
		constants17[55] = 68 + 80 - 78 + 77 + (0xc5 ^ 0xc3)
				- (0x6d ^ 0xd) + (0x4d ^ 0x20);
		constants17[56] = 31 + 156 - 84 + 64;
		constants17[57] = (0xa ^ 0x7a) + (0x57 ^ 0x34)
				- (0x50 ^ 4) + (0xa4 ^ 0xab);
		constants17[58] = 57 + 171 - 70 + 57 ^ 34 + 38 - 56
				+ 171;
		constants17[59] = 0xb3 ^ 0xc1;
		constants17[60] = 0x23 ^ 0x44 ^ (0xbd ^ 0x95);
		constants17[61] = 0x49 ^ 0x3a;
		constants17[62] = 0x28 ^ 0x3b ^ (0x22 ^ 0x60);
		constants17[63] = 0x4c ^ 0x6b ^ (0x10 ^ 0x1f);
		constants17[64] = 0xb6 ^ 0xc2;
		constants17[65] = 0xc2 ^ 0x94;
		constants17[66] = 0xfa ^ 0x96 ^ (0x31 ^ 5);
		constants17[67] = 0x4f ^ 5 ^ (0x3f ^ 0x22);
		constants17[68] = 96 + 121 - 129 + 50;
		constants17[69] = 3 ^ 0x5a;
		constants17[70] = 24 + 132 - 62 + 156 ^ 33 + 99 - 40
				+ 68;
		constants17[71] = 109 + 27 - 50 + 46 + (0xfe ^ 0x9d)
				- (91 + 93 - 151 + 131) + (0x60 ^ 0x28);
		constants17[72] = 0x8b ^ 0x85 ^ (0xc7 ^ 0x92);
		constants17[73] = "  ".length() + (0x63 ^ 0x40)
				- (0x4f ^ 0x6b) + (78 + 18 - -5 + 38);
		constants17[74] = (0x7e ^ 0x79) + (22 + 2 - -65 + 68)
				- (0xae ^ 0xa6) + (0x8a ^ 0x8f);
		constants17[75] = (0x95 ^ 0xba) + (0x44 ^ 0xc)
				- (0x26 ^ 0x2f) + (0x7b ^ 0x64);
		constants17[76] = 127 + 116 - 84 + 3;
		constants17[77] = (0x8b ^ 0x98) + (0xb9 ^ 0xb0)
				- -(0x2e ^ 0x49) + (0x5e ^ 0x53);
		constants17[78] = 2 + 18 - -36 + 107;
		constants17[79] = 98 + 87 - 169 + 144;
		constants17[80] = 0x5d ^ 0x26;
		constants17[81] = 134 + 143 - 184 + 71;
		constants17[82] = (0x3a ^ 0x43) + (0x46 ^ 0x23)
				- (0x73 ^ 0x4a)
				+ ((0x70 ^ 0x46) & ~(0xba ^ 0x8c));
		constants17[83] = 0xeb ^ 0x96;
		constants17[84] = 192 + 38 - 223 + 191;
		constants17[85] = 47 + 111 - 129 + 101 + (0xf6 ^ 0xbc)
				- (38 + 77 - 76 + 131) + (0x41 ^ 0x2c);
		constants17[86] = 153 + 63 - 130 + 113;
		constants17[87] = ((6 ^ 0x29) & ~(0xe9 ^ 0xc6))
				+ (139 + 134 - 144 + 61)
				-
				-(0x6f
						^ 0x6b)
				+ (0xa1 ^ 0xa7);
		constants17[88] = 132 + 18 - 60 + 111;
		constants17[89] = (0xbb ^ 0xb7) + (0xd5 ^ 0x81)
				- ((0x85 ^ 0x9b) & ~(0x59 ^ 0x47) & ~((9 ^ 0x19)
						& ~(0xbe ^ 0xae)))
				+ (0x67 ^ 0xc);
		constants17[90] = 135 + 124 - 156 + 56;
		constants17[91] = (0x2b ^ 0x39) + (0xb3 ^ 0x92)
				- -(0xc ^ 0x6d) + (0x4d ^ 0x45);
		constants17[92] = 33 + 18 - -4 + 79 + (0x9f ^ 0xae)
				- (0x79 ^ 0xc) + (11 + 97 - -23 + 7);
		constants17[93] = 177 + 185 - 157 + 50 ^ 129 + 68
				- 118 + 64;
		constants17[94] = 0x19 ^ 0x74;
		constants17[95] = 0x60 ^ 0x4e ^ (7 ^ 0x53);
		constants17[96] = 0xbd ^ 0xc4 ^ (0xec ^ 0xc1);
		constants17[97] = 167 + 19 - 52 + 84 ^ 42 + 40 - -22
				+ 33;
		constants17[98] = 3 ^ 0x46 ^ (0x5d ^ 6);
		constants17[99] = 0x61 ^ 0x50 ^ (0x35 ^ 0x78);
		constants17[100] = 0x45 ^ 0x19;
		constants17[101] = 80 + 8 - 24 + 85;
		constants17[102] = 92 + 88 - 96 + 69;
		constants17[103] = 0x5b ^ 0x25;
		constants17[104] = 0x44 ^ 0x3d;
		constants17[105] = 0x22 ^ 0x4c;
		constants17[106] = 230 + 237 - 377 + 158 ^ 142 + 20
				- 153 + 135;
		constants17[107] = (0x92 ^ 0xb0) + (3 + 63 - -71 + 23)
				- (0xc4 ^ 0xb4) + (0x3d ^ 0x6a);
		constants17[108] = (1 ^ 0x36) + (0x51 ^ 0x65)
				- (0x6e ^ 0x41) + (0xf0 ^ 0x9f);
		constants17[109] = 63 + 35 - 19 + 49 + (0x6c ^ 0x7d)
				- (128 + 83 - 82 + 14) + (125 + 104 - 208 + 149);
		constants17[110] = (0x2c ^ 0x41) + (19 + 158 - 15 + 0)
				- (0x7b ^ 0x18) + (0x3e ^ 0x34);
		constants17[111] = 0x55 ^ 0x3d ^ (1 ^ 0x64);
		constants17[112] = -(130 + 97 - 191 + 132 ^ 126 + 165
				- 210 + 92);
		constants17[113] = 129 + 20 - 34 + 32 + (0x50 ^ 0x73)
				- (0x71 ^ 0x1e) + (8 + 145 - 107 + 119);
		constants17[114] = 158 + 92 - 201 + 125 + (0xb5 ^ 0x9b)
				- (0x2c ^ 0x48) + (0x23 ^ 0x76);
		constants17[115] = 201 + 145 - 298 + 158;
		constants17[116] = (0x4d ^ 0x42) + (0xa ^ 0x57)
				- (0xab ^ 0x89) + (47 + 14 - 40 + 112);
		constants17[117] = 96 + 74 - 119 + 157;
		constants17[118] = 26 + 1 - -168 + 24;
		constants17[119] = -(~0x7860 & 0x7e77)
				& (~0x1000 & 0x17df);
		constants17[120] = ~0x4014 & 0x41de;
		constants17[121] = -(~0x468 & 0x4e69)
				& (~0x1424 & 0x5fef);
		constants17[122] = -" ".length() & (~0 & 0xffffff);
		constants17[123] = -(~0x384 & 0x3f87) & (~0 & 0x3fde);
		constants17[124] = 0x1e ^ 0x3f;
		constants17[125] = 0x8d ^ 0x97;
		constants17[126] = ~0x6611 & 0x67ff;
		constants17[127] = 39 + 126 - 144 + 113 ^ 44 + 4 - -83
				+ 23;
		constants17[128] = 9 ^ 0x1f;
		constants17[129] = ~0x7201 & 0x763b;
		constants17[130] = -(~0x7058 & 0x725b)
				& (~0x1800 & 0x1e3e);
		constants17[131] = ~0x6cc5 & 0x6de7;
		constants17[132] = ~0x7000 & 0x73e8;
		constants17[133] = ~0x4418 & 0x47ff;
		constants17[134] = ~0x7808 & 0x7bee;
		constants17[135] = -(~0x7ec & 0x37ed)
				& (~8 & 0x33fd);
		constants17[136] = -(~0x48c0 & 0x5cc9)
				& (~0x4001 & 0x57ff);
		constants17[137] = ~0x4808 & 0x4bff;
		constants17[138] = ~6 & 0x3fe;
		constants17[139] = 0xac ^ 0xa7;
		constants17[140] = 0xd5 ^ 0x81 ^ (0xcb ^ 0x91);
		constants17[141] = ~0x5275 & 0xff5275;
		constants17[142] = -(~0x6e & 0x676f) & (~0x1000 & 0xf7ff);
		constants17[143] = ~0x4800 & 0x71dd63;
		constants17[144] = 0x2e ^ 0x15;
		constants17[145] = 2 ^ 0x65;
		constants17[146] = 8 + 191 - 93 + 89 ^ 16 + 112 - 27
				+ 69;
		constants17[147] = 0x84 ^ 0xbe ^ (0x24 ^ 0xf);
		constants17[148] = 0xb0 ^ 0x87 ^ (0x29 ^ 0xc);
		constants17[149] = 0x70 ^ 0x63;
		constants17[150] = 0 + 24 - -136 + 3 ^ 135 + 55 - 51
				+ 43;
		constants17[151] = 0x73 ^ 0x64;
		constants17[152] = 0x64 ^ 0x44 ^ (0x31 ^ 8);
		constants17[153] = 0xe1 ^ 0x92 ^ (0x3e ^ 0x56);
		constants17[154] = 0x19 ^ 4;
		constants17[155] = 120 + 137 - 132 + 39 ^ 66 + 69 - 117
				+ 169;
		constants17[156] = 0x84 ^ 0xa4;
		constants17[157] = 0x54 ^ 0x76;
		constants17[158] = 0x77 ^ 0x30 ^ (0x1d ^ 0x79);
		constants17[159] = 133 + 103 - 183 + 96 ^ 96 + 27
				- -3 + 51;
		constants17[160] = 0x25 ^ 0x33 ^ (0x5b ^ 0x68);
		constants17[161] = 0xb ^ 0x2d;
		constants17[162] = 0x20 ^ 7;
		constants17[163] = 0x31 ^ 0x18;
		constants17[164] = 0x58 ^ 0x53 ^ (0xf ^ 0x2e);
		constants17[165] = 161 + 157 - 152 + 9 ^ 22 + 125 - 60
				+ 45;
		constants17[166] = 9 ^ 0x25;
		constants17[167] = 115 + 38 - 63 + 43 ^ 9 + 112 - -30
				+ 17;
		constants17[168] = 0xa1 ^ 0x8f;
		constants17[169] = 0x7f ^ 0x50;
		constants17[170] = 0xd3 ^ 0x87 ^ (0x1b ^ 0x7e);
		constants17[171] = 0x19 ^ 0x2b;
		constants17[172] = 0xbc ^ 0xb9 ^ (0x65 ^ 0x53);
		constants17[173] = 110 + 41 - 43 + 19 ^ (7 ^ 0x4c);
		constants17[174] = 0x81 ^ 0xb4;
		constants17[175] = 0xde ^ 0x9d ^ (0xff ^ 0x8a);
		constants17[176] = 45 + 119 - 86 + 83 ^ 112 + 30 - 116
				+ 124;
		constants17[177] = 131 + 53 - 155 + 141 ^ 49 + 12 - 25
				+ 110;
		constants17[178] = 0x20 ^ 0xa ^ (0x2b ^ 0x38);
		constants17[179] = 0x39 ^ 0x21 ^ (0x5f ^ 0x7d);
		constants17[180] = 0x19 ^ 0x1e ^ (0xfe ^ 0xc5);
		constants17[181] = 131 + 106 - 125 + 57 ^ 115 + 132 - 191
				+ 92;
		constants17[182] = 0x2e ^ 0x1f ^ (0x9f ^ 0x90);
		constants17[183] = 0x3d ^ 0x67 ^ (0xe6 ^ 0x83);
		constants17[184] = 148 + 122 - 86 + 37 ^ 58 + 141 - 90
				+ 48;
		constants17[185] = 0xc6 ^ 0x87;
		constants17[186] = 98 + 80 - 111 + 67 ^ 176 + 165 - 193
				+ 48;
		constants17[187] = 11 + 32 - -5 + 80 ^ 95 + 162 - 109
				+ 47;
		constants17[188] = 0x87 ^ 0x8d ^ (0x72 ^ 0x3c);
		constants17[189] = 0xc1 ^ 0x84;
		constants17[190] = 0xc0 ^ 0x98 ^ (0x9f ^ 0x81);
		constants17[191] = 0x54 ^ 0x13;
		constants17[192] = 0x22 ^ 0x6b;
		constants17[193] = 73 + 9 - 58 + 113 ^ 56 + 136 - 187
				+ 190;
		constants17[194] = 0xf4 ^ 0xbf;
		constants17[195] = 0x27 ^ 0x6b;
		constants17[196] = 0xe5 ^ 0xa8;
		constants17[197] = 0x28 ^ 0x68 ^ (0x8b ^ 0x85);
		constants17[198] = 0x61 ^ 0x31;
		constants17[199] = 0x1d ^ 0x4f;
		constants17[200] = 45 + 5 - -120 + 52 ^ 87 + 99 - 55
				+ 8;
		constants17[201] = 143 + 197 - 259 + 127 ^ 4 + 90
				- -32 + 15;
		constants17[202] = 0x7a ^ 0x44 ^ (0x15 ^ 0x75);
		constants17[203] = 0x63 ^ 0x3c;
		constants17[204] = 0x6f ^ 0x28 ^ (0x29 ^ 0xe);
		constants17[205] = 3 ^ 0x33 ^ (0x70 ^ 0x21);
		constants17[206] = 0xd8 ^ 0xc3 ^ (0x3a ^ 0x47);
		constants17[207] = 0x58 ^ 0x32;
		constants17[208] = 0x7e ^ 0x15;
		constants17[209] = 0xd9 ^ 0xb6;
		constants17[210] = 0x34 ^ 0x45;
		constants17[211] = 0x5a ^ 0x43 ^ (0x61 ^ 0xd);
		constants17[212] = 0x30 ^ 0x5f ^ (0xa5 ^ 0xbc);
		constants17[213] = 0xf0 ^ 0x87;
		constants17[214] = 0x3e ^ 0x46;
	}

}
