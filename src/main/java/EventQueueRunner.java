final class EventQueueRunner implements Runnable {
	
	/*
	 The connection's writer: it creates the queue of outgoing requests and, while the connection is up
	 and the key exchange is done, writes them to the server in the order they were queued.
	 */	
	private static int[] constants;

	static {
		initConstants();
	}
	
	final Connection2 owner;
	
	public EventQueueRunner(Connection2 owner) {
		 this.owner = owner;
		 Connection2.setQueue(this.owner, new SyncVector());
	}
	
	private static boolean isPositive(int i) {
		return i > 0;
	}
	
	private static void initConstants() {
		EventQueueRunner.constants = new int[1];
		EventQueueRunner.constants[0] = (180 + 63 - 187 + 158 ^ 58 + 57 - 84 + 101) & (0x1a ^ 0x70 ^ (7 ^ 0x3f) ^ -" ".length());
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	public final void run() {
		 while (isNonZero(owner.connected ? 1 : 0)) {
			 try {
				 if (isNonZero(owner.encrypted ? 1 : 0)) {
					 while (isPositive(Connection2.getQueue(this.owner).size())) {
						 Game.beforeHandlingPacket();
						 StreamBuffer packet;
						 packet = (StreamBuffer) Connection2.getQueue(this.owner).elementAt(EventQueueRunner.constants[0]);
						 Connection2.getQueue(this.owner).removeElementAt(EventQueueRunner.constants[0]);
						 Connection2.sendPacket(this.owner, packet);
					 }
				 }
				 
				 try {
					Thread.sleep(10L);					
				 } catch (InterruptedException ignored) {}
	 
			 } catch (Exception ex) {					 
				 ex.printStackTrace();
			 }
		 }
	}	
}
