import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The in-game screen and the state of the world around the local player. The message handler
 * fills the lists and tables; the screen ticks and draws them, moves the local player by keys and
 * by the touch stick, and hands the player's requests to the Controller.
 */
public final class Game extends GameScreen implements ActionListener {
    /** Tile edge in world pixels (map bounds are counted in tiles). */
    public static final int TILE = 24;
    static final int ACTION_MAP = 1000;
    static final int ACTION_TALK = 1001;
    /**
     * Pixels per frame on each axis, so a diagonal key moves 4 on both.
     */
    static final int STEP = 4;
    static final long MOVE_SEND_MS = 200L;

    public static Game gameScreen;

    public static SyncVector players = new SyncVector();
    public static SyncVector definitions = new SyncVector();
    public static SyncVector mobs = new SyncVector();
    public static SyncVector remoteActors = new SyncVector();
    public static SyncVector sprites = new SyncVector();
    public static SyncVector listEntries = new SyncVector();
    public static SyncVector flocks = new SyncVector();
    public static SyncVector movers = new SyncVector();
    public static SyncVector pendingA = new SyncVector();
    public static SyncVector pendingB = new SyncVector();
    public static SyncVector pendingC = new SyncVector();
    public static SyncVector pendingD = new SyncVector();

    public static int gameWidth;
    public static int gameHeight;
    public static int scrollX;
    public static int scrollY;
    public static int panelBottom;
    public static int mapColumns;
    public static int mapRows;
    public static int mapLimit;
    public static byte[] levelMap;
    static int levelIndex;

    public static int[] skillEffects;
    public static ItemTable[] itemTables;
    public static TileSet[] effectAnimations;
    public static ReleaseInfo[] releases;
    public static int[] speedTable;
    public static int[] sizes;
    public static int[] widths;
    public static int[] heights;
    public static int[] altitudes;
    public static int[] xOffsets;
    public static int[] altitudeOffsets;
    public static int[] fgColorsA;
    public static int[] fgColorsB;
    public static int[] fgColorsC;
    public static int[] bgColorsA;
    public static int[] bgColorsB;
    public static int[] bgColorsC;
    public static int[] styleIndices;

    public static Image uiImage;
    public static Image buttonImage;
    public static Image buttonHighlightImage;
    public static Image pressedIcon;
    public static Image idleIcon;
    public static Image missileSheet;

    public static boolean isDemo;
    public static boolean chatOn;
    public static int scrollLine;
    public static String currentTarget;
    public static int phaseCount;
    public static int menuBase;
    public static int playerHealth;
    public static int sessionFlag;
    public static int selectedSlot;
    public static TimedItem selectedItem;
    public static TimedItem[] selectedItems;
    /** True while a trade panel is open; playerSlots holds the partner's offered items. */
    public static boolean loggedIn;
    public static TimedItem[] playerSlots;
    public static byte nebuX;
    public static byte nebuY;

    public MenuItem commandItem;
    public int waitSeconds;
    public int waitStartSeconds;
    public int queueSize;
    public int balance;
    public int ready;
    public int savedScroll;
    public int[] cells;
    public int[] rings;
    public String[] moveNames;

    private final CursorMover stick = new CursorMover();
    private long lastMoveSent;
    private boolean moved;
    private boolean stickHeld;

    static {
        // Read once at class load; show() reads the size again in case the screen changed.
        gameWidth = GameCanvas.screenWidth;
        gameHeight = GameCanvas.screenHeight;
        panelBottom = GameCanvas.screenHeight;
        // Loaded once at class load and shared by every Game built later.
        uiImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        buttonImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        buttonHighlightImage = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        pressedIcon = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        idleIcon = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        missileSheet = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
    }

    public static Game getInstance() {
        // resetState drops the instance, so the next call builds a fresh screen; the static lists
        // and tables stay.
        if (gameScreen == null) {
            gameScreen = new Game();
        }
        return gameScreen;
    }

