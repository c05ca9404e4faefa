/*
 * Holds score values in static fields that the level and sprite code also write, and draws them in
 * the host's hudFont. updatePercent turns the board's count of cells holding 0 into percent and
 * levelBonus; drawStatus shows level, life and percent / target along the bottom edge, and
 * drawSummary shows bonus, total score and life below the middle.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class Hud
{
	private GameState	host;
	
	//life, percent,target and totalscore
	public static int life = 5;

	public static int percent = 0;

	public static int target = 65;

	public static int levelBonus = 0;
	
	public static int bonus = 0;
	
	public static int totalScore = 0;
	
	//temporary storage
	private int	clearedCells;
	
	public Hud(GameState host)
	{
		this.clearedCells = 0;
		this.host = host;
	} 

	
	public final void drawStatus( Graphics g )
	{
		g.setFont(this.host.hudFont);
		g.setColor( 0x000000 );
		
		g.drawString( "Level: " + GameState.level ,5,g.getClipHeight() - 4,Graphics.LEFT|Graphics.BOTTOM);
	
				g.drawString( "Life: " + this.life , g.getClipWidth()/3 + g.getClipWidth()/10,g.getClipHeight() - 4,Graphics.LEFT|Graphics.BOTTOM);
		//draw the percentage and target (lower right)
		g.drawString( this.percent + " / " + this.target,	g.getClipWidth() - 4,
						g.getClipHeight() - 4, Graphics.RIGHT | Graphics.BOTTOM );
	} 


	/**
	 * Percent counts in steps of one hundredth of the board: a 1200-cell board gives a divisor of
	 * 12, so 600 zero cells make 50; a board under 100 cells makes the divisor 0, and the division
	 * throws.
	 */
	public final void updatePercent()
	{
		this.clearedCells = 0;
		// look at each cell:
		for( int row = 0 ; row < TileMap.rows ; row++ )
		{
			for( int col = 0 ; col < TileMap.cols ; col++ )
			{
				if( this.host.board.layer.getCell( col, row ) == 0 )
				{
					// if the cell is unfilled, add 1 to the count
					this.clearedCells++;
				}
			}
		} 
		//calculate the percentage
		this.percent = this.clearedCells / ((TileMap.rows * TileMap.cols) / 100);
		// For percent 50: (150 << 2) + 54 = 654.
		this.levelBonus = ((this.percent * 3) << 2) + (this.percent + 4);
		if( this.levelBonus <= 0 )
			{
				this.levelBonus  = 0;
			} 
		
		
	} 
	public final void drawSummary( Graphics g )
	{
	
		g.setFont(this.host.hudFont);
		g.setColor( 0x0 );
		g.drawString("Bonus= "+this.bonus,g.getClipWidth() /3,g.getClipHeight() / 2 ,	Graphics.LEFT | Graphics.TOP );
		g.drawString("Total Score= "+this.totalScore,g.getClipWidth() /3,g.getClipHeight() / 2 + (this.host.hudFont.getHeight() + 3),	Graphics.LEFT | Graphics.TOP);
		g.drawString("Total Life= "+this.life,g.getClipWidth() /3,g.getClipHeight() / 2  + (this.host.hudFont.getHeight() << 1 ) + 4,	Graphics.LEFT | Graphics.TOP);
		
	} //drawSummary()

	
}
