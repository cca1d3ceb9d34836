/**
 * 主菜单屏幕。
 *
 * <p>菜单项根据账号状态（是否有已保存账号或待处理账号）动态生成：</p>
 * <ul>
 *   <li>有账号：五项，第一项显示账号名</li>
 *   <li>无账号：四项</li>
 * </ul>
 * <p>同时支持触屏和按键两种输入模式。</p>
 */
public final class MainMenuScreen extends GameScreen implements ActionListener {

    /** 待处理的账号名，非空时在登录前写入存档并成为当前账号。 */
    public static String pendingName = "";

    /** 与 pendingName 一起待处理的账号数据。 */
    public static String pendingPath = "";

    /** 已保存的账号名，空字符串表示没有账号。 */
    public static String currentName;

    /** 与 currentName 一起提交登录的账号数据。 */
    public static String currentPath;

    // ==================== 布局 ====================
    private int originY;
    /**
     * Top-left corner of the centred menu panel, recomputed on every show() from the screen size
     * and the panel size; paint() and refreshItems() both place their rows relative to it.
     */
    private int originX;
    /**
     * Panel size is 170 by 175 normally, and 126 by 160 on a 128-pixel-wide screen or one at most
     * 208 pixels tall.
     */
    private int viewWidth;
    private int viewHeight;

    // ==================== 运行时状态 ====================

    /** 当前选中的菜单项索引。 */
    private int selectedIndex = -1;

    /** 倒计时的起点时间戳（毫秒），0 表示未启动；到期时间为起点后 31 秒。 */
    public long timeoutMillis = 0;

    /** 倒计时是否激活。 */
    public boolean timerActive = false;

    /** 倒计时剩余秒数（-1 表示未启动，用于倒计时显示）。 */
    private long secondsLeft = -1;

    // ==================== 菜单按钮 ====================

    /** 当前显示的菜单项文字（根据账号状态切换）。 */
    private static String[] labels;

    /** 所有菜单按钮实例。 */
    private static MenuItem firstButton = null;
    /**
     * Each button carries one command code for handleCommand: firstButton 1000, secondButton 1001,
     * thirdButton 1002, fifthButton 1003 and fourthButton 20100; being static, they are built once
     * and shared by every instance.
     */
    private static MenuItem secondButton = null;
    private static MenuItem thirdButton = null;
    private static MenuItem fourthButton = null;
    private static MenuItem fifthButton = null;

    /** 菜单按钮分组 [0]=无账号时, [1]=有账号时。 */
    private static MenuItem[][] buttonGroups = null;

    /**
     * 构造菜单屏幕并恢复已保存的语言设置。
     */
    public MainMenuScreen() {
        // -1 keeps the countdown hidden in paint() until onShow() computes a positive value.
        this.secondsLeft = -1L;
        // Sets the language id and the RemoteTable connection fields from storage before any text
        // that depends on them is drawn.
        restoreLanguage();
    }

