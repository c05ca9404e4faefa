/*
 * Runs one level of the picture-uncovering game on a full-screen canvas. The constructor resets
 * the shared static state, and prepareLevel makes the balls and starts a TransitionTask every 100
 * ms, which calls tick. Each tick counts the timers, moves the balls and then the cursor, and
 * finishes a cut when repaintNeeded is set. Most of the state lives in public static fields that
 * Hud, LevelManager, SlideHandler and SpriteController also read or write. endLevel freezes play,
 * and tick then shows the summary for about three seconds before cancelling the timer and showing
 * the owner screen.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game canvas: the covered picture, the cursor that cuts it, the moving balls, and one step
 * of all of them on each tick of a 100 ms timer.
 */
public final class GameState extends Canvas
{
	/**
	 * Runs from 1 to 5. It picks the picture paint draws, the number of balls, the trail tile, and
	 * the cover tile value that moveCursor cuts.
	 */
	public static int level = 1;

	/**
	 * Cells are 4 px square, and the board starts 4 px from the left, so a cell's row is (y -
	 * boardTop) / 4.
	 */
	public static int boardTop = 20;

	public static int cursorX;

	public static int cursorY;

	/**
	 * The position loseLife puts the cursor back to.
	 */
	public static int lastX;

	public static int lastY;

	/**
	 * Filled slots in pieces; keyPressed never lets it pass pieces.length.
	 */
	public static int pieceCount = 0;

	public static int coinTimer = 0;

	public static int hazardTimer = 0;

	public static int lifeTimer = 0;

	/**
	 * Counts only while showLevel is set; on the 21st tick the level label is hidden.
	 */
	public static int noticeTimer = 0;

	public static boolean showLevel = true;

	/**
	 * Counts only while lossNotice is set; after 21 ticks the notice goes and canMove comes back.
	 */
	public static int lossTimer = 0;

	public static boolean lossNotice = false;

	public static boolean canMove = true;

	public static boolean levelEnded = false;

	public static boolean timerRunning = false;

	/**
	 * Never set true here; when tick finds it set, it ends the current cut and checks the target.
	 */
	public static boolean repaintNeeded = false;

	public static boolean repeatHazards = true;

	public static boolean levelOne = true;

	public static boolean levelTwo = false;

	public static boolean levelThree = false;

	public static boolean levelFour = false;

	public static boolean levelFive = false;

	public static int areaWidth;

	public static int areaHeight;

	public MenuCanvas owner;

	public TileMap board;

	public LevelManager levelManager;

	public Hud hud;

	public Font hudFont;

	public Sprite cursor;

	public GameSnapshot[] pieces = new GameSnapshot[8];

	/**
	 * Only the loop counter of prepareLevel, so afterwards it equals level.
	 */
	public int kind;

	/**
	 * Cells moved since the last turn; a new heading sets it back to 0.
	 */
	public int speed;

	/**
	 * One of "none", "up", "down", "left" or "right"; the cursor moves only when it is not "none".
	 */
	public String direction = "none";

	public String mode = "none";

	private SpriteController spriteController;

	private SlideHandler slideHandler;

	private Sprite2[] balls = new Sprite2[0];

	private Timer timer;

	private boolean paused = false;

	// set once the cursor has left a trail, so that the SlideHandler looks for a clear
	private boolean cutting = false;

	private int summaryTimer = 0;

	// the trail tile of each level, as in SlideHandler's table
	private static final int[] TRAIL_TILES = { 0, 5, 4, 2, 3, 1 };

	/**
	 * A new game, set at level one with five lives and no score.
	 */
	public GameState(MenuCanvas owner)
	{
		this.owner = owner;
		// Full-screen mode comes before the size is read, so areaWidth and areaHeight cover the
		// whole display.
		this.setFullScreenMode(true);
		areaWidth = this.getWidth();
		areaHeight = this.getHeight();

		// These fields are static and outlive any one GameState, so each new game has to reset
		// them here.
		level = 1;
		levelOne = true;
		Hud.target = 55;
		Hud.percent = 0;
		Hud.life = 5;
		Hud.levelBonus = 0;
		Hud.bonus = 0;
		Hud.totalScore = 0;
		LevelManager.drawOne = true;

		// The cursor starts at the top-left cell, (4, boardTop), which is also its first restart
		// point.
		cursorX = lastX = 4;
		cursorY = lastY = boardTop;

		canMove = true;
		showLevel = true;
		lossNotice = false;
		noticeTimer = 0;
		lossTimer = 0;
		levelEnded = false;
		repeatHazards = true;
		lifeTimer = 0;
		coinTimer = 0;
		hazardTimer = 0;
		SpriteController.oneUpCount = 0;
		timerRunning = false;

		this.hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		this.board = new TileMap(this);
		this.board.layer.setPosition(4, boardTop);
		this.levelManager = new LevelManager(this);
		this.hud = new Hud(this);
		this.spriteController = new SpriteController(this);
		this.slideHandler = new SlideHandler(this);
		this.cursor = new Sprite(ImageLoader.missileImage);
		this.cursor.setPosition(cursorX, cursorY);
	}

