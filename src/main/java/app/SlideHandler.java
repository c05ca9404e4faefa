/*
 * Ends a cursor run on the tile board: clearPath checks whether the cursor has reached a screen
 * edge or can slide, zeroes the board cells covered by the stored pieces' trails, updates the HUD
 * percentage and calls resetBoard. The four canSlide checks look for an empty cell ahead of the
 * cursor in the last piece's mode, with isPieceAligned requiring the level's active tile behind
 * it. resetBoard empties the piece slots and counters and turns active tiles into settled ones.
 * Pixel positions map to 4-pixel cells, offset by 4 horizontally and by boardTop vertically.
 */
package app;

public final class SlideHandler
{
/**
 * Shared game state; the cursor position, stored pieces, board layer, HUD and canvas size are all
 * read or written through it.
 */
private GameState gs;
/**
 * Set to true by every resetBoard call; nothing in this class sets it back to false.
 */
public static boolean boardReset = false;

public SlideHandler(GameState gs)
  {
  this.gs = gs;
  }

/**
 * Only the first matching branch runs. The four screen-edge tests come before the four canSlide
 * checks, so an edge hit wins even when a slide is also possible. Every branch stores the cursor
 * in lastX/lastY, zeroes the trail cells of each stored piece, then updates the cleared percentage
 * and resets the board.
 */
public final void clearPath()
{
    // Top-edge branch. Here only pieces moving "right" or "left" clear cells, but the reset runs
    // whatever the pieces' directions.
    if (gs.cursorY <= gs.boardTop)
    {
       // The cursor position is saved before resetBoard runs, and every branch does the same.
       gs.lastX = gs.cursorX;
       gs.lastY = gs.cursorY;

       // gs.pieceCount and GameState.pieceCount name the same static field, which is
       // class-qualified elsewhere, so this loop sees the count that resetBoard later sets to 0.
       // Null slots are skipped.
       for (int i = 0; i < gs.pieceCount; i++)
       {
          if (gs.pieces[i] != null)
          {
             int speed = gs.pieces[i].speed;
             int px = gs.pieces[i].posX;
             int py = gs.pieces[i].posY;
             String direction = gs.pieces[i].direction;

             if (direction.equals("right"))
             {
                // Board cells are 4 pixels square, and the grid starts 4 pixels from the left:
                // column = (px - 4) / 4, row = (py - boardTop) / 4. Example: px = 24, py =
                // boardTop + 12, speed = 2 clears rows 0 to 2 in columns 4 and 3, left of the
                // piece's column 5.
                for (int j = 0; j < (py - gs.boardTop) / 4; j++)
                {
                   // k runs from the column just left of the piece down to its column minus speed,
                   // so exactly speed columns are cleared, and speed 0 clears none. A piece on row
                   // 0 clears nothing, because the row loop has no rows to visit.
                   for (int k = ((px - 4) / 4) - 1; k >= ((px - 4) / 4) - speed;
                      k--)
                   {
                      // Cells outside the TileMap grid are skipped rather than passed to setCell,
                      // so negative columns from a piece near the left side are ignored. Every
                      // clearing loop below uses the same check.
                      if ((k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                         gs.board.layer.setCell(k, j, 0);
                   }
                }
             }

             else
             {
                if (direction.equals("left"))
                {
                   for (int j = 0; j < (py - gs.boardTop) / 4; j++)
                   {
                      // This clears speed + 1 columns, one more than the "right" case. With px =
                      // 24 (column 5) and speed = 2, columns 6, 7 and 8 are cleared in each row
                      // above the piece.
                      for (int k = ((px - 4) / 4) + 1; k <= (((px - 4) / 4) + speed) + 1;
                         k++)
                      {
                         if ((k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                            gs.board.layer.setCell(k, j, 0);
                      }
                   }
                }
             }
          }
       }

       // Called after the trail cells are zeroed and before resetBoard turns the active tiles into
       // settled ones. Every branch keeps this order.
       gs.hud.updatePercent();
       resetBoard();
    }

    else
    {

       // Left-edge branch, taken when the cursor is at or left of pixel 4, where the grid starts.
       // Here only "down" and "up" pieces clear cells, and they clear from column 0 toward the
       // piece.
       if (gs.cursorX <= 4)
       {

          gs.lastX = gs.cursorX;
          gs.lastY = gs.cursorY;

          for (int i = 0; i < gs.pieceCount; i++)
          {
             if (gs.pieces[i] != null)
             {
                int speed = gs.pieces[i].speed;
                int px = gs.pieces[i].posX;
                int py = gs.pieces[i].posY;
                String direction = gs.pieces[i].direction;

                if (direction.equals("down"))
                {

                   // Rows from speed - 1 above the piece's row down to that row. With py =
                   // boardTop + 20 and speed = 2, that is rows 4 and 5.
                   for (int j = ( ( (py - gs.boardTop) / 4) - speed) + 1;
                        j <= ( (py - gs.boardTop) / 4); j++)
                   {
                      // Columns 0 up to two left of the piece's column. With px = 24 (column 5),
                      // columns 0 to 3 are cleared, and column 4 next to the piece is kept.
                      for (int k = 0; k < ( (px - 4) / 4) - 1; k++)
                      {
                         if ( (k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                            gs.board.layer.setCell(k, j, 0);
                      }
                   }
                }

                else
                {
                   if (direction.equals("up"))
                   {
                      // Rows from one below the piece's row through speed + 1 below. Row 5 with
                      // speed = 2 gives rows 6 to 8.
                      for (int j = ( (py - gs.boardTop) / 4) + 1;
                           j <= (( (py - gs.boardTop) / 4) + speed) + 1; j++)
                      {
                         for (int k = 0; k < ( (px - 4) / 4) - 1; k++)
                         {
                            if ( (k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                               gs.board.layer.setCell(k, j, 0);
                         }
                      }
                   }
                }
             }
          }

          gs.hud.updatePercent();
          resetBoard();
       }

       else
       {

          // Right-edge branch. With a 240-pixel-wide canvas and an 8-pixel-wide cursor, it is
          // taken once cursorX >= 228.
          if (gs.cursorX >= gs.getWidth() - (4 + gs.cursor.getWidth()))
          {
             gs.lastX = gs.cursorX;
             gs.lastY = gs.cursorY;

             for (int i = 0; i < gs.pieceCount; i++)
             {
                if (gs.pieces[i] != null)
                {
                   int speed = gs.pieces[i].speed;
                   int px = gs.pieces[i].posX;
                   int py = gs.pieces[i].posY;
                   String direction = gs.pieces[i].direction;

                   if (direction.equals("down"))
                   {

                      // Rows from the piece's row down through speed - 1 rows above it, visited in
                      // descending order. Row 5 with speed = 2 gives rows 5 and 4, the same rows
                      // as the left-edge "down" case.
                      for (int j = ( (py - gs.boardTop) / 4);
                           j > ( ( (py - gs.boardTop) / 4) - speed); j--)
                      {
                         // Columns from one right of the piece to the last grid column. With px =
                         // 24 (column 5), that is column 6 onward.
                         for (int k = ( (px - 4) / 4) + 1;
                              k < TileMap.cols; k++)
                         {
                            if ( (k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                               gs.board.layer.setCell(k, j, 0);
                         }
                      }
                   }

                   else
                   {

                      // Rows below the piece (row + 1 through row + speed + 1), clearing from the
                      // column right of the piece to the last column.
                      if (direction.equals("up"))
                      {
                         for (int j = ( (py - gs.boardTop) / 4) + 1;
                              j <= (( (py - gs.boardTop) / 4) + speed) + 1; j++)
                         {
                            for (int k = ( (px - 4) / 4) + 1;
                                 k < TileMap.cols; k++)
                            {
                               if ( (k >= 0 && k < TileMap.cols) && (j >= 0 && j < TileMap.rows))
                                  gs.board.layer.setCell(k, j, 0);
                            }
                         }
                      }
                   }
                }
             }

             gs.hud.updatePercent();
             resetBoard();
          }

          else
          {

             // Bottom-edge branch, with the threshold measured using the cursor's width. A
             // 320-pixel-high canvas and an 8-pixel cursor give cursorY >= 308.
             if (gs.cursorY >= gs.getHeight() - (gs.cursor.getWidth() + 4))
             {
                gs.lastX = gs.cursorX;
                gs.lastY = gs.cursorY;

                for (int i = 0; i < gs.pieceCount; i++)
                {
                   if (gs.pieces[i] != null)
                   {

                      int speed = gs.pieces[i].speed;
                      int px = gs.pieces[i].posX;
                      int py = gs.pieces[i].posY;
                      String direction = gs.pieces[i].direction;
                      // Rows below the piece to the last row. Columns run from the piece's own
                      // column down to column - speed, which is speed + 1 columns. Column 5 with
                      // speed = 2 clears columns 5, 4 and 3.
                      if (direction.equals("right"))
                      {
                         for (int j = ( (py - gs.boardTop) / 4) + 1;
                              j < TileMap.rows; j++)
                         {
                            for (int k = ( (px - 4) / 4);
                                 k >= ( (px - 4) / 4) - speed; k--)
                            {
                               if ( (k >= 0 && k < TileMap.cols) &&
                                   (j >= 0 && j < TileMap.rows))
                                  gs.board.layer.setCell(k, j, 0);
                            }
                         }
                      }

                      else
                      {
                         // Columns run from one right of the piece up to column + speed, excluding
                         // the piece's own column. Column 5 with speed = 2 clears columns 6 and 7,
                         // one column fewer than the top-edge "left" case.
                         if (direction.equals("left"))
                         {
                            for (int j = ( (py - gs.boardTop) / 4) + 1;
                                 j < TileMap.rows; j++)
                            {
                               for (int k = ( (px - 4) / 4) + 1;
                                    k < (( (px - 4) / 4) + speed) + 1; k++)
                               {
                                  if ( (k >= 0 && k < TileMap.cols) &&
                                      (j >= 0 && j < TileMap.rows))
                                     gs.board.layer.setCell(k, j, 0);
                               }
                            }
                         }
                      }
                   }
                }
                gs.hud.updatePercent();
                resetBoard();
             }

             else
             {

                // No edge was reached, so the slide tests run in the order up, left, right, down,
                // and the first one that returns true decides which cells are cleared.
                if (canSlideUp())
                {
                   gs.lastX = gs.cursorX;
                   gs.lastY = gs.cursorY;

                   for (int i = 0; i < gs.pieceCount; i++)
                   {
                      if (gs.pieces[i] != null)
                      {
                         int speed = gs.pieces[i].speed;
                         int px = gs.pieces[i].posX;
                         int py = gs.pieces[i].posY;
                         String direction = gs.pieces[i].direction;

                         // Like the top-edge "right" case, but rows start at the cursor's row
                         // instead of row 0. With the cursor on row 2 and the piece on row 6, rows
                         // 2 to 5 are cleared.
                         if (direction.equals("right"))
                         {
                            for (int j = (gs.cursorY - gs.boardTop) / 4;
                                 j < (py - gs.boardTop) / 4; j++)
                            {
                               for (int k = ( (px - 4) / 4) - 1;
                                    k >= ( (px - 4) / 4) - speed; k--)
                               {
                                  if ( (k >= 0 && k < TileMap.cols) &&
                                      (j >= 0 && j < TileMap.rows))
                                     gs.board.layer.setCell(k, j, 0);
                               }
                            }
                         }

                         else
                         {
                            // Rows from the cursor's row to just above the piece. Columns run from
                            // one right of the piece through column + speed + 1.
                            if (direction.equals("left"))
                            {
                               for (int j = (gs.cursorY - gs.boardTop) / 4;
                                    j < (py - gs.boardTop) / 4; j++)
                               {
                                  for (int k = ( (px - 4) / 4) + 1;
                                       k <= (( (px - 4) / 4) + speed) + 1; k++)
                                  {
                                     if ( (k >= 0 && k < TileMap.cols) &&
                                         (j >= 0 && j < TileMap.rows))
                                        gs.board.layer.setCell(k, j, 0);
                                  }
                               }
                            }
                         }
                      }
                   }
                   gs.hud.updatePercent();
                   resetBoard();
                }

                else
                {
                   // Like the left-edge branch, but columns start at the cursor's column instead
                   // of 0. With cursorX = 12 (column 2) and a piece in column 7, columns 2 to 5
                   // are cleared.
                   if (canSlideLeft())
                   {
                      gs.lastX = gs.cursorX;
                      gs.lastY = gs.cursorY;

                      for (int i = 0; i < gs.pieceCount; i++)
                      {
                         if (gs.pieces[i] != null)
                         {
                            int speed = gs.pieces[i].speed;
                            int px = gs.pieces[i].posX;
                            int py = gs.pieces[i].posY;
                            String direction = gs.pieces[i].direction;

                            if (direction.equals("down"))
                            {
                               for (int j = ( ( (py - gs.boardTop) / 4) - speed) + 1;
                                    j <= ( (py - gs.boardTop) / 4); j++)
                               {
                                  // If the cursor's column is not left of the piece's column - 1,
                                  // this loop clears nothing.
                                  for (int k = (gs.cursorX - 4) / 4; k < ( (px - 4) / 4) - 1;
                                       k++)
                                  {
                                     if ( (k >= 0 && k < TileMap.cols) &&
                                         (j >= 0 && j < TileMap.rows))
                                        gs.board.layer.setCell(k, j, 0);
                                  }
                               }
                            }

                            else
                            {

                               if (direction.equals("up"))
                               {
                                  for (int j = ( (py - gs.boardTop) / 4) + 1;
                                       j <= (( (py - gs.boardTop) / 4) + speed) + 1; j++)
                                  {
                                     for (int k = (gs.cursorX - 4) / 4;
                                          k < ( (px - 4) / 4) - 1; k++)
                                     {
                                        if ( (k >= 0 && k < TileMap.cols) &&
                                            (j >= 0 && j < TileMap.rows))
                                           gs.board.layer.setCell(k, j, 0);
                                     }
                                  }
                               }
                            }
                         }
                      }
                      gs.hud.updatePercent();
                      resetBoard();
                   }

                   else
                   {
                      // Columns run from one right of the piece through the cursor's column
                      // inclusive. With a piece in column 3 and cursorX = 40 (column 9), columns 4
                      // to 9 are cleared.
                      if (canSlideRight())
                      {
                         gs.lastX = gs.cursorX;
                         gs.lastY = gs.cursorY;

                         for (int i = 0; i < gs.pieceCount; i++)
                         {
                            if (gs.pieces[i] != null)
                            {
                               int speed = gs.pieces[i].speed;
                               int px = gs.pieces[i].posX;
                               int py = gs.pieces[i].posY;
                               String direction = gs.pieces[i].direction;

                               if (direction.equals("down"))
                               {
                                  // Same row range as the right-edge "down" case: the piece's row
                                  // and speed - 1 rows above it, visited in descending order.
                                  for (int j = ( ( (py - gs.boardTop) / 4));
                                       j > ( ( (py - gs.boardTop) / 4) - speed); j--)
                                  {
                                     for (int k = ( (px - 4) / 4) + 1;
                                          k < ( (gs.cursorX - 4) / 4) + 1; k++)
                                     {
                                        if ( (k >= 0 && k < TileMap.cols) &&
                                            (j >= 0 && j < TileMap.rows))
                                           gs.board.layer.setCell(k, j, 0);

                                     }
                                  }
                               }

                               else
                               {
                                  if (direction.equals("up"))
                                  {
                                     for (int j = ( (py - gs.boardTop) / 4) + 1;
                                          j <= (( (py - gs.boardTop) / 4) + speed) + 1; j++)
                                     {
                                        for (int k = ( (px - 4) / 4) + 1;
                                             k < ( (gs.cursorX - 4) / 4) + 1; k++)
                                        {
                                           if ( (k >= 0 && k < TileMap.cols) &&
                                               (j >= 0 && j < TileMap.rows))
                                              gs.board.layer.setCell(k, j, 0);
                                        }
                                     }
                                  }
                               }
                            }
                         }
                         gs.hud.updatePercent();
                         resetBoard();
                      }

                      else
                      {

                         // Checked last, so a slide down is used only when up, left and right all
                         // fail.
                         if (canSlideDown())
                         {
                            gs.lastX = gs.cursorX;
                            gs.lastY = gs.cursorY;

                            for (int i = 0; i < gs.pieceCount; i++)
                            {
                               if (gs.pieces[i] != null)
                               {
                                  int speed = gs.pieces[i].speed;
                                  int px = gs.pieces[i].posX;
                                  int py = gs.pieces[i].posY;
                                  String direction = gs.pieces[i].direction;

                                  if (direction.equals("right"))
                                  {
                                     // Rows from one below the piece through the cursor's row
                                     // inclusive. With the piece on row 3 and the cursor on row 7,
                                     // rows 4 to 7 are cleared, across the piece's column and the
                                     // speed columns to its left.
                                     for (int j = ( (py - gs.boardTop) / 4) +
                                          1; j < ( (gs.cursorY - gs.boardTop) / 4) + 1; j++)
                                     {
                                        for (int k = ( (px - 4) / 4);
                                             k >= ( (px - 4) / 4) - speed; k--)
                                        {
                                           if ( (k >= 0 && k < TileMap.cols) &&
                                               (j >= 0 && j < TileMap.rows))
                                              gs.board.layer.setCell(k, j, 0);
                                        }
                                     }
                                  }

                                  else
                                  {
                                     if (direction.equals("left"))
                                     {
                                        for (int j = ( (py - gs.boardTop) / 4) +
                                             1; j < ( (gs.cursorY - gs.boardTop) / 4) + 1; j++)
                                        {
                                           // Columns from one right of the piece through column +
                                           // speed, the same range as the bottom-edge "left" case.
                                           for (int k = ( (px - 4) / 4) + 1;
                                                k < (( (px - 4) / 4) + speed) + 1; k++)
                                           {
                                              if ( (k >= 0 && k < TileMap.cols) &&
                                                  (j >= 0 && j < TileMap.rows))
                                                 gs.board.layer.setCell(k, j, 0);
                                           }
                                        }
                                     }
                                  }
                               }
                            }
                            gs.hud.updatePercent();
                            resetBoard();
                         }
                      }
                   }
                }
             }
          }
       }
    }
}


/**
 * True when all of these hold: the cell above the cursor is in range and empty, the last stored
 * piece exists with mode "up", and the cell behind it holds the level's active tile.
 */
public final boolean canSlideUp()
{
  // Example: cursorX = 24, cursorY = boardTop + 12 checks column 5, row 2.
  int col = (gs.cursorX - 4) / 4;
  // Java division truncates toward zero, so a cursor up to 3 pixels above boardTop still gives row
  // 0 before the -1, and the result is -1, which the range test rejects.
  int row = ( (gs.cursorY - gs.boardTop) / 4) - 1;

  // With pieceCount 0, the index pieceCount - 1 is -1 and the method returns false, so no slide is
  // possible until a piece is stored. The bounds test also keeps getCell inside the grid.
  if (col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows &&
      GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < gs.pieces.length)
      {
	  // 0 marks an empty cell, the same value clearPath writes into cleared cells.
	  if (gs.board.layer.getCell(col, row) == 0)
      {
	  // The null test runs first, so a null slot returns false instead of throwing on mode.
	  if (gs.pieces[GameState.pieceCount - 1] != null &&
              gs.pieces[GameState.pieceCount - 1].mode.equals("up"))
              {

                   // The result comes straight from isPieceAligned.
                   if (isPieceAligned())
                   {
                      return true;
                   }

                   else
                   {
                      return false;
                   }
              }

              else
              {
                 return false;
              }
           }

           else
           {
              return false;
           }
        }

        else
        {
           return false;
        }
}


// True when the cell behind the last piece holds the current level's active tile.
private boolean isPieceAligned()
{
   // Level-to-tile table, which must match the trailTile values in resetBoard. Any level outside
   // 1 to 5 leaves 0, so an empty cell counts as aligned.
   int trailTile = 0;

   // Precondition: the slot pieces[pieceCount - 1] must be non-null, because the mode checks below
   // dereference it without a null test. Every canSlide method checks this before calling.
   if (GameState.level == 1)
      trailTile = 5;

   else if (GameState.level == 2)
      trailTile = 4;

   else if (GameState.level == 3)
      trailTile = 2;

   else if (GameState.level == 4)
      trailTile = 3;

   else if (GameState.level == 5)
      trailTile = 1;

   // For mode "left", the cell checked is the one to the right of the cursor, opposite the mode's
   // direction. Each mode checks the cell behind the cursor in this way.
   if (gs.pieces[GameState.pieceCount - 1].mode.equals("left"))
   {
      int col = ( (gs.cursorX - 4) / 4 + 1);
      int row = ( (gs.cursorY - gs.boardTop) / 4);

      // A checked cell that falls off the grid makes the method return false, even when trailTile
      // is 0.
      if (!(col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows))
         return false;

      if (gs.board.layer.getCell(col, row) == trailTile)
      {
         return true;
      }
   }

   if (gs.pieces[GameState.pieceCount - 1].mode.equals("right"))
   {
      int col = ( (gs.cursorX - 4) / 4 - 1);
      int row = ( (gs.cursorY - gs.boardTop) / 4);

      if (!(col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows))
         return false;

      if (gs.board.layer.getCell(col, row) == trailTile)
      {
         return true;
      }
   }

   // Mode "up" checks the cell below the cursor. At level 3 (tile 2), with the cursor in column 5
   // and row 4, this is true only if cell (5, 5) holds 2.
   if (gs.pieces[GameState.pieceCount - 1].mode.equals("up"))
   {
      int col = ( (gs.cursorX - 4) / 4);
      int row = ( (gs.cursorY - gs.boardTop) / 4 + 1);

      if (!(col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows))
         return false;

      if (gs.board.layer.getCell(col, row) == trailTile)
      {
         return true;
      }
   }

   // Mode "down" checks the cell above the cursor. On row 0 that row is -1, so the method returns
   // false.
   if (gs.pieces[GameState.pieceCount - 1].mode.equals("down"))
   {
      int col = ( (gs.cursorX - 4) / 4);
      int row = ( (gs.cursorY - gs.boardTop) / 4 - 1);

      if (!(col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows))
         return false;

      if (gs.board.layer.getCell(col, row) == trailTile)
      {
         return true;
      }
   }

   // A mode that matches none of the four strings, or a checked cell holding another tile, ends
   // here as false.
   return false;
}


public final boolean canSlideDown()
{
  int col = (gs.cursorX - 4) / 4;
  // Checks the cell below the cursor. For a slide down from column 5 and row 4, cell (5, 5) must
  // be empty, the last piece's mode must be "down", and cell (5, 3) must hold the level's active
  // tile.
  int row = ( (gs.cursorY - gs.boardTop) / 4) + 1;

  // This uses the same guard as canSlideUp: the grid bounds and a stored last piece. An empty
  // piece list returns false.
  if (col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows &&
      GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < gs.pieces.length)
     {
	  if (gs.board.layer.getCell(col, row) == 0)
     {
        if (gs.pieces[GameState.pieceCount - 1] != null &&
            gs.pieces[GameState.pieceCount - 1].mode.equals("down"))
            {
               if (isPieceAligned())
               {
                  return true;
               }

               else
               {
                  return false;
               }
            }

            else
            {
               return false;
            }
         }

         else
         {
            return false;
         }
      }

      else
      {
         return false;
      }
}


public final boolean canSlideRight()
{
  // Checks the cell right of the cursor. It needs mode "right", and isPieceAligned then looks at
  // the cell on the cursor's left. Column + 1 past the last column fails the range test.
  int col = (gs.cursorX - 4) / 4 + 1;
  int row = (gs.cursorY - gs.boardTop) / 4;

  if (col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows &&
        GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < gs.pieces.length)
        {
	  if (gs.board.layer.getCell(col, row) == 0)
        {
           if (gs.pieces[GameState.pieceCount - 1] != null &&
               gs.pieces[GameState.pieceCount - 1].mode.equals("right"))
               {
                   if (isPieceAligned())
                   {
                      return true;
                   }

                   else
                   {
                      return false;
                   }
                }

                else
                {
                   return false;
                }
             }

             else
             {
                return false;
             }
         }

         else
         {
            return false;
         }
}


/**
 * Mirror of canSlideRight. The cell left of the cursor must be empty and the cell on its right
 * must hold the active tile. From column 0 this column is -1, so the method returns false.
 */
public final boolean canSlideLeft()
{
   int col = (gs.cursorX - 4) / 4 - 1;
   int row = (gs.cursorY - gs.boardTop) / 4;

   if (col >= 0 && col < TileMap.cols && row >= 0 && row < TileMap.rows &&
       GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < gs.pieces.length)
       {
           if (gs.board.layer.getCell(col, row) == 0)
           {
              if (gs.pieces[GameState.pieceCount - 1] != null &&
                  gs.pieces[GameState.pieceCount - 1].mode.equals("left"))
                  {
                     if (isPieceAligned())
                     {
                        return true;
                     }

                     else
                     {
                        return false;
                     }
                  }

                  else
                  {
                     return false;
                  }
               }

               else
               {
                  return false;
               }
            }

            else
            {
               return false;
            }
}


public final void resetBoard()
{
  // Both effect counters are cleared together with the pieces, so they start from zero after each
  // reset.
  SpriteController.coinEffect = 0;
    SpriteController.hazardEffect = 0;

  // Runs through index pieceCount inclusive, so one slot past the count is also cleared. The
  // length check keeps it within the 8 slots.
  for (int k = 0; k <= gs.pieceCount; k++)
  {
     if (k < gs.pieces.length)
     {
        // Slots are set to null rather than removed; clearPath and the canSlide checks skip or
        // reject null slots.
        gs.pieces[k] = null;
     }
  }

  // With the count at 0, the canSlide checks return false and clearPath's loops do nothing until
  // new pieces are stored.
  GameState.pieceCount = 0;
  // Flags the canvas for a redraw after the board changes.
  GameState.repaintNeeded = true;
  boardReset = true;
  int trailTile = 0;
  int coverTile = 0;

  // trailTile is the active tile and coverTile its replacement: level 1 turns 5 into 1, and level
  // 3 turns 2 into 3. Outside levels 1 to 5 both stay 0 and the sweep changes nothing.
  if (GameState.level == 1)
  {
     trailTile = 5;
     coverTile = 1;
  }

  else if (GameState.level == 2)
  {
     trailTile = 4;
     coverTile = 2;
  }

  else if (GameState.level == 3)
  {
     trailTile = 2;
     coverTile = 3;
  }

  else if (GameState.level == 4)
  {
     trailTile = 3;
     coverTile = 4;
  }

  else if (GameState.level == 5)
  {
     trailTile = 1;
     coverTile = 5;
  }

  // Turn the level's active tiles back into its settled tiles.
  for (int j = 0; j < TileMap.rows; j++)
  {
     for (int k = 0; k < TileMap.cols; k++)
     {
	// The sweep visits every cell of the grid. When trailTile is 0, only empty cells match, and
	// they are rewritten as coverTile, which is also 0.
	if (gs.board.layer.getCell(k, j) == trailTile)
        {
           gs.board.layer.setCell(k, j, coverTile);
        }
     }

  }

  // Requests a garbage collection after the piece slots are released. The virtual machine may
  // ignore the request.
  System.gc();
}
}
