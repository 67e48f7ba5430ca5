/*
 * Round-trips Saveable objects through memory: write runs writeState into a byte array and read
 * feeds those bytes to readState. It covers a text state holding a non-ASCII string, the same
 * state holding null, and a widget's int value.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class SavedStateTest {
    private static byte[] write(Saveable state) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        state.writeState(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static void read(Saveable state, byte[] bytes) throws IOException {
        state.readState(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void textStateReadsBackAsWritten() throws IOException {
        TextState written = new TextState();
        written.text = "Clé";
        byte[] saved = write(written);
        TextState read = new TextState();
        read(read, saved);
        assertEquals("Clé", read.text);
        // Writing the read copy yields the same bytes, so reading loses nothing that writeState
        // wrote.
        assertArrayEquals(saved, write(read));

        written.text = null;
        // Null is read back as null, not as an empty string, and replaces the "Clé" read before.
        read(read, write(written));
        assertNull(read.text);
    }

    @Test
    public void widgetValueReadsBackAsWritten() throws IOException {
        Widget written = new TestWidget();
        written.value = -42;
        Widget read = new TestWidget();
        read(read, write(written));
        assertEquals(-42, read.value);
    }

    /**
     * A minimal concrete Widget; paint does nothing because only the saved state is checked.
     */
    private static final class TestWidget extends Widget {
        public void paint(int x, int y, int width, int height, Graphics graphics) {
        }
    }
}
