package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Style values by number: 88 the TextFormatter, 388 the alignment (an Integer), -17 the text colour
 * (a ColorValue), 150 no-scroll and 253 auto-scroll (Booleans), 369 the max width and 412 the max
 * lines (Integers).
 */
public class StyleSheet {
    /**
     * The alignment used where the style has no value 388.
     */
    public int alignment;
    public Font font;
    private final Hashtable values = new Hashtable();

    public void set(int key, Object value) {
        this.values.put(new Integer(key), value);
    }

    public Object getObject(int key) {
        return this.values.get(new Integer(key));
    }

    public Integer getInteger(int key) {
        return (Integer)this.getObject(key);
    }

    public Boolean getBoolean(int key) {
        return (Boolean)this.getObject(key);
    }

    public ColorValue getColor(int key) {
        return (ColorValue)this.getObject(key);
    }

    /**
     * Null where the style names no font.
     */
    public Font getFont() {
        return this.font;
    }

    /**
     * The colour of value -17, black where there is none.
     */
    public int getTextColor() {
        ColorValue color = this.getColor(-17);
        return color != null ? color.getRgb() : 0;
    }
}
