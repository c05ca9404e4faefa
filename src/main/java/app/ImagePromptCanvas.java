package app;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ImagePromptCanvas extends Canvas
{
	private MainCanvas owner;

	private String[] prompt;

	private String[] smallPrompt;
	

	/**
	 * Fullscreen canvas asking whether images should be downloaded.
	 * Uses the host to draw the splash, so only draws
	 * the question and the answer.
	 *
	 * @param	host	the owning canvas
	 */
	public ImagePromptCanvas(MainCanvas host)
	{
		//allow custom fullscreen access:
		this.setFullScreenMode(true);
				this.prompt = new String[] { "Do you want ",
																	 "to download images?" };
				this.smallPrompt = new String[] { "Do you want",
																				"to download",
																				" images?" };
		this.owner = host;
	} //ImagePromptCanvas()

	/**
	 * Draws the splash, the question
	 * and finally the answer ( Yes / No ).
	 */

	public final void paint( Graphics g )
	{
		
		//draw the splash image.
		g.setFont(MainCanvas.boldFont);
		owner.drawSplash(g);
	
		//draw the prompt message
		g.setFont(MainCanvas.boldFont);
			g.setColor(0x0);
		
		//split the prompt over three lines on narrow screens

    if( this.getWidth() > 200 )
		{
			// Lines start at the vertical center and are spaced by smallFont's height, though
			// drawn in boldFont. Screens 200 pixels wide or less get the three-line prompt.
			for( int i = 0 ; i < this.prompt.length ; i++ )
			{
				g.drawString( this.prompt[i],
													this.getWidth() / 2,
													(this.getHeight() / 2 ) +
													( MainCanvas.smallFont.getHeight() ) * i,
													Graphics.HCENTER |  Graphics.TOP );
			}
		 }
		else if( this.getWidth() <= 200 )
		{
			for( int i = 0 ; i < this.smallPrompt.length ; i++ )
			{
				g.drawString( this.smallPrompt[i],
													this.getWidth() / 2,
													(this.getHeight() / 2 ) +
													( MainCanvas.smallFont.getHeight() ) * i,
													Graphics.HCENTER |  Graphics.TOP );
			}
		}
		//draw the answer
		g.setFont( MainCanvas.smallFont);
	
		g.setColor(0x0);
		
		// The answers sit in the bottom corners, anchored by their bottom edge to the full height.
		g.drawString( "Yes", 0, this.getHeight(), Graphics.LEFT|Graphics.BOTTOM );
		g.drawString( "No", this.getWidth(), this.getHeight(), Graphics.RIGHT|Graphics.BOTTOM );
		
		
	
	} //paint()

	/**
	 * Key -6 opens the app wall page in the platform browser,
	 * key -7 returns to the owning canvas.
	 */
	public final void keyPressed( int keyCode )
	{
		switch( keyCode )
		{
		
			
		case -7:
			this.owner.host.midlet.showScreen(this.owner);
		break;
		// A true result from platformRequest means the MIDlet must exit before the request can be
		// served, so the app is destroyed.
		case -6:
				       StartMidlet midlet = this.owner.host.midlet;
				       String url="http://www.storefront.example/AppWall.aspx?id="+125;
				       try
				       {
					   System.out.println(url);
					   boolean mustExit=midlet.platformRequest(url);
					   if(mustExit)
						   midlet.destroyApp(true);
						   
				       }
				       
				       
				      catch (ConnectionNotFoundException e)
				      {
					       // Every failure shows the same alert for 2000 ms.
					       Alert a = new Alert("Error Found...");
					       a.setString("Please check your settings...");
					      a.setTimeout(2000);
					      midlet.showScreen(a);
					     
							
				      }
				      catch (SecurityException s)
				      {
					     Alert a = new Alert("Error Found...");
					     a.setString("Please check your settings...");
					     a.setTimeout(2000);
					     midlet.showScreen(a);
					
				      }
				      catch (Exception e)
				      {
					     Alert a = new Alert("Error Found...");
					     a.setString("Please check your settings...");
					    a.setTimeout(2000);
					    midlet.showScreen(a);
					 
					
				     }
			break;
			}
		// Runs for every key, including after switching screens.
		this.repaint();
	} //keyPressed()

	


} //ImagePromptCanvas class
