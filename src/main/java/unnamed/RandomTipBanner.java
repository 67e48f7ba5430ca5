/*
 * Draws an overlay banner: a box image centred in the area, with one or two lines of tip text on
 * it, each line with a drop shadow. While no tip is set, or while the hide time set by resetTimer
 * is still ahead, every paint picks a new random entry from the TipSource. After that the last tip
 * stays. The font steps down from large to small until the longer line fits the width. Line
 * positions come from fixed fractions of the height.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RandomTipBanner extends OverlayBase {
    public RandomTipBanner() {
        super(null);
        this.boxImage = ImageLoader.loadImage("/Box.png");
        this.tips = new TipSource();
        this.resetTimer();
    }

    public final void resetTimer() {
        // Sets the hide time two seconds ahead. Until then each paint picks a fresh tip.
        this.hideTime = System.currentTimeMillis() + 2000L;
    }

    protected final int getContentHeight() {
        // Falls back to 10 by 10 when the box image did not load. The width method below does the
        // same.
        return this.boxImage != null ? this.boxImage.getHeight() : 10;
    }

    protected final int getContentWidth() {
        return this.boxImage != null ? this.boxImage.getWidth() : 10;
    }

    protected final void updateLayout(int left, int top, int right, int bottom, Graphics graphics) {
    }

    protected final void paintBanner(Graphics graphics, int width, int height) {
        if(this.boxImage != null) {
            // Centred: with width 240 and a 200-wide image, x is (240-200)/2 = 20.
            graphics.drawImage(this.boxImage, (width - this.boxImage.getWidth()) / 2, (height - this.boxImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }

        // The non-short-circuit | evaluates both sides. A new tip is picked when none is set yet
        // or the hide time has not passed.
        if(this.currentTip == null | this.hideTime > System.currentTimeMillis()) {
            TipSource tips = this.tips;
            TipText nextTip;
            if(tips.texts == null) {
                nextTip = null;
            } else {
                if(tips.random == null) {
                    // The generator is created on first use, seeded with the current time.
                    tips.random = new Random(System.currentTimeMillis());
                }

                int textIndex = tips.random.nextInt(tips.texts.length);
                // With no key array the key index stays 0. It is then never used, because the keys
                // block is skipped.
                int keyIndex = tips.keys == null ? 0 : tips.random.nextInt(tips.keys.length);
                // isFrench makes the key share the text index, so both lines come from
                // the same entry.
                if(tips.isFrench) {
                    keyIndex = textIndex;
                }

                TipText picked = new TipText();
                picked.secondary = tips.texts[textIndex];
                if(tips.keys != null) {
                    picked.primary = tips.keys[keyIndex];
                    // The ")" check only runs on a non-null primary.
                    boolean literal = picked.primary != null && picked.primary.startsWith(")");
                    if(literal) {
                        // a leading ")" marks text that gets no section
                        picked.primary = picked.primary.substring(1);
                    } else if(picked.primary != null && tips.sections != null && tips.sections[textIndex] != null) {
                        // The section is chosen by the text index, not the key index.
                        picked.primary = picked.primary + tips.sections[textIndex];
                    }

                    // & binds tighter than |, so this is isSpanishOrItalian OR (isFrench AND no
                    // primary).
                    // After the swap, a missing primary becomes the secondary, so the single-line
                    // branch cannot draw it.
                    if(tips.isSpanishOrItalian | tips.isFrench & picked.primary == null) {
                        String swap = picked.primary;
                        picked.primary = picked.secondary;
                        picked.secondary = swap;
                    }
                }

                nextTip = picked;
            }

            this.currentTip = nextTip;
        }

        if(this.currentTip != null) {
            TipText tip = this.currentTip;
            String longest = tip.primary;
            // The size steps down from large to medium to small until the longest
            // line fits. Small is kept even if it still overflows.
            Font tipFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            // The longer line is chosen by its width in the large font. That same string is then
            // measured again at each smaller size.
            if(tip.secondary != null && (tip.primary == null || tipFont.stringWidth(tip.secondary) > tipFont.stringWidth(tip.primary))) {
                longest = tip.secondary;
            }

            if(tipFont.stringWidth(longest) > width) {
                tipFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            }

            if(tipFont.stringWidth(longest) > width) {
                tipFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            }

            // The text area runs from about 11.7% to 70.9% of the height. For height 320: areaTop
            // 37, areaBottom 226, areaHeight 189. With font height 20, lineGap is 24 and line1Y is
            // (189-44)/2+37 = 109. line2Y is then 133 and singleLineY is 121.
            int areaTop = (int)(height * 0.1173708);
            int areaBottom = (int)(height * 0.7089201);
            int areaHeight = areaBottom - areaTop;
            int fontHeight = tipFont.getHeight();
            int lineGap = (int)(fontHeight * 1.2);
            this.line1Y = (areaHeight - (lineGap + fontHeight)) / 2 + areaTop;
            this.line2Y = this.line1Y + lineGap;
            this.singleLineY = this.line1Y + lineGap / 2;
            this.maxWidth = width;
            // The shadow offset is 1% of the width, so a width of 240 gives 2 pixels. It is
            // applied to both x and y.
            this.shadowOffset = this.maxWidth / 100;
            this.font = tipFont;
            graphics.setFont(this.font);
            // Both lines set gives two lines, and only a primary gives one middle line. A tip with
            // only a secondary draws no text.
            if(this.currentTip.primary != null & this.currentTip.secondary != null) {
                // The black shadow is drawn first so the white text covers it.
                graphics.setColor(0);
                graphics.drawString(this.currentTip.primary, width / 2 + this.shadowOffset, this.line1Y + this.shadowOffset, Graphics.HCENTER | Graphics.TOP);
                graphics.setColor(0xFFFFFF);
                graphics.drawString(this.currentTip.primary, width / 2, this.line1Y, Graphics.HCENTER | Graphics.TOP);
                graphics.setColor(0);
                graphics.drawString(this.currentTip.secondary, width / 2 + this.shadowOffset, this.line2Y + this.shadowOffset, Graphics.HCENTER | Graphics.TOP);
                graphics.setColor(0xFFFFFF);
                graphics.drawString(this.currentTip.secondary, width / 2, this.line2Y, Graphics.HCENTER | Graphics.TOP);
            } else if(this.currentTip.primary != null & this.currentTip.secondary == null) {
                graphics.setColor(0);
                graphics.drawString(this.currentTip.primary, width / 2 + this.shadowOffset, this.singleLineY + this.shadowOffset, Graphics.HCENTER | Graphics.TOP);
                graphics.setColor(0xFFFFFF);
                graphics.drawString(this.currentTip.primary, width / 2, this.singleLineY, Graphics.HCENTER | Graphics.TOP);
            }

        }
    }

    public final boolean isDismissable() {
        // The superclass result is discarded and the banner always reports itself as dismissable.
        super.isDismissable();
        return true;
    }

    /**
     * Can be null, which is why size and paint code both check it.
     */
    private final Image boxImage;
    private final TipSource tips;
    private int maxWidth;
    private int line1Y;
    private int line2Y;
    private Font font;
    /**
     * Time in milliseconds before which each paint replaces the current tip.
     */
    private long hideTime = 0L;
    private TipText currentTip;
    private int shadowOffset;
    private int singleLineY;
}
