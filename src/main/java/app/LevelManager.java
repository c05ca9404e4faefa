package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each level start method clears only the previous level's flags. They must therefore run in order
 * from two to five, so that one drawN flag and one GameState level flag are set.
 */
public final class LevelManager 
{
	private GameState	host;
	public Image levelImage;
	
	public static boolean drawOne = true;
	
	public static boolean drawTwo = false;

	public static boolean drawThree = false;

	public static boolean drawFour = false;
	
	public static boolean drawFive = false;

	/**
	 * Clears the shared stored image and loads the level-one picture. If loading fails, levelImage
	 * stays null and drawLevelOne only logs.
	 */
	public LevelManager(GameState host)
	{
		this.host = host;
		levelImage = null;
		//Free up any stored images, if required for cleanup
		if(this.host.owner !=null)
		{
			this.host.owner.levelImage = null;
		}	
		try
		{
			 levelImage=(Image.createImage("/one.jpg"));
			
		} catch (Exception e)
	   {
		 System.out.println("Imag eloading in Level="+e);
	}
  }
	
	/**
	 * Resets per-level state: target 60, player at x=4 and y=boardTop, tiles refilled with tile
	 * 2. All sprite timers and oneUpCount are zeroed, so the item windows start over. Unlike
	 * levels three and four, no life is added.
	 */
	public final void startLevelTwo()
	{
		GameState.levelOne = false;
		GameState.levelTwo = true;
		GameState.level = 2;
		Hud.percent = 0;
		// Targets rise per level: 60, 65, 70, 75.
		Hud.target = 60;

		// Show the level notification:
		GameState.showLevel = true;

		GameState.cursorX = 4;
		GameState.lastX = 4;
		GameState.lastY = GameState.cursorY = GameState.boardTop;

		//refill the level
		this.host.board.fill(2);
		drawOne = false;
		drawTwo = true;

		//let the player move again
		GameState.canMove = true;
		
		GameState.lossNotice = false;
		GameState.noticeTimer = 0;
		GameState.lossTimer = 0;

		
		GameState.levelEnded = false;

		GameState.repeatHazards = true;

		//reset all the sprite controller variables
		SpriteController.coinEffect = 0;
		SpriteController.hazardEffect = 0;
		GameState.lifeTimer = 0;
		GameState.coinTimer = 0;
		GameState.hazardTimer = 0;
		SpriteController.oneUpCount = 0;
		GameState.timerRunning = false;

	} // LevelManager.startLevelTwo()

	
	public final void startLevelThree()
	{
		// Set the level variable to a new level
		//and reset some other 'state' variables
		GameState.levelTwo = false;
		GameState.levelThree = true;
		GameState.level = 3;
		Hud.percent = 0;

		// Let's get tougher on the user!
		Hud.target = 65;

		// Show the level notification
		GameState.showLevel = true;

		/*
		 * 'Move' the player back to the start
		 */
		GameState.cursorX = 4;
		GameState.cursorY = 4;
		GameState.lastY = 4;
		GameState.lastX = 4;
		// Overrides the cursorY and lastY of 4 set just above.
		GameState.lastY = GameState.cursorY = GameState.boardTop;

		//Empty the level and show it to the user again
		this.host.board.fill(3);

		//reset the sprite effects
		SpriteController.coinEffect = 0;
		SpriteController.hazardEffect = 0;

		drawTwo = false;
		drawThree = true;

		//let the player move again
		GameState.canMove = true;
		GameState.lossNotice = false;

		GameState.noticeTimer = 0;
		GameState.lossTimer = 0;

		GameState.levelEnded = false;

		GameState.repeatHazards = true;

		//reward a life for finishing level two
		Hud.life++;
		
		GameState.lifeTimer = 0;
		GameState.coinTimer = 0;
		GameState.hazardTimer = 0;
		SpriteController.oneUpCount = 0;
		
		GameState.timerRunning = false;

	} // LevelManager.startLevelThree()

