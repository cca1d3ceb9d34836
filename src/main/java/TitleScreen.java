public final class TitleScreen implements ActionListener
{
	public boolean visible;
	private static TitleScreen instance;
	public MenuItem refreshTimer;
	public MenuItem pendingAction;
	public MenuItem repaintTimer;
	private long lastTick;
	public MultiTapTextField panel;
	Game owner;
	public String message;
	private static int[] constants;
	
	static
	{
		initConstants();
	}
	
	protected TitleScreen() {
		this.visible = (TitleScreen.constants[0] != 0);
		this.lastTick = 0L;
		this.repaintTimer = new MenuItem(
				Strings.menuLabel, this,
				TitleScreen.constants[1], null,
				TitleScreen.constants[2],
				GameCanvas.screenHeight - GameScreen.boundsHeight + TitleScreen.constants[2]);
		this.refreshTimer = new MenuItem(
				Strings.backLabel, this,
				TitleScreen.constants[3], null,
				GameCanvas.screenWidth - TitleScreen.constants[4],
				GameCanvas.screenHeight - GameScreen.boundsHeight + TitleScreen.constants[2]);
		this.pendingAction = null;
		(this.panel = new MultiTapTextField())
				.title = HexXorDecoder.decodeHexXor("");
		this.panel.posX = TitleScreen.constants[5];
		this.panel.width = GameCanvas2.instance.getCols() - TitleScreen.constants[6];
		this.panel.height = GameScreen.softkeyOffset + TitleScreen.constants[7];
		this.panel.focused = (TitleScreen.constants[2] != 0);
		this.panel.setMaxLength(TitleScreen.constants[8]);
	}
	
	public final void setMessage(final String message) {
		this.refreshTimer.label = Strings.idleLabel;
		this.message = message;
		if (null == GameCanvas.overlay)
		{
			this.visible = (TitleScreen.constants[2] != 0);
			if ((GameCanvas.hasPointer ? 1 : 0) != 0) {
				this.panel.display();
			}
		}
		this.panel.placeholderText = message;
	}
	
	public final void open(final int n, final Game owner, final String message) {
		this.refreshTimer.label = Strings.idleLabel;
		this.message = message;
		this.panel.handleKey(n);
		"".length();
		if (!this.panel.getText().equals("") && null == GameCanvas.overlay)
		{
			this.owner = owner;
			this.visible = (TitleScreen.constants[2] != 0);
		}
		this.panel.placeholderText = message;
	}
	
	@Override
	public final void handleCommand(final int n, final Object o) {
		switch (n) {
		case 8000: {
			if (null != this.owner) {
				final long currentTimeMillis;
				// at most one send per second
				if ((currentTimeMillis = System.currentTimeMillis()) - this.lastTick < 1000L)
				{
					return;
				}
				this.lastTick = currentTimeMillis;
				Game.sendMessage(this.panel.getText(), this.message);
				this.panel.setText("");
				this.refreshTimer.label = Strings.idleLabel;
				return;
			}
			break;
		}
		case 8001: {
			this.panel.deleteChar();
			if (this.panel.getText().equals(""))
			{
				this.visible = (TitleScreen.constants[0] != 0);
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
			this.panel.render(scaledGraphics);
		}
	}
	
	public static TitleScreen getInstance()
	{
		if (null == TitleScreen.instance)
		{
			return TitleScreen.instance = new TitleScreen();
		}
		return TitleScreen.instance;
	}
	
	private static void initConstants()
	{
		(TitleScreen.constants = new int[9])[0] = 0;
		TitleScreen.constants[1] = 8000;
		TitleScreen.constants[2] = 1;
		TitleScreen.constants[3] = 8001;
		TitleScreen.constants[4] = 53;
		TitleScreen.constants[5] = 16;
		TitleScreen.constants[6] = 32;
		TitleScreen.constants[7] = 2;
		TitleScreen.constants[8] = 40;
	}
}