	/**
	 * Starts the current level: no pieces, the cursor still, one ball a level, and the timer.
	 */
	public final void prepareLevel()
	{
		// Drops any pieces and heading left from the last level, so the new level starts with the
		// cursor still.
		for (int i = 0; i < this.pieces.length; i++)
		{
			this.pieces[i] = null;
		}
		pieceCount = 0;
		this.direction = "none";
		this.mode = "none";
		this.speed = 0;
		this.cutting = false;
		this.summaryTimer = 0;
		this.paused = false;
		this.cursor.setPosition(cursorX, cursorY);

		// One ball per level number; for example, level 3 gets three balls.
		this.balls = new Sprite2[level];
		for (this.kind = 0; this.kind < level; this.kind++)
		{
			this.balls[this.kind] = new Sprite2(this);
		}

		// java.util.Timer cannot be rescheduled after cancel, so a fresh one is made whenever none
		// is running. Setting timerRunning beforehand stops one from being made at all.
		if (!timerRunning)
		{
			this.timer = new Timer();
			this.timer.schedule(new TransitionTask(this), 100, 100);
			timerRunning = true;
		}
	}

	/**
	 * One step of the game, run by TransitionTask.
	 */
	public final void tick()
	{
		// While paused, no timer counts, nothing moves and nothing repaints.
		if (this.paused)
		{
			return;
		}
		if (levelEnded)
		{
			// the summary stays up for about three seconds, then the between-levels screen
			if (++this.summaryTimer > 30)
			{
				this.timer.cancel();
				// Cleared so that the next prepareLevel makes a new timer.
				timerRunning = false;
				this.owner.mainCanvas.host.midlet.showScreen(this.owner);
			}
			this.repaint();
			return;
		}

		coinTimer++;
		hazardTimer++;
		lifeTimer++;
		// Short-circuit: noticeTimer counts only while the label shows.
		if (showLevel && ++noticeTimer > 20)
		{
			showLevel = false;
			noticeTimer = 0;
		}
		if (lossNotice && ++lossTimer > 20)
		{
			lossNotice = false;
			lossTimer = 0;
			canMove = true;
		}

		// The balls move first, so they are tested against the cursor's position from the previous
		// tick.
		this.moveBalls();

		if (canMove && !this.direction.equals("none"))
		{
			this.moveCursor();
		}

		if (repaintNeeded)
		{
			repaintNeeded = false;
			this.direction = "none";
			this.cutting = false;
			// A cut that ends below target only stops the cursor; reaching the target ends the
			// level.
			if (Hud.percent >= Hud.target)
			{
				this.endLevel();
			}
		}
		this.repaint();
	}

	/**
	 * Moves each ball 2 px, turns it at the board's sides, and takes a life when one touches the
	 * cursor.
	 */
	private void moveBalls()
	{
		// The right and bottom limits are the board's far edges minus the ball's size, so the
		// whole ball stays on the board.
		int right = 4 + TileMap.cols * 4 - ImageLoader.bulletImage.getWidth();
		int bottom = boardTop + TileMap.rows * 4 - ImageLoader.bulletImage.getHeight();
		for (int i = 0; i < this.balls.length; i++)
		{
			Sprite2 ball = this.balls[i];
			// Vertical and horizontal motion are separate. A side is reversed once the ball
			// reaches or passes it, with no clamping, so a ball can sit up to 1 px beyond it for a
			// tick.
			if (ball.movesUp)
			{
				ball.posY -= 2;
				if (ball.posY <= boardTop)
				{
					ball.movesUp = false;
					ball.movesDown = true;
				}
			}
			else if (ball.movesDown)
			{
				ball.posY += 2;
				if (ball.posY >= bottom)
				{
					ball.movesDown = false;
					ball.movesUp = true;
				}
			}
			if (ball.movesRight)
			{
				ball.posX += 2;
				if (ball.posX >= right)
				{
					ball.movesRight = false;
					ball.movesLeft = true;
				}
			}
			else if (ball.movesLeft)
			{
				ball.posX -= 2;
				if (ball.posX <= 4)
				{
					ball.movesLeft = false;
					ball.movesRight = true;
				}
			}
			// No life is lost while the loss notice shows or after the level ends, so one touch
			// costs only one life.
			if (!lossNotice && !levelEnded
					&& this.cursor.collidesWith(ImageLoader.bulletImage, ball.posX, ball.posY, false))
			{
				this.loseLife();
			}
		}
	}

	private void loseLife()
	{
		Hud.life--;
		// The trail becomes cover again before the cursor goes back to lastX and lastY.
		this.slideHandler.resetBoard();
		cursorX = lastX;
		cursorY = lastY;
		this.cursor.setPosition(cursorX, cursorY);
		this.direction = "none";
		this.cutting = false;
		lossNotice = true;
		lossTimer = 0;
		canMove = false;
		// Running out of lives goes down the same endLevel path as reaching the target.
		if (Hud.life <= 0)
		{
			this.endLevel();
		}
	}

