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
        if (isLess(me.questIndex, constants[3]))
        {
            super.onStep(me, map, npc);
            return;
        }
        switch (me.questIndex)
        {
            case 13:
            {
                TimedItem timedItem;
                int itemRank;
                int altitude;
                if (isNotNull(timedItem = me.indexedSlots[constants[1]]))
                {
                    if (isLess(timedItem.rank, constants[16]))
                    {
                        itemRank = Game.widths[timedItem.rank] / constants[16];
                        altitude = Game.heights[timedItem.rank];
                        if (isLessOrEqual(itemRank << constants[1], Player.getGold()) && isLessOrEqual(altitude << constants[1], me.secondCurrency))
                        {
                            if (isNotEqual(GameState.mapId, constants[8]))
                            {
                                moveTo(constants[8], constants[6], constants[5], constants[5]);
                                return;
                            }
                            else
                            {
                                CommandHandler.pendingIndex = constants[5];
                                Controller.getInstance().activate(timedItem.info.id);
                                Cooldown.start();
                                if (isNonNegative(CommandHandler.pendingIndex) && isLess(CommandHandler.pendingIndex, Player.getInstance().activeSlots.length))
                                {
                                    TimedItem itemB;
                                    if (isNotNull(itemB = Player.getInstance().activeSlots[CommandHandler.pendingIndex]) && isEqual(itemB.info.id, timedItem.info.id))
                                    {
                                        timedItem = itemB;
                                    }
                                    CommandHandler.pendingIndex = constants[5];
                                }
                                int itemStatus = timedItem.rank;
                                Game.performAction(constants[15], constants[2], constants[2]);
                                Cooldown.start();
                                Game.selectedItem = timedItem;
                                // Up to two rounds, stopping once the item's rank changes
                                for (int i = constants[2]; isLess(i, constants[16]) && isEqual(timedItem.rank, itemStatus); i++)
                                {
                                    Game.selectedItems = new TimedItem[constants[33]];
                                    int itemIndex = constants[2];
                                    int itemCount = constants[2];
                                    for (int k = constants[2]; isLess(k, me.activeSlots.length) && isLess(itemCount, itemRank); k++)
                                    {
                                        TimedItem item;
                                        if (isNotNull(item = me.activeSlots[k]))
                                        {
                                            if (isEqual(item.info.id, constants[34]) && isLessOrEqual(item.info.tier, constants[10]))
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
                                        Controller.getInstance().applySelection(timedItem, Game.selectedItems, constants[2] != 0);
                                        Cooldown.start();
                                    }
                                    while ( !isNull(Game.selectedItems[constants[2]]));
                                }
                                Game.selectedItem = null;
                                Controller.getInstance().selectSlot(timedItem.slot);
                                return;
                            }
                        }
                        else
                        {
                            if (isEqual(GameState.mapId, constants[10]))
                            {
                                chooseNpc(constants[1]);
                                selectEntry(constants[5], constants[1]);
                                return;
                            }
                            else
                            {
                                moveTo(constants[10], constants[5], constants[5], constants[5]);
                                return;
                            }
                        }
                    }
                }
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[10]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[10], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                int targetState;
                if (isEqual(me.quest.kind, constants[1]))
                {
                    targetState = constants[35];
                }
                else if (isEqual(me.quest.kind, constants[16]))
                {
                    targetState = constants[2];
                }
                else
                {
                    targetState = constants[36];
                }
                if (isNotEqual(GameState.mapId, targetState))
                {
                    if (isNotEqual(GameState.mapId, map))
                    {
                        super.moveTo(map, constants[6], constants[5], constants[5]);
                        return;
                    }
                    if (isLess(Game.phaseCount, constants[11]) && isGreaterOrEqual(me.secondCurrency, constants[37] * (constants[11] - Game.phaseCount)))
                    {
                        Game.performAction(constants[21], constants[2], constants[2]);
                        Controller.getInstance().activateRepeated(constants[18], constants[1], constants[11] - Game.phaseCount);
                        Cooldown.start();
                        return;
                    }
                    Game.performAction(npc, constants[2], constants[2]);
                    Controller.getInstance().applyAction(npc, constants[2]);
                    GameState.flush();
                    return;
                }
                if (isLess(me.hp, me.maxHp / constants[16]) && isPositive(me.hp))
                {
                    me.removeItemById(constants[12]);
                }
                if (isLess(me.mp, me.maxMp / constants[16]) && isPositive(me.hp))
                {
                    me.removeItemById(constants[13]);
                }
                Player prey;
                if (isPositive(Game.players.size()) && isNotNull(prey = (Player) Game.players.elementAt(constants[2])))
                {
                    Unit skill = Task.currentSkill;
                    if (!isLessOrEqual(TrigMath.abs(me.posX - prey.posX), skill.range) || isGreater(TrigMath.abs(me.posY - prey.posY), skill.health))
                    {
                        int x = isLess(prey.posX, Game.mapLimit * Game.TILE) ? prey.posX : Game.mapLimit * Game.TILE - constants[38];
                        Player.scrollTo(x, prey.posY);
                    }
                    Task.mobTargets.removeAllElements();
                    Task.playerTargets.removeAllElements();
                    Task.playerTargets.addElement(prey);
                    Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, constants[1]);
                    if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration)))
                    {
                        skill.startTime = System.currentTimeMillis();
                        skill.blinking = constants[1] != 0;
                        me.addEffectAt(Game.skillEffects[skill.template.iconIndex], constants[2]);
                    }
                    return;
                }
                break;
            }
            case 15:
            {
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[32]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[32], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                if (isNotEqual(GameState.mapId, map))
                {
                    super.moveTo(map, constants[6], constants[5], constants[5]);
                    return;
                }
                Game.performAction(npc, constants[2], constants[2]);
                Cooldown.start();
                Task.finish();
                break;
            }
            case 16:
            {
                TimedItem timedItem;
                if (isGreaterOrEqual(me.level, constants[0]) && isNotNull(timedItem = Player.findByType(keyCodesG[me.charClass])))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    Controller.getInstance().selectSlot(timedItem.slot);
                    MainCommandHandler.pause(1000L);
                }
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[32]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[32], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[1]))
                {
                    if (isEqual(GameState.mapId, constants[44]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[14], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[44], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[16]))
                {
                    if (isEqual(GameState.mapId, constants[45]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[46], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[45], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                break;
            }
            case 11:
            {
                Player p;
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[4]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[4], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[1]))
                {
                    for (int i = constants[2]; isLess(i, Game.players.size()); i++)
                    {
                        Player prey;
                        if (isNotNull(prey = (Player) Game.players.elementAt(i)))
                        {
                            Controller.getInstance().selectSlot(prey.id);
                        }
                    }
                    int prevIndex = this.targetZone;
                    Game game = Game.getInstance();
                    if (isNotNull(p = Game.getNpc(constants[19])) && isNotEqual(p.state, constants[20]))
                    {
                        if (!isLessOrEqual(Math.abs(p.posX - Player.getInstance().posX), constants[8]) || isGreater(Math.abs(p.posY - Player.getInstance().posY), constants[8]))
                        {
                            Player.scrollTo(p.posX, p.posY);
                        }
                        Controller.getInstance().hideCursor();
                        Cooldown.start();
                        int selectedIndex = constants[5];
                        if (isNegative(prevIndex))
                        {
                            prevIndex = game.rings.length - constants[1];
                        }
                        else if (isGreaterOrEqual(prevIndex, game.rings.length))
                        {
                            prevIndex = constants[2];
                        }
                        int altitude = constants[2];
                        int scanIndex = (prevIndex + constants[1]) % game.rings.length;
                        // Walk once around the ring, starting after the previous choice
                        while (isNotEqual(scanIndex, prevIndex))
                        {
                            if (isLess(game.rings[scanIndex], constants[0]) && isGreater(game.rings[scanIndex], altitude))
                            {
                                selectedIndex = scanIndex;
                                altitude = game.rings[scanIndex];
                            }
                            scanIndex = (scanIndex + constants[1]) % game.rings.length;
                        }
                        this.targetZone = selectedIndex;
                        Controller.getInstance().activateAt(selectedIndex, constants[5]);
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
                if (isNonZero(me.charClass))
                {
                    if (isEqual(GameState.mapId, constants[4]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    moveTo(constants[4], constants[5], constants[5], constants[5]);
                    return;
                }
                if (isZero(this.index))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    CommandHandler.stopAll();
                    return;
                }
                itemTypeId = keyCodesA[this.index];
                if (isNotEqual(GameState.mapId, itemTypeId))
                {
                    moveTo(itemTypeId, constants[6], constants[5], constants[5]);
                    return;
                }
                Game.performAction(constants[7], constants[1], constants[2]);
                for (int i = constants[2]; isLess(i, me.activeSlots.length); i++)
                {
                    TimedItem item;
                    if (isNotNull(item = me.activeSlots[i]))
                    {
                        if (!isNotEqual(item.info.id, constants[8]) || isEqual(item.info.id, constants[9]))
                        {
                            Controller.getInstance().selectSlot(item.slot);
                        }
                    }
                }
                MainCommandHandler.pause(1000L);
                if (isNotNull(timedItem = me.indexedSlots[constants[1]]))
                {
                    Controller.getInstance().activateKind(timedItem.info.id);
                    Cooldown.start();
                }
                Game.performAction(keyCodesB[this.index], constants[1], keyCodesC[this.index]);
                do
                {
                    MainCommandHandler.pause(1000L);
                }
                while ( !isNotNull(Player.findByType(keyCodesD[this.index])));

                if (isNotNull(timedItem = Player.findByType(keyCodesE[this.index])))
                {
                    Controller.getInstance().selectSlot(timedItem.slot);
                }
                if (isNotNull(timedItem = Player.findByType(keyCodesD[this.index])))
                {
                    Controller.getInstance().selectSlot(timedItem.slot);
                }
                MainCommandHandler.pause(1000L);
                Game.performAction(constants[10], constants[2], constants[2]);
                for (int i = constants[2]; isLess(i, me.activeSlots.length); i++)
                {
                    TimedItem item;
                    if (isNotNull(item = me.activeSlots[i]))
                    {
                        if (!isGreaterOrEqual(item.info.id, constants[11]) || !isNotEqual(item.info.id, constants[12]) || !isNotEqual(item.info.id, constants[13]) || isEqual(item.info.tier, constants[14]))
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
                if (isGreaterOrEqual(me.level, constants[20]) && isNotNull(timedItem = Player.findByType(keyCodesF[me.charClass])))
                {
                    Game.showMessage(HexXorDecoder.decodeHexXor(""));
                    Controller.getInstance().selectSlot(timedItem.slot);
                    MainCommandHandler.pause(1000L);
                }
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[39]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[39], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[1]))
                {
                    if (isEqual(GameState.mapId, constants[39]) && isEqual(this.targetZone, GameState.zoneId))
                    {
                        int bestDistance = CommandHandler.lastIndex;
                        bestDistance = isNegative(bestDistance) ? constants[5] : bestDistance * bestDistance;
                        SpriteObject targetObject = null;
                        // Pick the nearest matching sprite that has not been used yet
                        for (int i = constants[2]; isLess(i, Game.sprites.size()); i++)
                        {
                            SpriteObject so = (SpriteObject) Game.sprites.elementAt(i);
                            int distX = Math.abs(so.baseX - me.posX);
                            int distY = Math.abs(so.baseY - me.posY);
                            int distance = distX * distX + distY * distY;
                            if (isZero(so.flipped ? 1 : 0) && isEqual(so.sprite.id, constants[40]))
                            {
                                if (!isLessOrEqual(Player.countActive(), constants[16]) || isNonZero(Player.hasObjectOfType(constants[40]) ? 1 : 0))
                                {
                                    if (!isNonNegative(bestDistance) || isLess(distance, bestDistance))
                                    {
                                        targetObject = so;
                                        bestDistance = distance;
                                    }
                                }
                            }
                        }
                        if (isNull(targetObject))
                        {
                            this.targetZone = (this.targetZone + constants[1]) % constants[41];
                            return;
                        }
                        Player.scrollTo(targetObject.anchorX, targetObject.anchorY);
                        Controller.getInstance().selectKind(targetObject.kind);
                        for (int i = constants[2]; isLess(i, constants[7]) && isZero(Cooldown.start() ? 1 : 0); i++)
                        {
                        }
                        targetObject.flipped = constants[1] != 0;
                        return;
                    }
                    moveTo(constants[39], this.targetZone, constants[5], constants[5]);
                    return;
                }
                else if (isEqual(me.quest.kind, constants[16]))
                {
                    if (isEqual(GameState.mapId, constants[42]))
                    {
                        selectEntry(constants[20], constants[1]);
                        chooseNpc(constants[43]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[42], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                break;
            }
            case 10:
            {
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[4]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[7], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[4], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[1]))
                {
                    if (isEqual(GameState.mapId, constants[10]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[15], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[10], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else if (isEqual(me.quest.kind, constants[16]))
                {
                    if (isEqual(GameState.mapId, constants[17]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[18], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[17], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                break;
            }
            case 12:
            {
                TimedItem timedItem;
                int maxValue;
                if (isZero(me.quest.kind))
                {
                    if (isEqual(GameState.mapId, constants[21]))
                    {
                        chooseNpc(constants[5]);
                        selectEntry(constants[5], constants[1]);
                        return;
                    }
                    else
                    {
                        moveTo(constants[21], constants[5], constants[5], constants[5]);
                        return;
                    }
                }
                else
                {
                    maxValue = constants[2];
                    int l = constants[5];
                    timedItem = null;
                    if (isEqual(me.quest.kind, constants[1]))
                    {
                        maxValue = constants[1];
                        int[] itemTypes = new int[constants[18]];
                        itemTypes[constants[2]] = constants[22];
                        itemTypes[constants[1]] = constants[23];
                        itemTypes[constants[16]] = constants[24];
                        itemTypes[constants[21]] = constants[25];
                        itemTypes[constants[10]] = constants[26];
                        itemTypes[constants[7]] = constants[27];
                        itemTypes[constants[15]] = constants[28];
                        l = itemTypes[me.charClass];
                        if (isNull(timedItem = me.indexedSlots[constants[1]]))
                        {
                            maxValue = constants[2];
                            timedItem = Player.findByType(l);
                        }
                    }
                    else if (isEqual(me.quest.kind, constants[16]))
                    {
                        maxValue = constants[1];
                        l = constants[29];
                        if (isNull(timedItem = me.indexedSlots[constants[3]]))
                        {
                            maxValue = constants[2];
                            timedItem = Player.findByType(constants[29]);
                        }
                    }
                    else if (isEqual(me.quest.kind, constants[21]))
                    {
                        maxValue = constants[1];
                        l = isEqual(me.gender, constants[1]) ? constants[30] : constants[31];
                        if (isNull(timedItem = me.indexedSlots[constants[32]]))
                        {
                            maxValue = constants[2];
                            timedItem = Player.findByType(l);
                        }
                    }
                    if (isNull(timedItem))
                    {
                        if (isEqual(GameState.mapId, constants[10]))
                        {
                            chooseNpc(l);
                            selectEntry(constants[5], constants[1]);
                            return;
                        }
                        else
                        {
                            moveTo(constants[10], constants[5], constants[5], constants[5]);
                            return;
                        }
                    }
                    else
                    {
                        int itemRank = constants[2];
                        int rank = constants[2];
                        if (isNonZero(timedItem.isActive() ? 1 : 0))
                        {
                            itemRank = Game.sizes[timedItem.rank] / constants[16];
                            rank = Game.altitudes[timedItem.rank];
                        }
                        else if (isNonZero(timedItem.isMoving() ? 1 : 0))
                        {
                            itemRank = Game.xOffsets[timedItem.rank] / constants[16];
                            rank = Game.altitudeOffsets[timedItem.rank];
                        }
                        else if (isNonZero(timedItem.isSpecial() ? 1 : 0))
                        {
                            itemRank = Game.widths[timedItem.rank] / constants[16];
                            rank = Game.heights[timedItem.rank];
                        }
                        if (!isLessOrEqual(itemRank << constants[1], Player.getGold()) || isGreater(rank << constants[1], me.secondCurrency))
                        {
                            if (isEqual(GameState.mapId, constants[17]))
                            {
                                chooseNpc(constants[1]);
                                selectEntry(constants[5], constants[1]);
                                return;
                            }
                            else
                            {
                                moveTo(constants[17], constants[5], constants[5], constants[5]);
                                return;
                            }
                        }
                        else
                        {
                            if (isNotEqual(GameState.mapId, constants[8]))
                            {
                                moveTo(constants[8], constants[6], constants[5], constants[5]);
                                return;
                            }
                            else
                            {
                                if (isNonZero(maxValue))
                                {
                                    CommandHandler.pendingIndex = constants[5];
                                    Controller.getInstance().activate(timedItem.info.id);
                                    Cooldown.start();
                                    if (isNonNegative(CommandHandler.pendingIndex) && isLess(CommandHandler.pendingIndex, Player.getInstance().activeSlots.length))
                                    {
                                        TimedItem itemB;
                                        if (isNotNull(itemB = Player.getInstance().activeSlots[CommandHandler.pendingIndex]) && isEqual(itemB.info.id, timedItem.info.id))
                                        {
                                            timedItem = itemB;
                                        }
                                        CommandHandler.pendingIndex = constants[5];
                                    }
                                }
                                int itemStatus = timedItem.rank;
                                Game.performAction(constants[15], constants[2], constants[2]);
                                Cooldown.start();
                                Game.selectedItem = timedItem;
                                // Up to two rounds, stopping once the item's rank changes
                                for (int i = constants[2]; isLess(i, constants[16]) && isEqual(timedItem.rank, itemStatus); i++)
                                {
                                    Game.selectedItems = new TimedItem[constants[33]];
                                    int itemIndex = constants[2];
                                    int itemCount = constants[2];
                                    for (int k = constants[2]; isLess(k, me.activeSlots.length) && isLess(itemCount, itemRank); k++)
                                    {
                                        TimedItem item;
                                        if (isNotNull(item = me.activeSlots[k]))
                                        {
                                            if (isEqual(item.info.id, constants[34]) && isLessOrEqual(item.info.tier, constants[10]))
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
                                    while ( !isNull(Game.selectedItems[constants[2]]));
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
        return isGreaterOrEqual(actor.questIndex, constants[0]);
    }

    public String toString()
    {
        return HexXorDecoder.decodeHexXor("");
    }

    private static boolean isLess(int a, int b)
    {
        return a < b;
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b;
    }

    private static boolean isZero(int val)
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

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isNonZero(int val)
    {
        return val != 0;
    }

    private static boolean isPositive(int val)
    {
        return val > 0;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isEqual(int a, int b)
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

    private static int constants[];

    private static final int[] keyCodesA;

    static
    {
        initConstants();
        int[] keyCodesATemp = new int[constants[18]];
        keyCodesATemp[constants[2]] = constants[2];
        keyCodesATemp[constants[1]] = constants[1];
        keyCodesATemp[constants[16]] = constants[1];
        keyCodesATemp[constants[21]] = constants[47];
        keyCodesATemp[constants[10]] = constants[47];
        keyCodesATemp[constants[7]] = constants[9];
        keyCodesATemp[constants[15]] = constants[9];
        keyCodesA = keyCodesATemp;
    }

    private static final int[] keyCodesB;

    static
    {
        int[] keyCodesBTemp = new int[constants[18]];
        keyCodesBTemp[constants[2]] = constants[2];
        keyCodesBTemp[constants[1]] = constants[3];
        keyCodesBTemp[constants[16]] = constants[3];
        keyCodesBTemp[constants[21]] = constants[11];
        keyCodesBTemp[constants[10]] = constants[11];
        keyCodesBTemp[constants[7]] = constants[48];
        keyCodesBTemp[constants[15]] = constants[48];
        keyCodesB = keyCodesBTemp;
    }

    private static final int[] keyCodesC;

    static
    {
        int[] keyCodesCTemp = new int[constants[18]];
        keyCodesCTemp[constants[2]] = constants[2];
        keyCodesCTemp[constants[1]] = constants[2];
        keyCodesCTemp[constants[16]] = constants[1];
        keyCodesCTemp[constants[21]] = constants[2];
        keyCodesCTemp[constants[10]] = constants[1];
        keyCodesCTemp[constants[7]] = constants[2];
        keyCodesCTemp[constants[15]] = constants[1];
        keyCodesC = keyCodesCTemp;
    }

    private static final int[] keyCodesD;

    static
    {
        int[] keyCodesDTemp = new int[constants[18]];
        keyCodesDTemp[constants[2]] = constants[2];
        keyCodesDTemp[constants[1]] = constants[23];
        keyCodesDTemp[constants[16]] = constants[24];
        keyCodesDTemp[constants[21]] = constants[25];
        keyCodesDTemp[constants[10]] = constants[26];
        keyCodesDTemp[constants[7]] = constants[27];
        keyCodesDTemp[constants[15]] = constants[28];
        keyCodesD = keyCodesDTemp;
    }

    private static final int[] keyCodesE;

    static
    {
        int[] keyCodesETemp = new int[constants[18]];
        keyCodesETemp[constants[2]] = constants[5];
        keyCodesETemp[constants[1]] = constants[42];
        keyCodesETemp[constants[16]] = constants[49];
        keyCodesETemp[constants[21]] = constants[50];
        keyCodesETemp[constants[10]] = constants[51];
        keyCodesETemp[constants[7]] = constants[52];
        keyCodesETemp[constants[15]] = constants[53];
        keyCodesE = keyCodesETemp;
    }

    private static final int[] keyCodesF;

    static
    {
        int[] keyCodesFTemp = new int[constants[18]];
        keyCodesFTemp[constants[2]] = constants[5];
        keyCodesFTemp[constants[1]] = constants[54];
        keyCodesFTemp[constants[16]] = constants[38];
        keyCodesFTemp[constants[21]] = constants[55];
        keyCodesFTemp[constants[10]] = constants[56];
        keyCodesFTemp[constants[7]] = constants[57];
        keyCodesFTemp[constants[15]] = constants[58];
        keyCodesF = keyCodesFTemp;
    }

    private static final int[] keyCodesG;

    static
    {
        int[] keyCodesGTemp = new int[constants[18]];
        keyCodesGTemp[constants[2]] = constants[5];
        keyCodesGTemp[constants[1]] = constants[59];
        keyCodesGTemp[constants[16]] = constants[60];
        keyCodesGTemp[constants[21]] = constants[61];
        keyCodesGTemp[constants[10]] = constants[62];
        keyCodesGTemp[constants[7]] = constants[63];
        keyCodesGTemp[constants[15]] = constants[64];
        keyCodesG = keyCodesGTemp;
    }

    private static void initConstants()
    {
        constants = new int[65];
        constants[0] = (171 + 16 - 132 + 153 ^ 76 + 31 - 16 + 105);//20
        constants[1] = " ".length();//1
        constants[2] = (22 + 85 - 61 + 185 ^ 37 + 3 - -4 + 133) & (0x41 ^ 0x54 ^ (0xe0 ^ 0xa3) ^ -" ".length());//0
        constants[3] = 0x79 ^ 0x71 ^ " ".length();//9
        constants[4] = 0xd9 ^ 0x86 ^ (0x53 ^ 0x10);//28
        constants[5] = -" ".length();//-1
        constants[6] = -"  ".length();//-2
        constants[7] = 140 + 86 - 193 + 112 ^ 21 + 127 - 144 + 144;//5
        constants[8] = 0x5d ^ 0x21 ^ (0x24 ^ 0x4e);//22
        constants[9] = 0x92 ^ 0x89;//27
        constants[10] = 0x70 ^ 0x74;//4
        constants[11] = 0xa ^ 0x59 ^ (0x17 ^ 0x4e);//10
        constants[12] = 89 + 73 - 160 + 133 ^ 61 + 33 - 74 + 131;//16
        constants[13] = 0xaa ^ 0xbb;//17
        constants[14] = 0x16 ^ 1;//23
        constants[15] = (0xb7 ^ 0x85) & ~(0xf0 ^ 0xc2) ^ (0x81 ^ 0x87);//6
        constants[16] = "  ".length();//2
        constants[17] = 82 + 144 - 203 + 130 ^ 132 + 118 - 130 + 63;//46
        constants[18] = 78 + 177 - 88 + 24 ^ 46 + 9 - -15 + 114;//7
        constants[19] = 0x53 ^ 0x5e;//13
        constants[20] = 0x7d ^ 0x72;//15
        constants[21] = "   ".length();//3
        constants[22] = 146 + 127 - 234 + 155;//194
        constants[23] = 0xeb ^ 0xb5;//94
        constants[24] = 0x26 ^ 0x54;//114
        constants[25] = 0xf5 ^ 0xb8 ^ (0x45 ^ 0x6b);//99
        constants[26] = 0x2b ^ 0x46;//109
        constants[27] = 0xea ^ 0x83;//105
        constants[28] = 0x18 ^ 0x6f;//119
        constants[29] = 152 + 33 - 111 + 100;//174
        constants[30] = 0xe9 ^ 0x95;//124
        constants[31] = 48 + 110 - -16 + 60 ^ 72 + 122 - 171 + 128;//125
        constants[32] = 3 ^ 0x4e ^ (0x26 ^ 0x63);//8
        constants[33] = 0x75 ^ 2 ^ (0x38 ^ 0x5d);//18
        constants[34] = 0x29 ^ 0x33;//26
        constants[35] = 0x4a ^ 0x24 ^ (0x63 ^ 0x35);//56
        constants[36] = 0xcc ^ 0x85;//73
        constants[37] = ~0x2841 & 0x296d;//300
        constants[38] = 0x92 ^ 0xa0;//50
        constants[39] = 0x47 ^ 0x4c ^ (0x4e ^ 0x58);//29
        constants[40] = (0x2f ^ 0x4b) + (8 ^ 0x1f) - -(0xc7 ^ 0xc2) + (0x62 ^ 0x36);//212
        constants[41] = 0x52 ^ 0x20 ^ (0x76 ^ 0x1a);//30
        constants[42] = 0xa ^ 0x22;//40
        constants[43] = 82 + 35 - 23 + 43 + (0x42 ^ 0x69) - (0xf4 ^ 0x93) + (45 + 0 - 20 + 111);//213
        constants[44] = 0xe0 ^ 0xc4 ^ (0x61 ^ 0x7a);//63
        constants[45] = 0xeb ^ 0xc4;//47
        constants[46] = 0x7c ^ 0x64;//24
        constants[47] = 0xe7 ^ 0xaf;//72
        constants[48] = 0xb7 ^ 0xbc;//11
        constants[49] = 108 + 130 - 187 + 99 ^ 141 + 34 - 46 + 38;//49
        constants[50] = 64 + 23 - -71 + 1 ^ 41 + 81 - 18 + 61;//58
        constants[51] = 0x37 ^ 0x2c ^ (0xf6 ^ 0xae);//67
        constants[52] = 0x8e ^ 0xc2;//76
        constants[53] = 215 + 40 - 57 + 46 ^ 34 + 7 - 2 + 122;
        constants[54] = 0x29 ^ 0x1c ^ (0x19 ^ 5);
        constants[55] = 0x8f ^ 0xa0 ^ (0x74 ^ 0x60);
        constants[56] = 0x7d ^ 0x39;
        constants[57] = 0x31 ^ 0x7c;
        constants[58] = 227 + 87 - 196 + 113 ^ 97 + 34 - 107 + 153;
        constants[59] = 0xe3 ^ 0x81 ^ (0x38 ^ 0x70);
        constants[60] = 0xd6 ^ 0xc5 ^ (0x4b ^ 0x6b);
        constants[61] = 6 + 154 - 107 + 125 ^ 7 + 134 - 40 + 41;
        constants[62] = 0xe7 ^ 0x9e ^ (0x74 ^ 0x48);
        constants[63] = 0x1a ^ 0x54;
        constants[64] = 28 + 221 - 153 + 153 ^ 25 + 127 - 29 + 51;
    }
}
