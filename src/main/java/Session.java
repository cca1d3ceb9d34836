import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

/**
 * Handles the server's messages (PacketReader hands every frame but the -27 key to handlePacket)
 * and the connection's failure callbacks. Payload fields as in Controller: i8/i16/i32/i64, UTF.
 *
 * code  message
 * 100   game data: i16 n, n x {i8 type, i8 m, m x {i8 index, slot}} Game.itemTables;
 *       i16 n, n x {i8 m, m x slot} Game.effectAnimations; i16 n, n x i16 Game.skillEffects;
 *       i16 n, n x {UTF label, i16 kind, i16 partA, i16 partB, i16 partC} Mob.types;
 *       i16 n, n x {UTF name, i16 major, i16 minor} Game.releases; the rank tables sizes, widths,
 *       heights, altitudes, xOffsets, altitudeOffsets and the colour tables fgColorsA..C,
 *       bgColorsA..C, styleIndices, each i16 n, n x i32; i8 nebuX, i8 nebuY, i32 menuBase.
 *       slot = i16 tileId, i8 offsetX, i8 offsetY
 * 101   login ok: UTF account, UTF password, UTF tokenA, UTF tokenB
 * 102   error: UTF text (shown; a failed login is answered with it)
 * 103   characters: i8 n, n x {UTF name, UTF description, i8 mode, i16 partA..partD, i32 level}
 * 104   enter map: i16 map, i8 zone, i16 stage, i16 columns, i16 rows, i16 limit, i32 id, UTF name,
 *       looks, i16 x, i16 y, i16 level, i32 hp, i32 maxHp, i32 mp, i32 maxMp, i64 exp, i32 gold,
 *       i32 n, n map bytes; looks = i8 class, i16 head, i16 body, i16 legs (Game.itemTables)
 * 105   player in: i32 id, UTF name, looks, i16 x, i16 y, i16 level, i32 hp, i32 maxHp
 * 106   player moves: i32 id, i16 x, i16 y (others walk there; the own id puts the local player there)
 * 107   player out: i32 id
 * 108   monster in: i16 id, i16 type, i16 x, i16 y, i32 hp, i8 rank, i32 maxHp, i8 boss (Definition.animating)
 * 109   monster moves: i16 id, i16 x, i16 y
 * 110   monster out: i16 id
 * 111   monster hp: i16 id, i32 hp, i32 damage, i32 player id (the monster hits that player back for damage)
 * 112   hp: i32 id, i32 hp, i32 maxHp, i32 mp, i32 maxMp
 * 113   level: i16 level, i64 exp
 * 114   bag: i8 size, i8 n, n x item; item = i8 slot, i16 count, i16 id, i8 tier, i8 category,
 *       UTF name, UTF description, i8 rarity, i16 weight, i16 price, i8 stackable
 * 115   ground item: i8 add, i16 id, i16 item id, i16 x, i16 y (Game.sprites)
 * 116   chat: i8 channel (-1 private), UTF from, UTF text
 * 117   dialog: i8 kind (0 alert, 1 yes/no, 2 text prompt, 3 two-field prompt, 4 list), UTF text,
 *       i32 action, data; kind 4: i8 n, n x {UTF label, i32 action, data}. data = i8 tag
 *       (0 none, 1 i32 Integer, 2 i16 Short, 3 UTF String)
 * 118   trade: i8 state (0 closed, 1 open, 2 partner's items, 3 partner ready), UTF partner,
 *       state 2: i8 n, n x item
 * 119   skills: i8 n, n x {i16 skillId, i8 kind, i16 rangeX, i16 rangeY, i8 targets, i32 cooldown}
 * 120   image: i16 id, i32 n, n bytes (SpriteCache, ImageCache and SpriteAnimation's raw data)
 * 121   NPC in: i16 type, i16 x, i16 y
 * 122   party: i8 n, n x {i32 player id, UTF name}; the first is its leader (CommandHandler.userName)
 * 123   map table: i16 n, n x {UTF name, i8 kind bits}
 * 124   mob sheet (reply to loadAnimation): i16 type, i8 n, n x {i32 len, len bytes} images,
 *       i8 n, n x {i16 x, i16 y, i16 w, i16 h} slots, i8 n, n x part, i8 n, n bytes sequence,
 *       i8 n, n x {i8 k, k bytes} frames; part = i8 m, m x {i8 slot, i16 dx, i16 dy, i8 flag, i8 tile}
 * 125   mob templates: i16 n, n x {UTF name, i8 level, i8 kind, i8 type} (Definition.animations)
 * 126   resource tables: as ResourceTables.load reads them
 * 127   experience table: i8 n, n x i32 (Game.speedTable, experience per level)
 * -128  (128 as an unsigned byte) quest: i16 quest (Player.questIndex), i8 step (-1 none), UTF name, UTF text, i8 n, n x i16 step
 *       (Player.quest: kind = step, codes = steps), i8 n, n x {i8 type, i16 done, i16 goal, UTF title,
 *       UTF text, i16 slot, i16 map} (Player.items: width/height = progress, count = slot, limit = map)
 */
