/**
 * Drives an automated play loop for the local Player. Each update() call either revives after
 * death, sweeps zones of the target map until a live Definition appears, walks toward
 * targetMap/targetZone, or, once there, runs updateTarget, pulseNearby and the potion checks.
 * updateTarget chooses a leader or Definition, may act on a listed member at zero hp, picks a
 * ready unit from player.skills and sends selectSkill plus castSelected or attack through the
 * Controller. lastAttackTime links rounds: when nothing is found, a gap over 60 seconds, or over
 * 10 with no usable sprite nearby, pops the task.
 */
public final class AutoPlayer extends Task
{
    /**
     * Counts how often the zone sweep has reached index 15; the second time ends the task.
     */
    private int retries;
    /**
     * Zone index of the sweep in update(); starts at 0, then steps down through 29..15 and wraps
     * from 15 back to 29.
     */
    private int cycleIndex;

    public final String toString()
    {
        return HexXorDecoder.decodeHexXor("");
    }

    /**
     * targetZone starts at the sentinel constants[0]; while it holds, update() sweeps zones of the
     * map instead of walking to a fixed zone.
     */
    public AutoPlayer(int map)
    {
        super.reset();
        targetMap = map;
        targetZone = constants[0 /* -2 */];
        retries = constants[1 /* 0 */];
    }

