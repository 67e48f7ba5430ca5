package unnamed;

/**
 * What owns the screens of the MIDlet.
 */
public interface ScreenHost {
}
