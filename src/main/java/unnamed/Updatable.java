package unnamed;

/**
 * Declares a per-tick hook that takes a time and a render context.
 */
public interface Updatable {
    void update(long time, RenderContext context);
}
