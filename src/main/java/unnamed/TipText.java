package unnamed;

/**
 * One tip as the banner draws it: the first line and the second, either of which may be null.
 */
public final class TipText {
    public String primary;
    public String secondary;
}
