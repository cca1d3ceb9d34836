/**
 * Per-frame result of ScrollController.step: the chosen item index (-1 when none), whether a
 * selection was confirmed, and whether a drag is active.
 */
public final class ScrollResult {
	public boolean active;
	public int index;
	public boolean pinned;
	private static int[] defaults;

	private static void initDefaults() {
		(ScrollResult.defaults = new int[2])[0] = -" ".length();
		ScrollResult.defaults[1] = 0;
	}

	public ScrollResult() {
		super();
		this.index = ScrollResult.defaults[0];
		this.pinned = (ScrollResult.defaults[1] != 0);
	}

	static {
		initDefaults();
	}
}
