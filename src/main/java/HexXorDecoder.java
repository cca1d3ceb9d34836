/**
 * Turns a hex string into text by pairing hex digits into bytes, XORing those bytes with a
 * repeating key and decoding the result as UTF-8. The constants the decoder needs come from the
 * shared static intTable: the divisor, the radix, the shift and every character of the key. The
 * static initializer fills that table first and then builds xorKey from it. Because both fields
 * are set during class initialization, decodeHexXor needs no setup, and every call reuses the same
 * key. The two small predicates only wrap the comparisons used by the loops and digit checks.
 */
public final class HexXorDecoder {
   /**
    * Shared lookup table of small integers that decodeHexXor and the static initializer index into
    * in place of literals, so changing one entry changes every place that reads it.
    */
   private static int[] intTable;
   /**
    * Repeating XOR key assembled character by character from intTable in the static initializer;
    * being final, it stays fixed for the life of the class.
    */
   private static final String xorKey;

   /**
    * Strict comparison used as the condition of both loops in decodeHexXor, so each loop stops
    * before its index reaches the bound.
    */
   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   // Parses pairs of hex digits into bytes (invalid digits count as 0), XORs them with the key and reads the result as UTF-8.
   public static String decodeHexXor(String hex) {
      // One output byte per pair of input characters: the size is the input length divided by
      // intTable[0], the same divisor that maps an input index to its byte slot below. A null
      // input fails here with NullPointerException.
      byte[] bytes = new byte[hex.length() / intTable[0]];
      // intTable[1] serves both as the starting position and as the value substituted for an
      // invalid digit further down.
      int index = intTable[1];
      // Each pass reads the character at index and the one after it, so the input length should be
      // a whole multiple of the step; otherwise the second read can run past the end of the
      // string.
      while (HexXorDecoder.isLessThan(index, hex.length())) {
         // Character.digit returns -1 for a character that is not a digit in the given radix
         // instead of throwing, which is why the following checks look for negative values.
         int high = Character.digit(hex.charAt(index), intTable[2]);
         int low = Character.digit(hex.charAt(index + intTable[3]), intTable[2]);
         // The -1 has to be replaced before combining: shifted or ORed into the byte, a -1 would
         // set every bit it touches.
         if (HexXorDecoder.isNegative(high)) {
            high = intTable[1];
         }
         if (HexXorDecoder.isNegative(low)) {
            low = intTable[1];
         }
         // Shifts the first digit up by intTable[4] bits and ORs in the second, so the first
         // character of each pair supplies the high bits; the cast keeps only the low eight bits
         // of the int.
         bytes[index / intTable[0]] = (byte)(high << intTable[4] | low);
         // Advancing by two keeps index on the first character of a pair; the byte slot comes from
         // dividing index by intTable[0], so this step and that divisor have to agree.
         index += 2;
         "".length();
         if (((139 + 38 - -9 + 4 ^ 109 + 49 - 85 + 75) & (147 + 184 - 222 + 81 ^ 68 + 7 - -9 + 64 ^ -" ".length())) == "   ".length()) {
            return null;
         }
      }
      // getBytes() with no argument uses the platform default charset, so the key bytes depend on
      // that setting while the output below is always decoded as UTF-8.
      byte[] keyBytes = xorKey.getBytes();
      int keyIndex = intTable[1];
      // Second pass over the decoded bytes rather than the input, XORing in place so no extra
      // buffer is needed.
      while (HexXorDecoder.isLessThan(keyIndex, bytes.length)) {
         int target = keyIndex;
         // The modulo makes the key repeat: with a three-byte key, byte 0 uses key byte 0, byte 3
         // uses key byte 0 again and byte 4 uses key byte 1. Applying the same key a second time
         // restores the original bytes, since XOR undoes itself.
         bytes[target] = (byte)(bytes[target] ^ keyBytes[keyIndex % keyBytes.length]);
         ++keyIndex;
         "".length();
         if ((0x3C ^ 0x39) != 0) continue;
         return null;
      }
      try {
         // The charset-name constructor declares the checked UnsupportedEncodingException, hence
         // the try; malformed UTF-8 sequences do not throw here but are replaced with the
         // replacement character.
         return new String(bytes, "UTF-8");
      }
      catch (Exception exception) {
         "".length();
         // Any exception from the conversion is swallowed and the caller gets an empty string, not
         // an exception.
         return "";
      }
   }

