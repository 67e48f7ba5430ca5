package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamUtil {
    /**
     * Writes a String or null: a flag for whether there is a value, then the value.
     */
    public static void writeObject(Object value, DataOutputStream stream) throws IOException {
        stream.writeBoolean(value != null);
        if(value != null) {
            stream.writeUTF((String)value);
        }
    }

    public static Object readObject(DataInputStream stream) throws IOException {
        return stream.readBoolean() ? stream.readUTF() : null;
    }
}
