/**
 * A step handler that shows a named popup once, when the player's questIndex is exactly 3. The
 * waiting flag starts true when MainMenuScreen reports no valid save: the constants fold to 1 and
 * 2, and only 1 keeps its low bit under the mask. In that case the popup is never shown. Otherwise
 * the first matching step shows it, pauses 5000 ms and sets the flag. Every other step goes to
 * ActionHandler.onStep.
 */
public final class EventTile extends ActionHandler {

	private String name;
	private boolean waiting;
	private static int[] constants;

	static {
		initConstants();
	}

	public EventTile(String name) {
		super(constants[0]);
		waiting = ((isZero(MainMenuScreen.hasValidSave() ? 1 : 0) ? constants[1] : constants[2]) & 1) != 0;
		this.name = name;
	}

	@Override
	public final boolean isFinished(Player p) {
		return isAtLeast(p.questIndex, constants[3]) ? constants[1] != 0 : constants[2] != 0;
	}

	@Override
	public final void onStep(Player player, byte map, byte npc) {
		// at progress 3, and only while not yet marked, show the popup and pause for five seconds
		if (isEqualTo(player.questIndex, constants[4]) && isZero(waiting ? 1 : 0)) {
			Popup.getInstance().clear();
			Popup.getInstance().show(name, HexXorDecoder.decodeHexXor(""), "");
			MainCommandHandler.pause(5000L);
			waiting = (constants[1]) != 0;
		} else
			super.onStep(player, map, npc);

	}

	@Override
	public final String toString() {
		return HexXorDecoder.decodeHexXor("");
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isEqualTo(int a, int b) {
		return a == b;
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 81 ^ 87;
		constants[1] = " ".length();
		constants[2] = (21 ^ 85 ^ (101 ^ 54)) & (7 ^ 34 ^ (180 ^ 130) ^ -" ".length());
		constants[3] = 117 ^ 100;
		constants[4] = "   ".length();
	}
}