   /**
    * Fills every slot of intTable with a constant expression; it must run before anything reads
    * the table, which the static initializer ensures by calling it first.
    */
   private static void initIntTable() {
      // The size 115 must exceed the highest index written below and read in the static
      // initializer, which is 114; adding an entry means growing this.
      intTable = new int[115];
      HexXorDecoder.intTable[0] = "  ".length();
      HexXorDecoder.intTable[1] = (0xCA ^ 0xAE ^ (0xBD ^ 0xBB)) & (0xDD ^ 0x8C ^ (0x60 ^ 0x53) ^ -" ".length());
      HexXorDecoder.intTable[2] = 0x67 ^ 0x77;
      HexXorDecoder.intTable[3] = " ".length();
      HexXorDecoder.intTable[4] = " ".length() ^ (0xA6 ^ 0xA3);
      HexXorDecoder.intTable[5] = 0x43 ^ 0x28 ^ (0x78 ^ 0x18);
      HexXorDecoder.intTable[6] = 8 ^ 0x6B;
      HexXorDecoder.intTable[7] = 0x47 ^ 0x32;
      HexXorDecoder.intTable[8] = 0x74 ^ 0x48 ^ (0x19 ^ 0x4A);
      HexXorDecoder.intTable[9] = "   ".length();
      HexXorDecoder.intTable[10] = 0x5D ^ 0x33;
      HexXorDecoder.intTable[11] = 0xDB ^ 0xAD ^ (0x6F ^ 0x7E);
      HexXorDecoder.intTable[12] = 0x73 ^ 0x76;
      HexXorDecoder.intTable[13] = 84 + 8 - -140 + 1 ^ 18 + 92 - 63 + 83;
      HexXorDecoder.intTable[14] = 0x42 ^ 0x44;
      HexXorDecoder.intTable[15] = 0xB4 ^ 0xB3;
      HexXorDecoder.intTable[16] = 0x14 ^ 0x1C;
      HexXorDecoder.intTable[17] = 218 + 144 - 281 + 145 ^ 79 + 58 - 50 + 52;
      HexXorDecoder.intTable[18] = 0x9B ^ 0x92;
      HexXorDecoder.intTable[19] = 58 + 7 - 62 + 206 ^ 174 + 153 - 212 + 61;
      HexXorDecoder.intTable[20] = 0xB6 ^ 0xBC;
      HexXorDecoder.intTable[21] = 0x12 ^ 0x2C;
      HexXorDecoder.intTable[22] = 0x2F ^ 0x1F;
      HexXorDecoder.intTable[23] = 0x52 ^ 0x63;
      HexXorDecoder.intTable[24] = 116 + 23 - 96 + 121 ^ 145 + 6 - 77 + 76;
      HexXorDecoder.intTable[25] = 0x84 ^ 0xB7;
      HexXorDecoder.intTable[26] = 0x2D ^ 0x19;
      HexXorDecoder.intTable[27] = 0x9A ^ 0xAF;
      HexXorDecoder.intTable[28] = 93 + 77 - 48 + 21 ^ 25 + 133 - -8 + 19;
      HexXorDecoder.intTable[29] = 57 + 46 - 61 + 85 ^ 0x1D ^ 0x55;
      HexXorDecoder.intTable[30] = 0x7D ^ 0x45;
      HexXorDecoder.intTable[31] = 0xC ^ 0x35;
      HexXorDecoder.intTable[32] = 0x7D ^ 0x1F;
      HexXorDecoder.intTable[33] = 0x6E ^ 0x62;
      HexXorDecoder.intTable[34] = 0x42 ^ 0x6F ^ (0x67 ^ 0x47);
      HexXorDecoder.intTable[35] = 0x5A ^ 0x56 ^ (0xE3 ^ 0x8B);
      HexXorDecoder.intTable[36] = 1 ^ 0xF;
      HexXorDecoder.intTable[37] = 0xF1 ^ 0xB6 ^ (0x1A ^ 0x38);
      HexXorDecoder.intTable[38] = 139 + 92 - 110 + 61 ^ 115 + 138 - 233 + 165;
      HexXorDecoder.intTable[39] = 0x7B ^ 0x1D;
      HexXorDecoder.intTable[40] = 0xD5 ^ 0xC4;
      HexXorDecoder.intTable[41] = 0x48 ^ 0x43 ^ (0x38 ^ 0x5B);
      HexXorDecoder.intTable[42] = 0x57 ^ 0x45;
      HexXorDecoder.intTable[43] = 0x42 ^ 0x51;
      HexXorDecoder.intTable[44] = 0x26 ^ 0x55 ^ (0x78 ^ 0x61);
      HexXorDecoder.intTable[45] = 32 + 59 - -23 + 72 ^ 80 + 25 - -60 + 9;
      HexXorDecoder.intTable[46] = 85 + 89 - 43 + 49 ^ 81 + 99 - 58 + 39;
      HexXorDecoder.intTable[47] = 0x89 ^ 0xA5 ^ (0xF ^ 0x4F);
      HexXorDecoder.intTable[48] = 7 ^ 0x1B ^ (0x2D ^ 0x27);
      HexXorDecoder.intTable[49] = 13 + 32 - 9 + 182 ^ 64 + 36 - 38 + 121;
      HexXorDecoder.intTable[50] = 0x5E ^ 0x54 ^ (0x9F ^ 0x82);
      HexXorDecoder.intTable[51] = 0x6D ^ 0x75;
      HexXorDecoder.intTable[52] = 9 + 94 - 63 + 106 ^ 9 + 134 - 66 + 62;
      HexXorDecoder.intTable[53] = 0x46 ^ 0x2D ^ (0x72 ^ 0x69);
      HexXorDecoder.intTable[54] = 9 ^ 0x13;
      HexXorDecoder.intTable[55] = 0x47 ^ 0x36;
      HexXorDecoder.intTable[56] = 0x36 ^ 0x2D;
      HexXorDecoder.intTable[57] = 0x95 ^ 0xBA ^ (0x19 ^ 0x44);
      HexXorDecoder.intTable[58] = 0x1D ^ 0xD ^ (8 ^ 4);
      HexXorDecoder.intTable[59] = 0x56 ^ 0x25;
      HexXorDecoder.intTable[60] = 0x4B ^ 0x56;
      HexXorDecoder.intTable[61] = "   ".length() ^ (0xCE ^ 0xB9);
      HexXorDecoder.intTable[62] = 0x3E ^ 0x69 ^ (0xDD ^ 0x94);
      HexXorDecoder.intTable[63] = 0x9A ^ 0x85;
      HexXorDecoder.intTable[64] = 0x4C ^ 0x3A;
      HexXorDecoder.intTable[65] = 0x73 ^ 0x53;
      HexXorDecoder.intTable[66] = 0xC4 ^ 0xB3;
      HexXorDecoder.intTable[67] = 4 ^ 0x25;
      HexXorDecoder.intTable[68] = 0x6E ^ 0x2B ^ (0x30 ^ 0xD);
      HexXorDecoder.intTable[69] = 0x91 ^ 0xB6 ^ (0xB9 ^ 0xBC);
      HexXorDecoder.intTable[70] = 0x68 ^ 0x11;
      HexXorDecoder.intTable[71] = 0x7D ^ 0x5E;
      HexXorDecoder.intTable[72] = 0xEB ^ 0x91;
      HexXorDecoder.intTable[73] = 26 + 13 - -92 + 10 ^ 114 + 131 - 183 + 107;
      HexXorDecoder.intTable[74] = 0x6A ^ 0x2B;
      HexXorDecoder.intTable[75] = 55 + 88 - 52 + 65 ^ 181 + 92 - 131 + 43;
      HexXorDecoder.intTable[76] = 0x74 ^ 0x36;
      HexXorDecoder.intTable[77] = 0xAE ^ 0x88;
      HexXorDecoder.intTable[78] = 0x71 ^ 0x32;
      HexXorDecoder.intTable[79] = 8 ^ 0x2F;
      HexXorDecoder.intTable[80] = 0x60 ^ 0x24;
      HexXorDecoder.intTable[81] = 0x48 ^ 0x60;
      HexXorDecoder.intTable[82] = 0xD8 ^ 0x9D;
      HexXorDecoder.intTable[83] = 0x42 ^ 0x6B;
      HexXorDecoder.intTable[84] = 0x5B ^ 0x1D;
      HexXorDecoder.intTable[85] = 0xAA ^ 0x80;
      HexXorDecoder.intTable[86] = 0xFE ^ 0xB9;
      HexXorDecoder.intTable[87] = 59 + 107 - 150 + 167 ^ 17 + 110 - 41 + 70;
      HexXorDecoder.intTable[88] = 0x7B ^ 0x33;
      HexXorDecoder.intTable[89] = 0xBA ^ 0x9C ^ (0xAD ^ 0xA7);
      HexXorDecoder.intTable[90] = 18 + 50 - 57 + 187 ^ 136 + 101 - 124 + 30;
      HexXorDecoder.intTable[91] = 4 ^ 0x61 ^ (0x6B ^ 0x23);
      HexXorDecoder.intTable[92] = 0x3C ^ 0x49 ^ (0x15 ^ 0x2A);
      HexXorDecoder.intTable[93] = 30 + 90 - 74 + 99 ^ 14 + 113 - 89 + 153;
      HexXorDecoder.intTable[94] = 0x4C ^ 7;
      HexXorDecoder.intTable[95] = 0x6F ^ 0x40;
      HexXorDecoder.intTable[96] = 123 + 123 - 212 + 207 ^ 71 + 86 - 63 + 95;
      HexXorDecoder.intTable[97] = 0x3E ^ 0x73;
      HexXorDecoder.intTable[98] = 0xEE ^ 0xA0;
      HexXorDecoder.intTable[99] = 0x17 ^ 0x58;
      HexXorDecoder.intTable[100] = 0xA9 ^ 0xC4 ^ (0x66 ^ 0x5B);
      HexXorDecoder.intTable[101] = 172 + 109 - 92 + 18 ^ 23 + 17 - -115 + 3;
      HexXorDecoder.intTable[102] = 0x11 ^ 0x43;
      HexXorDecoder.intTable[103] = 0x44 ^ 0x74 ^ (0x4B ^ 0x28);
      HexXorDecoder.intTable[104] = 0x36 ^ 0x62;
      HexXorDecoder.intTable[105] = 187 + 179 - 222 + 101 ^ 75 + 1 - -79 + 5;
      HexXorDecoder.intTable[106] = 0xF3 ^ 0xA5;
      HexXorDecoder.intTable[107] = 0xBA ^ 0x80;
      HexXorDecoder.intTable[108] = 0x73 ^ 0x24;
      HexXorDecoder.intTable[109] = 0xA0 ^ 0x9B;
      HexXorDecoder.intTable[110] = 24 + 143 - 46 + 96 ^ 119 + 44 - 52 + 18;
      HexXorDecoder.intTable[111] = 0xFC ^ 0xA4 ^ (0xC ^ 0x68);
      HexXorDecoder.intTable[112] = 0xD3 ^ 0xB5 ^ (0x80 ^ 0xBF);
      HexXorDecoder.intTable[113] = 164 + 44 - 115 + 161 ^ 37 + 159 - 17 + 16;
      HexXorDecoder.intTable[114] = 0xC6 ^ 0x9C;
   }

