/*
 * Fixed-point trigonometry plus a few small numeric, string and drawing helpers, all static. When
 * the class loads, the static block fills the constants pool, builds a sine table for 0..90
 * degrees scaled by 1024, creates the Random and calls initTables, which derives the cosine and
 * tangent tables from that sine table. sin, cos, atan2 and the scaled variants fold any
 * whole-degree angle into that quarter turn before reading a table. Table sizes, indices and the
 * fixed-point shift are all read from the constants pool, so initConstants must run before any
 * table is built.
 */
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class TrigMath {
   /**
    * Shared pool of small values and sine-table data, filled by initConstants. Entries 0..9 act as
    * named constants throughout the class.
    */
   private static int[] constants;
   /**
    * Tangent per degree 0..90 in the same 1024-scaled fixed point, with Integer.MAX_VALUE at 90
    * degrees, where the cosine is zero; atan2 scans it.
    */
   private static int[] tanTable;
   private static Random random;
   /**
    * Sine per degree 0..90 times 1024, set by the static block before initTables reads it.
    */
   private static short[] sinTable;
   /**
    * Cosine per degree 0..90, mirrored from sinTable so that cosTable[d] equals sinTable[90 - d].
    */
   private static short[] cosTable;

   public static int sqrt(int value) {
      // Zero and negative inputs return 0 rather than entering the iteration, which would
      // otherwise divide by a non-positive estimate.
      if (isNotPositive(value)) {
         return constants[1];
      } else {
         // Newton (Heron) iteration starting from (value + 1) / 2. For 10: 5, then (5 + 10/5) / 2
         // = 3, then (3 + 3) / 2 = 3; the change is 0, so the result is 3. For 3 the step 2 to 1
         // changes by exactly 1, so 1 is returned.
         int estimate = (value + constants[0]) / constants[2];

         // The loop condition is constant, so the loop only ends through the return when two
         // successive estimates differ by at most 1.
         do {
            int next = (estimate + value / estimate) / constants[2];
            if (lessOrEqual(Math.abs(estimate - next), constants[0])) {
               return next;
            }

            estimate = next;
            "".length();
         } while ("   ".length() > -" ".length());

         return (13 + 89 - 24 + 55 ^ 138 + 128 - 120 + 7) & (147 + 83 - 174 + 98 ^ 6 + 100 - 4 + 32 ^ -" ".length());
      }
   }

   /**
    * bound must be positive, because Random.nextInt throws IllegalArgumentException otherwise; the
    * result lies in [0, bound).
    */
   public static int randomBelow(int bound) {
      return random.nextInt(bound);
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   /**
    * Zero takes the negation branch and stays 0. Integer.MIN_VALUE negates to itself, so that
    * input comes back negative.
    */
   public static int abs(int value) {
      if (isPositive(value)) {
         return value;
      } else {
         return -value;
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   /**
    * The zone ID comes from HexXorDecoder.decodeHexXor. TimeZone.getTimeZone falls back to GMT for
    * an ID it does not recognise, so a bad ID yields no error.
    */
   public static Calendar getUtcCalendar() {
      return Calendar.getInstance(TimeZone.getTimeZone(HexXorDecoder.decodeHexXor("")));
   }

   /**
    * Reduces a long comparison to -1, 0 or 1 so that the int-based predicates can test long
    * values.
    */
   private static int compareLongs(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   /**
    * Brings any angle into [0, 360) one turn at a time: 725 becomes 365 and then 5, and -30
    * becomes 330. The work grows with the angle's magnitude.
    */
   public static final int normalizeAngle(int angle) {
      while (greaterOrEqual(angle, constants[9])) {
         angle -= 360;
      }

      while (isNegative(angle)) {
         angle += 360;
      }

      return angle;
   }

   public static int distance(int x1, int y1, int x2, int y2) {
      // The squared distance must fit in an int. If it overflows to a non-positive value, the
      // method returns 0.
      int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
      if (isNotPositive(squared)) {
         return constants[1];
      } else {
         // Same Newton step as sqrt. For (0,0) to (3,4), the squared distance 25 gives 13, then 7,
         // then 5, then 5, so the result is 5.
         int estimate = (squared + constants[0]) / constants[2];

         while(true) {
            int previous = estimate;
            estimate = (previous + squared / previous) / constants[2];
            if (lessOrEqual(Math.abs(previous - estimate), constants[0])) {
               return estimate;
            }
         }
      }
   }

   public static boolean containsPoint(int px, int py, int x, int y, int width, int height) {
      // The rectangle is half-open: px == x counts as inside, while px == x + width is outside,
      // and the same holds on the y axis.
      if (greaterOrEqual(px, x) && lessThan(px, x + width) && greaterOrEqual(py, y) && lessThan(py, y + height)) {
         // constants[0] is 1 and constants[1] is 0, so these return true and false.
         return constants[0] != 0;
      } else {
         return constants[1] != 0;
      }
   }

   public static String formatDuration(long startTime, int durationMillis) {
      String empty = "";
      // Milliseconds left until startTime + durationMillis, truncated toward zero into whole
      // seconds. A deadline 2500 ms after a start 500 ms ago leaves 2000 ms, which gives 2.
      long totalSeconds = (startTime + (long)durationMillis - System.currentTimeMillis()) / 1000L;
      // Returns early once less than one whole second remains, and also after the deadline, since
      // anything from -999 to 999 ms truncates to 0.
      if (isNotPositive(compareLongs(totalSeconds, 0L))) {
         return "";
      } else {
         long days = 0L;
         long hours = 0L;
         // minutes starts as the full minute count. Only the hours branch below replaces it with
         // the minutes left after whole hours, and seconds stays the full count except in the
         // minutes branch.
         long minutes = totalSeconds / 60L;
         long seconds = totalSeconds;
         String result;
         String part;
         // Splits the total by the largest unit that fits. 90061 s gives 1 day and 1 hour, 3725 s
         // gives 1 hour and 2 minutes, 125 s gives 2 minutes and 5 seconds, and 45 s leaves
         // seconds at 45.
         if (isNonNegative(compareLongs(totalSeconds, 86400L))) {
            days = totalSeconds / 86400L;
            hours = totalSeconds % 86400L / 3600L;
            "".length();
            if (null != null) {
               return null;
            }
         } else if (isNonNegative(compareLongs(totalSeconds, 3600L))) {
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
            "".length();
            if (" ".length() >= "   ".length()) {
               return null;
            }
         } else if (isNonNegative(compareLongs(totalSeconds, 60L))) {
            seconds = totalSeconds % 60L;
            "".length();
            if (((0x32 ^ 0x5C ^ (0x27 ^ 0xF) & (0x39 ^ 0x6F ^ " ".length())) & ((0x52 ^ 0x52) & (0x89 ^ 0xA2))) < 0) {
               return null;
            }
         } else {
            seconds = totalSeconds;
         }

         // The text joins at most two adjacent units: days with hours, hours with minutes, minutes
         // with seconds, or seconds alone. The first non-zero of days, hours and minutes picks the
         // pair.
         if (isPositive(compareLongs(days, 0L))) {
            if (isNonNegative(compareLongs(days, 10L))) {
               // With no whole hours left, only the day count is appended. The under-10 and
               // 10-or-more hour branches build the same concatenation.
               if (isNegative(compareLongs(hours, 1L))) {
                  part = new StringBuffer().append(days).append("").toString();
                  "".length();
                  if (-" ".length() > 0) {
                     return null;
                  }
               } else if (isNegative(compareLongs(hours, 10L))) {
                  part = new StringBuffer().append(days).append("").append(hours).append("").toString();
                  "".length();
                  if ("   ".length() < "   ".length()) {
                     return null;
                  }
               } else {
                  part = new StringBuffer().append(days).append("").append(hours).append("").toString();
               }

               result = part;
               "".length();
               if (null != null) {
                  return null;
               }
            } else {
               if (isNonNegative(compareLongs(days, 10L))) {
                  return empty;
               }

               if (isNegative(compareLongs(hours, 1L))) {
                  part = new StringBuffer().append(days).append("").toString();
                  "".length();
                  if (((0x17 ^ 0x4C ^ (0xE0 ^ 0x93) & (0x96 ^ 0xDD ^ -1)) & (0x4C ^ 0x6C ^ (0x16 ^ 0x54) & (0xBE ^ 0xA9 ^ -1))) == ((0x8D ^ 0x41) & ~(0x2F ^ 0x72))) {
                     return null;
                  }
               } else if (isNegative(compareLongs(hours, 10L))) {
                  part = new StringBuffer().append(days).append("").append(hours).append("").toString();
                  "".length();
                  if ((86 + 25 - 11 + 15 ^ 12 + 83 - -20 + 73) < -" ".length()) {
                     return null;
                  }
               } else {
                  part = new StringBuffer().append(days).append("").append(hours).append("").toString();
               }

               result = part;
               "".length();
               if (null != null) {
                  return null;
               }
            }
         } else if (isPositive(compareLongs(hours, 0L))) {
            if (isNonNegative(compareLongs(hours, 10L))) {
               // The same rule one unit lower: when minutes is 0, only the hour count is appended.
               if (isNegative(compareLongs(minutes, 1L))) {
                  part = new StringBuffer().append(hours).append("").toString();
                  "".length();
                  if (null != null) {
                     return null;
                  }
               } else if (isNegative(compareLongs(minutes, 10L))) {
                  part = new StringBuffer().append(hours).append("").append(minutes).append("").toString();
                  "".length();
                  if ("  ".length() == 0) {
                     return null;
                  }
               } else {
                  part = new StringBuffer().append(hours).append("").append(minutes).append("").toString();
               }

               result = part;
               "".length();
               if (((0xC4 ^ 0xD2 ^ (0x2A ^ 0x27)) & (56 + 132 - 146 + 93 ^ 153 + 119 - 118 + 2 ^ -" ".length())) != 0) {
                  return null;
               }
            } else {
               if (isNonNegative(compareLongs(hours, 10L))) {
                  return empty;
               }

               if (isNegative(compareLongs(minutes, 1L))) {
                  part = new StringBuffer().append(hours).append("").toString();
                  "".length();
                  if (null != null) {
                     return null;
                  }
               } else if (isNegative(compareLongs(minutes, 10L))) {
                  part = new StringBuffer().append(hours).append("").append(minutes).append("").toString();
                  "".length();
                  if ("   ".length() < 0) {
                     return null;
                  }
               } else {
                  part = new StringBuffer().append(hours).append("").append(minutes).append("").toString();
               }

               result = part;
               "".length();
               if (null != null) {
                  return null;
               }
            }
         } else {
            // This is reached only when days and hours are both 0, so minutes is the full minute
            // count from totalSeconds / 60 and seconds is the remainder.
            if (isPositive(compareLongs(minutes, 0L))) {
               if (isNonNegative(compareLongs(minutes, 10L))) {
                  if (isNonNegative(compareLongs(seconds, 10L))) {
                     part = new StringBuffer().append(minutes).append("").append(seconds).append("").toString();
                     "".length();
                     if (null != null) {
                        return null;
                     }
                  } else {
                     if (isNonNegative(compareLongs(seconds, 10L))) {
                        return empty;
                     }

                     part = new StringBuffer().append(minutes).append("").append(seconds).append("").toString();
                     "".length();
                     if ((107 + 147 - 40 + 39 ^ 129 + 135 - 140 + 20) <= 0) {
                        return null;
                     }
                  }
               } else {
                  if (isNonNegative(compareLongs(minutes, 10L))) {
                     return empty;
                  }

                  if (isNonNegative(compareLongs(seconds, 10L))) {
                     part = new StringBuffer().append(minutes).append("").append(seconds).append("").toString();
                     "".length();
                     if ("   ".length() < 0) {
                        return null;
                     }
                  } else {
                     if (isNonNegative(compareLongs(seconds, 10L))) {
                        return empty;
                     }

                     part = new StringBuffer().append(minutes).append("").append(seconds).append("").toString();
                     "".length();
                     if (-" ".length() > 0) {
                        return null;
                     }
                  }
               }
            } else if (isNegative(compareLongs(seconds, 10L))) {
               part = new StringBuffer("").append(seconds).append("").toString();
               "".length();
               if (((0x66 ^ 0x2F) & ~(0x91 ^ 0xA8)) == "  ".length()) {
                  return null;
               }
            } else {
               part = new StringBuffer().append(seconds).append("").toString();
            }

            result = part;
         }

         String resultCopy = result;
         return result;
      }
   }

   // Constant pool; entries 10..178 hold the indices and values of the sine table (sin * 1024)
   private static void initConstants() {
      constants = new int[179];
      // Entries 0..9: 1 and 0 double as increment and true/false sources, 2 is the Newton divisor,
      // 91 is the table length, 90 the last table degree, Integer.MAX_VALUE the tangent at 90, 10
      // the fixed-point shift (1 << 10 = 1024), and 180, 270 and 360 the quadrant bounds.
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 91;
      constants[4] = 90;
      constants[5] = Integer.MAX_VALUE;
      constants[6] = 10;
      constants[7] = 180;
      constants[8] = 270;
      constants[9] = 360;
      // Many entries serve twice: constants[10] is both sin(1 degree) = 18 and the index for 18
      // degrees in the static block. Changing one value can therefore move both a table value and
      // where another value is stored.
      constants[10] = 18;
      constants[11] = 36;
      constants[12] = 3;
      constants[13] = 54;
      constants[14] = 4;
      constants[15] = 71;
      constants[16] = 5;
      constants[17] = 89;
      constants[18] = 6;
      constants[19] = 107;
      constants[20] = 7;
      constants[21] = 125;
      constants[22] = 8;
      constants[23] = 143;
      constants[24] = 9;
      constants[25] = 160;
      constants[26] = 178;
      constants[27] = 11;
      constants[28] = 195;
      constants[29] = 12;
      constants[30] = 213;
      constants[31] = 13;
      constants[32] = 230;
      constants[33] = 14;
      constants[34] = 248;
      constants[35] = 15;
      constants[36] = 265;
      constants[37] = 16;
      constants[38] = 282;
      constants[39] = 17;
      constants[40] = 299;
      constants[41] = 316;
      constants[42] = 19;
      constants[43] = 333;
      constants[44] = 20;
      constants[45] = 350;
      constants[46] = 21;
      constants[47] = 367;
      constants[48] = 22;
      constants[49] = 384;
      constants[50] = 23;
      constants[51] = 400;
      constants[52] = 24;
      constants[53] = 416;
      constants[54] = 25;
      constants[55] = 433;
      constants[56] = 26;
      constants[57] = 449;
      constants[58] = 27;
      constants[59] = 465;
      constants[60] = 28;
      constants[61] = 481;
      constants[62] = 29;
      constants[63] = 496;
      constants[64] = 30;
      constants[65] = 512;
      constants[66] = 31;
      constants[67] = 527;
      constants[68] = 32;
      constants[69] = 543;
      constants[70] = 33;
      constants[71] = 558;
      constants[72] = 34;
      constants[73] = 573;
      constants[74] = 35;
      constants[75] = 587;
      constants[76] = 602;
      constants[77] = 37;
      constants[78] = 616;
      constants[79] = 38;
      constants[80] = 630;
      constants[81] = 39;
      constants[82] = 644;
      constants[83] = 40;
      constants[84] = 658;
      constants[85] = 41;
      constants[86] = 672;
      constants[87] = 42;
      constants[88] = 685;
      constants[89] = 43;
      constants[90] = 698;
      constants[91] = 44;
      constants[92] = 711;
      constants[93] = 45;
      constants[94] = 724;
      constants[95] = 46;
      constants[96] = 737;
      constants[97] = 47;
      constants[98] = 749;
      constants[99] = 48;
      constants[100] = 761;
      constants[101] = 49;
      constants[102] = 773;
      constants[103] = 50;
      constants[104] = 784;
      constants[105] = 51;
      constants[106] = 796;
      constants[107] = 52;
      constants[108] = 807;
      constants[109] = 53;
      constants[110] = 818;
      constants[111] = 828;
      constants[112] = 55;
      constants[113] = 839;
      constants[114] = 56;
      constants[115] = 849;
      constants[116] = 57;
      constants[117] = 859;
      constants[118] = 58;
      constants[119] = 868;
      constants[120] = 59;
      constants[121] = 878;
      constants[122] = 60;
      constants[123] = 887;
      constants[124] = 61;
      constants[125] = 896;
      constants[126] = 62;
      constants[127] = 904;
      constants[128] = 63;
      constants[129] = 912;
      constants[130] = 64;
      constants[131] = 920;
      constants[132] = 65;
      constants[133] = 928;
      constants[134] = 66;
      constants[135] = 935;
      constants[136] = 67;
      constants[137] = 943;
      constants[138] = 68;
      constants[139] = 949;
      constants[140] = 69;
      constants[141] = 956;
      constants[142] = 70;
      constants[143] = 962;
      constants[144] = 968;
      constants[145] = 72;
      constants[146] = 974;
      constants[147] = 73;
      constants[148] = 979;
      constants[149] = 74;
      constants[150] = 984;
      constants[151] = 75;
      constants[152] = 989;
      constants[153] = 76;
      constants[154] = 994;
      constants[155] = 77;
      constants[156] = 998;
      constants[157] = 78;
      constants[158] = 1002;
      constants[159] = 79;
      constants[160] = 1005;
      constants[161] = 80;
      constants[162] = 1008;
      constants[163] = 81;
      constants[164] = 1011;
      constants[165] = 82;
      constants[166] = 1014;
      constants[167] = 83;
      constants[168] = 1016;
      constants[169] = 84;
      constants[170] = 1018;
      constants[171] = 85;
      constants[172] = 1020;
      constants[173] = 86;
      constants[174] = 1022;
      constants[175] = 87;
      constants[176] = 1023;
      constants[177] = 88;
      constants[178] = 1024;
   }

   public static int randomInRange(int min, int max) {
      // The result lies in [min, max). max must exceed min, and max - min must not overflow,
      // because Random.nextInt rejects a non-positive bound.
      return min + random.nextInt(max - min);
   }

   /**
    * Must run after sinTable is assigned. Calling it again rebuilds both tables from the same sine
    * data.
    */
   public static void initTables() {
      cosTable = new short[constants[3]];
      tanTable = new int[constants[3]];

      for(int degree = constants[1]; lessOrEqual(degree, constants[4]); ++degree) {
         // cos(d) = sin(90 - d), so degree 60 reads sinTable[30] = 512.
         cosTable[degree] = sinTable[constants[4] - degree];
         // Only degree 90 has a zero cosine here. Its tangent is set to Integer.MAX_VALUE, and
         // continue skips the division by zero below.
         if (isZero(cosTable[degree])) {
            tanTable[degree] = constants[5];
            "".length();
            if ((0x5D ^ 0x1C ^ (0xAD ^ 0xEB)) <= 0) {
               return;
            }
            continue;
         }

         // Tangent in 1024 fixed point. Degree 45 gives 724 * 1024 / 724 = 1024, and degree 60
         // gives 887 * 1024 / 512 = 1774, with the division truncating.
         tanTable[degree] = (sinTable[degree] << constants[6]) / cosTable[degree];
      }

   }

   /**
    * Maps each quadrant onto the first one. For 210, the third branch returns -sinTable[30] =
    * -512; for 300, the last branch returns -sinTable[60] = -887. Values are sine times 1024.
    */
   public static final int sin(int angle) {
      angle = normalizeAngle(angle);
      if (isNonNegative(angle) && lessThan(angle, constants[4])) {
         return sinTable[angle];
      } else if (greaterOrEqual(angle, constants[4]) && lessThan(angle, constants[7])) {
         return sinTable[constants[7] - angle];
      } else {
         return greaterOrEqual(angle, constants[7]) && lessThan(angle, constants[8]) ? -sinTable[angle - constants[7]] : -sinTable[constants[9] - angle];
      }
   }

   /**
    * Mirrors sin with cosine signs: 120 returns -cosTable[60] = -512, and 270 reaches
    * cosTable[90], which is 0.
    */
   public static final int cos(int angle) {
      angle = normalizeAngle(angle);
      if (isNonNegative(angle) && lessThan(angle, constants[4])) {
         return cosTable[angle];
      } else if (greaterOrEqual(angle, constants[4]) && lessThan(angle, constants[7])) {
         return -cosTable[constants[7] - angle];
      } else {
         return greaterOrEqual(angle, constants[7]) && lessThan(angle, constants[8]) ? -cosTable[angle - constants[7]] : cosTable[constants[9] - angle];
      }
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   /**
    * Takes x first, then y, and returns whole degrees in [0, 360). x == 0 returns 90 for positive
    * y and 270 otherwise, including y == 0.
    */
   public static final int atan2(int x, int y) {
      if (isNonZero(x)) {
         // Slope |y / x| in 1024 fixed point. Shifting y left by 10 overflows once |y| reaches
         // 2^21.
         int ratio = Math.abs((y << constants[6]) / x);
         int angle = constants[1];

         // first degree whose tangent reaches the ratio
         while(true) {
            // Because tanTable[90] is Integer.MAX_VALUE, any non-negative ratio is matched by
            // degree 90 at the latest. The reset to 0 is reached only if no entry qualifies.
            if (lessOrEqual(angle, constants[4])) {
               // The scan stops at the first degree whose tangent is at least the ratio, so
               // in-between slopes round up. For x = -1, y = 1 the ratio is 1024, and tanTable[44]
               // = 987 falls short, so the scan stops at 45.
               if (greaterOrEqual(tanTable[angle], ratio)) {
                  break;
               }
            } else {
               angle = constants[1];
               break;
            }

            ++angle;
            "".length();
            if (-"   ".length() >= 0) {
               return (3 ^ 0x63 ^ (0x2A ^ 0x64)) & (0x3B ^ 0x25 ^ (0x44 ^ 0x74) ^ -" ".length());
            }
         }

         int result = angle;
         // Moves the first-quadrant angle into the quadrant of (x, y). In the example above, y >=
         // 0 and x < 0, so 45 becomes 180 - 45 = 135.
         if (isNonNegative(y) && isNegative(x)) {
            result = constants[7] - result;
         }

         if (isNegative(y) && isNegative(x)) {
            result += 180;
         }

         // x is non-zero in this branch, so this case is x > 0 with y < 0, which maps to 360 minus
         // the angle.
         if (isNegative(y) && !isNegative(x)) {
            result = constants[9] - result;
            "".length();
            if (null != null) {
               return (128 + 20 - -54 + 45 ^ 119 + 48 - 115 + 138) & (80 + 101 - 173 + 239 ^ 2 + 96 - 29 + 121 ^ -" ".length());
            }
         }

         return result;
      } else if (isPositive(y)) {
         return constants[4];
      } else {
         return constants[8];
      }
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   /**
    * Recursive split: each call handles the text before the first separator and recurses on the
    * rest with index + 1. The deepest call allocates an array of index + 1 slots, and each level
    * fills its own slot while unwinding. Callers start with index 0, since a higher start leaves
    * the leading slots null.
    */
   public static String[] split(String text, String separator, int index) {
      int separatorIndex = text.indexOf(separator);
      String[] parts;
      int end;
      if (isNonNegative(separatorIndex)) {
         // For "a,b,c" with ",", the calls see "a,b,c", then "b,c", then "c". The last allocates 3
         // slots, so the result is {"a", "b", "c"}, and recursion depth equals the number of
         // separators.
         parts = split(text.substring(separatorIndex + separator.length()), separator, index + constants[0]);
         end = separatorIndex;
         "".length();
         if ((130 + 138 - 183 + 57 ^ 85 + 116 - 111 + 48) <= 0) {
            return null;
         }
      } else {
         // No separator remains, so the array is sized here. A trailing separator therefore yields
         // a final element of zero length: "a," gives two elements.
         parts = new String[index + constants[0]];
         end = text.length();
      }

      parts[index] = text.substring(constants[1], end);
      return parts;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Translates by the negation of the origin the graphics object reports, then sets the clip to
    * the full screen from (0, 0), using the sizes in GameCanvas.
    */
   public static void reverseOffset(ScaledGraphics graphics) {
      graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      graphics.setClip(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public static int sinScaled(int angle, int scale) {
      // Scales the 1024-based sine by scale and shifts the fraction away: sinScaled(30, 200) = 512
      // * 200 >> 10 = 100. The arithmetic shift floors negative results, so sinScaled(210, 3)
      // gives -1536 >> 10 = -2, and a large scale can overflow the product.
      return sin(normalizeAngle(angle)) * scale >> constants[6];
   }

   public static int cosScaled(int angle, int scale) {
      // Same scaling as sinScaled, applied to cos.
      return cos(normalizeAngle(angle)) * scale >> constants[6];
   }

   static {
      // Must come first, because the table length, every index and every value below are read from
      // constants.
      initConstants();
      short[] table = new short[constants[3]];
      table[constants[1]] = (short)constants[1];
      table[constants[0]] = (short)constants[10];
      table[constants[2]] = (short)constants[11];
      table[constants[12]] = (short)constants[13];
      table[constants[14]] = (short)constants[15];
      table[constants[16]] = (short)constants[17];
      table[constants[18]] = (short)constants[19];
      table[constants[20]] = (short)constants[21];
      table[constants[22]] = (short)constants[23];
      table[constants[24]] = (short)constants[25];
      table[constants[6]] = (short)constants[26];
      table[constants[27]] = (short)constants[28];
      table[constants[29]] = (short)constants[30];
      table[constants[31]] = (short)constants[32];
      table[constants[33]] = (short)constants[34];
      table[constants[35]] = (short)constants[36];
      table[constants[37]] = (short)constants[38];
      table[constants[39]] = (short)constants[40];
      table[constants[10]] = (short)constants[41];
      table[constants[42]] = (short)constants[43];
      table[constants[44]] = (short)constants[45];
      table[constants[46]] = (short)constants[47];
      table[constants[48]] = (short)constants[49];
      table[constants[50]] = (short)constants[51];
      table[constants[52]] = (short)constants[53];
      table[constants[54]] = (short)constants[55];
      table[constants[56]] = (short)constants[57];
      table[constants[58]] = (short)constants[59];
      table[constants[60]] = (short)constants[61];
      table[constants[62]] = (short)constants[63];
      table[constants[64]] = (short)constants[65];
      table[constants[66]] = (short)constants[67];
      table[constants[68]] = (short)constants[69];
      table[constants[70]] = (short)constants[71];
      table[constants[72]] = (short)constants[73];
      table[constants[74]] = (short)constants[75];
      table[constants[11]] = (short)constants[76];
      table[constants[77]] = (short)constants[78];
      table[constants[79]] = (short)constants[80];
      table[constants[81]] = (short)constants[82];
      table[constants[83]] = (short)constants[84];
      table[constants[85]] = (short)constants[86];
      table[constants[87]] = (short)constants[88];
      table[constants[89]] = (short)constants[90];
      table[constants[91]] = (short)constants[92];
      table[constants[93]] = (short)constants[94];
      table[constants[95]] = (short)constants[96];
      table[constants[97]] = (short)constants[98];
      table[constants[99]] = (short)constants[100];
      table[constants[101]] = (short)constants[102];
      table[constants[103]] = (short)constants[104];
      table[constants[105]] = (short)constants[106];
      table[constants[107]] = (short)constants[108];
      table[constants[109]] = (short)constants[110];
      table[constants[13]] = (short)constants[111];
      table[constants[112]] = (short)constants[113];
      table[constants[114]] = (short)constants[115];
      table[constants[116]] = (short)constants[117];
      table[constants[118]] = (short)constants[119];
      table[constants[120]] = (short)constants[121];
      table[constants[122]] = (short)constants[123];
      table[constants[124]] = (short)constants[125];
      table[constants[126]] = (short)constants[127];
      table[constants[128]] = (short)constants[129];
      table[constants[130]] = (short)constants[131];
      table[constants[132]] = (short)constants[133];
      table[constants[134]] = (short)constants[135];
      table[constants[136]] = (short)constants[137];
      table[constants[138]] = (short)constants[139];
      table[constants[140]] = (short)constants[141];
      table[constants[142]] = (short)constants[143];
      table[constants[15]] = (short)constants[144];
      table[constants[145]] = (short)constants[146];
      table[constants[147]] = (short)constants[148];
      table[constants[149]] = (short)constants[150];
      table[constants[151]] = (short)constants[152];
      table[constants[153]] = (short)constants[154];
      table[constants[155]] = (short)constants[156];
      table[constants[157]] = (short)constants[158];
      table[constants[159]] = (short)constants[160];
      table[constants[161]] = (short)constants[162];
      table[constants[163]] = (short)constants[164];
      table[constants[165]] = (short)constants[166];
      table[constants[167]] = (short)constants[168];
      table[constants[169]] = (short)constants[170];
      table[constants[171]] = (short)constants[172];
      table[constants[173]] = (short)constants[174];
      table[constants[175]] = (short)constants[176];
      // Degree 88 reuses the value stored for 87 (1023), and degrees 89 and 90 both take 1024,
      // rather than having slots of their own.
      table[constants[177]] = (short)constants[176];
      table[constants[17]] = (short)constants[178];
      table[constants[4]] = (short)constants[178];
      sinTable = table;
      random = new Random();
      // Runs last, because it reads sinTable; the Random is created before it.
      initTables();
   }

   private static boolean greaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }
}
