public final class Mob extends Player {

  public static MobType types[];

  public MobType type;

  /**
   * Only runs while no overlay animation is set and the mob has a type, so an animation already
   * playing is not replaced; the superclass update always runs afterwards.
   */
  public final void updateState() {

    if (animation == null && type != null) {

      // expected mob kind for each dialog index
      byte bytes[] = new byte[7];
      // Indexed by the quest step (quest.kind), which must stay within 0..6 or the lookup throws. Index 0 is
      // excluded by the index > 0 test.
      bytes [0] = (byte) -1;
      bytes [1] = (byte) 9;
      bytes [2] = (byte) 9;
      bytes [3] = (byte) 10;
      bytes [4] = (byte) 10;
      bytes [5] = (byte) 11;
      bytes [6] = (byte) 11;

      byte levelRanges[] = bytes;

      // Levels 9 and 10 inclusive take the animation from the dialog step instead of from the
      // world sample.
      if (Player.getInstance().questIndex >= 9

          && Player.getInstance().questIndex <= 10

          && Player.getInstance().quest.kind > 0

          && levelRanges [Player.getInstance().quest.kind] == type.kind) {

        // If an NPC dialog (TextPanel.current) is open but not yet at its last line, nothing is assigned
        // here and the check repeats on the next update.
        if (TextPanel.current != null) {

          if (TextPanel.current != null

              && TextPanel.current.index + 1 == TextPanel.current.allLines.length) {

            animation = Game.effectAnimations [62];

            frame = 0;
          }
        } else {

          animation = Game.effectAnimations [57];

          frame = 0;
        }
      } else {

        // The world is advanced before sampling so that each update reads a new byte.
        Game.advance();

        byte levelMapValue = Game.sampleByte();

        // Unlike the dialog branch, an open dialog short of its last line still gets
        // states[57] here.
        if (TextPanel.current == null

            && levelMapValue == type.kind) {

          animation = Game.effectAnimations [57];

          frame = 0;
        } else if (TextPanel.current != null

                   && levelMapValue == type.kind) {

          if (TextPanel.current.index + 1 == TextPanel.current.allLines.length) {

            animation = Game.effectAnimations [62];

          } else {

            animation = Game.effectAnimations [57];
          }

          frame = 0;
        }
      }
    }

    super.updateState();
  }

  /**
   * types must already be filled in. An animNum outside its bounds throws, and a null entry leaves
   * type null, which draw and updateState skip.
   */
  public Mob(int dest_dir, int posX, int posY, int animNum) {

    this.posX = posX;

    this.posY = posY;

    direction = dest_dir;

    type = types [animNum];
  }

