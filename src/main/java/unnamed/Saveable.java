package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * State that is written to a stream and read back in the same order.
 */
public interface Saveable {
    void readState(DataInputStream stream) throws IOException;

    void writeState(DataOutputStream stream) throws IOException;
}
