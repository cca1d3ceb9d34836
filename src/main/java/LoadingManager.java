/** Held by GameCanvas.loading; it keeps no state of its own. */
public final class LoadingManager {
}
