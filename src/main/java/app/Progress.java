/*
 * Shows the Winners table and keeps the saved progress and high scores in record 1 of the
 * "progress" record store. The record holds level, score and lives as ints, then five pairs of a
 * UTF name and an int score, and load and save must use that same order. The constructor loads the
 * record. enterHighScore shows a name box, and commandAction puts the final score in its place,
 * saves, and shows this screen.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * The Winners screen. It also keeps the saved progress and the high scores, in one record of
 * one record store.
 */
public final class Progress extends Canvas implements CommandListener
{
	private MainCanvas owner;

	/** The next level to play */
	public int level;

	/** The saved score */
	public int score;

	public int life;

	/** Best first */
	public int[] highScores = new int[5];

	public String[] highScoreNames = new String[5];

	private TextBox nameBox;

	private Command okCommand = new Command("OK", Command.OK, 1);

	public Progress(MainCanvas owner)
	{
		this.owner = owner;
		this.setFullScreenMode(true);
		this.load();
	}

	/**
	 * Reads the progress and the table; with nothing saved yet, level 1, no score, no lives and
	 * an empty table.
	 */
	public final void load()
	{
		// Defaults are set before reading. If a read fails, any field already read keeps its value
		// and the rest keep these.
		this.level = 1;
		this.score = 0;
		this.life = 0;
		for (int i = 0; i < this.highScores.length; i++)
		{
			this.highScores[i] = 0;
			this.highScoreNames[i] = "";
		}
		try
		{
			RecordStore store = RecordStore.openRecordStore("progress", true);
			if (store.getNumRecords() > 0)
			{
				// Record 1 is the one id save ever writes.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				this.level = in.readInt();
				this.score = in.readInt();
				this.life = in.readInt();
				for (int i = 0; i < this.highScores.length; i++)
				{
					this.highScoreNames[i] = in.readUTF();
					this.highScores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// Errors are only printed, so the defaults or any partly read values stand.
			System.out.println("Progress load=" + e);
		}
	}

	public final void save()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The order here must match load exactly.
			out.writeInt(this.level);
			out.writeInt(this.score);
			out.writeInt(this.life);
			for (int i = 0; i < this.highScores.length; i++)
			{
				out.writeUTF(this.highScoreNames[i]);
				out.writeInt(this.highScores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("progress", true);
			// Overwrites record 1 once it exists, so the store never holds more than one record.
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("Progress save=" + e);
		}
	}

	public final void save(int level, int score, int lives)
	{
		this.level = level;
		this.score = score;
		this.life = lives;
		this.save();
	}

	/**
	 * Asks for the winner's name; on OK the score takes its place in the table.
	 */
	public final void enterHighScore()
	{
		// Names are limited to 10 characters of any kind.
		this.nameBox = new TextBox("Your name", "", 10, TextField.ANY);
		this.nameBox.addCommand(this.okCommand);
		this.nameBox.setCommandListener(this);
		this.owner.host.midlet.showScreen(this.nameBox);
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.okCommand)
		{
			int place = 0;
			// Finds the first entry lower than the new score, so on a tie the older entry stays
			// ahead. For example, with {500, 300, 300, 0, 0} a score of 300 gets place 3.
			while (place < this.highScores.length && Hud.totalScore <= this.highScores[place])
			{
				place++;
			}
			// A score no higher than any entry leaves the table unsaved and unchanged.
			if (place < this.highScores.length)
			{
				// Each entry below the place moves down one, and the last one falls off.
				for (int i = this.highScores.length - 1; i > place; i--)
				{
					this.highScores[i] = this.highScores[i - 1];
					this.highScoreNames[i] = this.highScoreNames[i - 1];
				}
				this.highScores[place] = Hud.totalScore;
				this.highScoreNames[place] = this.nameBox.getString();
				this.save();
			}
			// Cleared once the name has been handled, before the table is shown.
			MenuCanvas.finished = false;
			this.owner.host.midlet.showScreen(this);
		}
	}

	public final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setFont(MainCanvas.boldFont);
		g.setColor(0x000000);
		g.drawString("Winners", this.getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
		g.setFont(MainCanvas.smallFont);
		int lineHeight = MainCanvas.smallFont.getHeight() + 6;
		for (int i = 0; i < this.highScores.length; i++)
		{
			// Rows start at y = 50, each one font height plus 6 px below the last.
			int y = 50 + lineHeight * i;
			g.drawString((i + 1) + ".", 20, y, Graphics.LEFT | Graphics.TOP);
			g.drawString(this.highScoreNames[i], 45, y, Graphics.LEFT | Graphics.TOP);
			g.drawString("" + this.highScores[i], this.getWidth() - 20, y, Graphics.RIGHT | Graphics.TOP);
		}
		g.drawString("Back", this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
	}

	public final void keyPressed(int keyCode)
	{
		if (keyCode == -7)
		{
			this.owner.host.midlet.showScreen(this.owner);
		}
	}
}
