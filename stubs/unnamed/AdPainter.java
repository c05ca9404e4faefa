/*
 * Stand-in for the ad SDK's AdPainter: no ad is served, so nothing is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AdPainter
{
	public static void drawAds(Graphics g, int width, int height) { }
}
