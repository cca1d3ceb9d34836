public class ActionHandler extends StageController
{
    private int index;

    public ActionHandler(int index)
    {
        onStart();
        this.index = index;
    }

    public void onStep(Player me, byte map, byte npc)
    {
        if (isLess2(me.jointCount, constants8[3]))
        {
            super.onStep(me, map, npc);
            return;
        }
        switch (me.jointCount)
        {
            case 13:
            {
                TimedItem timedItem;
                int itemRank;
                int altitude;
                if (isNotNull7(timedItem = me.indexedSlots[constants8[1]]))
                {
                    if (isLess2(timedItem.rank, constants8[16]))
                    {
                        itemRank = Game.widths[timedItem.rank] / constants8[16];
                        altitude = Game.heights[timedItem.rank];
                        if (isLessOrEqual(itemRank << constants8[1], Player.countTypedObjects()) && isLessOrEqual(altitude << constants8[1], me.xVelocity))
                        {
                            if (isNotEqual(GameState.mapId, constants8[8]))
                            {
                                moveTo(constants8[8], constants8[6], constants8[5], constants8[5]);
                                return;
                            }
                            else
                            {
                                CommandHandler.pendingIndex = constants8[5];
                                Controller.getInstance().activate((int) timedItem.info.id);
                                Cooldown.start();
                                if (isNonNegative(CommandHandler.pendingIndex) && isLess2(CommandHandler.pendingIndex, Player.getInstance().activeSlots.length))
                                {
                                    TimedItem itemB;
                                    if (isNotNull7(itemB = Player.getInstance().activeSlots[CommandHandler.pendingIndex]) && isEqual2(itemB.info.id, timedItem.info.id))
                                    {
                                        timedItem = itemB;
                                    }
                                    CommandHandler.pendingIndex = constants8[5];
                                }
                                int itemStatus = timedItem.rank;
                                Game.performAction(constants8[15], constants8[2], constants8[2]);
                                Cooldown.start();
                                Game.selectedItem = timedItem;
                                // Up to two rounds, stopping once the item's rank changes
                                for (int i = constants8[2]; isLess2(i, constants8[16]) && isEqual2(timedItem.rank, itemStatus); i++)
                                {
                                    Game.selectedItems = new TimedItem[constants8[33]];
                                    int itemIndex = constants8[2];
                                    int itemCount = constants8[2];
                                    for (int k = constants8[2]; isLess2(k, me.activeSlots.length) && isLess2(itemCount, itemRank); k++)
                                    {
                                        TimedItem item;
                                        if (isNotNull7(item = me.activeSlots[k]))
                                        {
                                            if (isEqual2(item.info.id, constants8[34]) && isLessOrEqual(item.info.tier, constants8[10]))
                                            {
                                                me.activeSlots[k] = null;
                                                Game.selectedItems[itemIndex++] = item;
                                                itemCount += Game.sizes[item.info.tier];
                                            }
                                        }
                                    }
                                    do
                                    {
                                        MainCommandHandler.pause(3000L);
                                        Controller.getInstance().applySelection(timedItem, Game.selectedItems, constants8[2] != 0);
                                        Cooldown.start();
                                    }
                                    while ( !isNull5(Game.selectedItems[constants8[2]]));
                                }
                                Game.selectedItem = null;
                                Controller.getInstance().selectSlot(timedItem.slot);
                                return;
                            }
                        }
                        else
                        {
                            if (isEqual2(GameState.mapId, constants8[10]))
                            {
                                chooseNpc(constants8[1]);
                                selectEntry(constants8[5], constants8[1]);
                                return;
                            }
                            else
                            {
                                moveTo(constants8[10], constants8[5], constants8[5], constants8[5]);
                                return;
                            }
                        }
                    }
                }
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[10]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[10], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                int targetState;
                if (isEqual2(me.collisionBox.kind, constants8[1]))
                {
                    targetState = constants8[35];
                }
                else if (isEqual2(me.collisionBox.kind, constants8[16]))
                {
                    targetState = constants8[2];
                }
                else
                {
                    targetState = constants8[36];
                }
                if (isNotEqual(GameState.mapId, targetState))
                {
                    if (isNotEqual(GameState.mapId, map))
                    {
                        super.moveTo(map, constants8[6], constants8[5], constants8[5]);
                        return;
                    }
                    if (isLess2(Game.phaseCount, constants8[11]) && isGreaterOrEqual(me.xVelocity, constants8[37] * (constants8[11] - Game.phaseCount)))
                    {
                        Game.performAction(constants8[21], constants8[2], constants8[2]);
                        Controller.getInstance().activateRepeated(constants8[18], constants8[1], constants8[11] - Game.phaseCount);
                        Cooldown.start();
                        return;
                    }
                    Game.performAction(npc, constants8[2], constants8[2]);
                    Controller.getInstance().applyAction(npc, constants8[2]);
                    GameState.flush();
                    return;
                }
                if (isLess2(me.energy2, me.frameTotal / constants8[16]) && isPositive(me.energy2))
                {
                    me.removeItemById(constants8[12]);
                }
                if (isLess2(me.cooldownTimer2, me.pressure / constants8[16]) && isPositive(me.energy2))
                {
                    me.removeItemById(constants8[13]);
                }
                Player prey;
                if (isPositive(Game.players.size()) && isNotNull7(prey = (Player) Game.players.elementAt(constants8[2])))
                {
                    Unit pursuit = Task.currentSkill;
                    if (!isLessOrEqual(TrigMath.abs(me.posX - prey.posX), pursuit.range) || isGreater(TrigMath.abs(me.posY - prey.posY), pursuit.health))
                    {
                        int x = isLess2(prey.posX, Game.mapLimit * Game.TILE) ? prey.posX : Game.mapLimit * Game.TILE - constants8[38];
                        Player.scrollTo(x, prey.posY);
                    }
                    Task.mobTargets.removeAllElements();
                    Task.playerTargets.removeAllElements();
                    Task.playerTargets.addElement(prey);
                    Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, constants8[1]);
                    if (isNonNegative(compareLong(System.currentTimeMillis() - pursuit.startTime, pursuit.duration)))
                    {
                        pursuit.startTime = System.currentTimeMillis();
                        pursuit.blinking = constants8[1] != 0;
                        me.addEffectAt(Game.skillEffects[pursuit.template.iconIndex], constants8[2]);
                    }
                    return;
                }
                break;
            }
            case 15:
            {
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[32]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[32], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                if (isNotEqual(GameState.mapId, map))
                {
                    super.moveTo(map, constants8[6], constants8[5], constants8[5]);
                    return;
                }
                Game.performAction(npc, constants8[2], constants8[2]);
                Cooldown.start();
                Task.finish();
                break;
            }
            case 16:
            {
                TimedItem timedItem;
                if (isGreaterOrEqual(me.level, constants8[0]) && isNotNull7(timedItem = Player.findByType(keyCodesG[me.charClass])))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    Controller.getInstance().selectSlot(timedItem.slot);
                    MainCommandHandler.pause(1000L);
                }
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[32]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[32], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[1]))
                {
                    if (isEqual2(GameState.mapId, constants8[44]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[14], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[44], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[16]))
                {
                    if (isEqual2(GameState.mapId, constants8[45]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[46], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[45], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                break;
            }
            case 11:
            {
                Player p;
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[4]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[4], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[1]))
                {
                    for (int i = constants8[2]; isLess2(i, Game.players.size()); i++)
                    {
                        Player prey;
                        if (isNotNull7(prey = (Player) Game.players.elementAt(i)))
                        {
                            Controller.getInstance().selectSlot(prey.hitPoints2);
                        }
                    }
                    int prevIndex = this.targetZone;
                    Game game = Game.getInstance();
                    if (isNotNull7(p = Game.getNpc(constants8[19])) && isNotEqual(p.state, constants8[20]))
                    {
                        if (!isLessOrEqual(Math.abs(p.posX - Player.getInstance().posX), constants8[8]) || isGreater(Math.abs(p.posY - Player.getInstance().posY), constants8[8]))
                        {
                            Player.scrollTo(p.posX, p.posY);
                        }
                        Controller.getInstance().hideCursor();
                        Cooldown.start();
                        int selectedIndex = constants8[5];
                        if (isNegative(prevIndex))
                        {
                            prevIndex = game.rings.length - constants8[1];
                        }
                        else if (isGreaterOrEqual(prevIndex, game.rings.length))
                        {
                            prevIndex = constants8[2];
                        }
                        int altitude = constants8[2];
                        int scanIndex = (prevIndex + constants8[1]) % game.rings.length;
                        // Walk once around the ring, starting after the previous choice
                        while (isNotEqual(scanIndex, prevIndex))
                        {
                            if (isLess2(game.rings[scanIndex], constants8[0]) && isGreater(game.rings[scanIndex], altitude))
                            {
                                selectedIndex = scanIndex;
                                altitude = game.rings[scanIndex];
                            }
                            scanIndex = (scanIndex + constants8[1]) % game.rings.length;
                        }
                        this.targetZone = selectedIndex;
                        Controller.getInstance().activateAt(selectedIndex, constants8[5]);
                        GameState.flush();
                        MainCommandHandler.pause(100L);
                        return;
                    }
                    else
                    {
                        this.targetZone = GameState.zoneId;
                        return;
                    }
                }
                break;
            }
            case 9:
            {
                TimedItem timedItem;
                int itemTypeId;
                if (isNonZero4(me.charClass))
                {
                    if (isEqual2(GameState.mapId, constants8[4]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    moveTo(constants8[4], constants8[5], constants8[5], constants8[5]);
                    return;
                }
                if (isZero6(this.index))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    CommandHandler.stopAll();
                    return;
                }
                itemTypeId = keyCodesA[this.index];
                if (isNotEqual(GameState.mapId, itemTypeId))
                {
                    moveTo(itemTypeId, constants8[6], constants8[5], constants8[5]);
                    return;
                }
                Game.performAction(constants8[7], constants8[1], constants8[2]);
                for (int i = constants8[2]; isLess2(i, me.activeSlots.length); i++)
                {
                    TimedItem item;
                    if (isNotNull7(item = me.activeSlots[i]))
                    {
                        if (!isNotEqual(item.info.id, constants8[8]) || isEqual2(item.info.id, constants8[9]))
                        {
                            Controller.getInstance().selectSlot(item.slot);
                        }
                    }
                }
                MainCommandHandler.pause(1000L);
                if (isNotNull7(timedItem = me.indexedSlots[constants8[1]]))
                {
                    Controller.getInstance().activateKind((short) timedItem.info.id);
                    Cooldown.start();
                }
                Game.performAction(keyCodesB[this.index], constants8[1], keyCodesC[this.index]);
                do
                {
                    MainCommandHandler.pause(1000L);
                }
                while ( !isNotNull7(Player.findByType(keyCodesD[this.index])));

                if (isNotNull7(timedItem = Player.findByType(keyCodesE[this.index])))
                {
                    Controller.getInstance().selectSlot(timedItem.slot);
                }
                if (isNotNull7(timedItem = Player.findByType(keyCodesD[this.index])))
                {
                    Controller.getInstance().selectSlot(timedItem.slot);
                }
                MainCommandHandler.pause(1000L);
                Game.performAction(constants8[10], constants8[2], constants8[2]);
                for (int i = constants8[2]; isLess2(i, me.activeSlots.length); i++)
                {
                    TimedItem item;
                    if (isNotNull7(item = me.activeSlots[i]))
                    {
                        if (!isGreaterOrEqual(item.info.id, constants8[11]) || !isNotEqual(item.info.id, constants8[12]) || !isNotEqual(item.info.id, constants8[13]) || isEqual2(item.info.tier, constants8[14]))
                        {
                            Controller.getInstance().swapSlots(item.slot, item.slot);
                        }
                    }
                }
                Controller.getInstance().clearSelection();
                Cooldown.start();
                break;
            }
            case 14:
            {
                TimedItem timedItem;
                if (isGreaterOrEqual(me.level, constants8[20]) && isNotNull7(timedItem = Player.findByType(keyCodesF[me.charClass])))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    Controller.getInstance().selectSlot(timedItem.slot);
                    MainCommandHandler.pause(1000L);
                }
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[39]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[39], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[1]))
                {
                    if (isEqual2(GameState.mapId, constants8[39]) && isEqual2(this.targetZone, GameState.zoneId))
                    {
                        int maxValue = CommandHandler.lastIndex;
                        maxValue = isNegative(maxValue) ? constants8[5] : maxValue * maxValue;
                        SpriteObject targetObject = null;
                        // Pick the nearest matching sprite that has not been used yet
                        for (int i = constants8[2]; isLess2(i, Game.sprites.size()); i++)
                        {
                            SpriteObject so = (SpriteObject) Game.sprites.elementAt(i);
                            int distX = Math.abs(so.baseX - me.posX);
                            int distY = Math.abs(so.baseY - me.posY);
                            int distance = distX * distX + distY * distY;
                            if (isZero6(so.flipped ? 1 : 0) && isEqual2(so.sprite.id, constants8[40]))
                            {
                                if (!isLessOrEqual(Player.countActive(), constants8[16]) || isNonZero4(Player.hasObjectOfType(constants8[40]) ? 1 : 0))
                                {
                                    if (!isNonNegative(maxValue) || isLess2(distance, maxValue))
                                    {
                                        targetObject = so;
                                        maxValue = distance;
                                    }
                                }
                            }
                        }
                        if (isNull5(targetObject))
                        {
                            this.targetZone = (this.targetZone + constants8[1]) % constants8[41];
                            return;
                        }
                        Player.scrollTo(targetObject.anchorX, targetObject.anchorY);
                        Controller.getInstance().selectKind(targetObject.kind);
                        for (int i = constants8[2]; isLess2(i, constants8[7]) && isZero6(Cooldown.start() ? 1 : 0); i++)
                        {
                        }
                        targetObject.flipped = constants8[1] != 0;
                        return;
                    }
                    moveTo(constants8[39], this.targetZone, constants8[5], constants8[5]);
                    return;
                }
                else if (isEqual2(me.collisionBox.kind, constants8[16]))
                {
                    if (isEqual2(GameState.mapId, constants8[42]))
                    {
                        selectEntry(constants8[20], constants8[1]);
                        chooseNpc(constants8[43]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[42], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                break;
            }
            case 10:
            {
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[4]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[7], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[4], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[1]))
                {
                    if (isEqual2(GameState.mapId, constants8[10]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[15], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[10], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else if (isEqual2(me.collisionBox.kind, constants8[16]))
                {
                    if (isEqual2(GameState.mapId, constants8[17]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[18], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[17], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                break;
            }
            case 12:
            {
                TimedItem timedItem;
                int maxValue;
                if (isZero6(me.collisionBox.kind))
                {
                    if (isEqual2(GameState.mapId, constants8[21]))
                    {
                        chooseNpc(constants8[5]);
                        selectEntry(constants8[5], constants8[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants8[21], constants8[5], constants8[5], constants8[5]);
                        return;
                    }
                }
                else
                {
                    maxValue = constants8[2];
                    int l = constants8[5];
                    timedItem = null;
                    if (isEqual2(me.collisionBox.kind, constants8[1]))
                    {
                        maxValue = constants8[1];
                        int[] itemTypes = new int[constants8[18]];
                        itemTypes[constants8[2]] = constants8[22];
                        itemTypes[constants8[1]] = constants8[23];
                        itemTypes[constants8[16]] = constants8[24];
                        itemTypes[constants8[21]] = constants8[25];
                        itemTypes[constants8[10]] = constants8[26];
                        itemTypes[constants8[7]] = constants8[27];
                        itemTypes[constants8[15]] = constants8[28];
                        l = itemTypes[me.charClass];
                        if (isNull5(timedItem = me.indexedSlots[constants8[1]]))
                        {
                            maxValue = constants8[2];
                            timedItem = Player.findByType(l);
                        }
                    }
                    else if (isEqual2(me.collisionBox.kind, constants8[16]))
                    {
                        maxValue = constants8[1];
                        l = constants8[29];
                        if (isNull5(timedItem = me.indexedSlots[constants8[3]]))
                        {
                            maxValue = constants8[2];
                            timedItem = Player.findByType(constants8[29]);
                        }
                    }
                    else if (isEqual2(me.collisionBox.kind, constants8[21]))
                    {
                        maxValue = constants8[1];
                        l = isEqual2(me.gender, constants8[1]) ? constants8[30] : constants8[31];
                        if (isNull5(timedItem = me.indexedSlots[constants8[32]]))
                        {
                            maxValue = constants8[2];
                            timedItem = Player.findByType(l);
                        }
                    }
                    if (isNull5(timedItem))
                    {
                        if (isEqual2(GameState.mapId, constants8[10]))
                        {
                            chooseNpc(l);
                            selectEntry(constants8[5], constants8[1]);
                            return;
                        }
                        else
                        {
                            moveTo(constants8[10], constants8[5], constants8[5], constants8[5]);
                            return;
                        }
                    }
                    else
                    {
                        int itemRank = constants8[2];
                        int rank = constants8[2];
                        if (isNonZero4(timedItem.isActive() ? 1 : 0))
                        {
                            itemRank = Game.sizes[timedItem.rank] / constants8[16];
                            rank = Game.altitudes[timedItem.rank];
                        }
                        else if (isNonZero4(timedItem.isMoving() ? 1 : 0))
                        {
                            itemRank = Game.xOffsets[timedItem.rank] / constants8[16];
                            rank = Game.altitudeOffsets[timedItem.rank];
                        }
                        else if (isNonZero4(timedItem.isSpecial() ? 1 : 0))
                        {
                            itemRank = Game.widths[timedItem.rank] / constants8[16];
                            rank = Game.heights[timedItem.rank];
                        }
                        if (!isLessOrEqual(itemRank << constants8[1], Player.countTypedObjects()) || isGreater(rank << constants8[1], me.xVelocity))
                        {
                            if (isEqual2(GameState.mapId, constants8[17]))
                            {
                                chooseNpc(constants8[1]);
                                selectEntry(constants8[5], constants8[1]);
                                return;
                            }
                            else
                            {
                                moveTo(constants8[17], constants8[5], constants8[5], constants8[5]);
                                return;
                            }
                        }
                        else
                        {
                            if (isNotEqual(GameState.mapId, constants8[8]))
                            {
                                moveTo(constants8[8], constants8[6], constants8[5], constants8[5]);
                                return;
                            }
                            else
                            {
                                if (isNonZero4(maxValue))
                                {
                                    CommandHandler.pendingIndex = constants8[5];
                                    Controller.getInstance().activate((int) timedItem.info.id);
                                    Cooldown.start();
                                    if (isNonNegative(CommandHandler.pendingIndex) && isLess2(CommandHandler.pendingIndex, Player.getInstance().activeSlots.length))
                                    {
                                        TimedItem itemB;
                                        if (isNotNull7(itemB = Player.getInstance().activeSlots[CommandHandler.pendingIndex]) && isEqual2(itemB.info.id, timedItem.info.id))
                                        {
                                            timedItem = itemB;
                                        }
                                        CommandHandler.pendingIndex = constants8[5];
                                    }
                                }
                                int itemStatus = timedItem.rank;
                                Game.performAction(constants8[15], constants8[2], constants8[2]);
                                Cooldown.start();
                                Game.selectedItem = timedItem;
                                // Up to two rounds, stopping once the item's rank changes
                                for (int i = constants8[2]; isLess2(i, constants8[16]) && isEqual2(timedItem.rank, itemStatus); i++)
                                {
                                    Game.selectedItems = new TimedItem[constants8[33]];
                                    int itemIndex = constants8[2];
                                    int itemCount = constants8[2];
                                    for (int k = constants8[2]; isLess2(k, me.activeSlots.length) && isLess2(itemCount, itemRank); k++)
                                    {
                                        TimedItem item;
                                        if (isNotNull7(item = me.activeSlots[k]))
                                        {
                                            if (isEqual2(item.info.id, constants8[34]) && isLessOrEqual(item.info.tier, constants8[10]))
                                            {
                                                me.activeSlots[k] = null;
                                                Game.selectedItems[itemIndex++] = item;
                                                itemCount += Game.sizes[item.info.tier];
                                            }
                                        }
                                    }
                                    do
                                    {
                                        MainCommandHandler.pause(3000L);
                                        Controller.getInstance().submitSelection(timedItem, Game.selectedItems);
                                        Cooldown.start();
                                    }
                                    while ( !isNull5(Game.selectedItems[constants8[2]]));
                                }
                                Game.selectedItem = null;
                                Controller.getInstance().selectSlot(timedItem.slot);
                                if (isGreater(timedItem.rank, itemStatus))
                                {
                                    Cooldown.start();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isFinished(Player actor)
    {
        return isGreaterOrEqual(actor.jointCount, constants8[0]);
    }

    public String toString()
    {
        return HexXorDecoder.decodeHexXor("");
    }

    private static boolean isLess2(int a, int b)
    {
        return a < b;
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b;
    }

    private static boolean isZero6(int val)
    {
        return val == 0;
    }

    private static boolean isNonNegative(int val)
    {
        return val >= 0;
    }

    private static boolean isNotEqual(int a, int b)
    {
        return a != b;
    }

    private static boolean isLessOrEqual(int a, int b)
    {
        return a <= b;
    }

    private static boolean isNotNull7(Object obj)
    {
        return obj != null;
    }

    private static boolean isNonZero4(int val)
    {
        return val != 0;
    }

    private static boolean isPositive(int val)
    {
        return val > 0;
    }

    private static boolean isNull5(Object obj)
    {
        return obj == null;
    }

    private static boolean isEqual2(int a, int b)
    {
        return a == b;
    }

    private static boolean isGreater(int a, int b)
    {
        return a > b;
    }

    private static boolean isNegative(int val)
    {
        return val < 0;
    }

    private static int compareLong(long a, long b)
    {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int constants8[];

    private static final int[] keyCodesA;

    static
    {
        initConstants5();
        int[] keyCodesATemp = new int[constants8[18]];
        keyCodesATemp[constants8[2]] = constants8[2];
        keyCodesATemp[constants8[1]] = constants8[1];
        keyCodesATemp[constants8[16]] = constants8[1];
        keyCodesATemp[constants8[21]] = constants8[47];
        keyCodesATemp[constants8[10]] = constants8[47];
        keyCodesATemp[constants8[7]] = constants8[9];
        keyCodesATemp[constants8[15]] = constants8[9];
        keyCodesA = keyCodesATemp;
    }

    private static final int[] keyCodesB;

    static
    {
        int[] keyCodesBTemp = new int[constants8[18]];
        keyCodesBTemp[constants8[2]] = constants8[2];
        keyCodesBTemp[constants8[1]] = constants8[3];
        keyCodesBTemp[constants8[16]] = constants8[3];
        keyCodesBTemp[constants8[21]] = constants8[11];
        keyCodesBTemp[constants8[10]] = constants8[11];
        keyCodesBTemp[constants8[7]] = constants8[48];
        keyCodesBTemp[constants8[15]] = constants8[48];
        keyCodesB = keyCodesBTemp;
    }

    private static final int[] keyCodesC;

    static
    {
        int[] keyCodesCTemp = new int[constants8[18]];
        keyCodesCTemp[constants8[2]] = constants8[2];
        keyCodesCTemp[constants8[1]] = constants8[2];
        keyCodesCTemp[constants8[16]] = constants8[1];
        keyCodesCTemp[constants8[21]] = constants8[2];
        keyCodesCTemp[constants8[10]] = constants8[1];
        keyCodesCTemp[constants8[7]] = constants8[2];
        keyCodesCTemp[constants8[15]] = constants8[1];
        keyCodesC = keyCodesCTemp;
    }

    private static final int[] keyCodesD;

    static
    {
        int[] keyCodesDTemp = new int[constants8[18]];
        keyCodesDTemp[constants8[2]] = constants8[2];
        keyCodesDTemp[constants8[1]] = constants8[23];
        keyCodesDTemp[constants8[16]] = constants8[24];
        keyCodesDTemp[constants8[21]] = constants8[25];
        keyCodesDTemp[constants8[10]] = constants8[26];
        keyCodesDTemp[constants8[7]] = constants8[27];
        keyCodesDTemp[constants8[15]] = constants8[28];
        keyCodesD = keyCodesDTemp;
    }

    private static final int[] keyCodesE;

    static
    {
        int[] keyCodesETemp = new int[constants8[18]];
        keyCodesETemp[constants8[2]] = constants8[5];
        keyCodesETemp[constants8[1]] = constants8[42];
        keyCodesETemp[constants8[16]] = constants8[49];
        keyCodesETemp[constants8[21]] = constants8[50];
        keyCodesETemp[constants8[10]] = constants8[51];
        keyCodesETemp[constants8[7]] = constants8[52];
        keyCodesETemp[constants8[15]] = constants8[53];
        keyCodesE = keyCodesETemp;
    }

    private static final int[] keyCodesF;

    static
    {
        int[] keyCodesFTemp = new int[constants8[18]];
        keyCodesFTemp[constants8[2]] = constants8[5];
        keyCodesFTemp[constants8[1]] = constants8[54];
        keyCodesFTemp[constants8[16]] = constants8[38];
        keyCodesFTemp[constants8[21]] = constants8[55];
        keyCodesFTemp[constants8[10]] = constants8[56];
        keyCodesFTemp[constants8[7]] = constants8[57];
        keyCodesFTemp[constants8[15]] = constants8[58];
        keyCodesF = keyCodesFTemp;
    }

    private static final int[] keyCodesG;

    static
    {
        int[] keyCodesGTemp = new int[constants8[18]];
        keyCodesGTemp[constants8[2]] = constants8[5];
        keyCodesGTemp[constants8[1]] = constants8[59];
        keyCodesGTemp[constants8[16]] = constants8[60];
        keyCodesGTemp[constants8[21]] = constants8[61];
        keyCodesGTemp[constants8[10]] = constants8[62];
        keyCodesGTemp[constants8[7]] = constants8[63];
        keyCodesGTemp[constants8[15]] = constants8[64];
        keyCodesG = keyCodesGTemp;
    }

    private static void initConstants5()
    {
        constants8 = new int[65];
        constants8[0] = (171 + 16 - 132 + 153 ^ 76 + 31 - 16 + 105);//20
        constants8[1] = " ".length();//1
        constants8[2] = (22 + 85 - 61 + 185 ^ 37 + 3 - -4 + 133) & (0x41 ^ 0x54 ^ (0xe0 ^ 0xa3) ^ -" ".length());//0
        constants8[3] = 0x79 ^ 0x71 ^ " ".length();//9
        constants8[4] = 0xd9 ^ 0x86 ^ (0x53 ^ 0x10);//28
        constants8[5] = -" ".length();//-1
        constants8[6] = -"  ".length();//-2
        constants8[7] = 140 + 86 - 193 + 112 ^ 21 + 127 - 144 + 144;//5
        constants8[8] = 0x5d ^ 0x21 ^ (0x24 ^ 0x4e);//22
        constants8[9] = 0x92 ^ 0x89;//27
        constants8[10] = 0x70 ^ 0x74;//4
        constants8[11] = 0xa ^ 0x59 ^ (0x17 ^ 0x4e);//10
        constants8[12] = 89 + 73 - 160 + 133 ^ 61 + 33 - 74 + 131;//16
        constants8[13] = 0xaa ^ 0xbb;//17
        constants8[14] = 0x16 ^ 1;//23
        constants8[15] = (0xb7 ^ 0x85) & ~(0xf0 ^ 0xc2) ^ (0x81 ^ 0x87);//6
        constants8[16] = "  ".length();//2
        constants8[17] = 82 + 144 - 203 + 130 ^ 132 + 118 - 130 + 63;//46
        constants8[18] = 78 + 177 - 88 + 24 ^ 46 + 9 - -15 + 114;//7
        constants8[19] = 0x53 ^ 0x5e;//13
        constants8[20] = 0x7d ^ 0x72;//15
        constants8[21] = "   ".length();//3
        constants8[22] = 146 + 127 - 234 + 155;//194
        constants8[23] = 0xeb ^ 0xb5;//94
        constants8[24] = 0x26 ^ 0x54;//114
        constants8[25] = 0xf5 ^ 0xb8 ^ (0x45 ^ 0x6b);//99
        constants8[26] = 0x2b ^ 0x46;//109
        constants8[27] = 0xea ^ 0x83;//105
        constants8[28] = 0x18 ^ 0x6f;//119
        constants8[29] = 152 + 33 - 111 + 100;//174
        constants8[30] = 0xe9 ^ 0x95;//124
        constants8[31] = 48 + 110 - -16 + 60 ^ 72 + 122 - 171 + 128;//125
        constants8[32] = 3 ^ 0x4e ^ (0x26 ^ 0x63);//8
        constants8[33] = 0x75 ^ 2 ^ (0x38 ^ 0x5d);//18
        constants8[34] = 0x29 ^ 0x33;//26
        constants8[35] = 0x4a ^ 0x24 ^ (0x63 ^ 0x35);//56
        constants8[36] = 0xcc ^ 0x85;//73
        constants8[37] = ~0x2841 & 0x296d;//300
        constants8[38] = 0x92 ^ 0xa0;//50
        constants8[39] = 0x47 ^ 0x4c ^ (0x4e ^ 0x58);//29
        constants8[40] = (0x2f ^ 0x4b) + (8 ^ 0x1f) - -(0xc7 ^ 0xc2) + (0x62 ^ 0x36);//212
        constants8[41] = 0x52 ^ 0x20 ^ (0x76 ^ 0x1a);//30
        constants8[42] = 0xa ^ 0x22;//40
        constants8[43] = 82 + 35 - 23 + 43 + (0x42 ^ 0x69) - (0xf4 ^ 0x93) + (45 + 0 - 20 + 111);//213
        constants8[44] = 0xe0 ^ 0xc4 ^ (0x61 ^ 0x7a);//63
        constants8[45] = 0xeb ^ 0xc4;//47
        constants8[46] = 0x7c ^ 0x64;//24
        constants8[47] = 0xe7 ^ 0xaf;//72
        constants8[48] = 0xb7 ^ 0xbc;//11
        constants8[49] = 108 + 130 - 187 + 99 ^ 141 + 34 - 46 + 38;//49
        constants8[50] = 64 + 23 - -71 + 1 ^ 41 + 81 - 18 + 61;//58
        constants8[51] = 0x37 ^ 0x2c ^ (0xf6 ^ 0xae);//67
        constants8[52] = 0x8e ^ 0xc2;//76
        constants8[53] = 215 + 40 - 57 + 46 ^ 34 + 7 - 2 + 122;
        constants8[54] = 0x29 ^ 0x1c ^ (0x19 ^ 5);
        constants8[55] = 0x8f ^ 0xa0 ^ (0x74 ^ 0x60);
        constants8[56] = 0x7d ^ 0x39;
        constants8[57] = 0x31 ^ 0x7c;
        constants8[58] = 227 + 87 - 196 + 113 ^ 97 + 34 - 107 + 153;
        constants8[59] = 0xe3 ^ 0x81 ^ (0x38 ^ 0x70);
        constants8[60] = 0xd6 ^ 0xc5 ^ (0x4b ^ 0x6b);
        constants8[61] = 6 + 154 - 107 + 125 ^ 7 + 134 - 40 + 41;
        constants8[62] = 0xe7 ^ 0x9e ^ (0x74 ^ 0x48);
        constants8[63] = 0x1a ^ 0x54;
        constants8[64] = 28 + 221 - 153 + 153 ^ 25 + 127 - 29 + 51;
    }
}
