package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class MenuTest {

    @Test
    public void upAndDownWrapAndSelectRunsTheItemUnderIt() {
        MainCanvas menu = Host.menu();
        ListMenu list = (ListMenu) Host.field(menu, "menu");
        list.selectedItem = 0;

        menu.keyPressed(-1);
        assertEquals(6, list.selectedItem);
        menu.keyPressed(-2);
        assertEquals(0, list.selectedItem);
        menu.keyPressed(-2);
        assertEquals(1, list.selectedItem);

        menu.keyPressed(-5);
        Host.waitForScreen(Progress.class);
    }

    @Test
    public void winnersShowsTheSavedTableAndBackShowsTheMenu() {
        Progress winners = Host.menu().loader;
        winners.save(1, 0, 0);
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
        assertEquals("a '>' ends the line", "", lines[image + 1]);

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
