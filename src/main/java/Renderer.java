import javax.microedition.lcdui.Graphics;

public abstract class Renderer {
    protected abstract void moveTo(int x, int y);

    protected abstract void setDirection(int direction);

    protected abstract void setSize(int width, int height);

    protected abstract void setOffset(int x, int y);

    protected abstract void paint(Graphics g);

    protected abstract void setState(int state);
}
