package unnamed;

/**
 * What a Callback is handed.
 */
public class EventData {
}
