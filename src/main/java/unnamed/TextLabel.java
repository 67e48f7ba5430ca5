/*
 * Shows a string in one of two ways. Normally the text is wrapped into lines by TextWrapper. When
 * style enables scrolling, the text stays on one line that slides back and forth if it is wider
 * than the space. layoutText builds the lines and size, and caches them against the available
 * width and the needsLayout flag. paint draws the lines, and update moves the scroll offset. The
 * two applyStyle overloads read the formatter, alignment, colour, scroll flags, maxWidth and
 * maxLines from numbered style keys, and mark the layout dirty when these change. A TextFormatter,
 * when present, takes over text measurement and drawing.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextLabel extends ViewElement {
    private String text;
    private String[] lines;
    private int textColor;
    protected Font font;
    private boolean scrollEnabled;
    /**
     * True only when scrolling is enabled and the text was measured wider than the available
     * width.
     */
    private boolean scrolling;
    /**
     * Horizontal shift of the scrolled text. It ranges from 0 down to a negative value.
     */
    private int scrollOffset;
    /**
     * Full width of the text while scrolling.
     */
    private int overflowWidth;
    private boolean scrollReverse;
    private boolean autoScroll = true;
    /**
     * Visible width in scrolling mode. It is also the clip width while painting.
     */
    private int wrapWidth;
    private TextFormatter textFormatter;
    /**
     * Integer.MAX_VALUE means no limit. A style value of 0 or less restores it.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private String ellipsis = "...";
    private int maxLines = 0;
    private int alignment;
    private boolean needsLayout;
    /**
     * Available width of the last full layout. It is compared with the next call to decide whether
     * the cached size can be reused.
     */
    private int lastWidth;
    private int cachedWidth;
    private int cachedHeight;

    public TextLabel(String id, String text) {
        this(id, text, 0);
    }

    public TextLabel(String id, String text, StyleSheet style) {
        this(id, text, 0, style);
    }

    private TextLabel(String id, String text, int flags) {
        this(id, text, 0, null);
    }

    public TextLabel(String id, String text, int flags, StyleSheet style) {
        super(id, 0, flags, style);
        this.text = text;
    }

    public void update(long time, RenderContext context) {
        super.update(time, context);
        // Ping-pong scroll: the offset drops by 1 per update until the text's right end passes
        // inside wrapWidth, then rises back to 0. With wrapWidth 100 and overflowWidth 130, it
        // turns at -31, because -31+130 = 99.
        if(this.autoScroll && this.scrollEnabled && this.scrolling) {
            if(this.scrollReverse) {
                ++this.scrollOffset;
                if(this.scrollOffset >= 0) {
                    this.scrollReverse = false;
                }
            } else {
                --this.scrollOffset;
                if(this.scrollOffset + this.overflowWidth < this.wrapWidth) {
                    this.scrollReverse = true;
                }
            }

            this.requestRepaint(context, 0, 0, this.width, this.height);
        }

        // The formatter gets its tick after the scroll step, even when the label is not scrolling.
        if(this.textFormatter != null) {
            this.textFormatter.onUpdate(this, context);
        }

    }

    protected void onStyleChanged(StyleSheet style) {
        super.onStyleChanged(style);
        // A style change sends scrolled text back to its start.
        if(this.scrolling) {
            this.scrollOffset = 0;
        }

    }

    protected void invalidateLayout() {
        super.invalidateLayout();
    }

    protected final void refreshLayout() {
        super.refreshLayout();
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        // The check compares references, so an equal string held in a different object still
        // triggers a relayout.
        if(text != this.text) {
            this.text = text;
            // Null text clears the lines at once, so paint draws nothing. Non-null text keeps the
            // old lines until layoutText runs.
            if(text == null) {
                this.lines = null;
            }

            this.needsLayout = true;
            this.requestLayout();
        }

    }

    /**
     * Resolves the font lazily, trying the style first and then the default font, and caches it in
     * the field.
     */
    private Font getFont() {
        if(this.font == null) {
            if(this.style != null) {
                this.font = this.style.getFont();
            }

            if(this.font == null) {
                this.font = Font.getDefaultFont();
            }
        }

        return this.font;
    }

    public void paint(int x, int y, int left, int right, Graphics graphics) {
        String[] lines;
        if((lines = this.lines) != null) {
            int clipX = 0;
            int clipY = 0;
            int clipWidth = 0;
            int clipHeight = 0;
            // Saves the clip and narrows it to the visible width, so scrolled text outside the
            // label is cut. It is restored at the end of paint.
            if(this.scrollEnabled && this.scrolling) {
                clipX = graphics.getClipX();
                clipY = graphics.getClipY();
                clipWidth = graphics.getClipWidth();
                clipHeight = graphics.getClipHeight();
                graphics.clipRect(x, y, this.wrapWidth, this.height);
            }

            graphics.setFont(this.font);
            graphics.setColor(this.textColor);
            // Each line advances by the line height plus lineSpacing.
            int lineStep = this.measureHeight() + this.lineSpacing;
            if(this.textFormatter != null) {
                if(this.scrollEnabled && this.scrolling) {
                    x += this.scrollOffset;
                }

                // BOTTOM and TOP are cleared and TOP is set. The low two bits are the label's
                // alignment: 3 means centre, 2 means right, anything else left.
                int anchor = this.alignment & ~(Graphics.BOTTOM | Graphics.TOP) | Graphics.TOP;
                boolean alignRight = false;
                boolean alignCenter = false;
                int centerX = 0;
                if((anchor & 3) == 3) {
                    alignCenter = true;
                    centerX = left + (right - left) / 2;
                } else if((anchor & 2) == 2) {
                    alignRight = true;
                }

                for(int index = 0; index < lines.length; ++index) {
                    String line = lines[index];
                    int lineX = x;
                    int lineAnchor;
                    if(alignRight) {
                        lineX = right;
                        lineAnchor = Graphics.TOP | Graphics.RIGHT;
                    } else if(alignCenter) {
                        lineX = centerX;
                        lineAnchor = Graphics.TOP | Graphics.HCENTER;
                    } else {
                        lineAnchor = Graphics.TOP | Graphics.LEFT;
                    }

                    this.textFormatter.drawString(line, this.textColor, lineX, y, lineAnchor, graphics);
                    // following lines start at the left bound
                    x = left;
                    y += lineStep;
                }
            } else {
                int centerX = 0;
                int alignment = this.alignment;
                boolean alignCenter = (alignment & 3) == 3;
                boolean alignRight = (alignment & 3) == 2;
                if(alignCenter) {
                    centerX = left + (right - left) / 2;
                }

                int lineX = x;
                int lineY = y;
                int anchor;
                if(alignRight) {
                    // Right alignment anchors at the content's right edge: the x position plus
                    // outerWidth, minus both paddings.
                    lineX = x + this.outerWidth - this.paddingLeft - this.paddingRight;
                    anchor = Graphics.RIGHT;
                } else if(alignCenter) {
                    lineX = centerX;
                    anchor = Graphics.HCENTER;
                } else {
                    anchor = Graphics.LEFT;
                }

                // Scrolling overrides alignment: the text is left-anchored and shifted by the
                // offset.
                if(this.scrolling) {
                    anchor = Graphics.LEFT;
                    lineX = x + this.scrollOffset;
                }

                anchor = anchor | Graphics.TOP;

                for(int index = 0; index < lines.length; ++index) {
                    graphics.drawString(lines[index], lineX, lineY, anchor);
                    lineY += lineStep;
                }
            }

            if(this.scrollEnabled && this.scrolling) {
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            }

        }
    }

    private int measureText(String line) {
        return this.textFormatter != null?this.textFormatter.stringWidth(line):this.getFont().stringWidth(line);
    }

    private int measureHeight() {
        return this.textFormatter != null?this.textFormatter.getHeight():this.getFont().getHeight();
    }

    protected void layoutText(int firstLineWidth, int availableWidth, int availableHeight) {
        String text;
        // A default font is set whenever there is text, so measuring below has a font.
        if((text = this.text) != null && this.font == null) {
            this.font = Font.getDefaultFont();
        }

        if(text == null) {
            this.width = 0;
            this.height = 0;
            this.lines = null;
        } else if(!this.needsLayout && availableWidth == this.lastWidth) {
            this.width = this.cachedWidth;
            this.height = this.cachedHeight;
        } else {
            this.needsLayout = false;
            this.lastWidth = availableWidth;
            if(this.scrollEnabled) {
                this.wrapWidth = availableWidth;
                this.lines = new String[]{text};
                int textWidth;
                // With text 150 wide and 100 available, the label scrolls and takes width 100.
                // Text that fits takes its own width.
                if((textWidth = this.measureText(text)) > availableWidth) {
                    this.scrolling = true;
                    this.overflowWidth = textWidth;
                    this.scrollReverse = false;
                    this.width = availableWidth;
                } else {
                    this.scrolling = false;
                    this.width = textWidth;
                }

                this.height = this.measureHeight();
            } else {
                this.scrolling = false;
                // The first line gets its own width limit, and maxWidth, the ellipsis and maxLines
                // are passed on to the wrapper.
                String[] wrapped = TextWrapper.wrap(text, this.font, firstLineWidth, availableWidth, this.maxWidth, this.ellipsis, this.maxLines);

                int lineHeight = this.measureHeight();
                // Spacing sits only between lines: 3 lines of height 12 with spacing 2 give 3*14-2
                // = 40.
                this.height = wrapped.length * (lineHeight + this.lineSpacing) - this.lineSpacing;
                int widest = 0;
                for(int index = 0; index < wrapped.length; ++index) {
                    int lineWidth;
                    // The label width is the width of its widest wrapped line.
                    if((lineWidth = this.measureText(wrapped[index])) > widest) {
                        widest = lineWidth;
                    }
                }

                this.width = widest;
                this.lines = wrapped;
            }

            this.cachedWidth = this.width;
            this.cachedHeight = this.height;
        }
    }

    protected void checkRelayout(int availableWidth) {
        // Relayout only happens when the new width is smaller than the current width, and the
        // first line gets that same width.
        if(availableWidth < this.width) {
            this.layoutText(availableWidth, availableWidth, this.maxHeight);
        }

        super.checkRelayout(availableWidth);
    }

    public void applyStyle(StyleSheet style) {
        TextFormatter formatter;
        // Key 88 carries a formatter. If it has the same class as the current one, the current
        // instance is kept along with its state. A formatter marked perLabelInstance is replaced
        // by a fresh instance made with its no-argument constructor.
        if((formatter = (TextFormatter)style.getObject(88)) != null) {
            if(this.textFormatter != null && this.textFormatter.getClass() == formatter.getClass()) {
                formatter = this.textFormatter;
            } else {
                if(formatter.perLabelInstance) {
                    try {
                        formatter = (TextFormatter)formatter.getClass().newInstance();
                    } catch (Exception e) {
                        // keep the shared formatter
                    }
                }

                this.textFormatter = formatter;
            }

            // Whichever formatter ends up in use gets the style. Layout is marked dirty because
            // its metrics may differ.
            formatter.applyStyle(style);
            this.needsLayout = true;
        } else if(this.textFormatter != null) {
            this.textFormatter = null;
            this.needsLayout = true;
        }

        Integer alignmentValue;
        // Key 388 overrides the style's own alignment.
        if((alignmentValue = style.getInteger(388)) != null) {
            this.alignment = alignmentValue.intValue();
        } else {
            this.alignment = style.alignment;
        }

        super.applyStyle(style);
    }

    public void applyStyle(StyleSheet style, boolean initial) {
        super.applyStyle(style, initial);
        if(initial) {
            // Only the initial pass resets colour and font from the style. Later passes keep them
            // unless a key below overrides them.
            this.textColor = style.getTextColor();
            this.font = style.getFont();
        }

        ColorValue color;
        // Key -17 overrides the text colour whenever it is present.
        if((color = style.getColor(-17)) != null) {
            this.textColor = color.getRgb();
        }

        Boolean noScroll;
        if((noScroll = style.getBoolean(150)) != null) {
            // A true value turns scrolling off. The values are equal only when the new setting
            // differs from the current one, so layout is marked dirty only on a real change.
            if(noScroll.booleanValue() == this.scrollEnabled) {
                this.scrollEnabled = !noScroll.booleanValue();
                this.needsLayout = true;
            }
        } else if(initial && this.scrollEnabled) {
            this.scrollEnabled = false;
            this.needsLayout = true;
        }

        Boolean autoScrollValue;
        // Key 253 only gates the per-tick scrolling in update. Layout and clipping still follow
        // scrollEnabled.
        if((autoScrollValue = style.getBoolean(253)) != null) {
            this.autoScroll = autoScrollValue.booleanValue();
        }

        Integer maxWidthValue;
        // Key 369 sets the wrap width limit.
        if((maxWidthValue = style.getInteger(369)) != null && maxWidthValue.intValue() != this.maxWidth) {
            this.maxWidth = maxWidthValue.intValue();
            if(this.maxWidth <= 0) {
                this.maxWidth = Integer.MAX_VALUE;
            }

            this.needsLayout = true;
        }

        Integer maxLinesValue;
        if((maxLinesValue = style.getInteger(412)) != null) {
            // A change to maxLines marks the layout dirty, so the next relayout wraps again.
            if(maxLinesValue.intValue() != this.maxLines) {
                this.maxLines = maxLinesValue.intValue();
                this.needsLayout = true;
            }
        }

    }

    protected String getTagName() {
        // Kind 2 maps to "button", kind 1 to "a", and any other kind to "p".
        return this.kind == 2?"button":(this.kind == 1?"a":"p");
    }
}
