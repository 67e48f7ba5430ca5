/*
 * Base class for saveable drawable parts whose saved state is a single int value. readState and
 * writeState handle that int as four bytes. Subclasses must implement paint and may override the
 * empty style, lifecycle and tick hooks. A subclass that adds state must extend both state methods
 * in the same order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Widget implements Saveable {
    public int value = 0;

    public void applyStyle(StyleSheet style) {
    }

    public void readState(DataInputStream stream) throws IOException {
        this.value = stream.readInt();
    }

    public void writeState(DataOutputStream stream) throws IOException {
        stream.writeInt(this.value);
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public void onReset() {
    }

    public void onTick(ViewHost host, ViewElement element, long time, RenderContext context) {
    }

    public abstract void paint(int x, int y, int width, int height, Graphics graphics);
}