    private void updateTarget()
    {
        // Targeting and skill use only run while Task.isWalking() is false.
        Player player = Player.getInstance();
        if(isZero(Task.isWalking() ? 1 : 0))
        {
            Definition definition = player.owner;
            Player leader = player.leader;
            // With CommandHandler.isAudible set, a leader that is null, ignored by label or
            // unreachable is replaced by Task.findTarget(player).
            if(isNonZero(CommandHandler.isAudible ? 1 : 0) && (!isNotNull(leader) || !isZero(CommandHandler.isIgnored(leader.label) ? 1 : 0) || isZero(Task.canReach(player, leader) ? 1 : 0)))
                leader = Task.findTarget(player);
            // A new Definition is sought only with no leader and an owned one that is missing, not
            // animating, or last attacked more than 60 seconds ago; compareLong > 0 means strictly
            // greater.
            if(isNull(leader) && (!isNotNull(definition) || !isNonZero(definition.animating ? 1 : 0) || isPositive(AutoPlayer.compareLong(System.currentTimeMillis() - lastAttackTime, 60000L))))
            {
                SyncVector definitions = Game.definitions;
                Definition found = null;
                // Takes the first Definition that is animating, has currentValue above 0,
                // animState other than 223 and phase other than 0 or 1; later entries are not
                // checked.
                for(int i = constants[1 /* 0 */]; intLessThan(i, definitions.size()); i++)
                {
                    Definition candidate;
                    if(!isNotNull(candidate = (Definition)definitions.elementAt(i)) || !isNonZero(candidate.animating ? 1 : 0) || !intNotEquals(candidate.animState, constants[13]) || !isPositive(candidate.currentValue) || !isNonZero(candidate.phase) || !intNotEquals(candidate.phase, constants[7]))
                        continue;
                    found = candidate;
                    break;
                }

                definition = found;
                // With nothing found, the task ends after more than 60 seconds since
                // lastAttackTime, or more than 10 seconds when hasNearbyTarget is false; otherwise
                // approach runs.
                if(isNull(found) && (!isNotPositive(AutoPlayer.compareLong(System.currentTimeMillis() - lastAttackTime, 60000L)) || isPositive(AutoPlayer.compareLong(System.currentTimeMillis() - lastAttackTime, 10000L)) && isZero(hasNearbyTarget() ? 1 : 0)))
                {
                    CommandHandler.popTask();
                    return;
                }
                approach(definition);
            }
            // For class 6 with list entries and hp above 0, only the first kind-4 skill is
            // examined; the break below stops the loop after it.
            if(isPositive(Game.listEntries.size()) && intEquals(player.charClass, constants[6]) && isPositive(player.hp))
            {
                for(int i = constants[1 /* 0 */]; intLessThan(i, player.skills.size()); i++)
                {
                    Unit unit;
                    if(!isNotNull(unit = (Unit)player.skills.elementAt(i)) || !intEquals(unit.template.kind, constants[14]))
                        continue;
                    // An active unit is left alone; otherwise it is used on the first listed
                    // member, other than the local player, whose owner has hp of 0 or less.
                    if(isZero(unit.isActive() ? 1 : 0))
                    {
                        for(int j = constants[1 /* 0 */]; intLessThan(j, Game.listEntries.size()); j++)
                        {
                            ListEntry listentry;
                            if(intNotEquals((listentry = (ListEntry)Game.listEntries.elementAt(j)).key, player.id) && isNotNull(listentry.owner) && isNotPositive(listentry.owner.hp))
                            {
                                Player member = listentry.owner;
                                // Scrolls only when the member is more than 50 away on either
                                // axis: dx 60, dy 10 scrolls; dx 40, dy 40 does not.
                                if(!intAtMost(Math.abs(player.posX - member.posX), constants[15]) || intGreaterThan(Math.abs(player.posY - member.posY), constants[15]))
                                    Player.scrollTo(member.posX, member.posY);
                                MainCommandHandler.pause(500L);
                                Controller.getInstance().targetPlayer(listentry.key);
                                // Marks the unit as just used, matching the bookkeeping after an
                                // attack below, then returns so no attack happens this round.
                                unit.startTime = System.currentTimeMillis();
                                unit.blinking = constants[7] != 0;
                                player.addEffectAt(Game.skillEffects[unit.template.iconIndex], constants[1 /* 0 */]);
                                MainCommandHandler.pause(1000L);
                                return;
                            }
                        }

                    }
                    break;
                }

            }
            if(isNotNull(Task.currentSkill))
            {
                Unit unit;
                // Switching happens only when the current skill is still active and
                // Player.autoSelectSkill is on; otherwise Task.currentSkill is used as is.
                if(isNonZero((unit = Task.currentSkill).isActive() ? 1 : 0) && isNonZero(Player.autoSelectSkill ? 1 : 0))
                {
                    // while the active unit cools down, switch to another one that is usable now
                    for(int i = constants[1 /* 0 */]; intLessThan(i, player.skills.size()); i++)
                    {
                        Unit candidate;
                        // A candidate counts as ready 300 ms before its duration ends: duration
                        // 1000 with startTime 750 ms ago passes, since 750 >= 700.
                        if(!isNotNull(candidate = (Unit)player.skills.elementAt(i)) || !isNonNegative(AutoPlayer.compareLong(System.currentTimeMillis() - candidate.startTime, candidate.duration - 300L)))
                            continue;
                        // Kind 2: icons 67..72 need no companion and Player.useBuffs, icon 31
                        // needs useSpecialSkill, icon 15 needs supportEnabled and hp below the
                        // hpPotionPercent threshold, icon 6 needs supportEnabled.
                        if(intEquals(candidate.template.kind, constants[12]))
                        {
                            if(!((isNull(player.companion) && isNonZero(Player.useBuffs ? 1 : 0) || intLessThan(candidate.template.iconIndex, constants[16]) || intGreaterThan(candidate.template.iconIndex, constants[17])) && (isNonZero(Player.useSpecialSkill ? 1 : 0) || intNotEquals(candidate.template.iconIndex, constants[18])) && (!intEquals(candidate.template.iconIndex, constants[19]) || intLessThan(player.hp, player.maxHp * Player.hpPotionPercent / constants[11]) && isNonZero(player.supportEnabled ? 1 : 0)) && (!intEquals(candidate.template.iconIndex, constants[6]) || isNonZero(player.supportEnabled ? 1 : 0))))
                                continue;
                            // Whole seconds; an effect's time left is effect.duration - (now -
                            // effect.ticks).
                            int now = (int)(System.currentTimeMillis() / 1000L);
                            boolean stillActive = false;
                            for(int j = constants[1 /* 0 */]; intLessThan(j, player.effects.size()); j++)
                            {
                                Effect effect;
                                // An effect blocks the candidate when it carries the candidate's
                                // effectId, or, for icon 58, has category 7, and it still has at
                                // least 2 seconds left.
                                if(isNotNull(effect = (Effect)player.effects.elementAt(j)) && (!intNotEquals(effect.template.id, candidate.template.effectId) || intEquals(candidate.template.iconIndex, constants[20]) && intEquals(effect.template.category, constants[21])) && !intLessThan(effect.duration - (now - effect.ticks), constants[12]))
                                {
                                    stillActive = true;
                                    break;
                                }
                            }

                            if(stillActive)
                                continue;
                        } else
                        if(intEquals(candidate.template.kind, constants[22]) && isNotNull(definition) && isZero(definition.frameDelay) && intGreaterThan(definition.currentValue, definition.maxValue / constants[12]))
                        {
                            // Kind 3 is taken against a Definition with frameDelay 0 and
                            // currentValue above half of maxValue; icon 4 also needs useHealSkill
                            // and hp below the threshold.
                            if(intEquals(candidate.template.iconIndex, constants[14]) && (!isNonZero(Player.useHealSkill ? 1 : 0) || !intLessThan(player.hp, player.maxHp * Player.hpPotionPercent / constants[11])))
                                continue;
                        } else
                        if(intNotEquals(candidate.template.iconIndex, constants[21]) && intNotEquals(candidate.template.iconIndex, constants[3]) && intNotEquals(candidate.template.iconIndex, constants[23]) && intNotEquals(candidate.template.iconIndex, constants[24]) && !intEquals(candidate.template.iconIndex, constants[25]) || !isNotNull(definition) || isZero(definition.frameDelay) && !intAtLeast(definition.currentValue, definition.maxValue / constants[12]) || (!intNotEquals(candidate.template.iconIndex, constants[21]) || intEquals(candidate.template.iconIndex, constants[3])) && !isZero(definition.blocked ? 1 : 0) || (!intNotEquals(candidate.template.iconIndex, constants[23]) || intEquals(candidate.template.iconIndex, constants[24])) && !isNonZero(definition.active2 ? 1 : 0) || intEquals(candidate.template.iconIndex, constants[25]) && isZero(definition.blocked2 ? 1 : 0))
                        {
                            // Any other unit, including kind 3 failing the check above, needs icon
                            // 7, 16, 25, 34 or 43 and a non-null definition, and is skipped when
                            // frameDelay is 0 with currentValue under half of maxValue; icons 7
                            // and 16 need blocked false, 25 and 34 need active2, 43 needs
                            // blocked2.
                            continue;
                        }
                        // The first acceptable unit in player.skills order wins; if none passes,
                        // unit stays Task.currentSkill.
                        unit = candidate;
                        MainCommandHandler.pause(500L);
                        break;
                    }

                }
                Controller.getInstance().selectSkill(unit.template.iconIndex);
                // Kind 2 units are cast with castSelected and no target lists.
                if(intEquals(unit.template.kind, constants[12]))
                {
                    Controller.getInstance().castSelected();
                } else
                if(isNonZero(CommandHandler.isAudible ? 1 : 0) && isNotNull(leader) && isZero(Task.isBlocked(leader) ? 1 : 0) && isNonZero(Task.canReach(player, leader) ? 1 : 0))
                {
                    // range and health are the half-width and half-height of the box around the
                    // leader; speed caps total targets, so speed 3 sends the leader plus at most
                    // two others.
                    int rangeX = unit.range;
                    int rangeY = unit.health;
                    Task.mobTargets.removeAllElements();
                    Task.playerTargets.removeAllElements();
                    Task.playerTargets.addElement(leader);
                    for(int i = constants[1 /* 0 */]; intLessThan(i, Game.players.size()) && intLessThan(Task.mobTargets.size() + Task.playerTargets.size(), unit.speed); i++)
                    {
                        Player other;
                        // A player joins when alive, not in state 14, 5 or 15, not the leader, not
                        // registered by label, inside the box, and either side is team 3, both are
                        // team 1, or an attackTimer or delay id links the two.
                        if(isPositive((other = (Player)Game.players.elementAt(i)).hp) && intNotEquals(other.state, constants[26]) && intNotEquals(other.state, constants[27]) && intNotEquals(other.state, constants[19]) && isZero(other.equals(leader) ? 1 : 0) && (!intNotEquals(other.team, constants[22]) || !intNotEquals(player.team, constants[22]) || intEquals(other.team, constants[7]) && !intNotEquals(player.team, constants[7]) || isNonNegative(player.attackTimer) && !intNotEquals(player.attackTimer, other.id) || isNonNegative(player.delay) && !intNotEquals(player.delay, other.id) || intEquals(other.attackTimer, player.id)) && isZero(CommandHandler.isRegistered(other.label) ? 1 : 0) && intAtMost(leader.posX - rangeX, other.posX) && intAtMost(other.posX, leader.posX + rangeX) && intAtMost(leader.posY - rangeY, other.posY) && intAtMost(other.posY, leader.posY + rangeY))
                            Task.playerTargets.addElement(other);
                    }

                    for(int i = constants[1 /* 0 */]; intLessThan(i, Game.definitions.size()) && intLessThan(Task.mobTargets.size() + Task.playerTargets.size(), unit.speed); i++)
                    {
                        Definition nearby;
                        // Definitions in the same box are added while the cap allows, filtered
                        // only on phase not 0 or 1 and animating.
                        if(isNonZero((nearby = (Definition)Game.definitions.elementAt(i)).phase) && intNotEquals(nearby.phase, constants[7]) && isNonZero(nearby.animating ? 1 : 0) && intAtMost(leader.posX - rangeX, nearby.posX) && intAtMost(nearby.posX, leader.posX + rangeX) && intAtMost(leader.posY - rangeY, nearby.posY) && intAtMost(nearby.posY, leader.posY + rangeY))
                            Task.mobTargets.addElement(nearby);
                    }

                    Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, constants[12]);
                } else
                {
                    // Without a leader attack, the target Definition must exist, be animating,
                    // have nonzero phase and currentValue above 0.
                    if(!isNotNull(definition) || !isNotNull(definition) || !isNonZero(definition.animating ? 1 : 0) || !isNonZero(definition.phase) || isNotPositive(definition.currentValue))
                        return;
                    // Kind 1 and 3 units approach first when the Definition is more than range+30
                    // away in x or health+30 in y; range 100 and dx 131 approaches.
                    if((!intNotEquals(unit.template.kind, constants[7]) || intEquals(unit.template.kind, constants[22])) && (!intAtMost(TrigMath.abs(player.posX - definition.defaultX), unit.range + constants[28]) || intGreaterThan(TrigMath.abs(player.posY - definition.targetY), unit.health + constants[28])))
                        approach(definition);
                    int rangeX = unit.range;
                    int rangeY = unit.health;
                    Task.mobTargets.removeAllElements();
                    Task.playerTargets.removeAllElements();
                    Task.mobTargets.addElement(definition);
                    // Nearby Definitions match on defaultX within 100 and targetY within 50 of the
                    // chosen one, while players use posX/posY and the unit's range box.
                    for(int i = constants[1 /* 0 */]; intLessThan(i, Game.definitions.size()) && intLessThan(Task.mobTargets.size() + Task.playerTargets.size(), unit.speed); i++)
                    {
                        Definition nearby;
                        if(isNonZero((nearby = (Definition)Game.definitions.elementAt(i)).phase) && intNotEquals(nearby.phase, constants[7]) && isZero(nearby.equals(definition) ? 1 : 0) && isNonZero(nearby.animating ? 1 : 0) && intAtMost(definition.defaultX - constants[11], nearby.defaultX) && intAtMost(nearby.defaultX, definition.defaultX + constants[11]) && intAtMost(definition.targetY - constants[15], nearby.targetY) && intAtMost(nearby.targetY, definition.targetY + constants[15]))
                            Task.mobTargets.addElement(nearby);
                    }

                    // Same player filter as the leader branch, without the leader exclusion,
                    // centered on definition.posX/posY.
                    for(int i = constants[1 /* 0 */]; intLessThan(i, Game.players.size()) && intLessThan(Task.mobTargets.size() + Task.playerTargets.size(), unit.speed); i++)
                    {
                        Player other;
                        if(isPositive((other = (Player)Game.players.elementAt(i)).hp) && intNotEquals(other.state, constants[26]) && intNotEquals(other.state, constants[27]) && intNotEquals(other.state, constants[19]) && (!intNotEquals(other.team, constants[22]) || !intNotEquals(player.team, constants[22]) || intEquals(other.team, constants[7]) && !intNotEquals(player.team, constants[7]) || isNonNegative(player.attackTimer) && !intNotEquals(player.attackTimer, other.id) || isNonNegative(player.delay) && !intNotEquals(player.delay, other.id) || intEquals(other.attackTimer, player.id)) && isZero(CommandHandler.isRegistered(other.label) ? 1 : 0) && intAtMost(definition.posX - rangeX, other.posX) && intAtMost(other.posX, definition.posX + rangeX) && intAtMost(definition.posY - rangeY, other.posY) && intAtMost(other.posY, definition.posY + rangeY))
                            Task.playerTargets.addElement(other);
                    }

                    Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, constants[7]);
                }
                // The cooldown restarts only once the full duration has passed, so attacking with
                // a still-active unit leaves startTime as is; the effect is drawn unless
                // CommandHandler.drawn.
                if(isNonNegative(AutoPlayer.compareLong(System.currentTimeMillis() - unit.startTime, unit.duration)))
                {
                    unit.startTime = System.currentTimeMillis();
                    unit.blinking = constants[7] != 0;
                    if(isZero(CommandHandler.drawn ? 1 : 0))
                        player.addEffectAt(Game.skillEffects[unit.template.iconIndex], constants[1 /* 0 */]);
                }
                // Feeds the 10 and 60 second checks at the top of the next call.
                lastAttackTime = System.currentTimeMillis();
                // Icon 15 holds the loop 2 seconds after use.
                if(intEquals(unit.template.iconIndex, constants[19]))
                    MainCommandHandler.pause(2000L);
            }
        }
    }

    /**
     * True when any sprite passes the filter pulseNearby also uses: isUsable, distance at most 100
     * from the player, and Player.countActive() above 2 or a stackable sprite whose id
     * Player.hasObjectOfType reports.
     */
    protected final boolean hasNearbyTarget()
    {
        Player player = Player.getInstance();
        for(int i = constants[1 /* 0 */]; intLessThan(i, Game.sprites.size()); i++)
        {
            SpriteObject spriteobject;
            if(isNonZero(AutoPlayer.isUsable((spriteobject = (SpriteObject)Game.sprites.elementAt(i)).sprite) ? 1 : 0) && intAtMost(TrigMath.distance(player.posX, player.posY, spriteobject.anchorX, spriteobject.anchorY), constants[11]) && (!intAtMost(Player.countActive(), constants[12]) || isNonZero(spriteobject.sprite.stackable ? 1 : 0) && isNonZero(Player.hasObjectOfType(spriteobject.sprite.id) ? 1 : 0)))
                return constants[7] != 0;
        }

        return constants[1 /* 0 */] != 0;
    }

    /**
     * Checks in order: tier 19 is rejected, tiers 16 and 17 fall to the final false, tier 26 needs
     * rarity at least 6, tradable items need at least 70, premium items are rejected, tier 27 runs
     * id and text-prefix checks, all others pass.
     */
    private static boolean isUsable(ItemDef protoItemDef)
    {
        if(intEquals(protoItemDef.tier, constants[2]))
            return constants[1 /* 0 */] != 0;
        if(intNotEquals(protoItemDef.tier, constants[3]) && intNotEquals(protoItemDef.tier, constants[4]))
        {
            if(intEquals(protoItemDef.tier, constants[5]))
            {
                if(intAtLeast(protoItemDef.rarity, constants[6]))
                    return constants[7] != 0;
                return constants[1 /* 0 */] != 0;
            }
            if(isNonZero(protoItemDef.isTradable() ? 1 : 0))
            {
                if(intAtLeast(protoItemDef.rarity, constants[8]))
                    return constants[7] != 0;
                return constants[1 /* 0 */] != 0;
            }
            if(isNonZero(protoItemDef.isPremium() ? 1 : 0))
                return constants[1 /* 0 */] != 0;
            if(intEquals(protoItemDef.tier, constants[9]))
            {
                // Tier 27 is rejected for id 38 or either description prefix; a matching name
                // prefix then needs rarity exactly 100, other names pass.
                if(!intNotEquals(protoItemDef.id, constants[10]) || !isZero(protoItemDef.description.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0) || isNonZero(protoItemDef.description.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0))
                    return constants[1 /* 0 */] != 0;
                if(isNonZero(protoItemDef.name.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0))
                {
                    if(intEquals(protoItemDef.rarity, constants[11]))
                        return constants[7] != 0;
                    return constants[1 /* 0 */] != 0;
                }
            }
            return constants[7] != 0;
        }
        return constants[1 /* 0 */] != 0;
    }

    /**
     * Calls showSprite for every sprite passing the hasNearbyTarget filter, pausing 50 ms between
     * them.
     */
    private static void pulseNearby()
    {
        Player player = Player.getInstance();
        for(int i = constants[1 /* 0 */]; intLessThan(i, Game.sprites.size()); i++)
        {
            SpriteObject spriteobject;
            if(isNonZero(AutoPlayer.isUsable((spriteobject = (SpriteObject)Game.sprites.elementAt(i)).sprite) ? 1 : 0) && intAtMost(TrigMath.distance(player.posX, player.posY, spriteobject.anchorX, spriteobject.anchorY), constants[11]) && (!intAtMost(Player.countActive(), constants[12]) || isNonZero(spriteobject.sprite.stackable ? 1 : 0) && isNonZero(Player.hasObjectOfType(spriteobject.sprite.id) ? 1 : 0)))
            {
                Controller.getInstance().showSprite(spriteobject.kind);
                MainCommandHandler.pause(50L);
            }
        }

    }

    /**
     * Branches in priority order: death handling, the zone sweep while targetZone is the sentinel,
     * the fight cycle at the target, else moving toward it.
     */
    public final void update()
    {
        if(isNonZero(Task.isDead() ? 1 : 0))
        {
            int i;
            // With Player.flagF off, i is 1 and no revive is sent.
            if(isNonZero(Player.flagF ? 1 : 0))
            {
                i = constants[1 /* 0 */];
                // At the target, revive is held back only when no listed owner has hp above 0 and
                // either no entry has an owner or the first entry with one carries the local
                // player's label.
                if(intEquals(GameState.mapId, targetMap) && intEquals(GameState.zoneId, targetZone))
                {
                    int j;
                    for(j = constants[1 /* 0 */]; intLessThan(j, Game.listEntries.size()); j++)
                    {
                        ListEntry listentry;
                        if(isNotNull((listentry = (ListEntry)Game.listEntries.elementAt(j)).owner) && !isNotPositive(listentry.owner.hp))
                            break;
                    }

                    if(intAtLeast(j, Game.listEntries.size()))
                    {
                        i = constants[7];
                        for(int k = constants[1 /* 0 */]; intLessThan(k, Game.listEntries.size()); k++)
                        {
                            ListEntry listentry;
                            if(isNotNull((listentry = (ListEntry)Game.listEntries.elementAt(k)).owner))
                            {
                                if(!isNonZero(listentry.label.equals(Player.getInstance().label) ? 1 : 0))
                                    i = constants[1 /* 0 */];
                                break;
                            }
                        }

                    }
                }
            } else
            {
                i = constants[7];
            }
            if(isZero(i))
                Task.revive(constants[7] != 0);
            return;
        }
        Player player = Player.getInstance();
        int controlling;
        // controlling is 1 when no userName is set or it equals the player's label; only then does
        // this instance step zones.
        if(isNotNull(CommandHandler.userName) && !isNonZero(player.label.equals(CommandHandler.userName) ? 1 : 0))
            controlling = constants[1 /* 0 */];
        else
            controlling = constants[7];
        // constants[0] (-2) marks sweep mode set by the constructor; it ends once targetZone is
        // overwritten below.
        if(intEquals(targetZone, constants[0 /* -2 */]))
        {
            if(intNotEquals(targetMap, GameState.mapId))
            {
                // Moves to the map first with -1 coordinates and returns; the sweep begins on a
                // later call.
                moveTo(targetMap, constants[0 /* -2 */], constants[29], constants[29]);
                return;
            }
            if(isNonZero(controlling))
            {
                // Java's % keeps the sign: from 0 the result is -1 and wraps to 29, then 28 down
                // to 15, and 15 steps to 14, which wraps to 29 again.
                cycleIndex = (cycleIndex - constants[7]) % constants[28];
                if(intLessThan(cycleIndex, constants[19]))
                    cycleIndex = constants[30];
                Task.switchZone(cycleIndex);
                // When an animating Definition with currentValue above 0 and nonzero phase is
                // present, two messages with targetMap and the current zoneId are sent and
                // targetZone takes that zoneId, ending sweep mode.
                for(int i = constants[1 /* 0 */]; intLessThan(i, Game.definitions.size()); i++)
                {
                    Definition definition;
                    if(!isNonZero((definition = (Definition)Game.definitions.elementAt(i)).animating ? 1 : 0) || !isPositive(definition.currentValue) || !isNonZero(definition.phase))
                        continue;
                    Controller.getInstance().sendMessage((new StringBuffer()).append(HexXorDecoder.decodeHexXor("")).append(targetMap).toString());
                    Controller.getInstance().sendMessage((new StringBuffer()).append(HexXorDecoder.decodeHexXor("")).append(targetZone = GameState.zoneId).toString());
                    break;
                }

                // retries grows only when cycleIndex is 15, since && short-circuits; from 0 it
                // hits 2 on the second pass, then a message is sent and the task popped.
                if(intEquals(cycleIndex, constants[19]) && intEquals(retries += constants[7], constants[12]))
                {
                    Controller.getInstance().sendMessage(HexXorDecoder.decodeHexXor(""));
                    CommandHandler.popTask();
                }
            }
        } else
        if(intEquals(targetMap, GameState.mapId) && intEquals(targetZone, GameState.zoneId))
        {
            updateTarget();
            pulseNearby();
            // Thresholds are percent of max over 100 in integer math: maxMp 500 at 40 percent
            // gives 200, so mp 199 calls removeItemById(17).
            if(intLessThan(player.mp, player.maxMp * Player.mpPotionPercent / constants[11]))
                player.removeItemById(constants[4]);
            if(intLessThan(player.hp, player.maxHp * Player.hpPotionPercent / constants[11]))
            {
                int now = (int)(System.currentTimeMillis() / 1000L);
                // A category 21 effect with at least 2 seconds left makes update() return without
                // calling removeItemById(16).
                for(int i = constants[1 /* 0 */]; intLessThan(i, player.effects.size()); i++)
                {
                    Effect effect;
                    if(intEquals((effect = (Effect)player.effects.elementAt(i)).template.category, constants[31]) && intAtLeast(effect.duration - (now - effect.ticks), constants[12]))
                        return;
                }

                Player.getInstance().removeItemById(constants[3]);
            }
        } else
        {
            // moveTo receives the Task's targetX and targetY.
            moveTo(targetMap, targetZone, targetX, targetY);
        }
    }

    /**
     * Single-operator comparison helpers used throughout; booleans reach isZero and isNonZero as 1
     * or 0.
     */
    private static boolean intAtLeast(int x, int y)
    {
        return x >= y;
    }

    private static boolean intLessThan(int x, int y)
    {
        return x < y;
    }

    private static boolean intAtMost(int x, int y)
    {
        return x <= y;
    }

    private static boolean intEquals(int x, int y)
    {
        return x == y;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean intNotEquals(int x, int y)
    {
        return x != y;
    }

    private static boolean isNonZero(int val)
    {
        return val != 0;
    }

    private static boolean isNonNegative(int val)
    {
        return val >= 0;
    }

    private static boolean isPositive(int val)
    {
        return val > 0;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isNotPositive(int val)
    {
        return val <= 0;
    }

    private static boolean intGreaterThan(int x, int y)
    {
        return x > y;
    }

    private static boolean isZero(int val)
    {
        return val == 0;
    }

    /**
     * Three-way compare of longs without subtraction, returning 1, 0 or -1; compareLong(70000,
     * 60000) gives 1.
     */
    private static int compareLong(long a, long b)
    {
        return a >= b ? a != b ? 1 : 0 : -1;
    }

    /**
     * Table for every numeric literal in the class; indices are fixed, so changing an entry alters
     * each place that reads it.
     */
    private static int[] constants;

    /**
     * Fills constants before any constructor or static method of the class runs.
     */
    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[32];
        constants[0] = -2;
        constants[1] = 0;
        constants[2] = 19;
        constants[3] = 16;
        constants[4] = 17;
        constants[5] = 26;
        constants[6] = 6;
        constants[7] = 1;
        constants[8] = 70;
        constants[9] = 27;
        constants[10] = 38;
        constants[11] = 100;
        constants[12] = 2;
        constants[13] = 223;
        constants[14] = 4;
        constants[15] = 50;
        constants[16] = 67;
        constants[17] = 72;
        constants[18] = 31;
        constants[19] = 15;
        constants[20] = 58;
        constants[21] = 7;
        constants[22] = 3;
        constants[23] = 25;
        constants[24] = 34;
        constants[25] = 43;
        constants[26] = 14;
        constants[27] = 5;
        constants[28] = 30;
        constants[29] = -1;
        constants[30] = 29;
        constants[31] = 21;
    }
}
