/*
 * Drives the main menu and the screens it opens: moving through the list, scrolling on a short
 * screen, Winners, Help, and the three alert items.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest {

    @Test
    public void upAndDownWrapAndSelectRunsTheItemUnderIt() {
        MainCanvas menu = Host.menu();
        ListMenu list = (ListMenu) Host.field(menu, "menu");
        list.selectedItem = 0;

        // The list has seven items, so up from 0 wraps to 6 and down from 6 wraps to 0.
        menu.keyPressed(-1);
        assertEquals(6, list.selectedItem);
        menu.keyPressed(-2);
        assertEquals(0, list.selectedItem);
        menu.keyPressed(-2);
        assertEquals(1, list.selectedItem);

        // Item 1 is Winners.
        menu.keyPressed(-5);
        Host.waitForScreen(Progress.class);
    }

    @Test
    public void theSelectedRowStaysInViewOnAShortScreenBothWays() {
        MainCanvas menu = Host.menu();
        String[] items = (String[]) Host.field(menu, "menuItems");
        ListMenu list = new ListMenu(menu);
        // At 208 px tall, not every row fits, so the list has to scroll to keep the selection in
        // view.
        list.setup("", items, 240, 208);
        for (int i = 0; i < items.length; i++) {
            list.handleKey(-2);
            assertTrue("row " + list.selectedItem, selectedRowShows(list));
        }
        assertEquals(0, list.selectedItem);
        list.handleKey(-1);
        assertEquals(items.length - 1, list.selectedItem);
        assertTrue("the last row", selectedRowShows(list));
    }

    // most of the selected row's 200x30 bar lies on the 240x208 screen
    private static boolean selectedRowShows(ListMenu list) {
        Image image = Image.createImage(240, 208);
        list.paint(image.getGraphics());
        int[] rgb = new int[240 * 208];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 208);
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) == 0x2060C0) {
                count++;
            }
        }
        // A 200 by 30 bar has 6000 pixels; more than 5000 counts as showing.
        return count > 200 * 25;
    }

    @Test
    public void winnersShowsTheSavedTableAndBackShowsTheMenu() {
        Progress winners = Host.menu().progress;
        winners.save(1, 0, 0);
        // The ink counted for an empty first row is the baseline for the saved entry.
        int empty = ink(winners);
        winners.highScoreNames[0] = "WWWW";
        winners.highScores[0] = 90000;
        winners.save();
        winners.load();

        Host.select("Winners");
        assertEquals(winners, Host.waitForScreen(Progress.class));
        assertTrue(ink(winners) > empty);

        winners.keyPressed(-7);
        Host.waitForScreen(MainCanvas.class);
    }

    // dark pixels in the first entry's row
    private static int ink(Progress winners) {
        int count = 0;
        for (int y = 50; y < 50 + MainCanvas.smallFont.getHeight(); y++) {
            for (int x = 40; x < 230; x++) {
                if (Host.pixel(winners, x, y) != 0xFFFFFF) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void helpWrapsScrollsAndBackShowsTheMenu() {
        Host.select("Help");
        HelpCanvas help = Host.waitForScreen(HelpCanvas.class);
        String[] lines = (String[]) Host.field(Host.field(help, "helpText"), "lines");
        int image = -1;
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].indexOf(">") < 0);
            if (lines[i].trim().endsWith("the Image")) {
                image = i;
            }
        }
        // The line after "the Image" is empty, because a '>' breaks the text there and is not
        // shown.
        assertEquals("a '>' ends the line", "", lines[image + 1]);
        assertTrue(lines[image + 2], lines[image + 2].startsWith("-   Avoid"));

        // Each down press scrolls 25 px, and up goes back.
        help.keyPressed(-2);
        assertEquals(25, TextScroller.scrollOffset);
        help.keyPressed(-1);
        assertEquals(0, TextScroller.scrollOffset);

        help.keyPressed(-7);
        Host.waitForScreen(MainCanvas.class);
    }

    @Test
    public void aboutBuyAndFreeAppsShowTheirAlertAndComeBack() {
        String[] items = {"About", "Buy App", "Free Apps"};
        for (int i = 0; i < items.length; i++) {
            Host.select(items[i]);
            assertEquals(items[i], Host.waitForScreen(Alert.class).getTitle());
            Host.waitForScreen(MainCanvas.class);
        }
    }
}
