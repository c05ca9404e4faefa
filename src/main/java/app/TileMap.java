/*
 * Builds a TiledLayer of 4-pixel tiles sized to the host below boardTop, keeps its row and column
 * counts in static fields, and fills every cell with one tile index, 1 at start.
 */
package app;

import javax.microedition.lcdui.game.TiledLayer;

public final class TileMap
{
	private GameState	host;

	public TiledLayer layer;

	public static int rows;

	public static int cols;

	public TileMap(GameState host)
	{
		this.host = host;
	
		rows = ( host.getHeight() - (4 + GameState.boardTop )) / 4;
		cols = ( host.getWidth() - 8 ) / 4;
		
		this.layer = new TiledLayer(cols, rows,ImageLoader.ninetyPercentImage, 4, 4);
		
		this.fill(1);
	} 


	public final void fill( int tile )
	{
		for( int row = 0 ; row < rows ; row++ )
		{
			for( int col = 0 ; col < cols ; col++ )
			{
				this.layer.setCell( col, row, tile );
			}
		}
	} 

}
