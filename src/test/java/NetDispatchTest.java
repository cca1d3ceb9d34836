/*
 * Feeds hand-built server messages straight to Session.handlePacket and checks the game fields
 * they set. Each test writes payloads into the DataOutputStream. dispatch wraps the bytes written
 * so far with a type byte in a StreamBuffer, hands it over and starts an empty stream, so several
 * messages can follow each other in one test. The player and definition lists are static and
 * shared, so they are emptied before each test.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each server message lands where the program reads it (Session.handlePacket). */
public class NetDispatchTest {
    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }

    private ByteArrayOutputStream bytes;
    private DataOutputStream out;

    @Before
    public void clear() {
        Game.players.removeAllElements();
        Game.definitions.removeAllElements();
        fresh();
    }

    private void fresh() {
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
    }

    private void dispatch(int type) throws Exception {
        new Session().handlePacket(new StreamBuffer((byte) type, bytes.toByteArray()));
        fresh();
    }

    @Test
    public void playersAppearMoveAndLeave() throws Exception {
        // Message 105 adds player 77 named Bob, which is then looked up again by name.
        out.writeInt(77);
        out.writeUTF("Bob");
        out.writeByte(1);
        out.writeShort(2);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(100);
        out.writeShort(50);
        out.writeShort(3);
        out.writeInt(40);
        out.writeInt(90);
        dispatch(105);
        Player bob = Game.findPlayerByName("Bob");
        assertEquals(77, bob.id);
        // Message 106 sends player 77 toward (130, 60); message 107 below removes it.
        out.writeInt(77);
        out.writeShort(130);
        out.writeShort(60);
        dispatch(106);
        assertTrue(bob.walking);
        assertEquals(130, bob.destX);
        assertEquals(60, bob.destY);
        out.writeInt(77);
        dispatch(107);
        assertNull(Game.findPlayerById(77));
    }

    @Test
    public void monsterHitToZeroDiesAndLeaves() throws Exception {
        // Message 125 defines the animation Slime, found afterwards at animations[0].
        out.writeShort(1);
        out.writeUTF("Slime");
        out.writeByte(2);
        out.writeByte(0);
        out.writeByte(0);
        dispatch(125);
        assertEquals("Slime", Definition.animations[0].name);
        // Message 108 spawns monster 5. Both of its ints are 60, so maxValue is 60 whichever of
        // them it comes from.
        out.writeShort(5);
        out.writeShort(0);
        out.writeShort(200);
        out.writeShort(80);
        out.writeInt(60);
        out.writeByte(0);
        out.writeInt(60);
        dispatch(108);
        Definition mob = (Definition) Game.definitions.elementAt(0);
        assertEquals(60, mob.maxValue);
        // Message 111 hits monster 5 down to 0, which also leaves its phase at 0; message 110 then
        // removes it.
        out.writeShort(5);
        out.writeInt(0);
        out.writeInt(60);
        out.writeInt(0);
        dispatch(111);
        assertEquals(0, mob.currentValue);
        assertEquals(0, mob.phase);
        out.writeShort(5);
        dispatch(110);
        assertEquals(0, Game.definitions.size());
    }

    @Test
    public void hpAndLevelOfTheLocalPlayer() throws Exception {
        Player me = Player.getInstance();
        // Id 9 is given to the local player so that the message for player 9 is about it. hp is
        // the first int after the id, and mp is the third.
        me.id = 9;
        out.writeInt(9);
        out.writeInt(25);
        out.writeInt(100);
        out.writeInt(7);
        out.writeInt(50);
        dispatch(112);
        assertEquals(25, me.hp);
        assertEquals(7, me.mp);
        out.writeShort(4);
        out.writeLong(321L);
        dispatch(113);
        assertEquals(4, me.level);
        assertEquals(321L, me.experience);
    }

    /**
     * Writes one item record as messages 114 and 118 read it: slot byte, count, id, two bytes,
     * name, an empty second string and fixed trailing fields.
     */
    private void item(int slot, int count, int id, String name) throws Exception {
        out.writeByte(slot);
        out.writeShort(count);
        out.writeShort(id);
        out.writeByte(0);
        out.writeByte(1);
        out.writeUTF(name);
        out.writeUTF("");
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(10);
        out.writeByte(1);
    }

    @Test
    public void bagPutsEachItemInItsSlot() throws Exception {
        // A bag of 10 slots with 1 item, which lands in slot 3 and leaves slot 0 empty.
        out.writeByte(10);
        out.writeByte(1);
        item(3, 5, 40, "Potion");
        dispatch(114);
        TimedItem[] bag = Player.getInstance().activeSlots;
        assertEquals(10, bag.length);
        assertNull(bag[0]);
        assertEquals(5, bag[3].count);
        assertEquals("Potion", bag[3].info.name);
    }

    @Test
    public void tradeShowsThePartnersItemsAndCloses() throws Exception {
        // Message 118 with 2 opens a trade with Bob showing one item; with 0 it closes it,
        // clearing loggedIn and playerSlots.
        out.writeByte(2);
        out.writeUTF("Bob");
        out.writeByte(1);
        item(0, 2, 41, "Gem");
        dispatch(118);
        assertTrue(Game.loggedIn);
        assertEquals("Gem", Game.playerSlots[0].info.name);
        out.writeByte(0);
        out.writeUTF("Bob");
        dispatch(118);
        assertFalse(Game.loggedIn);
        assertNull(Game.playerSlots);
    }

    @Test
    public void skillsReplaceTheSkillList() throws Exception {
        // Message 119 with one skill record; afterwards the list holds only that skill, with icon
        // 12 and duration 1500.
        out.writeByte(1);
        out.writeShort(12);
        out.writeByte(2);
        out.writeShort(60);
        out.writeShort(40);
        out.writeByte(3);
        out.writeInt(1500);
        dispatch(119);
        Unit skill = (Unit) Player.getInstance().skills.elementAt(0);
        assertEquals(1, Player.getInstance().skills.size());
        assertEquals(12, skill.template.iconIndex);
        assertEquals(1500, skill.duration);
    }
}
