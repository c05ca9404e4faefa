/*
 * Clears the first ten rows of a stepped game and checks that updatePercent gives the percentage
 * of cleared cells and a bonus of 13 times it plus 4.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HudTest {

    @Test
    public void percentCountsClearedCellsAndTheBonusFollowsIt() {
        GameState game = Host.steppedGame();
        int cells = TileMap.rows * TileMap.cols;
        game.board.layer.fillCells(0, 0, TileMap.cols, 10, 0);

        game.hud.updatePercent();

        // Integer division, as in the game: cleared cells divided by one hundredth of all cells.
        int percent = TileMap.cols * 10 / (cells / 100);
        assertEquals(percent, Hud.percent);
        assertEquals(13 * percent + 4, Hud.levelBonus);
    }
}
