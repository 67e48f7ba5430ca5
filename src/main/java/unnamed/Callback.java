/*
 * Declares a single-method listener that is handed an event's data object.
 */
package unnamed;

public interface Callback {
    void onEvent(EventData event);
}
