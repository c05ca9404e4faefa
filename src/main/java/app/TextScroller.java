package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * Allows user to scroll forward or backward over an arbitrary span of text.
 */
final class TextScroller {

    /** Width of the scrollbar */
    private int   scrollbarWidth = 4;
    
    /**
     * Length of scrollbar thumb. It's height when vertical, width when
     * horizontal
     */
    private int     thumbLength   = 0;

    /** Position of scrollbar thumb relative to upper(left) part of track */
    public static  int     thumbOffset   = 0;
    
    /** Padding inside the margin */
    private   int padding = 1;

    /** Line spacing */
    private   int lineSpacing = 2;

    /**
     * color of scrollbar,set it as blue.
     */
    private int     scrollbarColor         = 0xFF;
    
    /** Margin around whole component ... border area */
    private int     margin = 1;

    /** Color of interior area, set to white. */
    private int     backgroundColor        = 0xFFFFFF;

    /** Width of the component */
    private int width = 0;

    /** Height of the component */
    private int height = 0;

    /** Not used */
    private int localOffset = 0;

    /** Width available for the text */
    private int textWidth = 0;

    /** Height available for the text */
    private int viewHeight = 0;

    /** Vertical scroll position of the text */
    public static int  scrollOffset = 0;

    /** Height of all the text lines together */
    private int contentHeight = 0;

    /** Offset of the outer border */
    private int borderOffset = 0;

    /** Wrapped lines of text */
    private String[]  lines    = null;

    /** Font to use on the screen , small always. */
    private Font font;

    /**
     * Constructs TextScroller from passed text string and dimensions.
     * @param text string content of text with no formatting
     * @param width pixel width of scroller component
     * @param height pixel height of component
     */
    public TextScroller(final String text, final int width,
            final int height) {
    	
        this.width = width;
        this.height = height;
       
        /** we are using here small font always.*/
        font = Font.getFont(Font.FACE_MONOSPACE , Font.STYLE_PLAIN , Font.SIZE_SMALL);
       
        // Shift it by 20 px if ads are on
		if (AdManager.isEnabled()) {
			// With ads on, the margin grows by 20 px on every side, which shrinks both the text
			// width and the view height.
			margin =  font.getHeight() + 20;
			}
		else {
			margin = font.getHeight();
			}
        // The border rectangle starts one pixel outside the background, so a one-pixel frame shows
        // around it.
        borderOffset = margin - 1;
        
        // this is with the margin avaliable
        textWidth = width - 2 * margin - 2 * padding - scrollbarWidth - 10;
        // Example for textWidth above, with ads off, a 12 px font and width 240: margin is 12, so
        // textWidth = 240 - 24 - 2 - 4 - 10 = 200. The extra 10 px is the gap before the
        // scrollbar, which paint draws at x = textWidth + 10.
        viewHeight = height - 2 * margin - 2 * padding;

        try {
            setText(text, width, height);
        } catch (Exception e) {
            // A failure in setText is only printed, and the scroller is still built.
            System.out.println("Exception in SetText = " + e);
        }
    }

    /**
     * Scrolls by number of pixels specified, up or down, and updates the
     * scroll and thumb positions.
     * @param dy vertical distance (in pixels) to scroll
     */
    private void scroll(final int dy) {

        // increments scrollOffset, reflecting position of upper
        // left-hand corner of canvas relative to whole
        // block of scrollable text.
        scrollOffset += dy;

        // keep scrollOffsets within correct bounds.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else {
            // The upper bound is max(0, contentHeight - viewHeight), so text shorter than the view
            // never scrolls.
            if (scrollOffset > contentHeight - viewHeight) {
                scrollOffset = Math.max(0, contentHeight - viewHeight);
            }
        }