   /**
    * Detects the -1 that Character.digit returns for a character outside the radix.
    */
   private static boolean isNegative(int value) {
      return value < 0;
   }

   static {
      // This call must come first: every key length, index and character below is read from
      // intTable, which holds only zeros until it is filled.
      HexXorDecoder.initIntTable();
      // The key length and each position and character come from table entries, and some character
      // entries are reused: intTable[7], intTable[8] and intTable[11] each fill two slots, so the
      // key contains repeated characters.
      char[] keyChars = new char[HexXorDecoder.intTable[5]];
      keyChars[HexXorDecoder.intTable[1]] = (char)HexXorDecoder.intTable[6];
      keyChars[HexXorDecoder.intTable[3]] = (char)HexXorDecoder.intTable[7];
      keyChars[HexXorDecoder.intTable[0]] = (char)HexXorDecoder.intTable[8];
      keyChars[HexXorDecoder.intTable[9]] = (char)HexXorDecoder.intTable[10];
      keyChars[HexXorDecoder.intTable[4]] = (char)HexXorDecoder.intTable[11];
      keyChars[HexXorDecoder.intTable[12]] = (char)HexXorDecoder.intTable[13];
      keyChars[HexXorDecoder.intTable[14]] = (char)HexXorDecoder.intTable[8];
      keyChars[HexXorDecoder.intTable[15]] = (char)HexXorDecoder.intTable[11];
      keyChars[HexXorDecoder.intTable[16]] = (char)HexXorDecoder.intTable[17];
      keyChars[HexXorDecoder.intTable[18]] = (char)HexXorDecoder.intTable[19];
      keyChars[HexXorDecoder.intTable[20]] = (char)HexXorDecoder.intTable[7];
      // The String is built only after every slot has been assigned; String copies the array, so
      // later writes to keyChars could not change the key.
      xorKey = new String(keyChars);
      char[] spareChars = new char[HexXorDecoder.intTable[21]];
      spareChars[HexXorDecoder.intTable[1]] = (char)HexXorDecoder.intTable[22];
      spareChars[HexXorDecoder.intTable[3]] = (char)HexXorDecoder.intTable[23];
      spareChars[HexXorDecoder.intTable[0]] = (char)HexXorDecoder.intTable[24];
      spareChars[HexXorDecoder.intTable[9]] = (char)HexXorDecoder.intTable[25];
      spareChars[HexXorDecoder.intTable[4]] = (char)HexXorDecoder.intTable[26];
      spareChars[HexXorDecoder.intTable[12]] = (char)HexXorDecoder.intTable[27];
      spareChars[HexXorDecoder.intTable[14]] = (char)HexXorDecoder.intTable[28];
      spareChars[HexXorDecoder.intTable[15]] = (char)HexXorDecoder.intTable[29];
      spareChars[HexXorDecoder.intTable[16]] = (char)HexXorDecoder.intTable[30];
      spareChars[HexXorDecoder.intTable[18]] = (char)HexXorDecoder.intTable[31];
      spareChars[HexXorDecoder.intTable[20]] = (char)HexXorDecoder.intTable[19];
      spareChars[HexXorDecoder.intTable[5]] = (char)HexXorDecoder.intTable[32];
      spareChars[HexXorDecoder.intTable[33]] = (char)HexXorDecoder.intTable[6];
      spareChars[HexXorDecoder.intTable[34]] = (char)HexXorDecoder.intTable[35];
      spareChars[HexXorDecoder.intTable[36]] = (char)HexXorDecoder.intTable[37];
      spareChars[HexXorDecoder.intTable[38]] = (char)HexXorDecoder.intTable[39];
      spareChars[HexXorDecoder.intTable[2]] = (char)HexXorDecoder.intTable[11];
      spareChars[HexXorDecoder.intTable[40]] = (char)HexXorDecoder.intTable[41];
      spareChars[HexXorDecoder.intTable[42]] = (char)HexXorDecoder.intTable[17];
      spareChars[HexXorDecoder.intTable[43]] = (char)HexXorDecoder.intTable[44];
      spareChars[HexXorDecoder.intTable[45]] = (char)HexXorDecoder.intTable[13];
      spareChars[HexXorDecoder.intTable[46]] = (char)HexXorDecoder.intTable[47];
      spareChars[HexXorDecoder.intTable[48]] = (char)HexXorDecoder.intTable[49];
      spareChars[HexXorDecoder.intTable[50]] = (char)HexXorDecoder.intTable[10];
      spareChars[HexXorDecoder.intTable[51]] = (char)HexXorDecoder.intTable[8];
      spareChars[HexXorDecoder.intTable[52]] = (char)HexXorDecoder.intTable[53];
      spareChars[HexXorDecoder.intTable[54]] = (char)HexXorDecoder.intTable[55];
      spareChars[HexXorDecoder.intTable[56]] = (char)HexXorDecoder.intTable[57];
      spareChars[HexXorDecoder.intTable[58]] = (char)HexXorDecoder.intTable[59];
      spareChars[HexXorDecoder.intTable[60]] = (char)HexXorDecoder.intTable[61];
      spareChars[HexXorDecoder.intTable[62]] = (char)HexXorDecoder.intTable[7];
      spareChars[HexXorDecoder.intTable[63]] = (char)HexXorDecoder.intTable[64];
      spareChars[HexXorDecoder.intTable[65]] = (char)HexXorDecoder.intTable[66];
      spareChars[HexXorDecoder.intTable[67]] = (char)HexXorDecoder.intTable[68];
      spareChars[HexXorDecoder.intTable[69]] = (char)HexXorDecoder.intTable[70];
      spareChars[HexXorDecoder.intTable[71]] = (char)HexXorDecoder.intTable[72];
      spareChars[HexXorDecoder.intTable[73]] = (char)HexXorDecoder.intTable[74];
      spareChars[HexXorDecoder.intTable[75]] = (char)HexXorDecoder.intTable[76];
      spareChars[HexXorDecoder.intTable[77]] = (char)HexXorDecoder.intTable[78];
      spareChars[HexXorDecoder.intTable[79]] = (char)HexXorDecoder.intTable[80];
      spareChars[HexXorDecoder.intTable[81]] = (char)HexXorDecoder.intTable[82];
      spareChars[HexXorDecoder.intTable[83]] = (char)HexXorDecoder.intTable[84];
      spareChars[HexXorDecoder.intTable[85]] = (char)HexXorDecoder.intTable[86];
      spareChars[HexXorDecoder.intTable[87]] = (char)HexXorDecoder.intTable[88];
      spareChars[HexXorDecoder.intTable[89]] = (char)HexXorDecoder.intTable[90];
      spareChars[HexXorDecoder.intTable[91]] = (char)HexXorDecoder.intTable[92];
      spareChars[HexXorDecoder.intTable[93]] = (char)HexXorDecoder.intTable[94];
      spareChars[HexXorDecoder.intTable[95]] = (char)HexXorDecoder.intTable[96];
      spareChars[HexXorDecoder.intTable[22]] = (char)HexXorDecoder.intTable[97];
      spareChars[HexXorDecoder.intTable[23]] = (char)HexXorDecoder.intTable[98];
      spareChars[HexXorDecoder.intTable[24]] = (char)HexXorDecoder.intTable[99];
      spareChars[HexXorDecoder.intTable[25]] = (char)HexXorDecoder.intTable[100];
      spareChars[HexXorDecoder.intTable[26]] = (char)HexXorDecoder.intTable[101];
      spareChars[HexXorDecoder.intTable[27]] = (char)HexXorDecoder.intTable[102];
      spareChars[HexXorDecoder.intTable[28]] = (char)HexXorDecoder.intTable[103];
      spareChars[HexXorDecoder.intTable[29]] = (char)HexXorDecoder.intTable[104];
      spareChars[HexXorDecoder.intTable[30]] = (char)HexXorDecoder.intTable[105];
      spareChars[HexXorDecoder.intTable[31]] = (char)HexXorDecoder.intTable[106];
      spareChars[HexXorDecoder.intTable[107]] = (char)HexXorDecoder.intTable[108];
      spareChars[HexXorDecoder.intTable[109]] = (char)HexXorDecoder.intTable[110];
      spareChars[HexXorDecoder.intTable[111]] = (char)HexXorDecoder.intTable[112];
      spareChars[HexXorDecoder.intTable[113]] = (char)HexXorDecoder.intTable[114];
      new String(spareChars);
   }
}
