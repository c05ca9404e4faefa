/*
 * Checks that Progress keeps level, score, life and the five-entry high-score table in the
 * "progress" record store, and that enterHighScore puts a score at its rank. The first test
 * empties the store so a new Progress starts from defaults, then saves and reads the values back
 * through a second instance. The second test fills a descending table, sets Hud.totalScore,
 * answers the name box through the OK command and reloads to check the shift.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ProgressTest {

    @Test
    public void nothingSavedLoadsAFreshStartAndASaveLoadsBack() throws Exception {
        MainCanvas menu = Host.menu();
        try {
            // Deleting the store first keeps the default assertions from depending on an earlier
            // save; the catch covers a store that does not exist yet.
            RecordStore.deleteRecordStore("progress");
        } catch (Exception e) {
            // nothing saved yet
        }
        Progress fresh = new Progress(menu);
        assertArrayEquals(new int[] {1, 0, 0}, new int[] {fresh.level, fresh.score, fresh.life});
        assertArrayEquals(new int[5], fresh.highScores);
        assertArrayEquals(new String[] {"", "", "", "", ""}, fresh.highScoreNames);

        fresh.highScoreNames[0] = "ann";
        fresh.highScores[0] = 900;
        // save receives level, score and life as arguments, but the names and scores put into the
        // arrays just before are read back too.
        fresh.save(4, 1200, 3);
        Progress loaded = new Progress(menu);
        assertArrayEquals(new int[] {4, 1200, 3}, new int[] {loaded.level, loaded.score, loaded.life});
        assertEquals("ann", loaded.highScoreNames[0]);
        assertEquals(900, loaded.highScores[0]);
    }

    @Test
    public void aNewHighScoreTakesItsRankAndTheLastEntryDrops() {
        Progress progress = Host.menu().progress;
        int[] scores = {500, 400, 300, 200, 100};
        for (int i = 0; i < 5; i++) {
            progress.highScores[i] = scores[i];
            progress.highScoreNames[i] = "p" + i;
        }
        // 350 lies between 400 and 300, so it should take index 2. 300 and 200 move down one place
        // and 100 drops off the end.
        Hud.totalScore = 350;
        progress.enterHighScore();
        TextBox name = Host.waitForScreen(TextBox.class);
        name.setString("bob");
        progress.commandAction((Command) Host.field(progress, "okCommand"), name);

        // Reloading checks the stored table rather than only the arrays in memory.
        progress.load();
        assertArrayEquals(new int[] {500, 400, 350, 300, 200}, progress.highScores);
        assertArrayEquals(new String[] {"p0", "p1", "bob", "p2", "p3"}, progress.highScoreNames);
    }
}
