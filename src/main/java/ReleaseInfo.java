/**
 * Holds a name template plus major and minor numbers for VersionLabel.
 */
public final class ReleaseInfo {
    public String name;
    public int major, minor;
}