    /**
     * 进入菜单时初始化布局、按钮和已保存的账号信息。
     */
    @Override
    public final void show() {
        // A stored byte of 0 turns sound effects on; any other value turns them off.
        if (RmsStore.readByte(HexXorDecoder.decodeHexXor("")) == 0) {
            GameCanvas.sfxOn = true;
        } else {
            GameCanvas.sfxOn = false;
        }

        // Game height follows the current screen height each time the menu opens.
        Game.gameHeight = GameCanvas.screenHeight;

        // Stage 2 is not used as the menu backdrop and is replaced by stage 0; otherwise the stage
        // picked on the previous show() is loaded.
        if (GameCanvas.stage == 2) {
            GameCanvas.loadStage(0);
        } else {
            GameCanvas.loadStage(GameState.nextStage);
        }

        super.show();

        if (null != Game.gameScreen) {
            Game.gameScreen = null;
        }

        // Picks the backdrop for the next show() from the clock: millis mod 9 gives 0 to 8, and 5
        // or 6 become 4, so 4 is three times as likely as the others; for example 1006 ms gives
        // 1006 mod 9 = 7.
        GameState.nextStage = (byte)(System.currentTimeMillis() % 9L);
        if (GameState.nextStage == 5 || GameState.nextStage == 6) {
            GameState.nextStage = 4;
        }

        Game.setMusic(true);
        // The background scroll starts at 100; onShow() advances it by one per frame and wraps it
        // back to 100.
        Game.scrollX = 100;
        this.viewWidth = 170;
        this.viewHeight = 175;

        if (GameCanvas.screenWidth == 128 || GameCanvas.screenHeight <= 208) {
            this.viewWidth = 126;
            this.viewHeight = 160;
        }

        // Centres the panel with integer halves: on a 240 by 320 screen with the 170 by 175 panel,
        // originX = 120 - 85 = 35 and originY = 160 - 87 = 73, with no upward shift because 320 is
        // above 250.
        this.originX = GameCanvas.screenWidth / 2 - this.viewWidth / 2;
        this.originY = GameCanvas.screenHeight / 2 - this.viewHeight / 2;

        // Screens at most 250 pixels tall move the panel 10 pixels higher, which also lifts the
        // title and every row derived from originY.
        if (GameCanvas.screenHeight <= 250) {
            this.originY -= 10;
        }

        // The two soft keys send 8885 and 8886 to GameCanvas.instance, not to this screen.
        super.rightItem = new MenuItem(Strings.rightKeyLabel, GameCanvas.instance, 8885, null);
        super.leftItem = new MenuItem(Strings.leftKeyLabel, GameCanvas.instance, 8886, null);
        // -1 means no row is highlighted, which touch devices keep; key-only devices start on the
        // first row so onShow() sets the centre soft key at once.
        this.selectedIndex = -1;

        if (!GameCanvas.hasPointer) {
            this.selectedIndex = 0;
        }

        // On touch screens at least 320 wide, the right soft key sits 88 pixels right of centre.
        if (GameCanvas.hasPointer && GameCanvas.screenWidth >= 320) {
            super.rightItem.x = GameCanvas.screenWidth / 2 + 88;
        }

        // Buttons are built only on the first show(); on touch devices their labels are empty
        // because the row itself is tapped. buttonGroups[1] puts the 1003 login button first,
        // matching the extra first label shown when an account exists, so positions in both groups
        // line up with the labels.
        if (firstButton == null) {
            firstButton = new MenuItem(GameCanvas.hasPointer ? "" : Strings.selectLabel, this, 1000, null);
            secondButton = new MenuItem(GameCanvas.hasPointer ? "" : Strings.selectLabel, this, 1001, null);
            thirdButton = new MenuItem(GameCanvas.hasPointer ? "" : Strings.selectLabel, this, 1002, null);
            fifthButton = new MenuItem(GameCanvas.hasPointer ? "" : Strings.selectLabel, this, 1003, null);
            fourthButton = new MenuItem(GameCanvas.hasPointer ? "" : Strings.selectLabel, this, 20100, null);
            buttonGroups = new MenuItem[][]{
                {firstButton, secondButton, thirdButton, fourthButton},
                {fifthButton, firstButton, secondButton, thirdButton, fourthButton}
            };
        }

        // Null results from storage become empty strings, so the equals and startsWith calls
        // elsewhere in this class always have a string to work on.
        currentName = RmsStore.readString(HexXorDecoder.decodeHexXor(""));
        currentPath = RmsStore.readString(HexXorDecoder.decodeHexXor(""));
        if (currentName == null) {
            currentName = "";
        }
        if (currentPath == null) {
            currentPath = "";
        }

        // An account counts as present when the saved name or the pending name is non-empty;
        // paint(), refreshItems() and onShow() use the complementary test to choose the labelling
        // and the button group.
        if (currentName != null && !currentName.equals("") || !pendingName.equals("")) {
            labels = new String[]{
                Strings.continueLabel,
                Strings.quickStartLabel,
                Strings.accountLabel,
                Strings.languageLabel,
                Strings.reloadLabel
            };
        } else {
            labels = new String[]{
                Strings.quickStartLabel,
                Strings.accountLabel,
                Strings.languageLabel,
                Strings.reloadLabel
            };
        }

        restoreLanguage();

        // The 12-digit random string is written only when the record does not exist yet, so one
        // value stays in storage across later shows.
        if (RmsStore.readString(HexXorDecoder.decodeHexXor("")) == null) {
            RmsStore.writeText(HexXorDecoder.decodeHexXor(""), randomDigits());
        }
    }

    /**
     * 生成 12 位随机数字串。
     */
    public static String randomDigits() {
        // Appends twelve digits, each from TrigMath.randomInRange(0, 9); as text, leading zeros
        // are kept and the length is always 12.
        String indexString = "";
        for (int i = 0; i < 12; i++) {
            String digit = Integer.toString(TrigMath.randomInRange(0, 9));
            indexString = indexString + digit;
        }
        return indexString;
    }

