/*
 * End-to-end tests of play, run inside the MIDlet that Host starts. Some games come from newGame
 * and run on their own timer, steered with steer and checked with waitFor. Others come from
 * steppedGame, which has no timer, so the test calls tick itself through step. The @After method
 * pauses any running game and returns to the menu, so the next test starts from there.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;

public class GameTest {

    /**
     * The grey of the cover and the main colour of the level-one picture, as read back from
     * painted pixels.
     */
    private static final int COVER = 0x606060;
    private static final int PICTURE_ONE = 0xFFC0C0;

    @After
    public void stopTheGame() {
        // Pausing stops the timer's ticks from moving the game while the menu comes up.
        if (Host.current() instanceof GameState) {
            ((GameState) Host.current()).keyPressed(-7);
            Host.menu();
        }
    }

    @Test
    public void startShowsLevelOneWithOneBallAndFiveLives() {
        GameState game = Host.newGame();
        assertEquals(1, GameState.level);
        assertEquals(5, Hud.life);
        assertEquals(55, Hud.target);
        assertEquals(1, ((Sprite2[]) Host.field(game, "balls")).length);
        assertEquals(COVER, Host.pixel(game, 100, 100));
    }

    @Test
    public void aCutFromTheTopEdgeAndBackClearsTheSectionBesideIt() {
        GameState game = Host.newGame();
        // Moves right along the top edge, where no trail is left, then down and right to lay a
        // trail, then up until the cut closes an area.
        steer(game, -4, () -> GameState.cursorX >= 40);
        steer(game, -2, () -> GameState.cursorY >= 40);
        steer(game, -4, () -> GameState.cursorX >= 80);
        steer(game, -1, () -> Hud.percent > 0);

        assertEquals(0, game.board.layer.getCell(14, 2));
        // The pixel sits 1 px inside cell (14, 2), so it reads the picture and not a cell border.
        assertTrue(near(PICTURE_ONE, Host.pixel(game, 4 + 14 * 4 + 1, 20 + 2 * 4 + 1)));
        for (int row = 0; row < TileMap.rows; row++) {
            for (int col = 0; col < TileMap.cols; col++) {
                // 5 is the trail tile for level one.
                assertTrue("the trail is cover again", game.board.layer.getCell(col, row) != 5);
            }
        }
    }

    @Test
    public void aBallOnTheCursorCostsALifeAndUndoesTheTrail() {
        GameState game = Host.steppedGame();
        // Five ticks move the cursor right from x 4 to 24, column 5. Three ticks down reach y 32,
        // leaving trail in rows 1 to 3.
        step(game, -4, 5);
        step(game, -2, 3);
        assertEquals(5, game.board.layer.getCell(5, 2));

        hitCursor(game);
        assertEquals(4, Hud.life);
        // Losing a life turns the trail back into level-one cover, tile 1, and returns the cursor
        // to (4, 20).
        assertEquals(1, game.board.layer.getCell(5, 2));
        assertEquals(4, GameState.cursorX);
        assertEquals(20, GameState.cursorY);
        assertTrue(GameState.lossNotice);

        // The notice lasts 20 ticks and clears on the 21st.
        step(game, 0, 21);
        assertFalse(GameState.lossNotice);
        // With one life left, the next hit leaves none and ends the game.
        Hud.life = 1;
        hitCursor(game);
        assertTrue("no lives ends the game", GameState.levelEnded);
    }

    private static void hitCursor(GameState game) {
        Sprite2 ball = ((Sprite2[]) Host.field(game, "balls"))[0];
        // The ball heads up and left, so the 2 px move in tick leaves it 1 px above and left of
        // the cursor's corner.
        ball.posX = GameState.cursorX + 1;
        ball.posY = GameState.cursorY + 1;
        ball.movesUp = ball.movesLeft = true;
        ball.movesDown = ball.movesRight = false;
        game.tick();
    }

    @Test
    public void coinHazardAndExtraLifeCountOnlyInTheirWindows() {
        GameState game = Host.steppedGame();
        int bonus = Hud.levelBonus;
        // Each window is checked during paint, so Host.pixel is used only to trigger a paint with
        // the cursor on the item. The pairs 19/20, 59/60 and 199/200 show that each window opens
        // at exactly 20, 60 and 200.
        game.cursor.setPosition(70, 70);
        GameState.hazardTimer = 19;
        Host.pixel(game, 0, 0);
        assertEquals(bonus, Hud.levelBonus);
        GameState.hazardTimer = 20;
        Host.pixel(game, 0, 0);
        assertEquals(bonus - 10, Hud.levelBonus);

        game.cursor.setPosition(120, 120);
        GameState.coinTimer = 59;
        Host.pixel(game, 0, 0);
        assertEquals(bonus - 10, Hud.levelBonus);
        GameState.coinTimer = 60;
        Host.pixel(game, 0, 0);
        assertEquals(bonus, Hud.levelBonus);
        game.cursor.setPosition(110, 110);
        GameState.hazardTimer = 20;
        Host.pixel(game, 0, 0);
        // After a coin has been taken, a hazard at 20 no longer costs points.
        assertEquals("a coin leaves the hazard armed", bonus - 10, Hud.levelBonus);

        game.cursor.setPosition(90, 90);
        GameState.lifeTimer = 199;
        Host.pixel(game, 0, 0);
        assertEquals(5, Hud.life);
        GameState.lifeTimer = 200;
        Host.pixel(game, 0, 0);
        assertEquals(6, Hud.life);
    }

    @Test
    public void theRightSoftKeyPausesAndGoesOn() {
        GameState game = Host.steppedGame();
        int timer = GameState.coinTimer;
        // keyPressed still sets the heading while paused, so the first tick after unpausing moves
        // the cursor from 4 to 8.
        game.keyPressed(-7);
        step(game, -4, 3);
        assertEquals(timer, GameState.coinTimer);
        assertEquals(4, GameState.cursorX);

        game.keyPressed(-7);
        game.tick();
        assertEquals(timer + 1, GameState.coinTimer);
        assertEquals(8, GameState.cursorX);
    }

    @Test
    public void theTargetShowsTheSummaryThenNextStartsLevelTwo() {
        MenuCanvas between = finishLevel(Host.newGame());
        // The total started at 0 in newGame, so it equals the bonus of this one level.
        assertEquals(Hud.levelBonus, Hud.bonus);
        assertEquals(Hud.bonus, Hud.totalScore);

        // The right soft key on the between-levels screen starts the next level.
        between.keyPressed(-7);
        GameState game = Host.waitForScreen(GameState.class);
        assertEquals(2, GameState.level);
        assertEquals(60, Hud.target);
        assertEquals(2, game.board.layer.getCell(10, 10));
        assertEquals(2, ((Sprite2[]) Host.field(game, "balls")).length);
        game.board.layer.setCell(10, 10, 0);
        assertTrue(near(0xC0FFC0, Host.pixel(game, 4 + 10 * 4 + 1, 20 + 10 * 4 + 1)));
    }

    @Test
    public void mainMenuSavesTheNextLevelAndStartResumesThere() {
        Progress progress = Host.menu().progress;
        // A table full of 90000 cannot be beaten, so the left soft key goes straight to the main
        // menu without asking for a name.
        fillTable(progress, 90000);
        finishLevel(Host.newGame()).keyPressed(-6);
        Host.waitForScreen(MainCanvas.class);
        progress.load();
        assertEquals(2, progress.level);
        assertEquals(Hud.totalScore, progress.score);
        assertEquals(5, progress.life);

        Host.select("Start");
        Host.waitForScreen(MenuCanvas.class).keyPressed(-7);
        Host.waitForScreen(GameState.class);
        assertEquals(2, GameState.level);
    }

    @Test
    public void aBeatenHighScoreAsksForANameAndTheTableHoldsIt() {
        Progress progress = Host.menu().progress;
        // A table full of 100 is beaten by any score, so the name box appears, and the old top
        // entry moves down to second.
        fillTable(progress, 100);
        finishLevel(Host.newGame()).keyPressed(-6);
        TextBox name = Host.waitForScreen(TextBox.class);
        name.setString("ann");
        progress.commandAction((Command) Host.field(progress, "okCommand"), name);

        assertEquals(progress, Host.waitForScreen(Progress.class));
        assertEquals("ann", progress.highScoreNames[0]);
        assertEquals(Hud.totalScore, progress.highScores[0]);
        assertEquals(100, progress.highScores[1]);
        assertFalse(MenuCanvas.finished);
    }

    private static void fillTable(Progress progress, int score) {
        for (int i = 0; i < progress.highScores.length; i++) {
            progress.highScores[i] = score;
        }
        progress.save();
    }

    /** Clears most of the board, then a short cut reaches the target and ends the level. */
    private static MenuCanvas finishLevel(GameState game) {
        // Rows 10 to the bottom are cleared first, so a one-cell cut near the top passes the 55%
        // target.
        for (int row = 10; row < TileMap.rows; row++) {
            game.board.layer.fillCells(0, row, TileMap.cols, 1, 0);
        }
        // One cell right, one down, then back up to the top edge, which closes the cut.
        steer(game, -4, () -> GameState.cursorX > 4);
        steer(game, -2, () -> GameState.cursorY > 20);
        steer(game, -1, () -> GameState.levelEnded);
        assertTrue(Hud.percent >= Hud.target);
        MenuCanvas between = Host.waitForScreen(MenuCanvas.class);
        assertFalse("the summary's timer has stopped", GameState.timerRunning);
        return between;
    }

    /** Presses a key on a game on its own timer, and waits until the condition holds. */
    private static void steer(GameState game, int key, BooleanSupplier until) {
        game.keyPressed(key);
        Host.waitFor("the cursor", until);
    }

    /** Presses a key (0 for none) on a stepped game, then steps it. */
    private static void step(GameState game, int key, int ticks) {
        if (key != 0) {
            game.keyPressed(key);
        }
        for (int i = 0; i < ticks; i++) {
            game.tick();
        }
    }

    // jpeg colours come back close, not exact
    private static boolean near(int expected, int actual) {
        // Each of the three 8-bit channels must be within 8 of the expected value.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }
}