	/**
	 * Same reset as level three with target 70 and tile 4; also adds a life.
	 */
	public final void startLevelFour()
	{
		// Set the level variable to a new level
		//and reset some other 'state' variables
		GameState.levelThree = false;
		GameState.levelFour = true;
		GameState.level = 4;
		Hud.percent = 0;
		Hud.target = 70;

		// Show the level notification
		GameState.showLevel = true;

		//allow the player to move again
		GameState.canMove = true;
		/*
		 * 'Move' the player back to the start
		 */
		GameState.cursorX = 4;
		GameState.cursorY = 4;
		GameState.lastY = 4;
		GameState.lastX = 4;

		GameState.lastY = GameState.cursorY = GameState.boardTop;

		//Empty the level and show it to the user again
		this.host.board.fill(4);

		GameState.lossNotice = false;

		drawThree = false;
		drawFour = true;
		
		//let the player move again
		GameState.canMove = true;

		GameState.lossNotice = false;
		GameState.noticeTimer = 0;
		GameState.lossTimer = 0;


		GameState.levelEnded = false;
		GameState.repeatHazards = true;

		SpriteController.coinEffect = 0;
		SpriteController.hazardEffect = 0;
		Hud.life++;

		GameState.lifeTimer = 0;
		GameState.coinTimer = 0;
		GameState.hazardTimer = 0;
		SpriteController.oneUpCount = 0;
		
		GameState.timerRunning = false;
	
	} // LevelManager.startLevelFour()

	/**
	 * Begins level five's events.
	 */
	public final void startLevelFive()
	{
		// Set the level variable to a new level
		//and reset some other 'state' variables
		GameState.levelFour = false;
		GameState.levelFive = true;
		GameState.level = 5;
		Hud.percent = 0;
		Hud.target = 75;

		// Show the level notification
		GameState.showLevel = true;

		//allow the player to move again
		GameState.canMove = true;
		/*
		 * 'Move' the player back to the start
		 */
		GameState.cursorX = 4;
		GameState.cursorY = 4;
		GameState.lastY = 4;
		GameState.lastX = 4;
		GameState.lastY = GameState.cursorY = GameState.boardTop;

		//Empty the level and show it to the user again
		this.host.board.fill(5);

		GameState.lossNotice = false;

		drawFour = false;
		drawFive = true;
		
		//let the player move again
		GameState.canMove = true;

		GameState.lossNotice = false;
		GameState.noticeTimer = 0;
		GameState.lossTimer = 0;
		GameState.levelEnded = false;
		GameState.repeatHazards = true;

		SpriteController.coinEffect = 0;
		SpriteController.hazardEffect = 0;
		GameState.lifeTimer = 0;
		GameState.coinTimer = 0;
		GameState.hazardTimer = 0;
		SpriteController.oneUpCount = 0;
		
		GameState.timerRunning = false;

	} 
	/**
	 * Draws level one's image
	 */
	public final void drawLevelOne( Graphics g )
	{
		if(levelImage!=null)
		{
			g.drawImage( levelImage, 4, GameState.boardTop,Graphics.TOP|Graphics.LEFT );
		}
		else
		{
			System.out.println("levelImage=null Level One");
		}
			
	} 


	/**
	 * Reads host.owner without a null check, so the owner must exist. The constructor clears
	 * its image, so these methods draw nothing until it is set again.
	 */
	public final void drawLevelTwo( Graphics g )
	{

		if(this.host.owner.levelImage !=null)
		{
			g.drawImage( this.host.owner.levelImage, 4, GameState.boardTop,Graphics.TOP|Graphics.LEFT );
		}
		else
		{
			System.out.println("levelImage=null Level Two");
		}
	} 
	
	
	public final void drawLevelThree( Graphics g )
	{

		if(this.host.owner.levelImage !=null)
		{
			g.drawImage(this.host.owner.levelImage, 4, GameState.boardTop,Graphics.TOP|Graphics.LEFT );
		}
		else
		{
			System.out.println("levelImage=null Level three");
		}
		

	} // LevelManager.drawLevelThree()


	public final void drawLevelFour( Graphics g )
	{

		if(this.host.owner.levelImage !=null)
		{
			g.drawImage( this.host.owner.levelImage, 4, GameState.boardTop,Graphics.TOP|Graphics.LEFT );
		}
		else
		{
			System.out.println("levelImage=null Level four");
		}


		
	} // LevelManager.drawLevelFour()


	public final void drawLevelFive( Graphics g )
	{

		if(this.host.owner.levelImage !=null)
		{
			g.drawImage( this.host.owner.levelImage, 4, GameState.boardTop,Graphics.TOP|Graphics.LEFT );
		}
		else
		{
			System.out.println("levelImage=null Level five");
		}
	} // LevelManager.drawLevelFive()
	

} // LevelManager class
