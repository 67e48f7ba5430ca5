/*
 * Loads the string table lazily on the first lookup and keeps it in a static Hashtable keyed by
 * Integer id. load reads the resource one character at a time, drops '\r', and parses each line
 * when it reaches '\n' or the end of the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * The string table: the UTF-8 resource /strings.txt, one "id=text" a line, read on the first
 * lookup.
 */
public final class StringLookup {
    private static Hashtable table;

    /**
     * Null where the table has no entry for id.
     */
    public static String lookup(int id) {
        if(table == null) {
            table = load();
        }

        return (String)table.get(new Integer(id));
    }

    private static Hashtable load() {
        Hashtable entries = new Hashtable();
        try {
            Reader reader = new InputStreamReader(StringLookup.class.getResourceAsStream("/strings.txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // Treating -1 like '\n' parses a last line that has no trailing newline.
                if(c == '\n' || c == -1) {
                    String entry = line.toString();
                    int equals = entry.indexOf('=');
                    // equals > 0 skips blank lines and lines starting with '='; "12=a=b" maps 12
                    // to "a=b", split at the first '='.
                    if(equals > 0) {
                        entries.put(new Integer(Integer.parseInt(entry.substring(0, equals))), entry.substring(equals + 1));
                    }

                    line.setLength(0);
                } else if(c != '\r') {
                    line.append((char)c);
                }
            } while(c != -1);

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return entries;
    }
}
