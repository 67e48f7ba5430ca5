package unnamed;

/**
 * A screen that ScreenManager can show; it must also be a Displayable.
 */
public interface ScreenView {
}
