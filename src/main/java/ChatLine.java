public final class ChatLine implements ActionListener
{
	public boolean visible;
	private static ChatLine instance;
	public MenuItem backButton;
	public MenuItem centerButton;
	public MenuItem sendButton;
	private long lastSendTime;
	public MultiTapTextField field;
	Game owner;
	public String target;
	/**
	 * Index 0 is 0 (false) and 2 is 1 (true). 1 and 3 are the command ids 8000 and 8001 that
	 * handleCommand switches on. 8 is the 40-character limit.
	 */
	private static int[] constants;
	
	static
	{
		initConstants();
	}
	
	protected ChatLine() {
		// Starts hidden, since constants[0] is 0.
		this.visible = (ChatLine.constants[0] != 0);
		this.lastSendTime = 0L;
		// Menu at x 1 and Back at screenWidth minus 53, both at the same y: 1 below the top of the
		// bottom bounds.
		this.sendButton = new MenuItem(
				Strings.menuLabel, this,
				ChatLine.constants[1], null,
				ChatLine.constants[2],
				GameCanvas.screenHeight - GameScreen.boundsHeight + ChatLine.constants[2]);
		this.backButton = new MenuItem(
				Strings.backLabel, this,
				ChatLine.constants[3], null,
				GameCanvas.screenWidth - ChatLine.constants[4],
				GameCanvas.screenHeight - GameScreen.boundsHeight + ChatLine.constants[2]);
		this.centerButton = null;
		(this.field = new MultiTapTextField())
				.title = HexXorDecoder.decodeHexXor("");
		this.field.posX = ChatLine.constants[5];
		// x 16 and width cols minus 32 leave a 16 margin on each side.
		this.field.width = GameCanvas2.instance.getCols() - ChatLine.constants[6];
		this.field.height = GameScreen.softkeyOffset + ChatLine.constants[7];
		this.field.focused = (ChatLine.constants[2] != 0);
		this.field.setMaxLength(ChatLine.constants[8]);
	}
	
	public final void setTarget(final String target) {
		this.backButton.label = Strings.idleLabel;
		this.target = target;
		// While an overlay is up the line does not appear; only the target and placeholder change.
		if (null == GameCanvas.overlay)
		{
			this.visible = (ChatLine.constants[2] != 0);
			// On pointer devices the field is displayed at once, as there may be no key to start
			// typing.
			if ((GameCanvas.hasPointer ? 1 : 0) != 0) {
				this.field.display();
			}
		}
		this.field.placeholderText = target;
	}
	
	public final void open(final int key, final Game owner, final String target) {
		this.backButton.label = Strings.idleLabel;
		this.target = target;
		// The opening key goes to the field first; the line shows, and the owner is set, only if
		// that key produced text.
		this.field.handleKey(key);
		"".length();
		if (!this.field.getText().equals("") && null == GameCanvas.overlay)
		{
			this.owner = owner;
			this.visible = (ChatLine.constants[2] != 0);
		}
		this.field.placeholderText = target;
	}
	
	@Override
	public final void handleCommand(final int id, final Object data) {
		switch (id) {
		case 8000: {
			// Without an owner the send does nothing.
			if (null != this.owner) {
				final long currentTimeMillis;
				// at most one send per second
				if ((currentTimeMillis = System.currentTimeMillis()) - this.lastSendTime < 1000L)
				{
					return;
				}
				// Only a send that goes out sets the time, so a refused press does not push the
				// next window back.
				this.lastSendTime = currentTimeMillis;
				Game.sendMessage(this.field.getText(), this.target);
				this.field.setText("");
				this.backButton.label = Strings.idleLabel;
				return;
			}
			break;
		}
		case 8001: {
			// Back deletes one character; emptying the field hides the line and closes the owner.
			this.field.deleteChar();
			if (this.field.getText().equals(""))
			{
				this.visible = (ChatLine.constants[0] != 0);
				this.owner.close();
			}
			break;
		}
		default:
			break;
		}
	}
	
	public final void paint(final ScaledGraphics scaledGraphics)
	{
		if ((this.visible ? 1 : 0) != 0)
		{
			this.field.render(scaledGraphics);
		}
	}
	
	public static ChatLine getInstance()
	{
		if (null == ChatLine.instance)
		{
			// Created on first use; every caller shares the one instance.
			return ChatLine.instance = new ChatLine();
		}
		return ChatLine.instance;
	}
	
	private static void initConstants()
	{
		(ChatLine.constants = new int[9])[0] = 0;
		ChatLine.constants[1] = 8000;
		ChatLine.constants[2] = 1;
		ChatLine.constants[3] = 8001;
		ChatLine.constants[4] = 53;
		ChatLine.constants[5] = 16;
		ChatLine.constants[6] = 32;
		ChatLine.constants[7] = 2;
		ChatLine.constants[8] = 40;
	}
}
