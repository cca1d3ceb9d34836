/**
 * The account screen (GameCanvas.accountScreen), opened from the main menu: account name and password.
 * OK keeps them as the main menu's pending account (MainMenuScreen.pendingName/pendingPath), which its
 * "continue" row then logs in with and saves; Back returns to the main menu unchanged.
 */
public final class AccountScreen extends GameScreen implements ActionListener {
    /**
     * Mirrored into the pending account only on OK; show() overwrites it from MainMenuScreen.
     */
    private final MultiTapTextField nameField = new MultiTapTextField();
    private final MultiTapTextField passwordField = new MultiTapTextField();
    private int focusRow;
    private int panelX, panelY, panelWidth;

    public AccountScreen() {
        // Screens 128 or less wide get a 126-wide panel, others 170. The panel is centred on
        // centerX, e.g. centerX 88 and width 170 give panelX 3.
        this.panelWidth = GameCanvas.screenWidth <= 128 ? 126 : 170;
        this.panelX = GameCanvas.centerX - this.panelWidth / 2;
        this.panelY = GameCanvas.centerY - 60;
        this.nameField.title = this.nameField.placeholderText = Strings.nameLabel;
        this.passwordField.title = this.passwordField.placeholderText = Strings.passwordLabel;
        this.passwordField.setInputMode(2);
        MultiTapTextField[] fields = { this.nameField, this.passwordField };
        for (int i = 0; i < fields.length; ++i) {
            fields[i].width = this.panelWidth - 20;
            fields[i].height = 26;
            fields[i].posX = this.panelX + 10;
            // Rows start 20 below the panel top and sit 45 apart: the name field at panelY+20 and
            // the password at panelY+65. Both are 26 high and fit inside the 110-high panel drawn
            // in paint.
            fields[i].posY = this.panelY + 20 + i * 45;
        }
        super.upItem = new MenuItem(Strings.okLabel, this, 8000, null);
        super.leftItem = new MenuItem(Strings.backLabel, this, 8001, null);
    }

    public final void show() {
        // Refilled from the pending account on every show, so edits left with Back are dropped.
        this.nameField.setText(MainMenuScreen.pendingName);
        this.passwordField.setText(MainMenuScreen.pendingPath);
        this.focusRow = 0;
        super.show();
    }

    public final void paint(ScaledGraphics g) {
        GameCanvas.draw(g);
        UiPainter.drawPanel(this.panelX, this.panelY, this.panelWidth, 110, g);
        // The focus flags follow focusRow on each paint, so exactly one field draws as focused.
        this.nameField.focused = this.focusRow == 0;
        this.passwordField.focused = this.focusRow == 1;
        this.nameField.render(g);
        this.passwordField.render(g);
        super.paint(g);
    }

    private MultiTapTextField focusedField() {
        return this.focusRow == 0 ? this.nameField : this.passwordField;
    }

    public final void refreshItems() {
        if (GameCanvas.keyTriggered[2] || GameCanvas.keyTriggered[8]) {
            // Either trigger 2 or 8 swaps the row; with two rows both directions land on the other
            // field.
            this.focusRow = 1 - this.focusRow;
        }
        if (GameCanvas.pointerReleased) {
            if (GameCanvas.isPointerInRect(this.nameField.posX, this.nameField.posY, this.nameField.width, this.nameField.height)) {
                this.focusRow = 0;
            } else if (GameCanvas.isPointerInRect(this.passwordField.posX, this.passwordField.posY, this.passwordField.width, this.passwordField.height)) {
                this.focusRow = 1;
            }
        }
        // Only the focused field ticks, and its own menu becomes the right soft key.
        this.focusedField().tick();
        super.rightItem = this.focusedField().menu;
        super.refreshItems();
        // Triggers are cleared after use so one press acts once.
        GameCanvas.resetTriggers();
    }

    public final void onKeyPress(int key) {
        this.focusedField().handleKey(key);
    }

    public final void handleCommand(int id, Object data) {
        if (id == 8000) {
            // An empty name keeps the screen open and the pending account unchanged; an empty
            // password is accepted.
            if (this.nameField.getText().equals("")) {
                return;
            }
            MainMenuScreen.pendingName = this.nameField.getText();
            MainMenuScreen.pendingPath = this.passwordField.getText();
        }
        // OK with a name, Back and any other id all return to the main menu.
        GameCanvas.mainMenu.show();
    }
}
