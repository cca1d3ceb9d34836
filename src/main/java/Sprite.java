/**
 * A smoke puff left behind by a Missile: a ring that grows by one pixel per step.
 */
public final class Sprite {
    /**
     * Steps taken since creation; draw adds it to the start size, so nothing stops the ring from
     * growing.
     */
    public int stepCount;
    private int x;
    private int y;
    private int size;

    public Sprite(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public final void update() {
        stepCount++;
    }

    public final void draw(ScaledGraphics g) {
        int r = size + stepCount;
        // The box is centred on (x, y) with side 2r. For example, size 3 after 2 steps gives r 5
        // and a 10 by 10 box.
        g.drawArc(x - r, y - r, r << 1, r << 1);
    }
}