    /**
     * 检查当前账号名是否为空或带有特定前缀。
     *
     * @return 账号名非 null，且为空或以该前缀开头时返回 true
     */
    public static boolean hasValidSave() {
        // Returns false for null and for a non-empty name without the decoded prefix; an empty
        // name also returns true, so callers add !currentName.equals("") when they need a real
        // saved name.
        if (currentName == null || !currentName.startsWith(HexXorDecoder.decodeHexXor("")) && !currentName.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * 从存档读取语言编号并设为当前语言，找不到时使用第一项。
     */
    private static void restoreLanguage() {
        // Defaults to the first entry of RemoteTable.indexes before reading storage, so a language
        // is set even when no stored byte matches.
        GameCanvas.menuStrip.languageId = RemoteTable.indexes[0];
        RemoteTable.host = RemoteTable.hosts[GameCanvas.menuStrip.languageId];
        int savedIndex = RmsStore.readByte(HexXorDecoder.decodeHexXor(""));
        // On a match, language id, host, port and server flag are all taken from the same position
        // i and the search stops.
        for (int i = 0; i < RemoteTable.indexes.length; i++) {
            if (savedIndex == RemoteTable.indexes[i]) {
                GameCanvas.menuStrip.languageId = RemoteTable.indexes[i];
                RemoteTable.host = RemoteTable.hosts[i];
                RemoteTable.port = RemoteTable.ports[i];
                RemoteTable.serverFlag = RemoteTable.flags[i];
                return;
            }
        }
    }

    /**
     * 绘制菜单背景、菜单项、倒计时和软键。
     */
    @Override
    public final void paint(ScaledGraphics g) {
        // Clears to black, draws the canvas backdrop, then the title image centred horizontally
        // with its centre 10 pixels below originY.
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.draw(g);
        g.drawImage(GameCanvas.titleImage, GameCanvas.centerX - GameCanvas.titleImage.getWidth() / 2, this.originY + 10 - GameCanvas.titleImage.getHeight() / 2, 0);

        // On key-only devices a language id of -1 becomes 0, so the names lookup below gets index
        // 0 there.
        if (!GameCanvas.hasPointer && GameCanvas.menuStrip.languageId == -1) {
            GameCanvas.menuStrip.languageId = 0;
        }

        // Rows start 50 pixels below originY, are 28 tall and 35 apart, so row k spans startY +
        // 35k to startY + 35k + 28; the fifth row starts 140 below startY.
        int startY = this.originY + 50;

        for (int k = 0; k < labels.length; k++) {
            g.setColor(UiPainter.fillColor);
            g.fillRect(this.originX + 10, startY + k * 35, this.viewWidth - 20, 28);
            UiPainter.drawFrameOutline(this.originX + 10, startY + k * 35, this.viewWidth - 20, 28, g);

            // The selected row is filled again in the highlight colour over its normal fill.
            if (k == this.selectedIndex) {
                g.setColor(UiPainter.highlightColor);
                g.fillRect(this.originX + 10, startY + k * 35, this.viewWidth - 20, 28);
                UiPainter.drawFrameOutline(this.originX + 10, startY + k * 35, this.viewWidth - 20, 28, g);
            }

            if (k < labels.length) {
                // Without an account the language row is index 2 and shows the language name; with
                // one it moves to index 3, and row 0 appends the account name.
                if (currentName.equals("") && pendingName.equals("")) {
                    if (k == 2) {
                        String str = RemoteTable.names[GameCanvas.menuStrip.languageId];
                        BitmapFont.fontE.drawText(g, labels[k] + str, this.originX + this.viewWidth / 2, startY + k * 35 + 8, 2);
                    } else {
                        BitmapFont.fontE.drawText(g, labels[k], this.originX + this.viewWidth / 2, startY + k * 35 + 8, 2);
                    }
                } else if (k == 0) {
                    // A pending name takes priority over the saved one; a saved name that starts
                    // with the decoded prefix adds nothing after the label.
                    String name = !pendingName.equals("") ? pendingName : (currentName.startsWith(HexXorDecoder.decodeHexXor("")) ? "" : currentName);
                    BitmapFont.fontE.drawText(g, labels[k] + name, this.originX + this.viewWidth / 2, startY + k * 35 + 8, 2);
                } else if (k == 3) {
                    String str = RemoteTable.names[GameCanvas.menuStrip.languageId];
                    BitmapFont.fontE.drawText(g, labels[k] + str, this.originX + this.viewWidth / 2, startY + k * 35 + 8, 2);
                } else {
                    BitmapFont.fontE.drawText(g, labels[k], this.originX + this.viewWidth / 2, startY + k * 35 + 8, 2);
                }
            }
        }

        // The countdown appears at the top-left only while onShow() holds a positive seconds
        // value.
        if (this.secondsLeft > 0L) {
            BitmapFont.fontJ.drawOutlinedText(g, HexXorDecoder.decodeHexXor("") + this.secondsLeft + "", 5, 5, 0, BitmapFont.fontK);
        }

        // Soft keys are drawn only while GameCanvas.overlay is null.
        if (GameCanvas.overlay == null) {
            UiPainter.drawSoftKeys(g, super.leftItem, super.upItem, super.rightItem);
        }

        super.paint(g);
    }

    /**
     * 处理按键和触屏的菜单选择。
     */
    @Override
    public final void refreshItems() {
        // Keys 2 and 4 move up, 8 and 6 move down, wrapping at both ends; from -1 on a touch
        // device, a down key gives row 0 and an up key gives the last row.
        if (GameCanvas.keyTriggered[2] || GameCanvas.keyTriggered[4]) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = labels.length - 1;
            }
        } else if (GameCanvas.keyTriggered[8] || GameCanvas.keyTriggered[6]) {
            this.selectedIndex++;
            if (this.selectedIndex > labels.length - 1) {
                this.selectedIndex = 0;
            }
        }

        // A pointer release inside the row area, starting at originY + 45, acts on a row.
        if (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(this.originX + 10, this.originY + 45, this.viewWidth - 10, 170)) {
            if (GameCanvas.pointerMoved) {
                // The row is the pointer's offset divided by the 35-pixel pitch, e.g. pointerY =
                // originY + 120 gives 75 / 35 = 2, the third row; without movement the row already
                // selected is used.
                this.selectedIndex = (GameCanvas.pointerY - (this.originY + 45)) / 35;
            }

            if (currentName.equals("") && pendingName.equals("")) {
                // The bounds check drops taps beyond the last button, such as the space below the
                // four rows of the no-account layout.
                if (this.selectedIndex >= 0 && this.selectedIndex < buttonGroups[0].length) {
                    buttonGroups[0][this.selectedIndex].performAction();
                }
            } else if (this.selectedIndex >= 0 && this.selectedIndex < buttonGroups[1].length) {
                buttonGroups[1][this.selectedIndex].performAction();
            }
        }

        super.refreshItems();
        // Clearing the triggers last means this frame's presses are not acted on again next frame.
        GameCanvas.resetTriggers();
    }

