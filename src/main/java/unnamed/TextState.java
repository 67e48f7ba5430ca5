/*
 * Saves and restores a text string and an enabled flag. readState reads in the same order
 * writeState writes: the text through StreamUtil, then the boolean. The two must be changed
 * together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TextState implements Saveable {
    public String text = null;
    private boolean enabled = true;

    public final void readState(DataInputStream stream) throws IOException {
        this.text = (String)StreamUtil.readObject(stream);
        this.enabled = stream.readBoolean();
    }

    public final void writeState(DataOutputStream stream) throws IOException {
        StreamUtil.writeObject(this.text, stream);
        stream.writeBoolean(this.enabled);
    }
}
