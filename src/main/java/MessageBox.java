/**
 * A KeyPanel that shows wrapped text in a panel near the bottom of the screen, with up to three
 * MenuItems laid out beneath it. showText wraps the text to the panel width, places the items
 * around the screen centre and sizes the panel; render then draws the panel, the lines centred
 * vertically inside it, and the KeyPanel content. A positive timer counts down in refresh and ends
 * with GameCanvas.resetUi.
 */
public final class MessageBox extends KeyPanel {

    private String[] lines;

    public boolean hasMore;

    private int indent;

    private static int[] constants;

    private int height;

    public int timer;

    static {
        initConstants();
    }

    public final void showText(String text, MenuItem left, MenuItem right, MenuItem center) {
        // The wrap width leaves out both indents plus 40 pixels: at screen width 240 with indent
        // 30 it is 240-(60+40) = 140.
        this.lines = BitmapFont.fontO.wrap(text, GameCanvas.screenWidth - ((this.indent << constants[3]) + constants[4]));
        super.leftItem = left;
        super.rightItem = right;
        super.centerItem = center;
        // With a right item, left, right and centre sit at centre-115, centre-35 and centre+45;
        // without one, left moves to centre-80 and centre to centre+10. All share y =
        // screenHeight-26.
        if(isNotNull(super.rightItem)){
            super.rightItem.x = GameCanvas.screenWidth / constants[5] - constants[6];
            super.rightItem.y = GameCanvas.screenHeight - constants[7];
            if(isNotNull(super.leftItem)){
                super.leftItem.x = GameCanvas.screenWidth / constants[5] - constants[8];
                super.leftItem.y = GameCanvas.screenHeight - constants[7];
            }
            if(isNotNull(super.centerItem)){
                super.centerItem.x = GameCanvas.screenWidth / constants[5] + constants[9];
                super.centerItem.y = GameCanvas.screenHeight - constants[7];
            }
        } else{
            if(isNotNull(super.leftItem)){
                super.leftItem.x = GameCanvas.screenWidth / constants[5] - constants[10];
                super.leftItem.y = GameCanvas.screenHeight - constants[7];
            }
            if(isNotNull(super.centerItem)){
                super.centerItem.x = GameCanvas.screenWidth / constants[5] + constants[2];
                super.centerItem.y = GameCanvas.screenHeight - constants[7];
            }
        }
        // Each call clears hasMore and resets height to 80; only texts of five or more lines grow
        // it to lines*lineHeight+20.
        this.hasMore = constants[11] != 0;
        this.height = constants[10];
        if(isGreaterOrEqual(this.lines.length, constants[12])){
            this.height = this.lines.length * BitmapFont.fontO.getLineHeight() + constants[13];
        }
    }

    public final void refresh() {
        // A positive timer drops by one per refresh and fires resetUi on reaching 1, then parks at
        // 0: a timer of 3 fires on the second refresh, while a timer of 1 just goes to 0 without
        // firing.
        if(isPositive(timer)){
            this.timer -= constants[3];
            if(isEqual(this.timer, constants[3])){
                GameCanvas.resetUi();
                this.timer = constants[11];
            }
        }
        super.refresh();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public final void render(ScaledGraphics g) {
        // The panel's top is placed so its bottom sits 38 pixels above the screen bottom, whatever
        // its height.
        int y = GameCanvas.screenHeight - this.height - constants[14];
        UiPainter.drawPanel(this.indent, y, GameCanvas.screenWidth - (this.indent << constants[3]), this.height, g);
        // Text is centred inside the panel and raised 2 pixels: three 12-pixel lines in the
        // 80-pixel default give (80-36)/2-2 = 20.
        y += (this.height - this.lines.length * BitmapFont.fontO.getLineHeight()) / constants[5] - constants[5];
        if(isNonZero(this.hasMore?1:0)){
            // hasMore shifts the text down 8 pixels to make room for the digit drawn 12 pixels
            // above the new y.
            y += 8;
            GameCanvas.drawDigit(GameCanvas.centerX, y - constants[15], g);
        }
        for(int i = constants[11]; isLess(i, this.lines.length); i++){
            BitmapFont.fontO.drawText(g, this.lines[i], GameCanvas.centerX, y, constants[5]);
            y += BitmapFont.fontO.getLineHeight();
        }
        super.render(g);
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    public final void openDefault() {
        this.showText(Strings.defaultMessage, null, null, null);
        // Text is laid out before the box becomes the overlay, so lines is set by the time it is
        // drawn from there.
        GameCanvas.overlay = this;
    }

    public MessageBox() {
        super();
        this.indent = constants[0];
        // Screens 176 pixels wide or narrower use a 10-pixel indent instead of 30.
        if(isLessOrEqual(GameCanvas.screenWidth, constants[1])){
            this.indent = constants[2];
        }
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = 30;
        constants[1] = 176;
        constants[2] = 10;
        constants[3] = " ".length();
        constants[4] = 40;
        constants[5] = "  ".length();
        constants[6] = 35;
        constants[7] = 26;
        constants[8] = 115;
        constants[9] = 45;
        constants[10] = 80;
        constants[11] = 0;
        constants[12] = 5;
        constants[13] = 20;
        constants[14] = 38;
        constants[15] = 12;
    }
}
