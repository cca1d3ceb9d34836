/** Storage mode of the image cache: 1 keeps downloaded images out of the record store. */
public final class GameConfig {
    /**
     * Left at 0, images are not kept out of the record store.
     */
    public static int storageMode;
}
