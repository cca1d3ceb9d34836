import static org.junit.Assert.*;
import javax.microedition.lcdui.*;
import org.junit.*;
public class ZzWorldSmokeScratch {
    @BeforeClass public static void device() { FormsEmulator.start(); }
    @Test public void paintAndTick() {
        SpriteCache.tiles = new int[0][];
        Definition.animations = new SpriteData[240];
        SpriteData t = new SpriteData();
        t.images = new Image[] { Image.createImage(10, 12), Image.createImage(10, 12) };
        t.type = 1; t.level = 2; t.kind = 0; t.name = "";
        Definition.animations[5] = t;
        Game.mapColumns = 0; Game.mapRows = 40; Game.mapLimit = 40;
        Game.scrollX = 0; Game.scrollY = 0; Game.gameWidth = 200; Game.gameHeight = 200;
        Definition d = new Definition((short)1, false, false, false, true, false, 5, 0, 50, 3, 0, (short)50, (short)60, (byte)2, (byte)1, false, false);
        d.maxValue = 100;
        Player.getInstance().owner = d;
        Image img = Image.createImage(200, 200);
        ScaledGraphics g = new ScaledGraphics(img.getGraphics());
        for (int i = 0; i < 50; i++) { d.update(); d.paint(g); GameCanvas.frameCounter++; }
        d.activate(); d.playStateSound();
        Player p = Player.getInstance(); p.posX = 70; p.posY = 60;
        d.init(p); d.cooldown = -1;
        for (int i = 0; i < 30; i++) { d.update(); d.paint(g); Updatable.processAll(); GameCanvas.frameCounter++; }
        d.reset();
        for (int i = 0; i < 30; i++) { d.update(); d.paint(g); GameCanvas.frameCounter++; }
        System.out.println("phase " + d.phase + " pos " + d.posX + "," + d.posY + " queue " + Updatable.pendingQueue.size());
    }
}
