package unnamed;

/**
 * A list that grows in place: items holds the entries from index 0, and the slots after the last
 * one are null.
 */
public final class ListenerList {
    public Object[] items = new Object[4];
    private int count;

    public void add(Object item) {
        if(this.count == this.items.length) {
            Object[] grown = new Object[this.count * 2];
            System.arraycopy(this.items, 0, grown, 0, this.count);
            this.items = grown;
        }

        this.items[this.count++] = item;
    }
}
