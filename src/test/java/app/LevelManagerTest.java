/*
 * Calls each of LevelManager's start methods for levels 2 to 5 on one stepped game. It checks the
 * level, target, cover tile and lives, and that the cursor, notices and end flag are reset.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelManagerTest {

    @Test
    public void eachLevelStartSetsItsTargetTileAndLives() {
        GameState game = Host.steppedGame();
        LevelManager levels = game.levelManager;
        // Targets and lives added, indexed by level - 2; levels 3 and 4 each give an extra life.
        int[] targets = {60, 65, 70, 75};
        int[] livesAdded = {0, 1, 1, 0};
        for (int level = 2; level <= 5; level++) {
            // Dirty values are set before each start, so the asserts prove the start resets them.
            GameState.cursorX = 100;
            GameState.cursorY = 100;
            GameState.levelEnded = true;
            Hud.percent = 40;
            int lives = Hud.life;
            if (level == 2) {
                levels.startLevelTwo();
            } else if (level == 3) {
                levels.startLevelThree();
            } else if (level == 4) {
                levels.startLevelFour();
            } else {
                levels.startLevelFive();
            }
            assertEquals(level, GameState.level);
            assertEquals(targets[level - 2], Hud.target);
            assertEquals(0, Hud.percent);
            assertEquals(level, game.board.layer.getCell(20, 30));
            assertEquals(lives + livesAdded[level - 2], Hud.life);
            assertEquals(4, GameState.cursorX);
            assertEquals(GameState.boardTop, GameState.cursorY);
            assertEquals(GameState.boardTop, GameState.lastY);
            assertTrue(GameState.showLevel && GameState.canMove);
            assertFalse(GameState.levelEnded);
        }
    }
}
