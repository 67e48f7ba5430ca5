package unnamed;

/**
 * What holds the view elements a Widget ticks with.
 */
public interface ViewHost {
}
