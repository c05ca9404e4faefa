/*
 * Copies cursor position, speed, direction and mode from a GameState, moving the copied position
 * back 4 on the axis of a left or up direction.
 */
package app;

public final class GameSnapshot 
{
	public int posX;

	public int posY;

	public int speed;

	public String direction;

	public String mode;

	public GameSnapshot(GameState gamestate)
	{
		//get each property from the host object
		this.posX = gamestate.cursorX;
		this.posY = gamestate.cursorY;
		this.direction = gamestate.direction;
		this.speed = gamestate.speed;
		this.mode = gamestate.mode;
		if( this.direction.equals("left") )
		{
			this.posX = this.posX - 4;
		}
		if( this.direction.equals("up") )
		{
			this.posY = this.posY - 4;
		}
	}

}
