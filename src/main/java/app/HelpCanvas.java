package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * Simple canvas that displays parsed help text, line by line, allows scrolling,
 * and so on.
 * 
 */
public final class HelpCanvas extends Canvas {
    
    /** This is the menu canvas in case user wants to go back to the previous Main menu */
    private MainCanvas menu;
    
    /** The inner panel containing text. */
    private TextScroller helpText;
    
    /** Max height last updated. */
    private int height;

    /**
     * Constructor.initialize the reference of the main menu and define the full screen mode.
     * @param p MainCanvas object.
     */
    public HelpCanvas(final MainCanvas p) {
        super();

        super.setFullScreenMode(true);

        this.menu = p;
        // The height is read after full screen mode is set, so it covers the whole screen.
        height = super.getHeight();
    }

    /** Set the help text to be displayed by the text scroller.
     * @param s text for help
     *      */    
    public final void setHelpText(final String s) {
        /** if the length of the help text is greater than 1 i.e. the text is non-blank.*/
        if (s.length() > 1) {
        		if (AdManager.isEnabled()) {
        			helpText = new TextScroller(s, this.getWidth(), height - 25);
        			}
		else {
			helpText = new TextScroller(s, this.getWidth(), height);
		     }
        } else {
        		// Text of one character or less counts as missing help. With ads on it is still
        		// shown as given; with ads off it is replaced by a fixed message.
        		if (AdManager.isEnabled()) {
        			helpText = new TextScroller(s, this.getWidth(), height - 30);
        			}
		else {
					helpText = new TextScroller("No Help file found", this
					.getWidth(), height);
			}
        }
    }

    /**
     * This is the paint() method to draw the screen.
     * @param g Graphics context variable.
     */
    public final void paint(final Graphics g) {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<CALLING PAINT OF WRITESTRING<<<<<<<<<<<<<<<<<<<<<<<");
        g.setFont(MainCanvas.smallFont);

        // use white to fill up canvas ..
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        // paint the help text with the scroll
        helpText.paint(g);

        // draw / write main command ...
        g.setColor(0);
        // TextScroller.paint leaves its own clip set, so the full canvas clip is restored before
        // the Back label is drawn in the bottom-right corner.
        g.setClip(0, 0, super.getWidth(), super.getHeight());
        g.drawString("Back", super.getWidth(), super.getHeight(), Graphics.RIGHT
                | Graphics.BOTTOM);
 		if (AdManager.isEnabled()) {
 			g.setClip(0, 0, super.getWidth(), super.getHeight());
 			AdManager.setBounds(super.getWidth(), super.getHeight(), 3, getHeight() - 3 * MainCanvas.smallFont.getHeight() / 2);
 			AdManager.drawTopAd(g);
 			AdManager.drawBottomAd(g);
 			}
    }

    /**
     * Overridden keyPressed function to process keyCode passed in here.
     * @param keyCode the key coded fired while executing the method.
     */
    public final void keyPressed(final int keyCode) {
        System.out.println(".....................key pressed for write string............");
        // Every key reaches the scroller first, so up and down both scroll the text and move the
        // ad selection.
        helpText.handleKey(keyCode);
        // -5 opens whichever ad is selected, provided that ad exists.
        if (keyCode == -5){
	  			if (AdManager.isEnabled()) {
	  			    if (AdManager.isTopSelected()) {
		  			if(AdManager.hasTopAd()) {
		  				System.out.println("----------TOP ADD HIT----------");
	        				AdManager.openTopAd();
		  				}
	  			       }
	  				else {
	  					if (AdManager.isBottomSelected()){
	              				if (AdManager.hasBottomAd()){
	              					System.out.println("----------BOTTOM ADD HIT----------");
	          	      				AdManager.openBottomAd();
	          	      				}
	              				}
	  				}
		} 
	} else if (keyCode == -1) {
			// -1 is the up key
                        if (AdManager.hasTopAd()) {
                            if (!AdManager.isTopSelected()) {
                                AdManager.setTopSelected(true);
                                AdManager.setBottomSelected(false);
                            }
			}
	}
	else if (keyCode == -2) {
		// -2 is the down key
                        if (AdManager.hasBottomAd()) {
                            if (!AdManager.isBottomSelected()) {
                                AdManager.setTopSelected(false);
                                AdManager.setBottomSelected(true);
                            }
                        }
	}
	else {
		
            // -7 clears the ad selection before returning, so the main menu starts with no ad
            // selected.
            if (keyCode == -7) {
                AdManager.setTopSelected(false);
                AdManager.setBottomSelected(false);
                menu.createMainMenu();
                menu.host.midlet.showScreen(menu);
            }
        }
        // The canvas is repainted after every key, whether it was handled or not.
        this.repaint();
    }
}
