/*
 * Full-screen MIDP canvas that picks a pixel scale from the screen area and forwards painting, key
 * and pointer events to the current Renderer. Pointer coordinates are divided by cellSize so the
 * Renderer sees logical cells, and the same scale is written to the static ScaledGraphics.scale.
 * getInstance lazily creates one shared instance; setScreen has to be called before any event or
 * paint arrives, since each handler calls screen directly.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas2 extends Canvas {

    private static int[] constants;

    // Size of one logical pixel in screen pixels
    private int cellSize = constants[0];

    /**
     * Set true in the static block, which makes the constructor skip its area-based scaling so
     * cellSize stays 1.
     */
    private static boolean sizeAdapt;

    private Renderer screen;

    private int cols;

    private int rows;

    public static GameCanvas2 instance;

    static {
        initConstants();
        sizeAdapt = constants[0] != 0;
    }

    public final void setScreen(Renderer screen) {
        this.screen = screen;
    }

    protected final void pointerReleased(int x, int y) {
        // Integer division maps screen pixels to cells: with cellSize 3, x 10 gives column 3.
        int col = x / this.cellSize;
        int row = y / this.cellSize;
        this.screen.onPointerReleased(col, row);
    }

    public final int getRows() {
        // cellSize 1 means no scaling, and rows is only set in the scaled branches of the
        // constructor, so the live canvas height is returned instead.
        if(isEqual(this.cellSize, constants[0])){
            return this.getHeight();
        } else{
            return this.rows;
        }
    }

    protected final void pointerPressed(int x, int y) {
        int col = x / this.cellSize;
        int row = y / this.cellSize;
        this.screen.onPointerPressed(col, row);
    }

    protected final void paint(Graphics g) {
        this.screen.paint(g);
    }

    public static GameCanvas2 getInstance() {
        if(isNull(instance)){
            instance = new GameCanvas2();
        }
        return instance;
    }

    protected final void pointerDragged(int x, int y) {
        int col = x / this.cellSize;
        int row = y / this.cellSize;
        this.screen.onPointerDragged(col, row);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    protected final void keyPressed(int code) {
        this.screen.onKeyPressed(code);
    }

    public final int getCols() {
        // As in getRows, cols is unset when cellSize is 1, so the live canvas width is used.
        if(isEqual(this.cellSize, constants[0])){
            return this.getWidth();
        } else{
            return this.cols;
        }
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    protected final void keyReleased(int code) {
        this.screen.onKeyReleased(code);
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = " ".length();
        constants[1] = 2073600;
        constants[2] = 4;
        constants[3] = "  ".length();
        constants[4] = 153600;
        constants[5] = "   ".length();
    }

    public GameCanvas2() {
        super();
        // constants[0] is 1, so full-screen mode is on before getWidth and getHeight are read
        // below.
        this.setFullScreenMode(constants[0] != 0);
        ScaledGraphics.scale = constants[0];
        if(isZero(sizeAdapt?1:0)){
            // Areas above 2073600 pixels get cellSize 4: a 2560×1440 screen gives cols 2560/4+2 =
            // 642 and rows 1440/4+2 = 362.
            if(isGreater(this.getWidth() * this.getHeight(), constants[1])){
                ScaledGraphics.scale = this.cellSize = constants[2];
                // Two extra cells are added so the grid still reaches the edge when width or
                // height is not a multiple of cellSize.
                this.cols = this.getWidth() / this.cellSize + constants[3];
                this.rows = this.getHeight() / this.cellSize + constants[3];
                return;
            }
            // Areas above 153600 get cellSize 3: 1920×1080 is exactly 2073600, not above the first
            // limit, and gives cols 642 and rows 362; 320×480 equals 153600 and falls through to
            // cellSize 1.
            if(isGreater(this.getWidth() * this.getHeight(), constants[4])){
                ScaledGraphics.scale = this.cellSize = constants[5];
                this.cols = this.getWidth() / this.cellSize + constants[3];
                this.rows = this.getHeight() / this.cellSize + constants[3];
                return;
            }
            ScaledGraphics.scale = this.cellSize = constants[0];
        }
    }
}
