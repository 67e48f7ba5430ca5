/*
 * Tests TextLabel and TextWrapper against the emulator's small system font. Helpers build a style
 * holding one value, lay a label out in a box of a given width, and paint it onto a 200 by 100
 * image to find the leftmost and rightmost columns drawn in a colour. Private state (lines,
 * scrollOffset, textFormatter, id) is read and set through Emulator's reflection. The tests cover
 * wrapping and cutting, alignment, back-and-forth scrolling, restyling colour, scroll mode, max
 * width and max lines, and keeping or replacing a TextFormatter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextLabelTest {
    private static final String TEXT = "one two three four five six";
    private static final int RED = 0xff0000;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * The height of one laid-out line, so a label's height is its line count times this.
     */
    private int lineHeight;

    @Before
    public void startEmulator() throws Exception {
        Emulator.start();
        this.lineHeight = this.font.getHeight();
    }

    private StyleSheet style(int key, Object value) {
        StyleSheet style = new StyleSheet();
        style.font = this.font;
        style.set(key, value);
        return style;
    }

    private static TextLabel label(StyleSheet style, int boxWidth) {
        TextLabel label = new TextLabel("label", TEXT, style);
        // The first applyStyle is the initial one, and outerWidth must be set before
        // refreshLayout, because layout takes its width from outerWidth less the paddings, which
        // are 0 here.
        label.applyStyle(style);
        label.outerWidth = boxWidth;
        label.refreshLayout();
        return label;
    }

    /** The leftmost and rightmost columns painted in rgb, or -1 where none is. */
    private static int[] paint(TextLabel label, int rgb) {
        // A new mutable image is white, so any pixel in the sought colour comes from the label.
        Image image = Image.createImage(200, 100);
        label.paint(0, 0, 0, label.outerWidth, image.getGraphics());
        int[] columns = {-1, -1};
        int[] pixels = new int[200 * 100];
        image.getRGB(pixels, 0, 200, 0, 0, 200, 100);
        for(int i = 0; i < pixels.length; ++i) {
            // The mask drops the alpha byte that getRGB returns with each pixel.
            if((pixels[i] & 0xffffff) == rgb) {
                int x = i % 200;
                // The first match replaces the -1 that means no column has been found yet.
                columns[0] = columns[0] < 0 ? x : Math.min(columns[0], x);
                columns[1] = Math.max(columns[1], x);
            }
        }
        return columns;
    }

    private static String[] lines(TextLabel label) throws Exception {
        return (String[])Emulator.get(label, "lines");
    }

    @Test
    public void labelIsLaidOutInItsBoxAndPaintedInItsStyle() throws Exception {
        TextLabel label = label(this.style(-17, new ColorValue(RED)), 60);
        assertEquals("label", Emulator.get(label, "id"));
        assertEquals("label", Emulator.get(new TextLabel("label", TEXT), "id"));
        assertTrue(lines(label).length > 1);
        assertEquals(lines(label).length * this.lineHeight, label.height);
        int[] columns = paint(label, RED);
        assertTrue(columns[0] >= 0 && columns[1] < 60);

        StyleSheet right = this.style(-17, new ColorValue(RED));
        // With value 388 set to 2 in a 100 wide box, the text must start further right than in the
        // default layout above.
        right.set(388, new Integer(2));
        label = label(right, 100);
        assertTrue(paint(label, RED)[0] > columns[0]);
        label.setText("one");
        assertEquals(1, lines(label).length);
        // After setText the width is that of the widest line, here the single word.
        assertEquals(this.font.stringWidth("one"), label.width);
    }

    @Test
    public void wrapBreaksAtSpacesAndNewlinesCutsLongWordsAndEndsInTheEllipsis() {
        int width = this.font.stringWidth("one two");
        // The width fits exactly "one two", so "three" breaks to the next line at a space, and
        // '\n' forces "four" onto a line of its own.
        String[] lines = TextWrapper.wrap("one two three\nfour", this.font, width, width, Integer.MAX_VALUE, "...", 0);
        assertEquals(3, lines.length);
        assertEquals("one two", lines[0]);
        assertEquals("three", lines[1]);
        assertEquals("four", lines[2]);
        // With no space to break at, the first line is cut to the widest prefix within the first
        // line width, and the rest fits the 1000 wide lines.
        lines = TextWrapper.wrap("abcdefghij", this.font, this.font.stringWidth("abc"), 1000, 1000, "...", 0);
        assertEquals("abc", lines[0]);
        assertEquals("defghij", lines[1]);
        // Two lines are kept; the second is shortened until it plus "..." fits the width.
        lines = TextWrapper.wrap("one two three four", this.font, width, width, width, "...", 2);
        assertEquals(2, lines.length);
        assertTrue(lines[1].endsWith("..."));
        assertTrue(this.font.stringWidth(lines[1]) <= width);
        // Text that fits on one line gives one line and no ellipsis, since only a count above
        // maxLines trims.
        assertEquals(1, TextWrapper.wrap("one two", this.font, width, width, width, "...", 1).length);
    }

    @Test
    public void textWiderThanTheBoxScrollsBackAndForth() throws Exception {
        // Value 150 set to FALSE keeps the text on one line that scrolls, wider than the 30 wide
        // box.
        TextLabel label = label(this.style(150, Boolean.FALSE), 30);
        assertEquals(1, lines(label).length);
        final int[] repaints = new int[1];
        RenderContext context = new RenderContext(null, 0, 0) {
            public void repaint(int x, int y, int width, int height) {
                ++repaints[0];
            }
        };
        // The offset's lowest point: box width minus text width minus 1. If the text were 130
        // wide, that is -101, and walking one pixel at a time from 0 down to -101 and back up to 0
        // takes 202 updates, with one repaint each.
        int turn = 30 - this.font.stringWidth(TEXT) - 1;
        int lowest = 0;
        int steps = 0;
        do {
            label.update(0L, context);
            lowest = Math.min(lowest, ((Integer)Emulator.get(label, "scrollOffset")).intValue());
            ++steps;
        } while(((Integer)Emulator.get(label, "scrollOffset")).intValue() < 0);
        assertEquals(turn, lowest);
        assertEquals(-2 * turn, steps);
        assertEquals(steps, repaints[0]);
        label.update(0L, context);
        // Once back at 0, the next update starts a new pass at -1.
        assertEquals(new Integer(-1), Emulator.get(label, "scrollOffset"));
    }

    @Test
    public void restylingChangesColourScrollMaxWidthAndMaxLines() throws Exception {
        TextLabel label = label(this.style(-17, new ColorValue(RED)), 60);
        int wrapped = lines(label).length;
        label.applyStyle(this.style(-17, new ColorValue(0x00ff00)));
        // No red remains, so the colour comes from the current style, not the first one.
        assertEquals(-1, paint(label, RED)[0]);
        assertTrue(paint(label, 0x00ff00)[0] >= 0);

        label.applyStyle(this.style(150, Boolean.FALSE));
        // Each restyle is followed by a relayout before the lines are read.
        label.refreshLayout();
        assertEquals(1, lines(label).length);
        label.applyStyle(this.style(150, Boolean.TRUE));
        label.refreshLayout();
        assertEquals(wrapped, lines(label).length);

        // Value 412 caps the lines at 2, and the cut text ends in the ellipsis.
        label.applyStyle(this.style(412, new Integer(2)));
        label.refreshLayout();
        assertEquals(2, lines(label).length);
        assertTrue(lines(label)[1].endsWith("..."));

        // Value 369 bounds the width below the 60 wide box.
        label.applyStyle(this.style(369, new Integer(30)));
        label.refreshLayout();
        assertTrue(label.width <= 30);
    }

    @Test
    public void labelThatStopsScrollingIsAlignedAgain() throws Exception {
        StyleSheet centred = this.style(-17, new ColorValue(RED));
        centred.set(388, new Integer(3));
        int[] expected = paint(label(centred, 60), RED);
        StyleSheet scrolling = this.style(-17, new ColorValue(RED));
        scrolling.set(388, new Integer(3));
        scrolling.set(150, Boolean.FALSE);
        TextLabel label = label(scrolling, 60);
        // Forces an offset left over from scrolling; turning scrolling off must drop it so that
        // the centred paint matches the reference.
        Emulator.set(label, "scrollOffset", new Integer(-10));
        centred.set(150, Boolean.TRUE);
        label.applyStyle(centred);
        label.refreshLayout();
        int[] columns = paint(label, RED);
        assertEquals(expected[0], columns[0]);
        assertEquals(expected[1], columns[1]);
    }

    @Test
    public void formatterOfTheSameClassIsKeptAndAnotherReplacesIt() throws Exception {
        // Formatter sets perLabelInstance, so the label must make its own instance rather than use
        // the shared one.
        Formatter shared = new Formatter();
        TextLabel label = label(this.style(88, shared), 60);
        Formatter own = (Formatter)Emulator.get(label, "textFormatter");
        assertNotSame(shared, own);
        // Line height comes from the formatter's getHeight of 10, not from the font.
        assertEquals(lines(label).length * 10, label.height);
        paint(label, RED);
        // Every laid-out line goes through the formatter's drawString.
        assertEquals(lines(label).length, own.drawn.size());

        label.applyStyle(this.style(88, shared));
        assertSame(own, Emulator.get(label, "textFormatter"));
        // Styled twice: once on the first style and once on this restyle, which keeps the same
        // instance because the class is the same.
        assertEquals(2, own.styled);
        Formatter other = new Formatter() {
        };
        // An anonymous subclass is a different class, so it replaces the label's formatter, and
        // the label holds the given instance itself.
        label.applyStyle(this.style(88, other));
        assertSame(other, Emulator.get(label, "textFormatter"));
        label.applyStyle(this.style(-17, new ColorValue(RED)));
        // A style without value 88 leaves the label with no formatter.
        assertNull(Emulator.get(label, "textFormatter"));
    }

    public static class Formatter extends TextFormatter {
        int styled;
        final Vector drawn = new Vector();

        public Formatter() {
            this.perLabelInstance = true;
        }

        public void applyStyle(StyleSheet style) {
            ++this.styled;
        }

        public void onUpdate(TextLabel label, RenderContext context) {
        }

        public void drawString(String text, int color, int x, int y, int anchor, Graphics graphics) {
            this.drawn.addElement(text);
        }

        /**
         * Widths are character counts and each line is 10 tall, the 10 the height assertion
         * multiplies by.
         */
        public int stringWidth(String text) {
            return text.length();
        }

        public int getHeight() {
            return 10;
        }
    }
}
