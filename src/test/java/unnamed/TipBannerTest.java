/*
 * Tests that the random tip banner and its tip source load the right language tables, build the
 * key and text lines, pick a font and react to keys. Each test starts the midlet through the
 * emulator and puts the saved language back afterwards, because tests overwrite
 * Main.instance.language. The helpers set the language before building a TipSource, swap a
 * banner's private tip table for one-entry arrays via Emulator.get, and paint at a chosen width
 * with a fixed height of 220. The test then reads the banner's private currentTip or font field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import de.vcbasic.dissmaster.Language;
import de.vcbasic.dissmaster.Main;

public class TipBannerTest {
    /**
     * The language active after the emulator starts, kept so each test can change
     * Main.instance.language freely.
     */
    private Language language;

    @Before
    public void startMidlet() throws Exception {
        this.language = Emulator.start().language;
    }

    @After
    public void restoreLanguage() {
        Main.instance.language = this.language;
    }

    private static TipSource tips(String language) {
        // The language is set before construction, so the new source's tables are the ones for
        // that language.
        Main.instance.language = new Language(language);
        return new TipSource();
    }

    /** A banner whose tip table holds one text, its key and its section. */
    private static RandomTipBanner banner(String text, String key, String section) throws Exception {
        RandomTipBanner banner = new RandomTipBanner();
        TipSource tips = (TipSource)Emulator.get(banner, "tips");
        tips.texts = new String[] {text};
        tips.keys = new String[] {key};
        // A null section leaves the whole sections array null, like a table that has no section
        // column at all.
        tips.sections = section == null ? null : new String[] {section};
        return banner;
    }

    private static TipText paint(RandomTipBanner banner, int width) throws Exception {
        // Only the width varies between calls; the font test depends on this, while 220 matches a
        // 176x220 screen.
        banner.paintBanner(Image.createImage(width, 220).getGraphics(), width, 220);
        return (TipText)Emulator.get(banner, "currentTip");
    }

    @Test
    public void bannerDrawsARandomTipFromTheTable() throws Exception {
        Main.instance.language = new Language("en");
        RandomTipBanner banner = new RandomTipBanner();
        Image image = Image.createImage(176, 220);
        banner.paint(image.getGraphics());
        TipText tip = (TipText)Emulator.get(banner, "currentTip");
        // The random entry may come with a key that takes a section or with a plain key, so both
        // prefixes are accepted.
        assertTrue(tip.primary.startsWith("Key ") || tip.primary.startsWith("Plain key "));
        assertTrue(tip.secondary.startsWith("Text "));
        int[] row = new int[176];
        int white = 0;
        for(int y = 0; y < 220; ++y) {
            image.getRGB(row, 0, 176, 0, y, 176, 1);
            for(int x = 0; x < 176; ++x) {
                // The mask drops the alpha byte, so only pure white RGB counts; more than 20 such
                // pixels shows the banner drew something.
                white += (row[x] & 0xffffff) == 0xffffff ? 1 : 0;
            }
        }
        assertTrue(white > 20);
    }

    @Test
    public void frenchTableSplitsKeysAtTheFirstBar() {
        TipSource tips = tips("FR");
        assertEquals(967, tips.texts.length);
        // The French table has no sections; its keys are split off at the first bar instead.
        assertNull(tips.sections);
        // texts[0] is entry 963, texts[9] entry 964 and texts[11] entry 986.
        assertEquals("Clé 963", tips.keys[0]);
        assertEquals("Texte 963", tips.texts[0]);
        assertNull(tips.keys[9]);
        assertEquals("Texte 964 sans clé", tips.texts[9]);
        assertEquals("Clé 986", tips.keys[11]);
        // Only the first bar splits, so the later "|barre" stays part of the text.
        assertEquals("Texte 986, une ligne plus longue|barre", tips.texts[11]);
    }

    @Test
    public void otherTablesSplitSectionsAtTheFirstSlash() {
        TipSource tips = tips("de");
        assertEquals(270, tips.keys.length);
        // The key keeps its trailing " - ".
        assertEquals("Key 105 - ", tips.keys[0]);
        // texts[0] is entry 375, texts[1] entry 486 and texts[2] entry 597.
        assertEquals("Part 0", tips.sections[0]);
        // Only the first slash splits, so "and/or" survives inside the text.
        assertEquals("Text 375, a longer line and/or more", tips.texts[0]);
        assertNull(tips.sections[1]);
        assertEquals("Text 486 with no section", tips.texts[1]);
        assertNull(tips.sections[2]);
        assertEquals("Text 597 and/or more", tips.texts[2]);
    }

    @Test
    public void keyGetsTheSectionUnlessItIsLiteral() throws Exception {
        TipText tip = paint(banner("text", "key ", "section"), 176);
        // The section is appended directly to the key: "key " + "section" gives "key section".
        assertEquals("key section", tip.primary);
        assertEquals("text", tip.secondary);
        // A leading ")" marks the key as literal: it is stripped and no section is added.
        tip = paint(banner("text", ")literal", "section"), 176);
        assertEquals("literal", tip.primary);
    }

    @Test
    public void tipWithNoKeyPaintsWithoutFailing() throws Exception {
        TipText tip = paint(banner("text", null, null), 176);
        assertNull(tip.primary);
        assertEquals("text", tip.secondary);
        RandomTipBanner banner = banner("text", null, null);
        ((TipSource)Emulator.get(banner, "tips")).keys = null;
        assertEquals("text", paint(banner, 176).secondary);
    }

    @Test
    public void spanishAndItalianSwapTheLines() throws Exception {
        Main.instance.language = new Language("it");
        // Under "it" the text becomes the primary line and the key with its section becomes the
        // secondary line.
        TipText tip = paint(banner("text", "key ", "section"), 176);
        assertEquals("text", tip.primary);
        assertEquals("key section", tip.secondary);
    }

    @Test
    public void frenchPairsKeyAndTextOfOneEntryOrShowsTheTextAlone() throws Exception {
        Main.instance.language = new Language("fr");
        RandomTipBanner banner = banner("text 0", "key 0", null);
        TipSource tips = (TipSource)Emulator.get(banner, "tips");
        tips.texts = new String[] {"text 0", "text 1"};
        tips.keys = new String[] {"key 0", null};
        boolean[] seen = new boolean[2];
        // Forty random paints give both entries a chance to appear; a keyless entry shows its text
        // alone as the primary line.
        for(int i = 0; i < 40; ++i) {
            TipText tip = paint(banner, 176);
            if(tip.secondary == null) {
                assertEquals("text 1", tip.primary);
                seen[1] = true;
            } else {
                assertEquals("key 0", tip.primary);
                assertEquals("text 0", tip.secondary);
                seen[0] = true;
            }
        }
        assertTrue(seen[0] && seen[1]);
    }

    @Test
    public void fontStepsDownUntilTheLongestLineFits() throws Exception {
        RandomTipBanner banner = banner("a longer second line", "key", null);
        paint(banner, 1000);
        assertEquals(Font.SIZE_LARGE, ((Font)Emulator.get(banner, "font")).getSize());
        // A width equal to the medium font's width for the longest line rejects the large font but
        // fits the medium one. At width 5 nothing fits, and the test expects the small font.
        int width = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).stringWidth("a longer second line");
        paint(banner, width);
        assertEquals(Font.SIZE_MEDIUM, ((Font)Emulator.get(banner, "font")).getSize());
        paint(banner, 5);
        assertEquals(Font.SIZE_SMALL, ((Font)Emulator.get(banner, "font")).getSize());
    }

    @Test
    public void keyPressStartsANewShuffleAfterTheTipSettled() throws Exception {
        RandomTipBanner banner = new RandomTipBanner();
        // With hideTime set to 0, the first paint already settles the tip, so the next paint
        // returns the same TipText object.
        Emulator.set(banner, "hideTime", new Long(0L));
        TipText settled = paint(banner, 176);
        assertSame(settled, paint(banner, 176));
        // A key press after settling starts a new shuffle, so the next paint yields a different
        // TipText object.
        banner.keyPressed(Canvas.KEY_NUM5);
        assertNotSame(settled, paint(banner, 176));
    }
}
