/**
 * Holds a name with level and tier values and an enabled flag that starts false.
 */
public final class Descriptor {

    public String name;
    public short level;
    public short tier;
    public boolean enabled = false;

    public Descriptor(String n, short lv, short tr) {
        this.level = lv;
        this.tier = tr;
        this.name = n;
    }
}