    public void show() {
        super.show();
        gameWidth = GameCanvas.screenWidth;
        gameHeight = GameCanvas.screenHeight;
        leftItem = MainCommandHandler.createItem(Strings.menuLabel, 99);
        rightItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, ACTION_MAP, null);
        // Built once per instance, so repeated shows reuse the same talk item.
        if (commandItem == null) {
            commandItem = new MenuItem(HexXorDecoder.decodeHexXor(""), this, ACTION_TALK, null);
        }
        upItem = commandItem;
        // Centres the view before the first frame of this screen.
        follow();
    }

    /** One frame of the world: input, movement, then every entity's own step. */
    public void onShow() {
        int dx = 0;
        int dy = 0;
        // With an overlay or the chat line open, dx and dy stay 0 and the player keeps walking any
        // walk in progress.
        if (GameCanvas.overlay == null && !ChatLine.getInstance().visible) {
            // The stick clears the direction keys while it is not held, so it runs only while
            // held and once more on release; the keypad's keys stay in effect otherwise.
            if (GameCanvas.hasPointer && (GameCanvas.pointerHeld || stickHeld)) {
                stick.update();
                stickHeld = GameCanvas.pointerHeld;
            }
            boolean[] k = GameCanvas.keyHeld;
            // Keypad layout: 1 and 3 move up diagonally, there is no diagonal down, and opposite
            // keys held together cancel out.
            dx = (k[6] || k[3] ? STEP : 0) - (k[4] || k[1] ? STEP : 0);
            dy = (k[8] ? STEP : 0) - (k[2] || k[1] || k[3] ? STEP : 0);
        } else if (ChatLine.getInstance().visible) {
            ChatLine.getInstance().field.tick();
        }
        DialogBox.update();
        DialogQueue.update();
        // The local player moves before the other entities update. Each list is walked from its
        // end, so an element that removes itself does not shift one still to be visited.
        step(dx, dy);
        for (int i = definitions.size() - 1; i >= 0; i--) {
            ((Definition) definitions.elementAt(i)).update();
        }
        for (int i = mobs.size() - 1; i >= 0; i--) {
            ((Player) mobs.elementAt(i)).updateState();
        }
        for (int i = players.size() - 1; i >= 0; i--) {
            ((Player) players.elementAt(i)).updateState();
        }
        for (int i = flocks.size() - 1; i >= 0; i--) {
            ((Flock) flocks.elementAt(i)).update();
        }
        for (int i = movers.size() - 1; i >= 0; i--) {
            ((Mover) movers.elementAt(i)).update();
        }
        Updatable.processAll();
        // Runs after every update, so the view uses this frame's final position.
        follow();
    }

    /** The soft keys; then, as on every other screen, this frame's key triggers and pointer release are spent. */
    public void refreshItems() {
        super.refreshItems();
        // Spent after the soft keys have read them, so no trigger reaches the next frame.
        GameCanvas.resetTriggers();
    }

    /** Keys go to the open chat line; a letter key (or a digit while the digit hotkeys are off) opens it. */
    public void onKeyPress(int key) {
        if (ChatLine.getInstance().visible) {
            ChatLine.getInstance().field.handleKey(key);
        } else if (GameCanvas.overlay == null && !ChatLine.getInstance().visible
                && (key >= 65 && key <= 122 || !GameCanvas.musicOn && key >= 48 && key <= 57)) {
            ChatLine.getInstance().open(key, this, currentTarget);
        }
    }

    /** The chat line was closed: the next line goes to everyone again. */
    public void close() {
        currentTarget = null;
    }

    /**
     * Moves the local player by (dx, dy) inside the map bounds (a key move ends a walk started by
     * Player.scrollTo); with no key it walks on. The new place is reported at most every 200 ms
     * while moving, and once more when it stops.
     */
    void step(int dx, int dy) {
        Player me = Player.getInstance();
        if (dx != 0 || dy != 0) {
            me.walking = false;
            // With mapColumns 2 and mapLimit 40, x stays in 48..960.
            me.posX = bound(me.posX + dx, mapColumns * TILE, mapLimit * TILE);
            me.posY = bound(me.posY + dy, 0, mapRows * TILE);
            if (dx != 0) {
                // A vertical move keeps the last horizontal pose.
                me.pose = dx > 0 ? 1 : -1;
            }
            // Alternates between 1 and 2 every 4 frames: frames 0-3 give 1 and frames 4-7 give 2.
            me.facing = 1 + (GameCanvas.frameCounter >> 2 & 1);
            moved = true;
        } else {
            me.updateState();
        }
        long now = System.currentTimeMillis();
        // The first frame without a key sends the final place and clears moved, so a standing
        // player sends nothing more.
        if (moved && (dx == 0 && dy == 0 || now - lastMoveSent >= MOVE_SEND_MS)) {
            lastMoveSent = now;
            moved = false;
            Controller.getInstance().sendMove(me.posX, me.posY);
        }
    }

    /** v kept within [lo, hi]; a map whose bounds are not set yet does not bound. */
    private static int bound(int v, int lo, int hi) {
        // hi <= lo, as with both bounds still 0, leaves v unbounded; clamp would pin it to lo
        // instead.
        return hi <= lo ? v : clamp(v, lo, hi);
    }

    /** Centres the view on the local player, kept inside the map. */
    static void follow() {
        Player me = Player.getInstance();
        // A map narrower than the screen has hi < lo, and clamp pins the view to the map's left
        // bound.
        scrollX = clamp(me.posX - gameWidth / 2, mapColumns * TILE, mapLimit * TILE - gameWidth);
        scrollY = clamp(me.posY - gameHeight / 2, 0, mapRows * TILE - gameHeight);
    }

    private static int clamp(int v, int lo, int hi) {
        if (hi < lo) {
            // Unlike bound, lo wins here when the range is empty.
            return lo;
        }
        return v < lo ? lo : (v > hi ? hi : v);
    }

    public void paint(ScaledGraphics g) {
        GameCanvas.draw(g);
        // World coordinates from here; the translate back before the stick keeps the stick, chat
        // and soft keys in screen space.
        g.translate(-scrollX, -scrollY);
        if (GameState.tiles != null) {
            g.setColor(0x7A5230);
            // Starts at the tile row that holds scrollY and stops above the ground rows. Columns
            // past tileColumns read 0 and are not drawn.
            for (int y = scrollY / TILE * TILE; y < scrollY + gameHeight && y < mapRows * TILE; y += TILE) {
                for (int x = scrollX / TILE * TILE; x < scrollX + gameWidth; x += TILE) {
                    // Any nonzero flag is drawn as the same solid tile.
                    if (GameState.tileAt(x, y) != 0) {
                        g.fillRect(x, y, TILE, TILE);
                    }
                }
            }
        }
        // Paint order sets stacking: sprites, definitions, mobs, other players, the local player,
        // flocks, then the updatables on top.
        for (int i = 0; i < sprites.size(); i++) {
            SpriteObject item = (SpriteObject) sprites.elementAt(i);
            // An image not loaded yet is skipped and drawn on a later frame.
            CachedImage icon = item.sprite == null ? null : ImageCache.loadImage(item.sprite.id);
            if (icon != null && icon.image != null) {
                g.drawImage(icon.image, item.anchorX, item.anchorY, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
        for (int i = 0; i < definitions.size(); i++) {
            ((Definition) definitions.elementAt(i)).paint(g);
        }
        for (int i = 0; i < mobs.size(); i++) {
            ((Player) mobs.elementAt(i)).draw(g);
        }
        for (int i = 0; i < players.size(); i++) {
            ((Player) players.elementAt(i)).draw(g);
        }
        Player.getInstance().draw(g);
        for (int i = 0; i < flocks.size(); i++) {
            ((Flock) flocks.elementAt(i)).render(g);
        }
        Updatable.drawAll(g);
        g.translate(scrollX, scrollY);
        if (stickHeld) {
            g.setColor(0xFFFFFF);
            // A ring of radius 28 around where the touch began, and a knob of radius 8 under the
            // finger.
            g.drawArc(stick.originX - 28, stick.originY - 28, 56, 56);
            g.drawArc(stick.destX - 8, stick.destY - 8, 16, 16);
        }
        if (chatOn && GameCanvas.menuStrip.active) {
            SyncVector log = MenuModel.getInstance().getCurrent().messages;
            int last = Math.min(scrollLine, log.size() - 1);
            String[] lines = new String[Math.min(6, last + 1)];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = (String) log.elementAt(last - lines.length + 1 + i);
            }
            UiPainter.drawTextLines(g, 4, 20, gameWidth - 8, (lines.length + 1) * BitmapFont.fontO.getLineHeight(), lines, null);
        }
        super.paint(g);
        ChatLine.getInstance().paint(g);
    }

    /** Called on every paint from boot on: the local player's bars, only over the world screen. */
    public static void drawHud(ScaledGraphics g) {
        // Set on every paint, so the top bar follows whichever screen is current.
        GameCanvas.hasTopBar = gameScreen != null && GameCanvas.screen == gameScreen;
        if (!GameCanvas.hasTopBar) {
            return;
        }
        Player me = Player.getInstance();
        bar(g, 2, me.hp, me.maxHp, 0xE02020);
        bar(g, 8, me.mp, me.maxMp, 0x2040E0);
        DialogBox.draw(g);
        DialogQueue.draw(g);
    }

    private static void bar(ScaledGraphics g, int y, int value, int max, int color) {
        int w = GameCanvas.screenWidth / 3;
        g.setColor(0);
        g.fillRect(2, y, w, 4);
        // max of 0 would divide by zero. value is capped at max, so with w 80, 30 of 120 fills 20
        // px.
        if (max > 0 && value > 0) {
            g.setColor(color);
            g.fillRect(2, y, (value > max ? max : value) * w / max, 4);
        }
    }

    public void handleCommand(int id, Object data) {
        switch (id) {
        case ACTION_MAP:
            WorldMapScreen.getInstance().show();
            break;
        case 1100091:
        case 19875:
        case 110007912:
            CommandHandler.startFromMenu(id);
            break;
        case ACTION_TALK:
            Player npc = nearestNpc();
            if (npc == null) { // nobody near to talk to: the chat log
                openChat();
            } else {
                for (int i = 0; i < Mob.types.length; i++) {
                    // Every element of mobs is taken to be a Mob. The index into Mob.types is what
                    // selectMob and getNpc expect.
                    if (Mob.types[i] == ((Mob) npc).type) {
                        selectMob(i);
                        break;
                    }
                }
            }
            break;
        case 12001:
            // data is the channel index openChat stored with each row.
            MenuModel.getInstance().setIndex(((Integer) data).intValue());
            openChat();
            break;
        case 12006: {
            // Write on the channel shown (a private one to its partner): the chat line, on touch
            // devices its native TextBox at once. 12008 closes the log: MenuView has done that.
            ConsoleBuffer channel = MenuModel.getInstance().getCurrent();
            ChatLine.getInstance().owner = this;
            // Channel number 2 is private and goes to its partner by name; any other channel goes
            // to everyone.
            ChatLine.getInstance().setTarget(channel.channelNumber == 2 ? channel.channelName : null);
            break;
        }
        default:
            break;
        }
    }

    /** The chat log: the channels in the action strip (12001 each, then 12006 and 12008), the current one's last lines above it. */
    void openChat() {
        SyncVector rows = new SyncVector();
        for (int i = 0; i < MenuModel.getInstance().entries.size(); i++) {
            rows.addElement(new MenuItem(((ConsoleBuffer) MenuModel.getInstance().entries.elementAt(i)).channelName, 12001, new Integer(i)));
        }
        rows.addElement(new MenuItem(Strings.firstExtraLabel, 12006, null));
        rows.addElement(new MenuItem(Strings.secondExtraLabel, 12008, null));
        GameCanvas.menuStrip.setItems(rows);
        chatOn = true;
        refreshChat();
    }

    private static Player nearestNpc() {
        Player me = Player.getInstance();
        Player best = null;
        // Only mobs within 3 tiles (72 px) count. With <=, a later mob at the same distance
        // replaces an earlier one.
        int bestDist = TILE * 3;
        for (int i = 0; i < mobs.size(); i++) {
            Player p = (Player) mobs.elementAt(i);
            int d = Definition.distance(me.posX, me.posY, p.posX, p.posY);
            if (d <= bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** Back to the world screen after a dialog or a form, when a world exists. */
    public static void refreshScreen() {
        GameCanvas.resetUi();
        if (gameScreen != null) {
            gameScreen.show();
        }
    }

    /** Keeps the chat view on its newest line. */
    public void refreshChat() {
        // -1 on an empty log; paint then shows no lines.
        scrollLine = MenuModel.getInstance().getCurrent().messages.size() - 1;
    }

    /** Clears the world lists (log out). */
    public static void initState() {
        players.removeAllElements();
        definitions.removeAllElements();
        mobs.removeAllElements();
        remoteActors.removeAllElements();
        sprites.removeAllElements();
        listEntries.removeAllElements();
        flocks.removeAllElements();
        movers.removeAllElements();
    }

    /** Drops the world screen and its selection and trade state (log out). */
    public static void resetState() {
        // With no screen, drawHud stops drawing the bars until getInstance builds a new one.
        gameScreen = null;
        scrollX = scrollY = 0;
        selectedSlot = 0;
        selectedItem = null;
        selectedItems = null;
        loggedIn = false;
        playerSlots = null;
        currentTarget = null;
    }

    public static void setMusic(boolean on) {
        GameCanvas.musicOn = on;
    }

    /** The request writer's hook before each request it sends; the world has nothing to do there. */
    public static void beforeHandlingPacket() {
    }

    public static void advance() {
        if (levelMap != null && levelMap.length > 0) {
            // Steps through levelMap and wraps to 0 after the last byte.
            levelIndex = (levelIndex + 1) % levelMap.length;
        }
    }

    public static byte sampleByte() {
        return levelMap == null || levelMap.length == 0 ? 0 : levelMap[levelIndex];
    }

    public static int getActiveLocation() {
        return GameState.mapId;
    }

    public static byte getNebuX() {
        return nebuX;
    }

    public static byte getNebuY() {
        return nebuY;
    }

    public static Game getStatus() {
        return getInstance();
    }

    // ---- requests ----

    /** Chooses option of menu at the NPC npc. */
    public static void performAction(int npc, int menu, int option) {
        Controller.getInstance().sendAction(npc, menu, option);
    }

    /** Starts talking to the NPC of template npc: it becomes the one talked to, and its menu is asked for. */
    public static void selectMob(int npc) {
        // getNpc gives null when no such NPC is on this map; the open request is sent anyway.
        Player.getInstance().npc = (Mob) getNpc(npc);
        Controller.getInstance().openNpc(npc);
    }

    /** The NPC of template id on this map, or null. */
    public static Player getNpc(int id) {
        for (int i = 0; i < mobs.size(); i++) {
            Mob m = (Mob) mobs.elementAt(i);
            // An id outside Mob.types never matches.
            if (id >= 0 && id < Mob.types.length && m.type == Mob.types[id]) {
                return m;
            }
        }
        return null;
    }

    public static Player findPlayerById(int id) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public static Player findPlayerByName(String name) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            // Names must match exactly, case included.
            if (p.label != null && p.label.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** NPCs that are shown on the mini map (the visible ones). */
    public static void updateRemoteActors() {
        remoteActors.removeAllElements();
        for (int i = 0; i < mobs.size(); i++) {
            Player p = (Player) mobs.elementAt(i);
            if (p.isVisible()) {
                remoteActors.addElement(p);
            }
        }
    }

    public static void sendCommand(String text) {
        Controller.getInstance().sendMessage(text);
    }

    /** A chat line: to target, or to everyone on the map when there is none. */
    public static void sendMessage(String text, String target) {
        if (target == null) {
            sendCommand(text);
        } else {
            Controller.getInstance().sendMessage(text, target);
        }
    }

    /** A message of the automation: on the top ticker. */
    public static void showMessage(String text) {
        DialogQueue.enqueueMessage(text, 20, BitmapFont.fontI);
    }

    public void startClient(int count, Object data) {
        // The stage is loaded before show, so the first frame already has it.
        GameCanvas.loadStage(GameState.nextStage);
        show();
    }

    // ---- trade panel (getSession) ----

    public static Game getSession() {
        return getInstance();
    }

    public void closeTrade() {
        // Trade action codes: 0 closes, 1 offers a slot, 2 confirms, 3 accepts.
        Controller.getInstance().tradeAction(0, 0);
        // Local trade state is dropped without waiting for the server.
        loggedIn = false;
        playerSlots = null;
    }

    public void offerSelected() {
        Controller.getInstance().tradeAction(1, selectedSlot);
    }

    public void confirmTrade() {
        Controller.getInstance().tradeAction(2, 0);
    }

    public void acceptTrade() {
        Controller.getInstance().tradeAction(3, 0);
    }

    // ---- mini game (MoveRunner) ----

    /** Plays move (0..2) of the mini game at the NPC menu menuBase. */
    public static void applyMove(Game game, byte move) {
        // menuBase goes in the NPC place of the request, the move as its menu and 0 as the option.
        Controller.getInstance().sendAction(menuBase, move, 0);
    }
}
