package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
    /**
     * Wraps text at spaces and at '\n': the first line to firstLineWidth, the others to
     * availableWidth, and none wider than maxWidth. A word wider than its line is cut. With
     * maxLines above 0 no more lines than that are kept, and where text was cut off the last one
     * ends in the ellipsis.
     */
    public static String[] wrap(String text, Font font, int firstLineWidth, int availableWidth, int maxWidth, String ellipsis, int maxLines) {
        Vector lines = new Vector();
        int length = text.length();
        int start = 0;
        while(start <= length && (maxLines <= 0 || lines.size() <= maxLines)) {
            int lineWidth = Math.min(lines.isEmpty() ? firstLineWidth : availableWidth, maxWidth);
            int end = start;
            int breakAt = -1;
            while(end < length && text.charAt(end) != '\n') {
                if(text.charAt(end) == ' ') {
                    breakAt = end;
                }

                if(font.substringWidth(text, start, end + 1 - start) > lineWidth) {
                    break;
                }

                ++end;
            }

            int next;
            if(end == length || text.charAt(end) == '\n') {
                next = end + 1;
            } else if(breakAt > start) {
                end = breakAt;
                next = breakAt + 1;
            } else {
                // No space to break at: the word is cut, keeping at least one character.
                end = Math.max(end, start + 1);
                next = end;
            }

            lines.addElement(text.substring(start, end));
            start = next;
        }

        if(maxLines > 0 && lines.size() > maxLines) {
            lines.setSize(maxLines);
            int lineWidth = Math.min(maxLines == 1 ? firstLineWidth : availableWidth, maxWidth);
            String last = (String)lines.lastElement();
            while(last.length() > 0 && font.stringWidth(last + ellipsis) > lineWidth) {
                last = last.substring(0, last.length() - 1);
            }

            lines.setElementAt(last + ellipsis, maxLines - 1);
        }

        String[] wrapped = new String[lines.size()];
        lines.copyInto(wrapped);
        return wrapped;
    }
}
