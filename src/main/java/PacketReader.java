/*
 * Reads framed packets from a Connection2 and passes each one to the connection's session. A frame
 * is a type byte, a length and a body, and the length has three encodings: a marker type followed
 * by the real type and a 4-byte length, a 2-byte length run through decode when encrypted, or a
 * plain unsigned short. While connection.encrypted is set, bytes go through Connection2.decode in
 * the order they arrive. A packet of type constants[10] installs a key through readKey and turns
 * decoding on. When reading stops, the session is reset or flushed depending on idle time, and the
 * socket is closed.
 */
import java.io.IOException;

final class PacketReader implements Runnable {
   private Connection2 connection;
   private static int[] constants;

   static {
      initConstants();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   // Reads the key bytes, chains them with XOR and switches decoding on.
   private void readKey(StreamBuffer packet) {
      try {
         // The size comes from a signed byte, so a key holds at most 127 bytes.
         byte size = packet.getDataInput().readByte();
         this.connection.key = new byte[size];

         int index;
         for(index = constants[5]; isLess(index, size); ++index) {
            this.connection.key[index] = packet.getDataInput().readByte();
            "".length();
            if("   ".length() == 0) {
               return;
            }
         }

         // Starting at index 0, raw bytes {a, b, c} become {a, a^b, a^b^c}, because each step XORs
         // in the already updated previous byte.
         for(index = constants[5]; isLess(index, this.connection.key.length - constants[11]); ++index) {
            this.connection.key[index + constants[11]] ^= this.connection.key[index];
            "".length();
            if("  ".length() >= "   ".length()) {
               return;
            }
         }

         // constants[11] is 1, so encrypted becomes true; only bytes read after this packet are
         // decoded.
         this.connection.encrypted = constants[11] != 0;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public final void run() {
      while(true) {
         // Normal loop end leaves through stopped to the shutdown code, while a key packet or a
         // handler exception leaves through keyRead or handlerFailed, and each of those blocks
         // ends in a continue of the outer loop.
         stopped: {
            handlerFailed: {
               keyRead: {
                  try {
                     // Checked before every frame, so a close between frames ends reading without
                     // an exception.
                     while(isNonZero(this.connection.isOpen() ? 1 : 0)) {
                        byte type = this.connection.input.readByte();
                        if(isNonZero(this.connection.encrypted ? 1 : 0)) {
                           type = Connection2.decode(this.connection, type);
                        }

                        int value;
                        int length;
                        // A marker byte announces the real type byte followed by a 4-byte length.
                        if(isEqual(type, constants[0])) {
                           type = this.connection.input.readByte();
                           if(isNonZero(this.connection.encrypted ? 1 : 0)) {
                              type = Connection2.decode(this.connection, type);
                           }

                           // These four length bytes are passed through decode even when encrypted
                           // is false.
                           byte byte0 = Connection2.decode(this.connection, this.connection.input.readByte());
                           byte byte1 = Connection2.decode(this.connection, this.connection.input.readByte());
                           byte byte2 = Connection2.decode(this.connection, this.connection.input.readByte());
                           value = Connection2.decode(this.connection, this.connection.input.readByte());
                           // Builds the length from the four bytes, most significant first, each
                           // masked with constants[1] and shifted by constants[2], constants[3],
                           // constants[4] and zero.
                           length = (byte0 & constants[1]) << constants[2] | (byte1 & constants[1]) << constants[3] | (byte2 & constants[1]) << constants[4] | value & constants[1];
                           "".length();
                           if(((0x93 ^ 0xb4 ^ (0xb5 ^ 0x99)) & (0xd7 ^ 0xbb ^ (0x74 ^ 0x13) ^ -" ".length())) >= "  ".length()) {
                              return;
                           }
                        } else if(isNonZero(this.connection.encrypted ? 1 : 0)) {
                           byte high = this.connection.input.readByte();
                           byte low = this.connection.input.readByte();
                           length = (Connection2.decode(this.connection, high) & constants[1]) << constants[4] | Connection2.decode(this.connection, low) & constants[1];
                           "".length();
                           if(((73 + 163 - 190 + 171 ^ 108 + 97 - 120 + 57) & (0x44 ^ 0x33 ^ (0x2a ^ 0xa) ^ -" ".length())) != ((147 + 179 - 175 + 90 ^ 34 + 91 - 3 + 61) & (47 + 72 - 89 + 223 ^ 170 + 122 - 105 + 0 ^ -" ".length()))) {
                              return;
                           }
                        } else {
                           // DataInput's readUnsignedShort reads two bytes big-endian, giving a
                           // length from 0 to 65535.
                           length = this.connection.input.readUnsignedShort();
                        }

                        byte[] data = new byte[length];
                        value = constants[5];
                        int offset = constants[5];

                        // read may return fewer bytes than asked for, so this loops until the body
                        // is full or read returns -1 at end of stream.
                        while(isNotEqual(value, constants[6]) && isLess(offset, length)) {
                           value = this.connection.input.read(data, offset, length - offset);
                           if(isPositive(value)) {
                              offset += value;
                              // offset equals value only on the first positive read, so
                              // constants[7] is added once per packet on top of the body bytes.
                              this.connection.bytesReceived += value + (isEqual(offset, value) ? constants[7] : constants[5]);
                              int total = Connection2.getInstance().bytesReceived + Connection2.getInstance().totalBytes;
                              // The whole part is total / constants[8], and the digits after the
                              // dot are the remainder divided by constants[9].
                              this.connection.sizeText = new StringBuffer().append(total / constants[8]).append(".").append(total % constants[8] / constants[9]).append("Kb").toString();
                              "".length();
                              if(null != null) {
                                 return;
                              }
                           }
                        }

                        // The body is decoded only after it is fully read, so decode sees the
                        // type, then the length, then the body.
                        if(isNonZero(this.connection.encrypted ? 1 : 0)) {
                           for(int index = constants[5]; isLess(index, data.length); ++index) {
                              data[index] = Connection2.decode(this.connection, data[index]);
                              "".length();
                              if("   ".length() == 0) {
                                 return;
                              }
                           }
                        }

                        StreamBuffer packet = new StreamBuffer(type, data);

                        try {
                           // Key packets are handled here and never reach the session.
                           if(isEqual(packet.type, constants[10])) {
                              this.readKey(packet);
                              break keyRead;
                           }

                           this.connection.session.handlePacket(packet);
                        } catch (Exception e) {
                           e.printStackTrace();
                           break handlerFailed;
                        }

                        "".length();
                        if(null != null) {
                           return;
                        }
                     }

                     break stopped;
                  } catch (Exception e) {
                     "".length();
                     // Any exception from reading, such as an IOException on a broken stream,
                     // breaks the outer while loop and goes on to the shutdown code.
                     break;
                  }
               }

               "".length();
               if((0x78 ^ 0x26 ^ (0x67 ^ 0x3d)) != (0xff ^ 0xa4 ^ (0x57 ^ 8))) {
                  return;
               }
               continue;
            }

            "".length();
            if((65 + 10 - -29 + 23 ^ (0x57 ^ 0x2c)) == 0) {
               return;
            }
            continue;
         }

         "".length();
         if(((0x11 ^ 0x5c) & ~(0xf2 ^ 0xbf)) != ((0x95 ^ 0x8e) & ~(3 ^ 0x18))) {
            return;
         }
         break;
      }

      // Shutdown work runs only if the connection is marked connected.
      if(isNonZero(this.connection.connected ? 1 : 0)) {
         if(isNotNull(this.connection.session)) {
            // More than 500 ms since lastActivity calls Session.reset; otherwise Session.flush is
            // called.
            if(isPositive(compareLong(System.currentTimeMillis() - this.connection.lastActivity, 500L))) {
               "".length();
               "".length();
               Session.reset();
               "".length();
               if(-" ".length() != -" ".length()) {
                  return;
               }
            } else {
               "".length();
               Session.flush();
            }
         }

         if(isNotNull(this.connection.socket)) {
            this.connection.close();
         }
      }

   }

   private static void initConstants() {
      constants = new int[12];
      constants[0] = -(0x18 ^ 0x38);
      constants[1] = 150 + 40 - 149 + 214;
      constants[2] = 87 + 93 - 158 + 143 ^ 114 + 15 - 125 + 185;
      constants[3] = 0x8b ^ 0x9b;
      constants[4] = 52 + 9 - 11 + 98 ^ 72 + 140 - 66 + 10;
      constants[5] = (0x22 ^ 0x5a ^ (0x52 ^ 0x70)) & (122 + 132 - 105 + 98 ^ 101 + 114 - 71 + 29 ^ -" ".length());
      constants[6] = -" ".length();
      constants[7] = 0x21 ^ 0x13 ^ (0x96 ^ 0xa1);
      constants[8] = ~0x69cf & 0x6dcf;
      constants[9] = 190 + 95 - 207 + 146 ^ 98 + 45 - 84 + 75;
      constants[10] = -(17 + 83 - -3 + 64 ^ 171 + 131 - 153 + 39);
      constants[11] = " ".length();
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   /**
    * Three-way comparison of two longs, giving -1, 0 or 1.
    */
   private static int compareLong(long left, long right) {
      return left < right?-1:(left == right?0:1);
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   PacketReader(Connection2 connection) {
      this.connection = connection;
   }
}
