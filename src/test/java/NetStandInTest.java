/*
 * Plays one session through the program's own Controller requests and packet handling against a
 * GameServerStub on a free port, checking each step on both sides. The connection, the stub and
 * the game state are static and shared, so the stub is started once and everything is closed after
 * the class. Each step waits through await, which polls up to 100 times at 50 ms (5 s) and then
 * asserts.
 */
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Login, character list, creation, entering a map, moving, attacking and chat against the stand-in. */
public class NetStandInTest {
    private static GameServerStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        UiDevice.start();
        GameState.init();
        stub = new GameServerStub(0);
        stub.start();
    }

    @AfterClass
    public static void stopStub() throws Exception {
        Connection2.getInstance().close();
        stub.stop();
    }

    private interface Check {
        boolean ok();
    }

    private static void await(String what, Check check) throws InterruptedException {
        for (int i = 0; i < 100 && !check.ok(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, check.ok());
    }

    @Test
    public void aPlayThroughTheProgramsConnectionBuilderAndHandler() throws Exception {
        Connection2.getInstance().close();
        Connection2.getInstance().connect("127.0.0.1", stub.getPort());
        Controller.getInstance().login("ann", "pw", "");
        await("account", new Check() { public boolean ok() { return stub.accounts.containsKey("ann"); } });

        // Creating the character also brings the stub's item tables and animation sheets, 40 and 3
        // of them.
        Controller.getInstance().start("Ann", 0, 11);
        await("character list", new Check() { public boolean ok() {
            return ListPanel.getInstance().labels != null && "Ann".equals(ListPanel.getInstance().labels[0]); } });
        assertEquals(40, Game.itemTables.length);
        assertEquals(3, Definition.animations.length);

        Controller.getInstance().select("Ann");
        await("entered", new Check() { public boolean ok() { return "Ann".equals(Player.getInstance().label); } });
        // The player's id must be the one the stub gave the hero.
        assertEquals(stub.heroes.get("Ann").id, Player.getInstance().id);

        await("monsters", new Check() { public boolean ok() { return Game.definitions.size() > 0; } });
        final Definition mob = (Definition) Game.definitions.elementAt(0);
        final int hp = mob.currentValue;
        // attack takes the monsters to hit and a second list, here empty.
        SyncVector mobs = new SyncVector();
        mobs.addElement(mob);
        Controller.getInstance().attack(mobs, new SyncVector(), 0);
        await("hit", new Check() { public boolean ok() { return mob.currentValue < hp; } });

        Controller.getInstance().sendMove(150, 160);
        await("moved", new Check() { public boolean ok() { return stub.heroes.get("Ann").x == 150; } });

        // The chat reply is seen as growth of the first channel's messages.
        final SyncVector lines = ((ConsoleBuffer) MenuModel.getInstance().entries.elementAt(0)).messages;
        final int before = lines.size();
        Controller.getInstance().sendMessage("hi all");
        await("chat line", new Check() { public boolean ok() { return lines.size() > before; } });
    }
}
