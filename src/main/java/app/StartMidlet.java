package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class  StartMidlet extends MIDlet {

    public StartMidlet() {

        try {
            System.gc();
            // If the logo fails to load, the error is printed and logo stays null.
            logo = Image.createImage("/logo.png");
        } catch  (Exception e) {
            System.out.println("Exception in StartMid=" + e);
        }

        splashCanvas = new SplashCanvas(this);
        // The splash is shown before WelcomeCanvas is built, so the logo stays on screen while that
        // constructor runs. The display field is already set here because field initializers run
        // before the constructor body.
        showScreen(splashCanvas);
        
        welcomeCanvas = new WelcomeCanvas(this);
    }

    /** Display object representing user interface */
    private Display display = Display.getDisplay(this);

    /** Sets display to show desired screen */
    public final void showScreen(Displayable screen) {
        display.setCurrent(screen);
    }

    /**
     * Switch to new screen.
     * @param next
     *            next screen to show
     */
    public final void switchScreen(Displayable next) {
        display.setCurrent(next);
    }

    /**
     * Creates the main menu, sets up the ads when they are enabled and
     * shows the host screen.
     */
  
	public void startApp() {
		// The platform may call startApp again after pauseApp, and each call builds a new
		// MainCanvas and, with ads on, a new AdManager.
		mainMenu = new  MainCanvas(welcomeCanvas);
	    if (AdManager.isEnabled()) {
	        adManager = new AdManager(this, mainMenu);
	        AdManager.setBounds(240,320,0,300);
	        AdManager.startAds();
	    }
	    switchScreen(welcomeCanvas);
	}
	
	
	/**
	 * Nothing to do when the midlet is paused.
	 */
	public void pauseApp() {
	}

	/**
	 * Runs the garbage collector and tells the platform that the midlet
	 * has been destroyed.
	 * @param unconditional
	 *            whether this is graceful mode call to release all the
	 *            resources properly
	 */
	public void destroyApp(final boolean unconditional) {
	    try {
	        System.gc();
	        notifyDestroyed();
	    } catch (Exception excDestroy) { 
	        System.out.println("In Destroy=" + excDestroy);
	    }
	}

    private SplashCanvas splashCanvas;
  
    private AdManager adManager;
 
    public Image logo;
 
    public MainCanvas mainMenu;
    
    private WelcomeCanvas welcomeCanvas;

}
