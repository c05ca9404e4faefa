/*
 * Shows the screen between levels: it paints a white background, the level image, the ads and the
 * soft key labels, and it handles keys to pick and open an ad, save progress, and leave for the
 * main menu or the next level. State is shared through the static GameState.level, Hud.life and
 * Hud.totalScore values and the static finished flag. Key -7 saves, calls loadLevel with the level
 * just played, prepares the game and shows it. Key -6 saves, then shows either the high score
 * entry or the main menu.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * Screen shown between levels with the level image and the ads.
 *
 */
 public final class MenuCanvas extends Canvas {

    /** Game state */
    public GameState game;
    public Image levelImage;   
    /**
     * Set when key -6 starts a high score entry, which stops that key from also showing the main
     * menu; it is static, so all instances share it.
     */
    public static boolean finished = false;

    /** Main menu that owns this screen */
    public MainCanvas mainCanvas;

    /**
     * Create the screen in full screen mode, with its game.
     * @param canvas main menu that owns this screen
     */
    public MenuCanvas(final MainCanvas canvas) {
        super();
        this.mainCanvas = canvas;
        this.game = new GameState(this);
        super.setFullScreenMode(true);
    }

    /**
     * Draw image.
     * @param g graphics context used to draw background and image
     */
    public final void paint(final Graphics g) {
	g.setFont(game.hudFont);
	// use white to fill up canvas ..
	g.setColor(255, 255, 255);
	g.fillRect(0, 0, getWidth(), getHeight());
        // Level 1 draws the level manager's image, levels 2 to 5 draw the image that loadLevel
        // loaded, and any other level draws none; a null image is skipped.
        if (GameState.level == 1){
		if (game.levelManager.levelImage != null)
		g.drawImage(game.levelManager.levelImage,4,  GameState.boardTop, Graphics.LEFT | Graphics.TOP);			
	}	
	else if(GameState.level == 2 || GameState.level == 3 || GameState.level == 4 || GameState.level == 5){
		if (levelImage != null)
		g.drawImage(levelImage,4,GameState.boardTop, Graphics.LEFT | Graphics.TOP);
	}
	if (AdManager.isEnabled()) {
			// The ad bounds are set again on every paint, with the bottom ad placed 21 pixels
			// above the screen's bottom edge.
			AdManager.setBounds(super.getWidth(), super.getHeight(), 3, getHeight() - 21);
			AdManager.drawTopAd(g);
			AdManager.drawBottomAd(g);
			}
	
		g.setColor(0);
		// Level 5 has no next level, so its Next label is left out.
		if(GameState.level != 5){
			g.drawString("Next", super.getWidth(), this.getHeight(),
				Graphics.RIGHT | Graphics.BOTTOM);
			}	
		g.drawString("Main Menu",0,this.getHeight(), Graphics.LEFT | Graphics.BOTTOM);

    }
    
    /**
     * Load the level image passed in.
     * @param index
     */
    public final void loadLevel (int index) {
	    // The index is the level just finished: index 1 loads the level two image and starts level
	    // two, and so on up to index 4; any other index does nothing. Both image references are
	    // cleared before loading. If a load fails, the error is printed, the level still starts,
	    // and paint skips the null image.
	    if (index == 1) {
	        if (game.levelManager != null)
	            game.levelManager.levelImage = null;
			levelImage = null;
        	try{
			levelImage = Image.createImage("/two.jpg");
        	}catch(Exception e){
	        System.out.println("Level two Image load="+e);
        	}
		game.levelManager.startLevelTwo();
	    } else if (index == 2) {
	        if (game.levelManager != null)
	            game.levelManager.levelImage = null;
	        levelImage = null;
	    	try{
	    		levelImage = Image.createImage("/three.jpg");
	    	}catch(Exception e){
	    		System.out.println("Level Three Image load="+e);
	    	}
	    	game.levelManager.startLevelThree();
	    } else if (index == 3) {
	        if (game.levelManager != null)
	            game.levelManager.levelImage = null;
			levelImage = null;
        	try{
			levelImage = Image.createImage("/four.jpg");
        	}catch(Exception e){
	        System.out.println("Level Four Image load="+e);
        	}
	    	game.levelManager.startLevelFour();
	    } else if (index == 4) {
	        if (game.levelManager != null)
	            game.levelManager.levelImage = null;
			levelImage = null;
        	try{
			levelImage = Image.createImage("/five.jpg");
        	}catch(Exception e){
	        System.out.println("Level Five Image load="+e);
        	}
	    	game.levelManager.startLevelFive();
	    }

    }
    
    /**
     * Overridden keyPressed(), handle the action keys pressed here.
     * @param keyCode key code for the key pressed
     * 
     */
    public final void keyPressed(final int keyCode) {
    	
    // Every key except -5 and 5 clears the ad selection first, so the cases below start from no
    // selection.
    if (keyCode != -5 && keyCode != Canvas.KEY_NUM5){
        System.out.println("keyPressed=" + keyCode);
		AdManager.setTopSelected(false);
		AdManager.setBottomSelected(false);

        System.out.println("keyPressed=" + "222222222" + AdManager.isTopSelected());
    }
    // The selection was just cleared for every key except 5 and -5, so the up and down cases
    // always set their selection.
    switch (keyCode){

      case Canvas.KEY_NUM2: 
      case -1:
	  if (!AdManager.isTopSelected()) {
	      AdManager.setTopSelected(true);
	      AdManager.setBottomSelected(false);							     
          }
	  break;
      case Canvas.KEY_NUM8:
      case -2:
	  if (!AdManager.isBottomSelected()) {
	      AdManager.setTopSelected(false);
	      AdManager.setBottomSelected(true);
	  }
	  break;
      case Canvas.KEY_NUM5:
      case -5:
	  if(AdManager.isTopSelected()){
					AdManager.openTopAd();
		} else if(AdManager.isBottomSelected()){
		      AdManager.openBottomAd();
		}

	  break;
      case -6:
		// save progress and return to the main menu
		levelImage = null;
		// Example: on level 3 with 2 lives and a score of 450, this saves (4, 450, 2). Running out
		// of lives, or finishing level 5, saves (1, 0, 0) instead.
		if(GameState.level != 5){
			if (Hud.life > 0){
				game.owner.mainCanvas.progress.save(GameState.level+1,Hud.totalScore,Hud.life);
			}else if(Hud.life <=0){
				game.owner.mainCanvas.progress.save(1,0,0);
			}
		}else if(GameState.level == 5){
			game.owner.mainCanvas.progress.save(1,0,0);
		}
		// The progress is reloaded so the high scores can be compared; the loop stops at the first
		// entry the total score beats and starts the high score entry.
		game.owner.mainCanvas.progress.load();
		for(int m = 0;m<game.owner.mainCanvas.progress.highScores.length;m++){
			if (Hud.totalScore > game.owner.mainCanvas.progress.highScores[m]){
				if (game.levelManager != null){
					game.levelManager.levelImage = null;
					levelImage = null;
				}
				game.owner.mainCanvas.progress.enterHighScore();
				finished = true;
				break;
			}
		}
		if (game.levelManager != null){
				game.levelManager.levelImage = null;
					levelImage = null;
		}
		if(finished == false)
	    	game.owner.mainCanvas.host.midlet.showScreen(game.owner.mainCanvas);
	  break;
      case -7:
	// save progress and go on with the next level

	if(GameState.level != 5){
		if (Hud.life > 0){
			game.owner.mainCanvas.progress.save(GameState.level+1,Hud.totalScore,Hud.life);
		}else if(Hud.life <=0){
			game.owner.mainCanvas.progress.save(1,0,0);
		}
	}else if(GameState.level == 5){
		game.owner.mainCanvas.progress.save(1,0,0);
	}
	levelImage = null;
	// Before the game screen is shown, loadLevel moves the level manager to the next level and
	// prepareLevel then runs.
	if (game.owner != null && game.owner.mainCanvas != null && game.owner.mainCanvas.host != null
		      && game.owner.mainCanvas.host.midlet != null){
		loadLevel(GameState.level);
		game.prepareLevel();
	    game.owner.mainCanvas.host.midlet.showScreen(game);
	}
	break;
      default:
	break;
      }
		this.repaint();
    }
}
