/** A label template: the format text with "#" where the value goes, and its type id. */
public final class LabelDefinition {
    /**
     * Neither field is set here; the holder fills both after construction.
     */
    public int type;
    public String format;
}
