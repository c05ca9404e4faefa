package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A simple introductory screen showing the logo centered on a black
 * background.
 */
final class SplashCanvas extends Canvas {

    /** Game state midlet */
    private  StartMidlet midlet;

    /**
     * Create splash in full screen mode.
     * @param game midlet holding the logo image
     */
    public SplashCanvas( StartMidlet game) {
        super();

        super.setFullScreenMode(true);

        this.midlet = game;
    }

    /**
     * Draw the black background and the centered logo.
     * @param g graphics context used to draw background and image
     */
    public final void paint(final Graphics g) {

        // set background color to black
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());

        // images centered at x, y
        g.drawImage(this.midlet.logo, getWidth() / 2, getHeight() / 2,
                Graphics.HCENTER | Graphics.VCENTER);

    }
}
