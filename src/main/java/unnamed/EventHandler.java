package unnamed;

/**
 * Hears the events EventBus dispatches to it.
 */
public interface EventHandler {
    void handle(String eventName, Object value);
}