    /**
     * 必要时播放音效，然后跳转到主菜单。
     */
    private static void resetState() {
        // Connects only when the shared connection is not connected, then shows the start menu;
        // each login call in handleCommand comes after this.
        if (!Connection2.getInstance().connected) {
            GameCanvas.connect();
        }
        GameCanvas.showStartMenu();
    }

    /**
     * 处理菜单项点击事件。
     *
     * @param type 菜单项类型
     * @param data 事件附加数据
     */
    @Override
    public final void handleCommand(int type, Object data) {
        switch (type) {
            // Quick start: with a real saved name it asks for confirmation, whose confirm item
            // sends 10001; otherwise it logs in at once with an empty name.
            case 1000:
                if (this.hasValidSave() && !currentName.equals("")) {
                    GameCanvas.showMenu(Strings.confirmTitle, new MenuItem(Strings.continueLabel, this, 10001, null), new MenuItem(Strings.cancelLabel, GameCanvas.instance, 8882, null));
                } else {
                    this.resetState();
                    Controller.getInstance().login("", HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""));
                }
                return;
            case 1001:
                // Account: asks to confirm via 10004 only when a real saved name exists and
                // nothing is pending; otherwise the account screen opens directly.
                if (this.hasValidSave() && !currentName.equals("") && pendingName.equals("")) {
                    GameCanvas.showMenu(Strings.confirmTitle, new MenuItem(Strings.proceedLabel, this, 10004, null), new MenuItem(Strings.cancelLabel, GameCanvas.instance, 8882, null));
                } else {
                    GameCanvas.accountScreen.show();
                }
                return;
            case 1002:
                new ServerSelectScreen().show();
                return;
            case 1003:
                // Login: a pending account is promoted to current, written to storage and cleared
                // before the login call, so the login uses it and later shows read it back as
                // saved.
                this.resetState();
                if (!pendingName.equals("")) {
                    currentName = pendingName;
                    currentPath = pendingPath;
                    pendingName = "";
                    pendingPath = "";
                    RmsStore.writeText(HexXorDecoder.decodeHexXor(""), currentName);
                    RmsStore.writeText(HexXorDecoder.decodeHexXor(""), currentPath);
                }
                Controller.getInstance().login(currentName, currentPath, HexXorDecoder.decodeHexXor(""));
                return;
            case 10001:
                // Confirmed quick start logs in with an empty name and then still promotes any
                // pending account to the saved one.
                this.resetState();
                Controller.getInstance().login("", HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""));
                if (!pendingName.equals("")) {
                    currentName = pendingName;
                    currentPath = pendingPath;
                    pendingName = "";
                    pendingPath = "";
                    RmsStore.writeText(HexXorDecoder.decodeHexXor(""), currentName);
                    RmsStore.writeText(HexXorDecoder.decodeHexXor(""), currentPath);
                }
                break;
            case 10004:
                // Clears the confirmation overlay before opening the account screen.
                GameCanvas.overlay = null;
                GameCanvas.accountScreen.show();
                return;
            case 20100:
                // Reload refetches the remote table, closes the connection, reinitialises canvas
                // and UI, then shows one of two notices depending on whether fetchAndStore
                // returned true.
                boolean changed = RemoteTable.fetchAndStore();
                Connection2.getInstance().close();
                GameCanvas.init();
                GameCanvas.resetUi();
                GameCanvas.showNotice(changed ? HexXorDecoder.decodeHexXor("") : HexXorDecoder.decodeHexXor(""), 8882);
                break;
            case 100041:
                return;
        }

        // 编号 20000 起的消息选择对应语言
        if (type >= 20000 && type < 20000 + RemoteTable.indexes.length) {
            // The offset from 20000 selects a position in indexes, e.g. type 20001 picks
            // indexes[1]; that value then indexes hosts, ports, flags and indexes, the strip is
            // closed and the id is stored.
            int idx = RemoteTable.indexes[type - 20000];
            GameCanvas.menuStrip.languageId = idx;
            GameCanvas.menuStrip.active = false;
            RemoteTable.host = RemoteTable.hosts[idx];
            RemoteTable.port = RemoteTable.ports[idx];
            RemoteTable.serverFlag = RemoteTable.flags[idx];
            RmsStore.writeByte(HexXorDecoder.decodeHexXor(""), RemoteTable.indexes[idx]);
        }
    }

    /**
     * 每帧更新：同步中间软键、滚动背景并处理倒计时。
     */
    @Override
    public final void onShow() {
        // Points the centre soft key at the button of the selected row; with -1 it is left as it
        // was.
        if (currentName.equals("") && pendingName.equals("")) {
            if (this.selectedIndex >= 0 && this.selectedIndex < buttonGroups[0].length) {
                super.upItem = buttonGroups[0][this.selectedIndex];
            }
        } else if (this.selectedIndex >= 0 && this.selectedIndex < buttonGroups[1].length) {
            super.upItem = buttonGroups[1][this.selectedIndex];
        }

        // The scroll rises from 100 to three screen widths plus 100 and restarts; at width 240 it
        // wraps once it passes 820.
        Game.scrollX = Game.scrollX + 1;
        if (Game.scrollX > GameCanvas.screenWidth * 3 + 100) {
            Game.scrollX = 100;
        }

        // Counts down 31 seconds from timeoutMillis: after 5500 ms, (31000 - 5500) / 1000 = 25
        // seconds remain. At zero or below the timer is disarmed, the connection is closed and a
        // SessionRunner thread is started on it.
        if (this.timerActive && this.timeoutMillis > 0L) {
            this.secondsLeft = (long)((this.timeoutMillis + 31000L - System.currentTimeMillis()) / 1000L);
            if (this.secondsLeft <= 0L) {
                this.timerActive = false;
                this.timeoutMillis = 0L;
                this.secondsLeft = -1L;
                Connection2.getInstance().close();
                new Thread(new SessionRunner(Connection2.getInstance())).start();
            }
        }

        super.onShow();
    }
}
