package app;

public final class GameSnapshot 
{
	public int posX;

	public int posY;

	public int movesLeft;

	public String movesDown;

	public String movesRight;

	/**
	 * Copies the state's fields; direction must be non-null. Moving left or up shifts the copied
	 * position 4 pixels back along that axis.
	 */
	public GameSnapshot(GameState gamestate)
	{
		this.posX = 0;
		this.posY = 0;

		this.movesLeft = 0;
		this.movesDown = "tester";
		this.movesRight = "tester123";

		//get each property from the host object
		this.posX = gamestate.cursorX;
		this.posY = gamestate.cursorY;
		this.movesDown = gamestate.direction;
		this.movesLeft = gamestate.speed;
		this.movesRight = gamestate.mode;
		if( this.movesDown.equals("left") )
		{
			this.posX = this.posX - 4;
		}
		if( this.movesDown.equals("up") )
		{
			this.posY = this.posY - 4;
		}
	}

}
