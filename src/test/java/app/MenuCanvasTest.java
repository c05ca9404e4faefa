/*
 * Checks MenuCanvas's loading of the next level's picture and what its left soft key saves.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuCanvasTest {

    @Test
    public void loadLevelStartsTheLevelAfterTheOneFinishedWithItsPicture() {
        Host.start();
        MenuCanvas between = Host.gameMenu();
        // Finishing level 1 starts level 2, whose picture is mostly 0xC0FFC0.
        between.loadLevel(1);
        assertEquals(2, GameState.level);
        int[] rgb = new int[1];
        between.levelImage.getRGB(rgb, 0, 1, 10, 10, 1, 1);
        assertTrue(Integer.toHexString(rgb[0]), Math.abs((rgb[0] & 0xFF) - 0xC0) < 8
                && Math.abs(((rgb[0] >> 8) & 0xFF) - 0xFF) < 8);

        Image picture = between.levelImage;
        // Level 5 has no level after it, so the level and picture stay as they were.
        between.loadLevel(5);
        assertEquals(2, GameState.level);
        assertSame(picture, between.levelImage);
    }

    @Test
    public void mainMenuSavesTheNextLevelWhileLivesLastAndStartsOverOtherwise() {
        Progress progress = Host.menu().progress;
        // An unbeatable table keeps the name box from appearing, so each key press saves at once.
        for (int i = 0; i < progress.highScores.length; i++) {
            progress.highScores[i] = 90000;
        }
        progress.save();
        MenuCanvas between = Host.gameMenu();

        // Level 2 with lives saves level 3, the score and the lives. Zero lives, or finishing
        // level 5, saves a fresh start of level 1 with no score or lives.
        assertArrayEquals(new int[] {3, 700, 2}, saved(between, progress, 2, 2));
        assertArrayEquals(new int[] {1, 0, 0}, saved(between, progress, 2, 0));
        assertArrayEquals(new int[] {1, 0, 0}, saved(between, progress, 5, 2));
    }

    private static int[] saved(MenuCanvas between, Progress progress, int level, int lives) {
        GameState.level = level;
        Hud.life = lives;
        Hud.totalScore = 700;
        between.keyPressed(-6);
        progress.load();
        return new int[] {progress.level, progress.score, progress.life};
    }
}
