package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteController
{
	private GameState host;

	private Sprite hazard;

	private Sprite coin;

	private Sprite oneUp;

	
	//padding for spacing sprites when more than one is being displayed
	private int pad = 4;

	private int hazardSlot = 0;

	private int coinSlot = 2;

	private int hx = 0;

	private int hy = 0;

	private int cx = 0;

	private int cy = 0;

	private boolean hazardcollision = false;

	private boolean coincollision = false;

	private boolean oneUpcollision = false;

	public static int hazardEffect = 0;

	public static int coinEffect = 0;
	
	public static int oneUpCount = 0;

	public SpriteController(GameState host)
	{
		//reference to owner object
		
		this.host = host;
		this.pad = 4;
		this.hazardSlot = 0;
		this.coinSlot = 2;
		this.hx = 0;
		this.hy = 0;
		this.cx = 0;
		this.cy = 0;
		this.hazardcollision = false;
		this.coincollision = false;
		this.oneUpcollision = false;
		
		this.hazard =
				new Sprite(ImageLoader.digit1Image,
									 ImageLoader.digit1Image.getWidth(),
									 ImageLoader.digit1Image.getHeight());
		this.coin =
				new Sprite(ImageLoader.digit2Image,
									 ImageLoader.digit2Image.getWidth(),
									 ImageLoader.digit2Image.getHeight());
		this.oneUp =
				new Sprite(ImageLoader.oneUpImage,
									 ImageLoader.oneUpImage.getWidth(),
									 ImageLoader.oneUpImage.getHeight());
		
		//move the sprites off-screen
		this.hazard.setRefPixelPosition(-80,-80);
		this.coin.setRefPixelPosition(-80,-80);
		this.oneUp.setRefPixelPosition(-80-20,-80);
		
	
	 // Spacing between successive positions, e.g. a height of 320 gives a pad of 40.
	 this.pad = this.host.getHeight() / 8;

	 coinEffect = 0;
	 hazardEffect = 0;
	} 


	/**
	 * Each item appears within a timer window and is reset once past it: hazard 20-60, coin
	 * 60-100, extra life 200-260. A hit pushes the timer beyond its window, so the next call moves
	 * that sprite off-screen.
	 */
	public final void updateSprites( Graphics g )
	{
		//if the timer > 100, reset the coin
		if( GameState.coinTimer > 100 )
		{
			//move the coin to be off-screen
			this.coin.setRefPixelPosition(-50 ,-50 );	
			GameState.coinTimer = 0;
			
			this.coincollision = false;
			// The coin slot cycles from 2 to 6, placing the coin at 40 + pad*coinSlot on both
			// axes.
			this.coinSlot++;
			if( this.coinSlot > 6 ) 
				{
					this.coinSlot = 2;
				} 
		} 

		//if the hazard timer > 60
		if( GameState.hazardTimer > 60 )
		{
			this.hazard.setRefPixelPosition(-50, -50 );	

			// re-enable collision with hazard
			this.hazardcollision = false;
			GameState.hazardTimer = 0;
			// The hazard slot cycles from 0 to 4, placing the hazard at 70 + pad*hazardSlot.
			this.hazardSlot++;
			if( this.hazardSlot >= 5 )
			{
				this.hazardSlot = 0;
			} 
		} 
		//reset the extra life and show the next

		if(GameState.lifeTimer > 260 )
		{
			// move the life offscreen and count it
			this.oneUp.setRefPixelPosition(-50 ,-50 );
			GameState.lifeTimer = 0;
			this.oneUpcollision = false;
			oneUpCount = oneUpCount + 1;

		} 
	
		if( (GameState.lifeTimer >= 200) && (GameState.lifeTimer <= 260) )
		{

			this.hx = 90 + this.pad * oneUpCount;
			this.hy = 90 + this.pad * oneUpCount;

			if( this.hx <= 4 || this.hx >= this.host.getWidth() - 4 ||
					this.hy <= 4 || this.hy >= this.host.getHeight() - 4 )
			{
				this.hx = this.host.getWidth() / 2;
				this.hy = this.host.getHeight() / 2;
			}
			//only the first two extra lives are shown
			if( oneUpCount <= 1)
			{
			this.oneUp.setRefPixelPosition(this.hx, this.hy);
			this.oneUp.setFrame( 0 );
			this.oneUp.paint(g );
			}
			else
			{
			this.oneUp.setRefPixelPosition(-50, -50 );	
			
			}
		} 
	
		//if the hazard timer >= 20, and <= 60, draw the hazard
		if( (GameState.hazardTimer >= 20) && (GameState.hazardTimer <= 60) )
		{

			this.hx = 70 + this.pad * this.hazardSlot;
			this.hy = 70 + this.pad * this.hazardSlot;

			// Draw the hazard:
			this.hazard.setRefPixelPosition(this.hx, this.hy );
			this.hazard.setFrame( 0 );
			this.hazard.paint( g );
		} 
	
		//if the coin timer >= 60, and <= 100, draw the coin
		if( (GameState.coinTimer >= 60) && (GameState.coinTimer <= 100))
		{
			//actually draw the coin:
			this.cy = this.cx = 40 + this.pad * this.coinSlot;

			this.coin.setRefPixelPosition(this.cx, this.cy );
			this.coin.setFrame( 0 );
			this.coin.paint( g );
		} 
	

		// Collisions are pixel-level and checked after painting, so they use the positions set in
		// this call.
		if( this.hazardcollision == false )
		{				
			//has the player hit the hazard?
			if( this.hazard.collidesWith(this.host.cursor, true) == true )
			{
				//set the timer to 60+, making it disappear
				GameState.hazardTimer = 100;

				this.hazardcollision = true;

				//lose some bonus points
				Hud.levelBonus -= 10;
				hazardEffect = 2;
				} 
		} 
	
		// Not gated by a flag; the coin timer set here makes the next call move the coin away.
		if( this.coin.collidesWith(this.host.cursor, true) == true )
		{
			//set the timer to 100+, making it disappear
			GameState.coinTimer = 120;
			this.coincollision = true;

			Hud.levelBonus += 10;
			coinEffect = 4;
			

		} 

		if( this.oneUpcollision == false )
		{
			if( this.oneUp.collidesWith(this.host.cursor, true) == true )
			{
				// 800 is far past the 260 reset, so the life is counted and hidden on the next
				// call.
				GameState.lifeTimer = 800;


				Hud.levelBonus += 10;
			Hud.life++;
			this.oneUpcollision = true;

			}

		} 
	}
 }
