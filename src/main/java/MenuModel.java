/**
 * Keeps one shared list of ConsoleBuffer entries with a cursor into it, plus a separate list of
 * unique strings. getInstance builds the model on first use, and its constructor seeds four named
 * entries and appends lines to them. setEntryValue and createEntry add further entries at the end
 * of the list. incrementIndex and decrementIndex move the cursor with wrap-around, setIndex and
 * setCurrent place it directly, and getCurrent reads the entry it points at. reset drops the
 * shared instance, so the next getInstance starts again from the four seeds.
 */
public final class MenuModel {
   public static boolean settingFlag;
   public static boolean modeFlag;
   public static boolean optionFlag;
   public static boolean stateFlag;
   /**
    * Filled by initConstants in the static block: index 0 holds 1, 1 holds 0, 2 holds 3, 3 holds 4
    * and 4 holds 2.
    */
   private static int[] constants;
   public int index;
   public SyncVector strings;
   public SyncVector entries = new SyncVector();
   private static MenuModel instance;

   private static boolean isNull(Object value) {
      return value == null;
   }

   public final void incrementIndex() {
      MenuModel model = this;
      // Steps forward by 1 and wraps to 0 past the last entry; with four entries, index 3 becomes
      // 4, which exceeds 3, so it returns to 0.
      model.index = constants[0] + model.index;
      if(model.index > model.entries.size() - constants[0]) {
         model.index = constants[1];
      }

   }

   public final void addString(String value) {
      MenuModel model = this;

      // Linear scan with equals, so a string that is already present is not added a second time.
      for(int i = constants[1]; i < model.strings.size(); ++i) {
         String current = (String)model.strings.elementAt(i);
         if(current.equals(value)) {
            return;
         }
      }

      model.strings.addElement(value);
   }

   public final void removeString(String value) {
      MenuModel model = this;

      for(int i = constants[1]; i < model.strings.size(); ++i) {
         String current = (String)model.strings.elementAt(i);
         if(current.equals(value)) {
            // Only the first match is removed, and an absent value leaves the list unchanged.
            model.strings.removeElementAt(i);
            return;
         }
      }

   }

   public final boolean containsString(String value) {
      MenuModel model = this;

      for(int i = constants[1]; i < model.strings.size(); ++i) {
         String current = (String)model.strings.elementAt(i);
         if(current.equals(value)) {
            return true;
         }
      }

      return false;
   }

   public final void setEntryValue(String name, String first, String second) {
      MenuModel model = this;
      // Creates the named entry at the end of the list when it is missing, so repeated calls with
      // one name all add to the same entry.
      ConsoleBuffer entry = model.findEntry(name);
      if(isNull(entry)) {
         entry = model.createEntry(name);
      }

      entry.addMessagePair(first, second);
   }

   public final void setCurrent(ConsoleBuffer entry) {
      MenuModel model = this;
      model.index = model.entries.indexOf(entry);
   }

   public final ConsoleBuffer findEntry(String name) {
      MenuModel model = this;

      // Returns the first entry whose channelName equals name, or null when none matches.
      for(int i = constants[1]; i < model.entries.size(); ++i) {
         ConsoleBuffer entry = (ConsoleBuffer)model.entries.elementAt(i);
         if(entry.channelName.equals(name)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Seeds four fixed entries with ids 0, 1, 3 and 4; element 0 of each Strings array is the entry
    * name. Entries added later by createEntry come after these and take id 2.
    */
   public MenuModel() {
      MenuModel model = this;
      model.index = constants[1];
      model.strings = new SyncVector();
      model.entries.addElement(new ConsoleBuffer(Strings.menuNamesA[constants[1]], constants[1]));
      model.entries.addElement(new ConsoleBuffer(Strings.menuNamesB[constants[1]], constants[0]));
      model.entries.addElement(new ConsoleBuffer(Strings.menuNamesC[constants[1]], constants[2]));
      model.entries.addElement(new ConsoleBuffer(Strings.menuNamesD[constants[1]], constants[3]));
      ConsoleBuffer entry;
      (entry = model.findEntry(Strings.menuNamesC[constants[1]])).append(new StringBuffer("c8").append(Strings.menuNamesC[constants[0]]).toString());
      // The third seeded entry gets elements 1, 2 and 3 of its names array as lines, and the other
      // three entries get only element 1; every line is prefixed with c8.
      entry.append(new StringBuffer("c8").append(Strings.menuNamesC[constants[4]]).toString());
      entry.append(new StringBuffer("c8").append(Strings.menuNamesC[constants[2]]).toString());
      model.findEntry(Strings.menuNamesB[constants[1]]).append(new StringBuffer("c8").append(Strings.menuNamesB[constants[0]]).toString());
      model.findEntry(Strings.menuNamesD[constants[1]]).append(new StringBuffer("c8").append(Strings.menuNamesD[constants[0]]).toString());
      model.findEntry(Strings.menuNamesA[constants[1]]).append(new StringBuffer("c8").append(Strings.menuNamesA[constants[0]]).toString());
   }

   public final ConsoleBuffer createEntry(String name) {
      MenuModel model = this;
      // New entries take id 2, and the c2 line is added only when GameCanvas reports no pointer.
      ConsoleBuffer entry = new ConsoleBuffer(name, constants[4]);
      if(!GameCanvas.hasPointer) {
         entry.append(new StringBuffer("c2").append(Strings.c2Suffix).toString());
      }

      model.entries.addElement(entry);
      return entry;
   }

   public final ConsoleBuffer getCurrent() {
      // Relies on index lying within entries, because setIndex stores any value as given.
      return (ConsoleBuffer)this.entries.elementAt(this.index);
   }

   public final void decrementIndex() {
      MenuModel model = this;
      model.index -= constants[0];
      if(model.index < 0) {
         // Stepping below 0 wraps to the last entry, mirroring incrementIndex.
         model.index = model.entries.size() - constants[0];
      }

   }

   public static MenuModel getInstance() {
      // Built on first use and then reused until reset clears it.
      if(isNull(instance)) {
         instance = new MenuModel();
      }

      return instance;
   }

   public static void reset() {
      instance = null;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setIndexToLast() {
      MenuModel model = this;
      model.index = model.entries.size() - constants[0];
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = " ".length();
      constants[1] = 0;
      constants[2] = 3;
      constants[3] = 4;
      constants[4] = 4 ^ 6;
   }

   static {
      initConstants();
   }
}