	/**
	 * Moves the cursor one cell on its heading, turns the cover it enters into trail, and lets the
	 * SlideHandler clear what the trail has closed.
	 */
	private void moveCursor()
	{
		// The step is worked out first and applied only if it stays on the board.
		int x = cursorX;
		int y = cursorY;
		if (this.direction.equals("up"))
		{
			y -= 4;
		}
		else if (this.direction.equals("down"))
		{
			y += 4;
		}
		else if (this.direction.equals("left"))
		{
			x -= 4;
		}
		else if (this.direction.equals("right"))
		{
			x += 4;
		}
		// x may run from 4 to the last column's left edge, 4 + (cols - 1) * 4. A step off the
		// board is ignored but the heading stays, so the cursor rests against the edge.
		if (x < 4 || x > 4 + (TileMap.cols - 1) * 4 || y < boardTop
				|| y > boardTop + (TileMap.rows - 1) * 4)
		{
			return;
		}
		cursorX = x;
		cursorY = y;
		this.cursor.setPosition(cursorX, cursorY);
		this.speed++;

		// Pixel to cell; for example, cursorX 44 gives column (44 - 4) / 4 = 10.
		int col = (cursorX - 4) / 4;
		int row = (cursorY - boardTop) / 4;
		// Only cover whose tile equals the level number becomes trail. Cells on the edge never do,
		// so running along the border cuts nothing.
		if (!this.onEdge() && this.board.layer.getCell(col, row) == level)
		{
			this.board.layer.setCell(col, row, TRAIL_TILES[level]);
			this.cutting = true;
		}
		// Once a cut has begun, every step asks clearPath to look for a closed area, including
		// steps over cells already cleared.
		if (this.cutting)
		{
			this.slideHandler.clearPath();
		}
	}

	// the same edge tests as SlideHandler.clearPath
	private boolean onEdge()
	{
		// Tested against the screen size, not the board's.
		return cursorY <= boardTop || cursorX <= 4
				|| cursorX >= this.getWidth() - (4 + this.cursor.getWidth())
				|| cursorY >= this.getHeight() - (this.cursor.getWidth() + 4);
	}

	private void endLevel()
	{
		levelEnded = true;
		canMove = false;
		// The level's bonus is added to the total once, at the moment the level ends.
		Hud.bonus = Hud.levelBonus;
		Hud.totalScore += Hud.bonus;
		this.summaryTimer = 0;
	}

	public final void keyPressed(int keyCode)
	{
		String heading = null;
		switch (keyCode)
		{
		// Each heading has a number-pad key and an arrow key code; -7 toggles pause.
		case Canvas.KEY_NUM2:
		case -1:
			heading = "up";
			break;
		case Canvas.KEY_NUM8:
		case -2:
			heading = "down";
			break;
		case Canvas.KEY_NUM4:
		case -3:
			heading = "left";
			break;
		case Canvas.KEY_NUM6:
		case -4:
			heading = "right";
			break;
		case -7:
			this.paused = !this.paused;
			break;
		default:
			break;
		}
		// Pressing the current heading again changes nothing, so speed is not reset.
		if (heading != null && !heading.equals(this.direction))
		{
			this.mode = heading;
			int col = (cursorX - 4) / 4;
			int row = (cursorY - boardTop) / 4;
			// a turn on the trail is stored as a piece of the cut
			if (this.board.layer.getCell(col, row) == TRAIL_TILES[level] && pieceCount < this.pieces.length)
			{
				this.pieces[pieceCount++] = new GameSnapshot(this);
			}
			this.direction = heading;
			this.speed = 0;
		}
		this.repaint();
	}

	public final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// A level outside 1 to 5 draws no picture.
		if (level == 1)
		{
			this.levelManager.drawLevelOne(g);
		}
		else if (level == 2)
		{
			this.levelManager.drawLevelTwo(g);
		}
		else if (level == 3)
		{
			this.levelManager.drawLevelThree(g);
		}
		else if (level == 4)
		{
			this.levelManager.drawLevelFour(g);
		}
		else if (level == 5)
		{
			this.levelManager.drawLevelFive(g);
		}
		// The tiles are drawn over the picture, and a cleared cell holds tile 0, which TiledLayer
		// leaves empty, so the picture shows through it.
		this.board.layer.paint(g);

		for (int i = 0; i < this.balls.length; i++)
		{
			g.drawImage(ImageLoader.bulletImage, this.balls[i].posX, this.balls[i].posY,
					Graphics.TOP | Graphics.LEFT);
		}
		this.cursor.paint(g);
		// Runs on every paint, so what SpriteController does happens once per paint, not once per
		// tick.
		this.spriteController.updateSprites(g);
		this.hud.drawStatus(g);

		g.setFont(this.hudFont);
		g.setColor(0x000000);
		if (showLevel)
		{
			g.drawString("Level " + level, this.getWidth() / 2, this.getHeight() / 3,
					Graphics.HCENTER | Graphics.TOP);
		}
		if (lossNotice)
		{
			g.drawImage(ImageLoader.loseImage, this.getWidth() / 2, this.getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		if (this.paused)
		{
			g.drawImage(ImageLoader.pauseImage, this.getWidth() / 2, this.getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		// Drawn last, over the board and the notices.
		if (levelEnded)
		{
			this.hud.drawSummary(g);
		}
	}
}
