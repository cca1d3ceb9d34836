public final class MobType {
  public String label;
  /**
   * The part indices select entries in Game.itemTables when a Mob is drawn.
   */
  public int kind, partIndexA, partIndexB, partIndexC;
  public String frameNames[][];
}
