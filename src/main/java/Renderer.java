/*
 * Abstract callbacks that a concrete screen implements to paint itself and to react to key presses
 * and releases and to pointer presses, drags and releases.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Renderer {
    protected abstract void onPointerReleased(int x, int y);

    protected abstract void onKeyReleased(int key);

    protected abstract void onPointerPressed(int x, int y);

    protected abstract void onPointerDragged(int x, int y);

    protected abstract void paint(Graphics g);

    protected abstract void onKeyPressed(int key);
}
