package app;

public final class GameSnapshot 
{
	public int x;

	public int y;

	public int speed;

	public String direction;

	public String mode;

	/**
	 * Copies the state's fields; direction must be non-null. Moving left or up shifts the copied
	 * position 4 pixels back along that axis.
	 */
	public GameSnapshot(GameState gamestate)
	{
		this.x = 0;
		this.y = 0;

		this.speed = 0;
		this.direction = "tester";
		this.mode = "tester123";

		//get each property from the host object
		this.x = gamestate.x;
		this.y = gamestate.y;
		this.direction = gamestate.direction;
		this.speed = gamestate.speed;
		this.mode = gamestate.mode;
		if( this.direction.equals("left") )
		{
			this.x = this.x - 4;
		}
		if( this.direction.equals("up") )
		{
			this.y = this.y - 4;
		}
	}

}
