package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An element of a view, laid out in a box of outerWidth and painted in it. Its flags are not kept.
 */
public abstract class ViewElement implements Updatable {
    protected final String id;
    protected final int kind;
    protected StyleSheet style;
    public int width;
    public int height;
    /**
     * The width of the box the element is given, paddings included.
     */
    public int outerWidth;
    public int paddingLeft;
    public int paddingRight;
    public int lineSpacing;
    public int maxHeight = Integer.MAX_VALUE;
    private boolean styled;

    public ViewElement(String id, int kind, int flags, StyleSheet style) {
        this.id = id;
        this.kind = kind;
        this.style = style;
    }

    public void update(long time, RenderContext context) {
    }

    protected void requestRepaint(RenderContext context, int x, int y, int width, int height) {
        context.repaint(x, y, width, height);
    }

    protected void onStyleChanged(StyleSheet style) {
    }

    protected void invalidateLayout() {
    }

    /**
     * Lays the element out in its box, less the paddings.
     */
    protected void refreshLayout() {
        int contentWidth = this.outerWidth - this.paddingLeft - this.paddingRight;
        this.layoutText(contentWidth, contentWidth, this.maxHeight);
    }

    protected void requestLayout() {
        this.invalidateLayout();
        this.refreshLayout();
    }

    protected void checkRelayout(int availableWidth) {
    }

    /**
     * The first style applied to an element is applied as the initial one.
     */
    public void applyStyle(StyleSheet style) {
        boolean initial = !this.styled;
        this.styled = true;
        this.style = style;
        this.applyStyle(style, initial);
        this.onStyleChanged(style);
    }

    public void applyStyle(StyleSheet style, boolean initial) {
    }

    protected abstract String getTagName();

    public abstract void paint(int x, int y, int left, int right, Graphics graphics);

    protected abstract void layoutText(int firstLineWidth, int availableWidth, int availableHeight);
}
