/*
 * Drives a GameState with key codes and ticks and then checks cells of board.layer along with
 * static fields of Hud and GameState. Each tick moves the cursor one cell. Per the helpers' own
 * comments, -4, -2 and -3 move right, down and left. Because lastX, lastY, percent, pieceCount and
 * repaintNeeded are static, each test begins from Host.steppedGame.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlideHandlerTest {

    /** Presses a key, then steps the game once a cell. */
    private static void step(GameState game, int key, int cells) {
        // The key is pressed once and the cursor then moves one cell per tick, so cells is the
        // number of ticks.
        game.keyPressed(key);
        for (int i = 0; i < cells; i++) {
            game.tick();
        }
    }

    /** Right along the top to column 10, down to row 5, then left to the left edge. */
    private static GameState leftEdgeCut() {
        GameState game = Host.steppedGame();
        step(game, -4, 10);
        step(game, -2, 5);
        step(game, -3, 10);
        return game;
    }

    @Test
    public void theLeftEdgeClearsBesideEachDownwardPiece() {
        GameState game = leftEdgeCut();
        for (int row = 1; row <= 5; row++) {
            for (int col = 0; col <= 8; col++) {
                // The cut encloses rows 1 to 5 and columns 0 to 8, and every cell in that block
                // reads 0. Row 0 and column 9 stay at 1.
                assertEquals(0, game.board.layer.getCell(col, row));
            }
        }
        assertEquals(1, game.board.layer.getCell(0, 0));
        assertEquals(1, game.board.layer.getCell(9, 1));
        // 45 matches the 5 by 9 block cleared above; 45 / 42 is integer division and equals 1.
        assertEquals(45 / 42, Hud.percent);
        assertEquals(4, GameState.lastX);
        assertEquals(40, GameState.lastY);
    }

    @Test
    public void aCutThatMeetsAClearedAreaSlidesInto() {
        GameState game = leftEdgeCut();
        step(game, -1, 5);
        step(game, -4, 14);
        step(game, -2, 3);
        step(game, -3, 4);
        // The path runs up 5 to row 0, right 14 to column 14, down 3 to row 3 and left 4 to column
        // 10, so column 9 at row 2 still separates the new cut from the cleared block.
        assertEquals(1, game.board.layer.getCell(9, 2));

        // A key code of 0 and one more tick finish the cut. Columns 9 to 12 in rows 1 to 3 are
        // then cleared, while column 13 at row 2 stays 1.
        step(game, 0, 1);
        for (int row = 1; row <= 3; row++) {
            for (int col = 9; col <= 12; col++) {
                assertEquals(0, game.board.layer.getCell(col, row));
            }
        }
        assertEquals(1, game.board.layer.getCell(13, 2));
        assertEquals(40, GameState.lastX);
    }

    @Test
    public void resetBoardTurnsTheTrailBackIntoCoverAndDropsThePieces() {
        GameState game = Host.steppedGame();
        step(game, -4, 3);
        step(game, -2, 3);
        step(game, -4, 2);
        // After right 3, down 3 and right 2, cell (3,2) on the downward leg holds 5 and one piece
        // exists.
        assertEquals(5, game.board.layer.getCell(3, 2));
        assertEquals(1, GameState.pieceCount);

        // The handler is built over the same game, so the reset shows up in game.board,
        // game.pieces and the GameState statics.
        new SlideHandler(game).resetBoard();
        assertEquals(1, game.board.layer.getCell(3, 2));
        assertEquals(1, game.board.layer.getCell(5, 3));
        assertEquals(0, GameState.pieceCount);
        assertNull(game.pieces[0]);
        assertTrue(GameState.repaintNeeded);
    }
}
