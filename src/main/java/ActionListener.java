/** Receives the action of a MenuItem (soft key, button, strip entry). */
public interface ActionListener {
    /**
     * id is the number the MenuItem was built with, e.g. 8000; data may be null.
     */
    void handleCommand(int id, Object data);
}
