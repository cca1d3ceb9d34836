public final class Definition extends GameEntity {

    public static GamePlayer defaultCursor;

    private static byte[][] byteTables;

    private static int[] constants17;

    public static Animator[] animations;
    public GamePlayer target;
    public int phase;
    public boolean attacking;
    public boolean animating;

    public boolean blocked2;
    public boolean blocked;
    public boolean active2;
    public boolean active;

    private Descriptor layerSet;
    public int baseSpeed = constants17[0];
    public static SyncVector basePaint;

    public int animState;

    public int maxValue;
    public int currentValue;
    public short frameDelay;

    public int targetY;
    public int cooldown2;
    public int offsetY;
    private int pathStep;

    public int posX;
    public int posY;

    private byte frameState;
    private int frame;
    private byte defaultAnim;

    private GamePlayer anchor;

    private long lastAnimTime;
    private int cycleIndex;

    public final void paint(ScaledGraphics g) {
        try {
            if (isEqual4(this.animations[this.animState].type, this.constants17[46])) {
                this.baseSpeed = this.constants17[1];
            }
        } catch (Exception e) {

        }
        if (!isNonZero7(isActive() ? 1 : 0)) {
            return;
        }

        int m_adj = this.posY;

        if (!notEqualInt(this.animState, this.constants17[114])
                || !notEqualInt(this.animState, this.constants17[115])
                || !notEqualInt(this.animState, this.constants17[116])
                || isEqual4(this.animState, this.constants17[117])) {
            this.frameState += this.constants17[0];

            if (isGreaterThan(this.frameState, GamePlayer.defaultBytes.length - this.constants17[0])) {
                this.frameState = (byte) this.constants17[1];
            }
        }

        if (isNonNegative(this.frameState)) {
            m_adj += GamePlayer.defaultBytes[this.frameState];
        }

        Animator animator = this.animations[this.animState];

        if (isZero11(this.animating ? 1 : 0)) {
            if (isZero11(this.cooldown2)) {
                this.cooldown2 = ScaledGraphics.getScaledWidth(animator.images[this.constants17[1]]);
            }

            if (isZero11(this.offsetY)) {
                this.offsetY = ScaledGraphics.getScaledHeight(animator.images[this.constants17[1]]);
            }

        } else {
            this.cooldown2 = this.constants17[63];
            this.offsetY = this.constants17[63];
        }

        this.drawSecondary(g, this.posX, m_adj, this.constants17[1]);

        int counter;
        int size;

        try {
            int transform;

            if (isPositive(this.baseSpeed)) {
                transform = constants17[1];
            } else {
                transform = constants17[2];
            }

            if (isEqual4(this.animState, this.constants17[118])) {
                transform = constants17[1];
            }

            if (notEqualInt(this.animState, this.constants17[14]) && !isEqual4(this.animState, this.constants17[15])
                    || !isEqual4(this.phase, this.constants17[0])) {
                if (isNonZero7(animating ? 1 : 0)) {
                    if (isNotNull12(getSheet().parts)) {
                        if (isLess3(this.animState, this.constants17[113])) {
                            TileData card = this.getSheet().parts[this.frame];
                            for (counter = this.constants17[1]; isLess3(counter, card.offsets.length); counter++) {

                                Rect frameData = this.getSheet().slots[card.palette[counter]];

                                if (isPositive(this.baseSpeed)) {
                                    g.drawRegion(
                                            getSheet().images[this.constants17[1]],
                                            frameData.x, frameData.y, frameData.width, frameData.height,
                                            this.constants17[1],
                                            this.posX + card.offsets[counter],
                                            m_adj + card.tileIds[counter] - this.constants17[0],
                                            this.constants17[52]
                                    );

                                } else {
                                    g.drawRegion(
                                            getSheet().images[this.constants17[1]],
                                            frameData.x, frameData.y, frameData.width, frameData.height,
                                            this.constants17[2],
                                            this.posX - card.offsets[counter],
                                            m_adj + card.tileIds[counter] - this.constants17[0],
                                            this.constants17[47]
                                    );
                                }
                            }
                        } else {
                            try {
                                // advance the layered animation every other frame
                                if (isZero11(GameScreen.frameCounter % this.constants17[2])
                                        && notEqualInt(this.phase, this.constants17[13])) {
                                    this.cycleIndex += this.constants17[0];

                                    if (isGreaterThan(this.cycleIndex, this.getSheet().data.length - this.constants17[0])) {
                                        this.cycleIndex = this.constants17[1];
                                    }
                                    this.frame = this.getSheet().data[this.cycleIndex];
                                }

                                TileData layer = this.getSheet().parts[this.frame];
                                for (counter = this.constants17[1]; isLess3(counter, layer.offsets.length); counter++) {
                                    if (isNonZero7(layer.tileBytes[counter])) {
                                        Rect rect = getSheet().slots[layer.palette[counter]];

                                        int sourceX = rect.x;
                                        int sourceY = rect.y;
                                        int sourceW = rect.width;
                                        size = rect.height;

                                        int offsetX = layer.offsets[counter];
                                        short offsetY = layer.tileIds[counter];

                                        // keep the source region inside the sheet image
                                        if (isGreaterThan(sourceX, getSheet().images[this.constants17[1]].getWidth())) {
                                            sourceX = this.constants17[1];
                                        }
                                        if (isGreaterThan(sourceY, getSheet().images[this.constants17[1]].getHeight())) {
                                            sourceY = this.constants17[1];
                                        }
                                        if (isGreaterThan(sourceX + sourceW, getSheet().images[this.constants17[1]].getWidth())) {
                                            sourceW = getSheet().images[this.constants17[1]].getWidth() - sourceX;
                                        }
                                        if (isGreaterThan(sourceY + size,
                                                          getSheet().images[this.constants17[1]].getHeight())) {
                                            size = getSheet().images[this.constants17[1]].getHeight() - sourceY;
                                        }

                                        int flip = isEqual4(layer.flags[counter], this.constants17[0])
                                                ? this.constants17[2]
                                                : this.constants17[1];

                                        if (isEqual4(this.baseSpeed, this.constants17[0])) {
                                            if (isEqual4(flip, this.constants17[2])) {
                                                flip = this.constants17[1];
                                                offsetX += sourceW;
                                            } else {
                                                flip = this.constants17[2];
                                                offsetX = -(offsetX + sourceW);
                                            }
                                        }

                                        g.drawRegion(
                                                getSheet().images[this.constants17[1]],
                                                sourceX, sourceY, sourceW, size,
                                                flip,
                                                this.posX + offsetX,
                                                this.posY + offsetY,
                                                this.constants17[1]
                                        );
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                System.err.println(HexXorDecoder.decodeHexXor("") + this.animState);
                            }
                            this.paintTiles(g);
                        }
                    }
                } else {
                    if (isEqual4(this.animState, this.constants17[4])) {
                        int tempVal = this.phase;
                        int tempOffset = this.constants17[9];
                    }

                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants17[1],
                            this.constants17[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]),
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                }
            } else {
                // shrink the sprite over time after lastAnimTime
                long now;
                if (isNegative(compareLong((now = System.currentTimeMillis()) - this.lastAnimTime, 400L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants17[1],
                            this.constants17[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]),
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                } else if (isNegative(compareLong(now - this.lastAnimTime, 800L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants17[1],
                            this.constants17[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            this.constants17[13] * ScaledGraphics.getScaledHeight(animator.images[this.frame])
                                    / this.constants17[18],
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                } else if (isNegative(compareLong(now - this.lastAnimTime, 1200L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants17[1],
                            this.constants17[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]) / this.constants17[13],
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                }

                if (isLess3(GameScreen.frameCounter % this.constants17[9], this.constants17[2])) {
                    SpriteCache.drawTile(g, this.constants17[119], this.posX, m_adj, this.constants17[1],
                                         TileTable.quaternaryIndex);
                } else if (isLess3(GameScreen.frameCounter % this.constants17[9], this.constants17[45])) {
                    SpriteCache.drawTile(g, this.constants17[120], this.posX, m_adj, this.constants17[1],
                                         TileTable.quaternaryIndex);
                } else if (isLess3(GameScreen.frameCounter % this.constants17[9], this.constants17[44])) {
                    SpriteCache.drawTile(g, this.constants17[121], this.posX, m_adj, this.constants17[1],
                                         TileTable.quaternaryIndex);
                }
            }

            this.drawPrimary(g, this.posX, m_adj, this.constants17[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int barY = m_adj;

        // status bar, drawn only for the player's own entity
        if (isNotNull12(GamePlayer.getInstance().owner)
                && isNonZero7(GamePlayer.getInstance().owner.equals(this) ? 1 : 0)
                && notEqualInt(this.phase, this.constants17[0])) {
            if (isNonZero7(this.animating ? 1 : 0)) {
                int max;
                if (isLess3(max = this.maxValue, this.currentValue)) {
                    max = this.currentValue;
                }
                counter = (int) (this.currentValue * 100L / max);
                int barWidth = this.cooldown2;
                size = this.constants17[45];

                if (!notEqualInt(this.frameDelay, this.constants17[0])
                        || !notEqualInt(this.frameDelay, this.constants17[2])
                        || !notEqualInt(this.frameDelay, this.constants17[13])
                        || isNonZero7(this.animating ? 1 : 0)) {
                    size = this.constants17[44];
                    barWidth += barWidth / this.constants17[2];
                }

                barWidth += 2;
                if (isLess3(counter = barWidth * counter / this.constants17[10], this.constants17[2])) {
                    counter = this.constants17[2];
                }

                if (!notEqualInt(this.animState, this.constants17[73]) || isEqual4(this.animState, this.constants17[79])) {
                    barY = m_adj - this.constants17[52];
                }

                if (isZero11(GamePlayer.showNames ? 1 : 0)) {
                    if (notEqualInt(this.animState, this.constants17[57])
                            && notEqualInt(this.animState, this.constants17[85])) {
                        g.setColor(this.constants17[122]);
                        g.fillRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], barWidth, size);
                        g.setColor(this.getAnimIndex());
                        g.fillRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], counter, size);
                        g.setColor(this.constants17[1]);
                        g.drawRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], barWidth, size);
                    }
                } else {
                    SpriteCache.drawTile(g, this.constants17[123], this.posX, barY - this.offsetY,
                                         this.constants17[1], this.constants17[124]);
                }
            } else {
                int max;
                if (isLess3(max = this.maxValue, this.currentValue)) {
                    max = this.currentValue;
                }
                counter = (int) (this.currentValue * 100L / max);
                int barWidth = this.cooldown2;
                if (isGreaterThan(this.animState, this.constants17[56])) {
                    barWidth = this.cooldown2 / this.constants17[2];
                }
                size = this.constants17[45];

                if (!notEqualInt(this.frameDelay, this.constants17[0])
                        || !notEqualInt(this.frameDelay, this.constants17[2])
                        || !notEqualInt(this.frameDelay, this.constants17[13])
                        || isNonZero7(this.animating ? 1 : 0)) {
                    size = this.constants17[44];
                    barWidth += barWidth / this.constants17[2];
                }

                barWidth += 2;
                if (isLess3(counter = barWidth * counter / this.constants17[10], this.constants17[2])) {
                    counter = this.constants17[2];
                }

                if (!notEqualInt(this.animState, this.constants17[73]) || isEqual4(this.animState, this.constants17[79])) {
                    barY = m_adj - this.constants17[52];
                }

                if (isZero11(GamePlayer.showNames ? 1 : 0)) {
                    if (notEqualInt(this.animState, this.constants17[57])
                            && notEqualInt(this.animState, this.constants17[85])) {
                        g.setColor(this.constants17[122]);
                        g.fillRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], barWidth, size);
                        g.setColor(this.getAnimIndex());
                        g.fillRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], counter, size);
                        g.setColor(this.constants17[1]);
                        g.drawRect(this.posX - barWidth / this.constants17[2] - this.constants17[0],
                                   barY - this.offsetY - this.constants17[54], barWidth, size);
                    }
                } else {
                    SpriteCache.drawTile(g, this.constants17[123], this.posX, barY - this.offsetY,
                                         this.constants17[1], this.constants17[124]);
                }
            }

            if (isPositive(this.frameDelay)) {
                if (isEqual4(this.frameDelay, this.constants17[0])) {
                    BitmapFont.fontJ.drawOutlinedText(g, Labels.tierNames[this.frameDelay], this.posX,
                            barY - this.offsetY - this.constants17[125], this.constants17[2], BitmapFont.fontK);
                } else if (isEqual4(this.frameDelay, this.constants17[2])) {
                    BitmapFont.fontJ.drawOutlinedText(g, Labels.tierNames[this.frameDelay], this.posX,
                            barY - this.offsetY - this.constants17[125], this.constants17[2], BitmapFont.fontK);
                } else if (isEqual4(this.frameDelay, this.constants17[13])) {
                    BitmapFont.fontH.drawOutlinedText(g, Labels.tierNames[this.frameDelay], this.posX,
                            barY - this.offsetY - this.constants17[125], this.constants17[2], BitmapFont.fontK);
                }

                if (isNonZero7(this.attacking ? 1 : 0)) {
                    SpriteCache.drawTile(g, this.constants17[126], this.posX,
                                         barY - this.offsetY - this.constants17[127],
                                         this.constants17[1], this.constants17[124]);
                }
            } else if (isNonZero7(this.attacking ? 1 : 0)) {
                SpriteCache.drawTile(g, this.constants17[126], this.posX,
                                     barY - this.offsetY - this.constants17[53],
                                     this.constants17[1], this.constants17[124]);
            }
        } else if (isPositive(this.frameDelay)) {
            if (isEqual4(this.frameDelay, this.constants17[0])) {
                BitmapFont.fontJ.drawOutlinedText(
                        g,
                        Labels.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.offsetY
                                - this.constants17[52],
                        this.constants17[2],
                        BitmapFont.fontK
                );

                if (isNonZero7(GamePlayer.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.offsetY
                                    - this.constants17[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants17[2],
                            BitmapFont.fontK
                    );
                }
            } else if (isEqual4(this.frameDelay, this.constants17[2])) {
                BitmapFont.fontJ.drawOutlinedText(
                        g,
                        Labels.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.offsetY
                                - this.constants17[52],
                        this.constants17[2],
                        BitmapFont.fontK
                );
                if (isNonZero7(GamePlayer.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.offsetY
                                    - this.constants17[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants17[2],
                            BitmapFont.fontK
                    );
                }

            } else if (isEqual4(this.frameDelay, this.constants17[13])) {
                BitmapFont.fontH.drawOutlinedText(
                        g,
                        Labels.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.offsetY
                                - this.constants17[52],
                        this.constants17[2],
                        BitmapFont.fontK
                );
                if (isNonZero7(GamePlayer.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.offsetY
                                    - this.constants17[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants17[2],
                            BitmapFont.fontK
                    );
                }
            }

            if (isNonZero7(this.attacking ? 1 : 0)) {
                SpriteCache.drawTile(g,
                                     this.constants17[126],
                                     this.posX,
                                     m_adj - this.offsetY - this.constants17[128],
                                     this.constants17[1],
                                     this.constants17[124]
                );
            }
        }

        if (isNonZero7(GamePlayer.showNames ? 1 : 0)) {
            if (isZero11(this.frameDelay)) {
                BitmapFont.fontE.drawOutlinedText(
                        g,
                        this.animations[this.animState].name +
                        ""
                                + this.animations[this.animState].count +
                        "",
                        this.posX,
                        this.posY
                                - this.offsetY
                                - this.constants17[53]
                                - BitmapFont.fontG.getLineHeight(),
                        this.constants17[2],
                        BitmapFont.fontK
                );
            }
        } else if (isNonZero7(this.attacking ? 1 : 0)) {
            SpriteCache.drawTile(g,
                                 this.constants17[126],
                                 this.posX,
                                 m_adj - this.offsetY - this.constants17[18],
                                 this.constants17[1],
                                 this.constants17[124]
            );
        }

        if (isNonZero7(this.active ? 1 : 0)) {
            if (isZero11(GameScreen.frameCounter % this.constants17[2])) {
                SpriteCache.drawTile(g,
                                     this.constants17[129],
                                     this.posX,
                                     m_adj - this.offsetY / this.constants17[2],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else {
                SpriteCache.drawTile(g,
                                     this.constants17[130],
                                     this.posX,
                                     m_adj - this.offsetY / this.constants17[2],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            }
        }

        if (isNonZero7(this.active2 ? 1 : 0)) {
            SpriteCache.drawTile(g,
                                 this.constants17[131],
                                 this.posX,
                                 m_adj,
                                 this.constants17[1],
                                 this.constants17[124]
            );
        }

        if (isNonZero7(this.blocked2 ? 1 : 0)) {
            int slot;
            if (isNonZero7(slot = GameScreen.frameCounter % this.constants17[44])
                    && notEqualInt(slot, this.constants17[0])) {
                if (notEqualInt(slot, this.constants17[2]) && notEqualInt(slot, this.constants17[13])) {
                    if (!notEqualInt(slot, this.constants17[45]) || isEqual4(slot, this.constants17[18])) {
                        SpriteCache.drawTile(g,
                                             this.constants17[132],
                                             this.posX,
                                             m_adj - this.offsetY - this.constants17[18],
                                             this.constants17[1],
                                             this.constants17[13]
                        );
                    }
                } else {
                    SpriteCache.drawTile(g,
                                         this.constants17[133],
                                         this.posX,
                                         m_adj - this.offsetY - this.constants17[18],
                                         this.constants17[1],
                                         this.constants17[13]
                    );
                }
            } else {
                SpriteCache.drawTile(g,
                                     this.constants17[134],
                                     this.posX,
                                     m_adj - this.offsetY - this.constants17[18],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            }
        }

        if (isNonZero7(this.blocked ? 1 : 0)) {
            int slot = GameScreen.frameCounter % this.constants17[49];
            if (isZero11(slot)) {
                SpriteCache.drawTile(g,
                                     this.constants17[135],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY + this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[0])) {
                SpriteCache.drawTile(g,
                                     this.constants17[136],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY + this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[2])) {
                SpriteCache.drawTile(g,
                                     this.constants17[137],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY + this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[13])) {
                SpriteCache.drawTile(g,
                                     this.constants17[138],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY + this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[45])) {
                SpriteCache.drawTile(g,
                                     this.constants17[135],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[18])) {
                SpriteCache.drawTile(g,
                                     this.constants17[136],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[44])) {
                SpriteCache.drawTile(g,
                                     this.constants17[137],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[46])) {
                SpriteCache.drawTile(g,
                                     this.constants17[138],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[9])) {
                SpriteCache.drawTile(g,
                                     this.constants17[135],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[17])) {
                SpriteCache.drawTile(g,
                                     this.constants17[136],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[43])) {
                SpriteCache.drawTile(g,
                                     this.constants17[137],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[139])) {
                SpriteCache.drawTile(g,
                                     this.constants17[138],
                                     this.posX
                                             - this.cooldown2 / this.constants17[2],
                                     m_adj,
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[54])) {
                SpriteCache.drawTile(g,
                                     this.constants17[135],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[111])) {
                SpriteCache.drawTile(g,
                                     this.constants17[136],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[140])) {
                SpriteCache.drawTile(g,
                                     this.constants17[137],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            } else if (isEqual4(slot, this.constants17[53])) {
                SpriteCache.drawTile(g,
                                     this.constants17[138],
                                     this.posX
                                             + this.cooldown2 / this.constants17[2],
                                     m_adj - this.offsetY / this.constants17[45],
                                     this.constants17[1],
                                     this.constants17[13]
                );
            }
        }
    }
}