        // update thumb offset to correspond correctly to position
        // of text view
        thumbOffset = (viewHeight * scrollOffset) / Math.max(1, contentHeight);
    }

    /**
     *
     * @param text string of text to split text into lines which will fit in
     *            specified pixel width
     * @param font font to use in displaying text
     * @param maxWidth maximum width, in pixels, of spliced lines
     * @return array containing parsed lines of text
     */
    private static String[] wrapText(final String text, final Font font,
            final int maxWidth) {

        // Vector to store lines
        Vector wrapped = new Vector();
        StringBuffer line = new StringBuffer();
        int wordWidth = 0;
        int lineWidth = 0;
        int blankWidth = font.stringWidth(" ");
        int offset = 0;
        // A text with no space is treated as one word ending at the text end.
        int nxtIndex = text.indexOf(' ');

        if (nxtIndex == -1) {
            nxtIndex = text.length();
        }

        while (nxtIndex != -1) {
            String word = text.substring(offset, nxtIndex);
            wordWidth += font.stringWidth(word);

            // a ">" word forces a line break
            if (word.equals(">")) {
                // A lone ">" word ends the current line early. The word becomes the empty rest
                // after ">", and the next word starts a new line.
                word = text.substring(offset + 1, nxtIndex);
                wrapped.addElement(line.toString());
                line.delete(0, line.length());
                line.setLength(0);
                lineWidth = 0;
            }

            // lineWidth is the width of the current line if this word were added to it.
            lineWidth += wordWidth;

            // spaces only added between words
            if (line.length() > 0) {
                lineWidth += blankWidth;
            }

            // if it overflows with this word, start new line; otherwise
            // expand current
            if ((line.length() > 0)
                    && (lineWidth > maxWidth)) {
                // A word wider than maxWidth on an empty line is kept whole, so such a line can
                // exceed maxWidth.
                wrapped.addElement(line.toString());
                line.setLength(0);
                line.append(word);
                lineWidth = wordWidth;
            } else {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            wordWidth = 0;

            // Without this break, offset would pass the end of the text and substring would throw.
            if (nxtIndex == text.length()) {
                break;
            }

            offset = nxtIndex + 1;
            nxtIndex = text.indexOf(' ', offset);
            if (nxtIndex == -1) {
                nxtIndex = text.length();
            }
        }

        if (line.length() > 0) {
            wrapped.addElement(line.toString());
        }

        // convert to array and then return it
        String[] lines = new String[wrapped.size()];
        wrapped.copyInto(lines);
        return lines;
    }

    /**
     * Paint this text scroller on the graphics context
     * @param g graphics context to paint text scroller over 
     */
    public final void paint(final Graphics g) {
        
        // color the border using 0x00FF00FF, Pink color, to fill up the
        // margins around the boundary.. so that it doesn't look ugly.
        g.setColor(0xFF, 0x00, 0xFF);
        g.fillRect(borderOffset, borderOffset,
                   this.width - borderOffset * 2, this.height - borderOffset * 2);

        // color the background using whatever color is set e.g. white
        g.setColor(backgroundColor);
        g.fillRect(margin, margin, this.width - margin * 2,
                this.height - margin * 2);

        // pick up font
        g.setColor(0);
        g.setFont(font);

        // translate later references relative to border offsets.
        g.translate(margin + padding, margin + padding);

        // set new clipping area for text display, picking up
        // scrollbar on the way.
        g.setClip(0, 0, textWidth + 10, viewHeight);

        // go through and draw all the lines in severalted clipping region
        if (lines != null) {
            // Each line sits one font height plus lineSpacing below the previous one, the same
            // step setText uses for contentHeight, so change both together. Lines are shifted up
            // by scrollOffset and cut off by the text clip.
            for (int lineNo = 0; lineNo < lines.length; lineNo++) {
                String line = lines[lineNo];
                g.drawString(line, 0,
                             lineNo * (font.getHeight() + lineSpacing)
                             - scrollOffset, Graphics.LEFT | Graphics.TOP);
            }
        }

        // clear the clipping area
        g.setClip(0, 0, this.width, this.height);

        // this is the scroll bar color, set it to blue/0x00FF.
        g.setColor(scrollbarColor);
        // The bar is drawn after the clip is widened, because it sits at x = textWidth + 10, just
        // outside the text clip. paint then undoes its translate so the caller draws in canvas
        // coordinates again, but the clip stays as set here.
        g.fillRect(textWidth + 10, thumbOffset, scrollbarWidth,
                   thumbLength);
        
        // translate back to original point
        g.translate((-(margin + padding)), -(margin + padding));
    }

    /**
     * Processes key and updates the scroll state of the scroller.
     * @param keycode of key specified by user action
     */
    protected final void handleKey(final int keycode) {
       
        switch (keycode) {
        case -2:
            // -2 and -1 are taken as down and up, and each press moves 25 px.
            this.scroll(25); // Down Selected
            break;
        case -1:
            this.scroll(-25); // Up Selected
            break;
        default:
            // for all other keys do nothing
            break;
        }
    }

    /**
     * @param text sets content to string w/ margins and padding and scrollbar dimensions
     * @param width scroller width.
     * @param height scroller height.
     * @throws Exception thrown if exception loading or reading text arises
     */
    private void setText(final String text, final int width,
            final int height) throws Exception {

        // split text into lines and extract array of appropriate lines
        this.lines = wrapText(text, font, textWidth);

        // recompute height of all text, and associated scrollbar
        // thumb height
        contentHeight = lines.length
                                * (lineSpacing + font.getHeight());
                    // Example: viewHeight 200 and contentHeight 800 give a 50 px thumb. At the
                    // last offset, 600, the thumb moves to 200 * 600 / 800 = 150, so its bottom
                    // meets the end of the track. Text shorter than the view gets a full-length
                    // thumb, and so does empty text.
                    thumbLength = Math.min(viewHeight, (viewHeight
                            * viewHeight / Math.max(1, contentHeight)));

        // position window at the top
        thumbOffset = 0;
        // thumbOffset and scrollOffset are static, so building any scroller resets the position
        // shared by all of them to the top.
        scrollOffset = 0;
    }
}
