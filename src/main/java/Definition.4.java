public final class Definition extends SpriteGroup {
   public int posX;
   public int posY;
   public boolean animating;
   public int type;
   private short hitTimer;
   public boolean active;
   public boolean blocked;
   public boolean active2;
   public boolean blocked2;
   private byte defaultAnim;
   private int pathStep;
   public int defaultX;
   public int targetY;
   private int stepCounter;
   private Definition parent;
   private Player fallback;
   private Player anchor;
   public int direction;
   public int phase;
   private byte layer;
   private int frameCounter;
   private int moveCounter;
   private int animRow;
   private Descriptor world;
   public int baseSpeed = Definition.constants17[0];
   private int frame;
   public int animState;
   public static SyncVector basePaint;
   public static Player defaultCursor;
   public static SpriteData[] animations;
   private static byte[][] byteTables;
   private static byte[][] paramTable;
   // Shared table of integer constants used throughout the class
   private static int[] constants17;

   public final void draw(ScaledGraphics g, int x, int y) {
      try {
         TileData tile = this.getSheet().parts[this.frame];
         int index = constants17[1];

         while(isLess3(index, tile.offsets.length)) {
            if (isZero11(tile.tileBytes[index])) {
               SpriteData sheet = this.getSheet();
               int srcX = tile.palette[index];
               Rect rect = sheet.slots[srcX];
               srcX = rect.x;
               int srcY = rect.width;
               int srcW = rect.y;
               int srcH = rect.height;
               short offset = tile.offsets[index];
               short tileY = tile.tileIds[index];
               // Clip the source region to the bounds of the sheet image
               if (isGreaterThan(srcX, sheet.images[constants17[1]].getWidth())) {
                  srcX = constants17[1];
               }

               if (isGreaterThan(srcY, sheet.images[constants17[1]].getHeight())) {
                  srcY = constants17[1];
               }

               if (isGreaterThan(srcX + srcW, sheet.images[constants17[1]].getWidth())) {
                  srcW = sheet.images[constants17[1]].getWidth() - srcX;
               }

               if (isGreaterThan(srcY + srcH, sheet.images[constants17[1]].getHeight())) {
                  srcH = sheet.images[constants17[1]].getHeight() - srcY;
               }

               g.drawRegion(
                  sheet.images[constants17[1]],
                  srcX,
                  srcY,
                  srcW,
                  srcH,
                  constants17[2],
                  x + -(offset + srcW),
                  y + tileY,
                  constants17[1]
               );
            }

            ++index;
         }

         return;
      } catch (Exception e) {
         e.printStackTrace();
         System.err.println(HexXorDecoder.decodeHexXor("") + this.animState);
      }
   }

   private void updateMovement2() {
      if (isZero11(this.moveCounter)) {
         int destX = constants17[1];
         int destY = constants17[1];
         if (isNotNull12(this.parent)) {
            destX = this.parent.posX;
            destY = this.parent.posY;
         }

         if (isNotNull12(this.fallback)) {
            destX = this.fallback.x;
            destY = this.fallback.y;
         }

         this.animRow = this.defaultAnim;
         int facing;
         if (isAtLeast(this.posX, destX)) {
            facing = constants17[1];
         } else {
            facing = constants17[0];
         }

         this.baseSpeed = facing;
         if (isNonZero7(this.animating ? 1 : 0)) {
            this.frameCounter += constants17[0];
            if (isAtLeast(this.frameCounter, animations[this.animState].frames[this.animRow].length)) {
               this.frameCounter = constants17[1];
               this.phase = constants17[2];
               this.parent = null;
               this.fallback = null;
               this.moveCounter = constants17[1];
               this.stepCounter = constants17[1];
            }

            // Trigger the hit effect on the second-to-last frame
            if (isEqual4(this.frameCounter, animations[this.animState].frames[this.animRow].length - constants17[2])) {
               if (isZero11(this.layer)) {
                  int effectId;
                  if (isEqual4(this.hitTimer, constants17[3])) {
                     effectId = constants17[144];
                  } else {
                     effectId = this.hitTimer;
                  }

                  int effectDir;
                  if (isZero11(this.baseSpeed)) {
                     effectDir = constants17[3];
                  } else {
                     effectDir = constants17[0];
                  }

                  AnimationEffect.addAtPositionWithDirection(effectId, destX, destY, constants17[0], (byte)effectDir);
               } else if (isEqual4(this.layer, constants17[0]) && isNonNegative(this.hitTimer)) {
                  short entityId = this.hitTimer;
                  int count = constants17[0];
                  short duration = (short)constants17[3];
                  int effectDir;
                  if (isZero11(this.baseSpeed)) {
                     effectDir = constants17[3];
                  } else {
                     effectDir = constants17[0];
                  }

                  TimedEntity.spawn(entityId, destX, destY, (byte)count, duration, effectDir);
               }
            }

            this.frame = animations[this.animState].frames[this.defaultAnim][this.frameCounter];
         }

         if (isNonZero7(animations[this.animState].type) && isZero11(this.active ? 1 : 0) && isNonZero7(this.active2 ? 1 : 0) && isNonZero7(this.blocked ? 1 : 0)) {
            this.posX += (destX - this.posX) / constants17[13];
         }

         if (isGreaterThan(this.posX, this.defaultX + animations[this.animState].kind)) {
            this.moveCounter = constants17[0];
         }

         if (isLess3(this.posX, this.defaultX - animations[this.animState].kind)) {
            this.moveCounter = constants17[0];
         }
      } else if (isEqual4(this.moveCounter, constants17[0])) {
         if (isNonZero7(animations[this.animState].type) && isZero11(this.active ? 1 : 0) && isZero11(this.active2 ? 1 : 0) && isZero11(this.blocked ? 1 : 0)) {
            this.posX += (this.defaultX - this.posX) / constants17[45];
            this.posY += (this.targetY - this.posY) / constants17[45];
         }

         if (isLess3(TrigMath.abs(this.defaultX - this.posX), constants17[18]) && isLess3(TrigMath.abs(this.targetY - this.posY), constants17[18])) {
            this.phase = constants17[2];
            this.frameCounter = constants17[1];
            this.moveCounter = constants17[1];
            this.stepCounter = constants17[1];
         }
      }

   }

   public final int getAnimIndex() {
      if (isAtMost(this.direction, constants17[0])) {
         return constants17[141];
      } else if (isEqual4(this.direction, constants17[2])) {
         return constants17[142];
      } else {
         return isEqual4(this.direction, constants17[13]) ? constants17[143] : constants17[141];
      }
   }

   private static boolean isSameRef(Object a, Object b) {
      return a == b;
   }

   private void updateFollow() {
      if (isNotNull12(this.parent)) {
         if (isNonZero7(this.animating ? 1 : 0)) {
            this.phase = constants17[13];
         } else {
            int deltaX = this.parent.posX - this.posX;
            int deltaY = this.parent.posY - this.posY;
            this.posX += deltaX / constants17[45];
            this.posY += deltaY / constants17[45];
            int facing;
            if (isAtLeast(this.posX, this.parent.posX)) {
               facing = constants17[1];
            } else {
               facing = constants17[0];
            }

            this.baseSpeed = facing;
            if (!notEqualInt(this.parent.phase, constants17[0]) || !isNonZero7(this.parent.phase)
               || isLess3(TrigMath.abs(deltaX), constants17[52]) && isLess3(TrigMath.abs(deltaY), constants17[52])) {
               if (isZero11(this.layer)) {
                  int effectId;
                  if (isEqual4(this.hitTimer, constants17[3])) {
                     effectId = constants17[144];
                  } else {
                     effectId = this.hitTimer;
                  }

                  int targetX = this.parent.posX;
                  int targetPosY = this.parent.posY;
                  int effectDir;
                  if (isZero11(this.baseSpeed)) {
                     effectDir = constants17[3];
                  } else {
                     effectDir = constants17[0];
                  }

                  AnimationEffect.addAtPosition(effectId, targetX, targetPosY, effectDir);
               } else if (isEqual4(this.layer, constants17[0]) && isNonNegative(this.hitTimer)) {
                  short entityId = this.hitTimer;
                  int targetX = this.parent.posX;
                  int targetPosY = this.parent.posY;
                  int count = constants17[0];
                  int duration = constants17[3];
                  int effectDir;
                  if (isZero11(this.baseSpeed)) {
                     effectDir = constants17[3];
                  } else {
                     effectDir = constants17[0];
                  }

                  TimedEntity.spawn(entityId, targetX, targetPosY, (byte)count, (short)duration, effectDir);
               }

               this.parent = null;
            }
         }
      }

      if (isNotNull12(this.fallback)) {
         if (isNonZero7(this.animating ? 1 : 0)) {
            this.phase = constants17[13];
            return;
         }

         int deltaX = this.fallback.x - this.posX;
         int deltaY = this.fallback.y - this.posY;
         this.posX += deltaX / constants17[45];
         this.posY += deltaY / constants17[45];
         int facing;
         if (isAtLeast(this.posX, this.fallback.x)) {
            facing = constants17[1];
         } else {
            facing = constants17[0];
         }

         this.baseSpeed = facing;
         if (!notEqualInt(this.fallback.phase, constants17[18]) || !notEqualInt(this.fallback.phase, constants17[140])
            || isLess3(TrigMath.abs(deltaX), constants17[52]) && isLess3(TrigMath.abs(deltaY), constants17[52])) {
            if (isZero11(this.layer)) {
               int effectId;
               if (isEqual4(this.hitTimer, constants17[3])) {
                  effectId = constants17[144];
               } else {
                  effectId = this.hitTimer;
               }

               int targetX = this.fallback.x;
               int targetPosY = this.fallback.y;
               int effectDir;
               if (isZero11(this.baseSpeed)) {
                  effectDir = constants17[3];
               } else {
                  effectDir = constants17[0];
               }

               AnimationEffect.addAtPosition(effectId, targetX, targetPosY, effectDir);
            } else if (isEqual4(this.layer, constants17[0]) && isNonNegative(this.hitTimer)) {
               short entityId = this.hitTimer;
               int targetX = this.fallback.x;
               int targetPosY = this.fallback.y;
               int count = constants17[0];
               int duration = constants17[3];
               int effectDir;
               if (isZero11(this.baseSpeed)) {
                  effectDir = constants17[3];
               } else {
                  effectDir = constants17[0];
               }

               TimedEntity.spawn(entityId, targetX, targetPosY, (byte)count, (short)duration, effectDir);
            }

            this.fallback = null;
         }
      }

   }

   private int lookupTable(int index) {
      try {
         index %= paramTable[this.animState - constants17[4]].length;
         return paramTable[this.animState - constants17[4]][index];
      } catch (Exception e) {
         return constants17[1];
      }
   }

   public final SpriteData getSheet() {
      return animations[this.animState];
   }

   public final void setFollowTarget(Player target) {
      this.fallback = target;
   }

   public final boolean isActive() {
      if (isLess3(this.posX, Game.viewX)) {
         return constants17[1] != 0;
      } else if (isGreaterThan(this.posX, Game.viewX + Game.viewWidth)) {
         return constants17[1] != 0;
      } else if (isLess3(this.posY, Game.viewY)) {
         return constants17[1] != 0;
      } else if (isGreaterThan(this.posY, Game.viewY + Game.viewHeight + constants17[98])) {
         return constants17[1] != 0;
      } else if (isNull(animations[this.animState])) {
         return constants17[1] != 0;
      } else {
         if (isZero11(this.animating ? 1 : 0)) {
            if (isAtLeast(this.frame, animations[this.animState].images.length)) {
               return constants17[1] != 0;
            }

            if (isNull(animations[this.animState].images[this.frame])) {
               return constants17[1] != 0;
            }

            if (notEqualInt(this.animState, constants17[5])
               && notEqualInt(this.animState, constants17[6])
               && notEqualInt(this.animState, constants17[8])) {
               if (isEqual4(this.animState, constants17[21])
                  && (!notEqualInt(this.frame, constants17[0]) || isZero11(this.frame))) {
                  return constants17[1] != 0;
               }
            } else if (isEqual4(this.phase, constants17[9])) {
               return constants17[1] != 0;
            }
         }

         if (isNonZero7(this.phase)) {
            return constants17[0] != 0;
         } else {
            return constants17[1] != 0;
         }
      }
   }

   private static int compareLongs(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   public final void attachWorld(Descriptor world) {
      this.world = world;
      this.moveCounter = constants17[1];
      this.stepCounter = constants17[1];
      this.phase = constants17[13];
      this.animRow = constants17[0];
   }

   private static boolean notEqualInt(int a, int b) {
      return !(a == b);
   }

   private static int compareLongsSigned(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }
}