  public final void draw(ScaledGraphics graphics) {

    // A direction of 15 suppresses drawing entirely.
    if (isVisible() && direction != 15) {

      if (hidden != 0) {

        super.draw(graphics);

      } else if (type != null) {

        // Kinds 13, 31 and 27 are drawn as one fixed tile each instead of three parts. Kind 13
        // also shows GameState.zoneId above it.
        if (type.kind == 13) {

          if (Player.getInstance().npc != null && Player.getInstance().npc.equals(this)) {

            SpriteCache.drawTile(graphics, 988, posX, posY - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1060, posX, posY, 0, 33);

          BitmapFont.fontG.drawText(graphics, String.valueOf(GameState.zoneId), posX, posY - 10 - 2 - BitmapFont.fontJ.getLineHeight(), 2);

        } else if (type.kind == 31) {

          if (Player.getInstance().npc != null && Player.getInstance().npc.equals(this)) {

            SpriteCache.drawTile(graphics, 988, posX, posY - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1291, posX, posY, 0, 33);

        } else if (type.kind == 27) {

          if (Player.getInstance().npc != null && Player.getInstance().npc.equals(this)) {

            SpriteCache.drawTile(graphics, 988, posX, posY - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1224, posX, posY, 0, 33);

        } else {

          ItemTable iA = Game.itemTables[type.partIndexA];

          ItemTable iB = Game.itemTables[type.partIndexB];

          ItemTable iC = Game.itemTables[type.partIndexC];

          // Each offsets[facing][part] entry holds the slot index, the x offset and the y offset.
          // In the else branch both x offsets are negated to mirror the figure.
          if (pose == 1) {

            ItemSlot s0 = iA.slots[Player.offsets [facing] [0] [0]];

            ItemSlot s1 = iB.slots[Player.offsets [facing] [1] [0]];

            ItemSlot s2 = iC.slots[Player.offsets [facing] [2] [0]];

            SpriteCache.drawTile(graphics, s0.tileId, posX + Player.offsets [facing] [0] [1] + s0.offsetX, posY - Player.offsets [facing] [0] [2] + s0.offsetY, 0, 0);

            SpriteCache.drawTile(graphics, s1.tileId, posX + Player.offsets [facing] [1] [1] + s1.offsetX, posY - Player.offsets [facing] [1] [2] + s1.offsetY, 0, 0);

            SpriteCache.drawTile(graphics, s2.tileId, posX + Player.offsets [facing] [2] [1] + s2.offsetX, posY - Player.offsets [facing] [2] [2] + s2.offsetY, 0, 0);

          } else {

            ItemSlot s0 = iA.slots[Player.offsets [facing] [0] [0]];

            ItemSlot s1 = iB.slots[Player.offsets [facing] [1] [0]];

            ItemSlot s2 = iC.slots[Player.offsets [facing] [2] [0]];

            // mirrored drawing
            SpriteCache.drawTile(graphics, s0.tileId, posX - Player.offsets [facing] [0] [1] - s0.offsetX, posY - Player.offsets [facing] [0] [2] + s0.offsetY, 2, 24);

            SpriteCache.drawTile(graphics, s1.tileId, posX - Player.offsets [facing] [1] [1] - s1.offsetX, posY - Player.offsets [facing] [1] [2] + s1.offsetY, 2, 24);

            SpriteCache.drawTile(graphics, s2.tileId, posX - Player.offsets [facing] [2] [1] - s2.offsetX, posY - Player.offsets [facing] [2] [2] + s2.offsetY, 2, 24);
          }

          // A frame of -1, set by resetAnimations, hides the overlay until updateState assigns
          // one.
          if (frame >= 0 && animation != null && hidden == 0) {

            SpriteCache.drawTile(graphics, animation.tiles[frame].tileId, posX + animation.tiles[frame].offsetX, posY + animation.tiles[frame].offsetY, 0, 3);

            // Advances every second rendered frame and wraps to 0. For example, a 4-frame
            // animation loops every 8 frames.
            if (GameCanvas.frameCounter % 2 == 0) {

              frame += 1;

              if (frame >= animation.tiles.length) {

                frame = 0;
              }
            }
          }

          // When highlighted, the label is raised 4 pixels higher to clear the marker tile drawn
          // above the head.
          if (Player.getInstance().npc != null && Player.getInstance().npc.equals(this)) {

            BitmapFont.fontJ.drawOutlinedText(graphics, new StringBuffer()
                .append("(")

                .append(type.kind)

                .append(") ")

                .append(type.label)

                .toString(),

                posX, posY - height - BitmapFont.fontJ.getLineHeight() - 7, 2, BitmapFont.fontK);

            SpriteCache.drawTile(graphics, 988, posX, posY - height - 2, 0, 33);

          } else {

            BitmapFont.fontJ.drawOutlinedText(graphics, new StringBuffer()
                .append("(")

                .append(type.kind)

                .append(") ")

                .append(type.label)

                .toString(),

                posX, posY - height - 3 - BitmapFont.fontJ.getLineHeight(), 2, BitmapFont.fontK);
          }
        }
      }
    }
  }

  public static void resetAnimations() {

    // Every element of Game.mobs must be a Mob or the cast throws.
    for (int i = 0; i < Game.mobs.size(); i++) {

      Mob m = (Mob) Game.mobs.elementAt(i);

      m.animation = null;

      m.frame = -1;
    }
  }
}