public final class Session {
    /** Account id and session key of the last login reply. */
    public static String tokenA = "";
    public static String tokenB = "";

    /** The image of bytes read from the store or the server; null for none or bad data. */
    public static Image createImage(byte[] data) {
        try {
            // Null or empty data, and any decode failure, give null instead of an exception.
            return data == null || data.length == 0 ? null : Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The connection could not be opened. */
    public static void connectionFailed() {
        GameCanvas.showError(Strings.errorMessage);
    }

    /** The connection dropped after it was up: in the world the reconnect countdown starts. */
    public static void reset() {
        // A drop waits for a reconnect only in the world screen. Anywhere else it shows the error.
        if (Game.gameScreen != null && GameCanvas.screen == Game.gameScreen) {
            GameCanvas.reconnectCountdown = 10;
        } else {
            connectionFailed();
        }
    }

    /** The connection dropped at once after it opened. */
    public static void flush() {
        connectionFailed();
    }

    public final void handlePacket(StreamBuffer packet) throws IOException {
        // me is the local player, created here if none exists yet.
        DataInputStream in = packet.getDataInput();
        Player me = Player.getInstance();
        switch (packet.type) {
        case 101: {
            String name = in.readUTF();
            String pass = in.readUTF();
            tokenA = in.readUTF();
            tokenB = in.readUTF();
            // The credentials are kept as pending only when the account differs from the current
            // one.
            if (!name.equals(MainMenuScreen.currentName)) {
                MainMenuScreen.pendingName = name;
                MainMenuScreen.pendingPath = pass;
            }
            break;
        }
        case 102:
            GameCanvas.showError(in.readUTF());
            break;
        case 103: {
            ListPanel list = ListPanel.getInstance();
            // The list always holds three rows. Rows the server does not send stay null.
            list.labels = new String[3];
            list.descriptions = new String[3];
            list.modes = new byte[3];
            list.frameIndexA = new int[3];
            list.frameIndexB = new int[3];
            list.frameIndexC = new int[3];
            list.frameIndexD = new int[3];
            list.subtitles = new int[3];
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                list.labels[i] = in.readUTF();
                list.descriptions[i] = in.readUTF();
                list.modes[i] = in.readByte();
                list.frameIndexA[i] = in.readShort();
                list.frameIndexB[i] = in.readShort();
                list.frameIndexC[i] = in.readShort();
                list.frameIndexD[i] = in.readShort();
                list.subtitles[i] = in.readInt();
            }
            GameCanvas.resetUi();
            list.show();
            break;
        }
        case 104: {
            GameState.mapId = in.readShort();
            GameState.zoneId = in.readByte();
            GameState.nextStage = in.readShort();
            Game.mapColumns = in.readShort();
            Game.mapRows = in.readShort();
            Game.mapLimit = in.readShort();
            Game.initState();
            me.id = in.readInt();
            me.label = in.readUTF();
            readLooks(me, in);
            me.posX = in.readShort();
            me.posY = in.readShort();
            me.level = in.readShort();
            me.hp = in.readInt();
            me.maxHp = in.readInt();
            me.mp = in.readInt();
            me.maxMp = in.readInt();
            me.experience = in.readLong();
            me.gold = in.readInt();
            // GameState.tiles and Game.levelMap share one array, so a write through either one
            // shows in both.
            GameState.tiles = Game.levelMap = Utils.readByteArray(in);
            // The row stride is taken from the limit field, not from columns.
            GameState.tileColumns = Game.mapLimit;
            GameCanvas.resetUi();
            Game.getInstance().startClient(GameState.mapId, null);
            // Starts a new thread on every map entry.
            new Thread(new CleanupTask(GameState.mapId)).start();
            break;
        }
        case 105: {
            Player p = new Player();
            p.id = in.readInt();
            p.label = in.readUTF();
            readLooks(p, in);
            p.posX = in.readShort();
            p.posY = in.readShort();
            p.level = in.readShort();
            p.hp = in.readInt();
            p.maxHp = in.readInt();
            // A player announced again replaces the old entry instead of being listed twice.
            Game.players.removeElement(Game.findPlayerById(p.id));
            Game.players.addElement(p);
            break;
        }
        case 106: {
            int id = in.readInt();
            int x = in.readShort();
            int y = in.readShort();
            Player p = Game.findPlayerById(id);
            // The local player's own id jumps there at once. Others walk there through
            // updateState, and unknown ids are ignored.
            if (id == me.id) {
                me.posX = x;
                me.posY = y;
            } else if (p != null) {
                p.destX = x;
                p.destY = y;
                p.walking = true;
            }
            break;
        }
        case 107:
            Game.players.removeElement(Game.findPlayerById(in.readInt()));
            break;
        case 108: {
            short id = in.readShort();
            int type = in.readShort();
            short x = in.readShort();
            short y = in.readShort();
            int hp = in.readInt();
            Definition mob = new Definition(id, false, false, false, true, false, type, 0, hp, 0, 0, x, y, (byte) 2, in.readByte(), false, false);
            mob.maxValue = in.readInt();
            // The boss byte is optional. When it is absent, the mob does not animate.
            mob.animating = in.available() > 0 && in.readByte() != 0;
            // Replaces any mob that has the same id.
            Game.definitions.removeElement(findMob(id));
            Game.definitions.addElement(mob);
            break;
        }
        case 109: {
            Definition mob = findMob(in.readShort());
            if (mob != null) {
                mob.posX = in.readShort();
                mob.posY = in.readShort();
            }
            break;
        }
        case 110:
            Game.definitions.removeElement(findMob(in.readShort()));
            break;
        case 111: {
            Definition mob = findMob(in.readShort());
            if (mob != null) {
                mob.currentValue = in.readInt();
                // The hit-back damage is stored in mob.level.
                mob.level = in.readInt();
                int id = in.readInt();
                Player p = id == me.id ? me : Game.findPlayerById(id);
                // If the attacker is not on this map, hp still updates but there is no hit back.
                if (p != null) {
                    mob.init(p);
                }
                // At 0 hp or below, phase drops to 0.
                if (mob.currentValue <= 0) {
                    mob.phase = 0;
                }
            }
            break;
        }
        case 112: {
            int id = in.readInt();
            Player p = id == me.id ? me : Game.findPlayerById(id);
            if (p != null) {
                p.hp = in.readInt();
                p.maxHp = in.readInt();
                p.mp = in.readInt();
                p.maxMp = in.readInt();
            }
            break;
        }
        case 113:
            me.level = in.readShort();
            me.experience = in.readLong();
            break;
        case 114: {
            // The bag size is separate from the item count. Slots not sent stay null and count as
            // free.
            TimedItem[] bag = new TimedItem[in.readByte()];
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                TimedItem item = readItem(in);
                // Each item goes to the slot number it carries.
                bag[item.slot] = item;
            }
            me.activeSlots = bag;
            break;
        }
        case 115: {
            boolean add = in.readByte() != 0;
            short id = in.readShort();
            short itemId = in.readShort();
            short x = in.readShort();
            short y = in.readShort();
            // Iterates backwards so removals skip nothing. Every sprite with this id is removed,
            // so add = 1 replaces it and add = 0 deletes it.
            for (int i = Game.sprites.size() - 1; i >= 0; i--) {
                if (((SpriteObject) Game.sprites.elementAt(i)).kind == id) {
                    Game.sprites.removeElementAt(i);
                }
            }
            if (add) {
                Game.sprites.addElement(new SpriteObject(id, itemId, x, y));
            }
            break;
        }
        case 116: {
            int channel = in.readByte();
            String from = in.readUTF();
            String text = in.readUTF();
            MenuModel chat = MenuModel.getInstance();
            // A non-negative channel indexes chat.entries. Private messages go to the sender's
            // buffer, which is created on the first one.
            ConsoleBuffer buffer = channel >= 0 ? (ConsoleBuffer) chat.entries.elementAt(channel) : chat.findEntry(from);
            if (buffer == null) {
                buffer = chat.createEntry(from);
            }
            buffer.addMessagePair(from, text);
            Player sender = Game.findPlayerByName(from);
            // Shows a bubble only for non-private messages from a sender on the map.
            if (sender != null && channel >= 0) {
                TextPanel.create(text, 80, sender);
            }
            CommandHandler.onChat(from, text);
            break;
        }
        case 117:
            openDialog(in);
            break;
        case 118: {
            int state = in.readByte();
            Game.currentTarget = in.readUTF();
            // Any state other than 0 counts as an open trade. ready is 1 only in state 3.
            Game.loggedIn = state != 0;
            Game.getSession().ready = state == 3 ? 1 : 0;
            if (state == 0) {
                Game.playerSlots = null;
            } else if (state == 2) {
                TimedItem[] items = new TimedItem[in.readByte()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = readItem(in);
                }
                Game.playerSlots = items;
            }
            break;
        }
        case 119: {
            // The skill list is replaced as a whole.
            me.skills.removeAllElements();
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                Unit skill = new Unit();
                skill.template = new UnitTemplate();
                skill.template.iconIndex = in.readShort();
                skill.template.kind = in.readByte();
                skill.range = in.readShort();
                skill.health = in.readShort();
                skill.speed = in.readByte();
                skill.duration = in.readInt();
                me.skills.addElement(skill);
            }
            break;
        }
        case 120: {
            short id = in.readShort();
            byte[] data = Utils.readByteArray(in);
            // The same bytes go to both caches. The fallback entry is only updated, never added.
            SpriteCache.store(id, data);
            ImageCache.storeImage(id, data);
            CacheEntry entry = (CacheEntry) ImageCache.fallbackCache.get(String.valueOf(id));
            if (entry != null) {
                entry.data = data;
            }
            break;
        }
        case 121: {
            int type = in.readShort();
            int x = in.readShort();
            int y = in.readShort();
            // NPC types not yet loaded by message 100, or beyond its table, are dropped.
            if (Mob.types != null && type < Mob.types.length) {
                Game.mobs.addElement(new Mob(0, x, y, type));
            }
            break;
        }
        case 122: {
            Game.listEntries.removeAllElements();
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                ListEntry entry = new ListEntry(in.readInt(), null);
                entry.owner = Game.findPlayerById(entry.key);
                entry.label = in.readUTF();
                Game.listEntries.addElement(entry);
            }
            // The first entry's name is the leader's. An empty party sets it to null.
            CommandHandler.userName = n > 0 ? ((ListEntry) Game.listEntries.firstElement()).label : null;
            break;
        }
        case 123: {
            String[] names = new String[in.readShort()];
            byte[] kinds = new byte[names.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = in.readUTF();
                kinds[i] = in.readByte();
            }
            GameState.setMapTable(names, kinds);
            break;
        }
        case 124: {
            // The type indexes the templates from message 125, so those must already be loaded.
            SpriteData sheet = Definition.animations[in.readShort()];
            Image[] images = new Image[in.readByte()];
            for (int i = 0; i < images.length; i++) {
                images[i] = createImage(Utils.readByteArray(in));
            }
            sheet.slots = new Rect[in.readByte()];
            for (int i = 0; i < sheet.slots.length; i++) {
                Rect r = sheet.slots[i] = new Rect();
                r.x = in.readShort();
                r.y = in.readShort();
                r.width = in.readShort();
                r.height = in.readShort();
            }
            TileData[] parts = new TileData[in.readByte()];
            for (int i = 0; i < parts.length; i++) {
                TileData part = parts[i] = new TileData();
                int m = in.readByte();
                part.palette = new byte[m];
                part.offsets = new short[m];
                part.tileIds = new short[m];
                part.flags = new byte[m];
                part.tileBytes = new byte[m];
                for (int j = 0; j < m; j++) {
                    part.palette[j] = in.readByte();
                    part.offsets[j] = in.readShort();
                    part.tileIds[j] = in.readShort();
                    part.flags[j] = in.readByte();
                    part.tileBytes[j] = in.readByte();
                }
            }
            byte[] sequence = new byte[in.readByte()];
            in.readFully(sequence);
            byte[][] frames = new byte[in.readByte()][];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = new byte[in.readByte()];
                in.readFully(frames[i]);
            }
            // Parts, sequence, frames and images are assigned only after the whole payload has
            // been read.
            sheet.parts = parts;
            sheet.data = sequence;
            sheet.frames = frames;
            sheet.images = images;
            break;
        }
        case 125: {
            SpriteData[] templates = new SpriteData[in.readShort()];
            for (int i = 0; i < templates.length; i++) {
                SpriteData t = templates[i] = new SpriteData();
                t.name = in.readUTF();
                t.level = in.readByte();
                t.kind = in.readByte();
                t.type = in.readByte();
            }
            // Replaces all templates, which drops any sheets loaded by message 124.
            Definition.animations = templates;
            break;
        }
        case 126:
            ResourceTables.load(packet);
            break;
        case 127: {
            int[] table = new int[in.readByte()];
            for (int i = 0; i < table.length; i++) {
                table[i] = in.readInt();
            }
            Game.speedTable = table;
            break;
        }
        case -128: {
            me.questIndex = in.readShort();
            byte step = in.readByte();
            String name = in.readUTF();
            String text = in.readUTF();
            short[] steps = new short[in.readByte()];
            for (int i = 0; i < steps.length; i++) {
                steps[i] = in.readShort();
            }
            // A negative step means there is no quest.
            me.quest = step < 0 ? null : new ResourceEntry(step, name, text, null, steps, (short) me.questIndex);
            // The task list is rebuilt on every quest message.
            Player.items = new SyncVector();
            for (int i = in.readByte(); i > 0; i--) {
                Player.items.addElement(new ItemInfo2(in.readByte(), in.readShort(), in.readShort(), in.readUTF(), in.readUTF(), in.readShort(), in.readShort()));
            }
            break;
        }
        case 100: {
            ItemTable[] tables = new ItemTable[in.readShort()];
            for (int i = 0; i < tables.length; i++) {
                tables[i] = new ItemTable(in.readByte());
                int m = in.readByte();
                for (int j = 0; j < m; j++) {
                    // Each slot names its own index, so a table may have gaps.
                    tables[i].slots[in.readByte()] = readSlot(in);
                }
            }
            Game.itemTables = tables;
            TileSet[] effects = new TileSet[in.readShort()];
            for (int i = 0; i < effects.length; i++) {
                effects[i] = new TileSet();
                effects[i].count = in.readByte();
                effects[i].tiles = new ItemSlot[effects[i].count];
                for (int j = 0; j < effects[i].count; j++) {
                    effects[i].tiles[j] = readSlot(in);
                }
            }
            Game.effectAnimations = effects;
            Game.skillEffects = new int[in.readShort()];
            for (int i = 0; i < Game.skillEffects.length; i++) {
                Game.skillEffects[i] = in.readShort();
            }
            MobType[] types = new MobType[in.readShort()];
            for (int i = 0; i < types.length; i++) {
                MobType t = types[i] = new MobType();
                t.label = in.readUTF();
                t.kind = in.readShort();
                t.partIndexA = in.readShort();
                t.partIndexB = in.readShort();
                t.partIndexC = in.readShort();
            }
            Mob.types = types;
            Game.releases = new ReleaseInfo[in.readShort()];
            for (int i = 0; i < Game.releases.length; i++) {
                ReleaseInfo r = Game.releases[i] = new ReleaseInfo();
                r.name = in.readUTF();
                r.major = in.readShort();
                r.minor = in.readShort();
            }
            // Each table is read as i16 n, then n ints, in the order the header lists.
            Game.sizes = readInts(in);
            Game.widths = readInts(in);
            Game.heights = readInts(in);
            Game.altitudes = readInts(in);
            Game.xOffsets = readInts(in);
            Game.altitudeOffsets = readInts(in);
            Game.fgColorsA = readInts(in);
            Game.fgColorsB = readInts(in);
            Game.fgColorsC = readInts(in);
            Game.bgColorsA = readInts(in);
            Game.bgColorsB = readInts(in);
            Game.bgColorsC = readInts(in);
            Game.styleIndices = readInts(in);
            Game.nebuX = in.readByte();
            Game.nebuY = in.readByte();
            Game.menuBase = in.readInt();
            break;
        }
        default:
            break;
        }
    }

    private static ItemSlot readSlot(DataInputStream in) throws IOException {
        ItemSlot slot = new ItemSlot();
        slot.tileId = in.readShort();
        slot.offsetX = in.readByte();
        slot.offsetY = in.readByte();
        return slot;
    }

    private static int[] readInts(DataInputStream in) throws IOException {
        int[] values = new int[in.readShort()];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
        return values;
    }

    private static void readLooks(Player p, DataInputStream in) throws IOException {
        p.charClass = in.readByte();
        p.head = in.readShort();
        p.body = in.readShort();
        p.legs = in.readShort();
    }

    private static Definition findMob(int id) {
        for (int i = 0; i < Game.definitions.size(); i++) {
            Definition mob = (Definition) Game.definitions.elementAt(i);
            if (mob.objectId == id) {
                return mob;
            }
        }
        return null;
    }

    private static TimedItem readItem(DataInputStream in) throws IOException {
        TimedItem item = new TimedItem();
        item.slot = in.readByte();
        item.count = in.readShort();
        short id = in.readShort();
        ItemDef def = new ItemDef(id, in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readByte() != 0);
        // The first definition seen for an id is kept. Later definitions with the same id are
        // ignored.
        if (ItemRegistry.findById(id) == null) {
            ItemRegistry.register(def);
        }
        item.info = ItemRegistry.findById(id);
        return item;
    }

    private static Object readData(DataInputStream in) throws IOException {
        // Unknown tags, including 0, give null.
        switch (in.readByte()) {
        case 1:
            return new Integer(in.readInt());
        case 2:
            return new Short(in.readShort());
        case 3:
            return in.readUTF();
        default:
            return null;
        }
    }

    /** Opens a server dialog; its buttons fire GameCanvas actions, which send the answers. */
    private static void openDialog(DataInputStream in) throws IOException {
        int kind = in.readByte();
        String text = in.readUTF();
        int action = in.readInt();
        Object data = readData(in);
        MenuItem ok = new MenuItem(Strings.okLabel, GameCanvas.instance, action, data);
        switch (kind) {
        case 1:
            // Kind 1 passes the action with its data, and 8880 as the second action.
            GameCanvas.showDialog(text, action, data, 8880, null);
            break;
        case 2:
            GameCanvas.textInput.setContent(text, ok, 0);
            break;
        case 3:
            GameCanvas.inputs.setLabels(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""));
            GameCanvas.inputs.setContent(text, ok, new MenuItem(Strings.cancelLabel, GameCanvas.instance, 8880, null), 0, 0);
            break;
        case 4: {
            SyncVector items = new SyncVector();
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                String label = in.readUTF();
                int id = in.readInt();
                items.addElement(new MenuItem(label, GameCanvas.instance, id, readData(in)));
            }
            // Each list entry carries its own action and data. The outer action and data go unused
            // for kind 4.
            GameCanvas.menuStrip.setItems(items);
            break;
        }
        default:
            // Kind 0 and any unknown kind show a plain alert. The action and data then go unused.
            GameCanvas.showAlert(text);
            break;
        }
    }
}
