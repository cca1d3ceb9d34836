/** An element of TextScriptParser.items (no members are used). */
public final class ScriptItem {
}
