public final class Mob extends Player {

  public static MobType types[];

  public MobType type;

  /**
   * Only runs while no overlay animation is set, so an animation already playing is not replaced;
   * the superclass update always runs afterwards.
   */
  public final void updateState() {

    if (animation == null) {

      // expected mob kind for each dialog index
      byte bytes[] = new byte[7];
      // Indexed by dialogs.index, which must stay within 0..6 or the lookup throws. Index 0 is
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
      if (Player.getCanvas().level >= 9

          && Player.getCanvas().level <= 10

          && Player.getCanvas().dialogs.index > 0

          && levelRanges [Player.getCanvas().dialogs.index] == type.kind) {

        // If numberImages is set but its offset is not yet at the last char, nothing is assigned
        // here and the check repeats on the next update.
        if (Player.getCanvas().numberImages != null) {

          if (Player.getCanvas().numberImages != null

              && Player.getCanvas().numberImages.offset + 1 == Player.getCanvas().numberImages.chars.length) {

            animation = World.states [62];

            frame = 0;
          }
        } else {

          animation = World.states [57];

          frame = 0;
        }
      } else {

        // The world is advanced before sampling so that each update reads a new byte.
        World.advance();

        byte levelMapValue = World.sampleByte();

        // Unlike the dialog branch, a non-null numberImages short of its last char still gets
        // states[57] here.
        if (Player.getCanvas().numberImages == null

            && levelMapValue == type.kind) {

          animation = World.states [57];

          frame = 0;
        } else if (Player.getCanvas().numberImages != null

                   && levelMapValue == type.kind) {

          if (Player.getCanvas().numberImages.offset + 1 == Player.getCanvas().numberImages.chars.length) {

            animation = World.states [62];

          } else {

            animation = World.states [57];
          }

          frame = 0;
        }
      }
    }

    super.updateState();
  }

  /**
   * types must already be filled in. An animNum outside its bounds throws, and a null entry leaves
   * type null, which draw skips.
   */
  public Mob(int dest_dir, int posX, int posY, int animNum) {

    x = posX;

    y = posY;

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
        // also shows GameState.value above it.
        if (type.kind == 13) {

          if (Player.getCanvas().keyTriggered != null && Player.getCanvas().keyTriggered.equals(this)) {

            SpriteCache.drawTile(graphics, 988, x, y - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1060, x, y, 0, 33);

          BitmapFont.counterFont.drawText(graphics, String.valueOf(GameState.value), x, y - 10 - 2 - BitmapFont.metricsFont.getLineHeight(), 2);

        } else if (type.kind == 31) {

          if (Player.getCanvas().keyTriggered != null && Player.getCanvas().keyTriggered.equals(this)) {

            SpriteCache.drawTile(graphics, 988, x, y - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1291, x, y, 0, 33);

        } else if (type.kind == 27) {

          if (Player.getCanvas().keyTriggered != null && Player.getCanvas().keyTriggered.equals(this)) {

            SpriteCache.drawTile(graphics, 988, x, y - height - 1, 0, 33);
          }

          SpriteCache.drawTile(graphics, 1224, x, y, 0, 33);

        } else {

          ItemTable iA = World.itemTables[type.partIndexA];

          ItemTable iB = World.itemTables[type.partIndexB];

          ItemTable iC = World.itemTables[type.partIndexC];

          // Each offsets[facing][part] entry holds the slot index, the x offset and the y offset.
          // In the else branch both x offsets are negated to mirror the figure.
          if (pose == 1) {

            SculptureData s0 = iA.slots[Player.offsets [facing] [0] [0]];

            SculptureData s1 = iB.slots[Player.offsets [facing] [1] [0]];

            SculptureData s2 = iC.slots[Player.offsets [facing] [2] [0]];

            SpriteCache.drawTile(graphics, s0.tile, x + Player.offsets [facing] [0] [1] + s0.offsetX, y - Player.offsets [facing] [0] [2] + s0.offsetY, 0, 0);

            SpriteCache.drawTile(graphics, s1.tile, x + Player.offsets [facing] [1] [1] + s1.offsetX, y - Player.offsets [facing] [1] [2] + s1.offsetY, 0, 0);

            SpriteCache.drawTile(graphics, s2.tile, x + Player.offsets [facing] [2] [1] + s2.offsetX, y - Player.offsets [facing] [2] [2] + s2.offsetY, 0, 0);

          } else {

            SculptureData s0 = iA.slots[Player.offsets [facing] [0] [0]];

            SculptureData s1 = iB.slots[Player.offsets [facing] [1] [0]];

            SculptureData s2 = iC.slots[Player.offsets [facing] [2] [0]];

            // mirrored drawing
            SpriteCache.drawTile(graphics, s0.tile, x - Player.offsets [facing] [0] [1] - s0.offsetX, y - Player.offsets [facing] [0] [2] + s0.offsetY, 2, 24);

            SpriteCache.drawTile(graphics, s1.tile, x - Player.offsets [facing] [1] [1] - s1.offsetX, y - Player.offsets [facing] [1] [2] + s1.offsetY, 2, 24);

            SpriteCache.drawTile(graphics, s2.tile, x - Player.offsets [facing] [2] [1] - s2.offsetX, y - Player.offsets [facing] [2] [2] + s2.offsetY, 2, 24);
          }

          // A frame of -1, set by resetAnimations, hides the overlay until updateState assigns
          // one.
          if (frame >= 0 && animation != null && hidden == 0) {

            SpriteCache.drawTile(graphics, animation.frames[frame].tile, x + animation.frames[frame].offsetX, y + animation.frames[frame].offsetY, 0, 3);

            // Advances every second rendered frame and wraps to 0. For example, a 4-frame
            // animation loops every 8 frames.
            if (CanvasRenderer.frameCounter % 2 == 0) {

              frame += 1;

              if (frame >= animation.frames.length) {

                frame = 0;
              }
            }
          }

          // When highlighted, the label is raised 4 pixels higher to clear the marker tile drawn
          // above the head.
          if (Player.getCanvas().keyTriggered != null && Player.getCanvas().keyTriggered.equals(this)) {

            BitmapFont.labelFont.drawOutlinedText(graphics, new StringBuffer()
                .append("(")

                .append(type.kind)

                .append(") ")

                .append(type.label)

                .toString(),

                x, y - height - BitmapFont.metricsFont.getLineHeight() - 7, 2, BitmapFont.outlineFont);

            SpriteCache.drawTile(graphics, 988, x, y - height - 2, 0, 33);

          } else {

            BitmapFont.labelFont.drawOutlinedText(graphics, new StringBuffer()
                .append("(")

                .append(type.kind)

                .append(") ")

                .append(type.label)

                .toString(),

                x, y - height - 3 - BitmapFont.metricsFont.getLineHeight(), 2, BitmapFont.outlineFont);
          }
        }
      }
    }
  }

  public static void resetAnimations() {

    // Every element of World.mobs must be a Mob or the cast throws.
    for (int i = 0; i < World.mobs.size(); i++) {

      Mob m = (Mob) World.mobs.elementAt(i);

      m.animation = null;

      m.frame = -1;
    }
  }
}
