/*
 * Builds TextScroller instances for a 240 by 320 area and reads their private lines, textWidth,
 * contentHeight and viewHeight through Host.field. The wrap test treats ">" as a forced line break
 * and checks that words fill lines up to textWidth. A word wider than a line is kept whole. The
 * scroll test presses -2 (down) and -1 (up) and checks that the static scrollOffset and
 * thumbOffset stay between 0 and contentHeight - viewHeight.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class TextScrollerTest {

    private static String[] lines(TextScroller scroller) {
        return (String[]) Host.field(scroller, "lines");
    }

    @Test
    public void wordsWrapAtTheTextWidthAndAMarkBreaksTheLine() {
        Host.start();
        // "aaa bbb" fits the width, so only the mark breaks the line. The spaces after the mark
        // give "ccc" no leading blanks.
        assertArrayEquals(new String[] {"aaa bbb", "ccc"},
                lines(new TextScroller("aaa bbb >    ccc", 240, 320)));
        assertArrayEquals(new String[] {"aaa", "bbb"}, lines(new TextScroller("aaa > bbb", 240, 320)));
        // A mark at the very end adds no empty line.
        assertArrayEquals(new String[] {"aaa"}, lines(new TextScroller("aaa >", 240, 320)));

        String words = "";
        for (int i = 0; i < 40; i++) {
            words += "word" + i + " ";
        }
        TextScroller scroller = new TextScroller(words + "Averyveryverylongwordthatfitsonnolineatall", 240, 320);
        String[] lines = lines(scroller);
        int width = ((Integer) Host.field(scroller, "textWidth")).intValue();
        // Each line is measured with the small plain monospace font, and the check holds only if
        // TextScroller wraps with the same metrics.
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        assertTrue(lines.length > 5);
        // The last line is skipped because it holds the overlong word, which may be wider than
        // textWidth.
        for (int i = 0; i < lines.length - 1; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= width);
        }
        assertEquals("a long word stays whole", "Averyveryverylongwordthatfitsonnolineatall", lines[lines.length - 1]);
    }

    @Test
    public void scrollingStaysBetweenTheTopAndTheLastPage() {
        Host.start();
        TextScroller shortText = new TextScroller("one line", 240, 320);
        // The text fits the view, so scrolling down leaves the offset at 0. The empty text below
        // leaves the thumb at 0 as well.
        shortText.handleKey(-2);
        // scrollOffset and thumbOffset are static, so each assertion reads the state left by the
        // scroller handled last.
        assertEquals(0, TextScroller.scrollOffset);
        new TextScroller("", 240, 320).handleKey(-2);
        assertEquals(0, TextScroller.thumbOffset);

        String words = "";
        for (int i = 0; i < 300; i++) {
            words += "word ";
        }
        TextScroller scroller = new TextScroller(words, 240, 320);
        // last is the largest offset, where the final page of content fills the view.
        int last = ((Integer) Host.field(scroller, "contentHeight")).intValue()
                - ((Integer) Host.field(scroller, "viewHeight")).intValue();
        // 100 presses are meant to run past the end so that the upper bound is reached.
        for (int i = 0; i < 100; i++) {
            scroller.handleKey(-2);
        }
        assertEquals(last, TextScroller.scrollOffset);
        for (int i = 0; i < 100; i++) {
            scroller.handleKey(-1);
        }
        assertEquals(0, TextScroller.scrollOffset);
        assertEquals(0, TextScroller.thumbOffset);
    }
}
