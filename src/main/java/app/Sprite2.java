/*
 * Sprite2 places a sprite at the centre of its owner's play area and chooses its starting
 * directions from owner.kind. Kinds 0 to 3 get fixed direction pairs. Every higher kind moves left
 * and up and is shifted sideways from the centre by 25 per kind.
 */
package app;

public final class Sprite2 {
	GameState owner;
	private int counter;
	public int posX, posY;
	public boolean movesLeft, movesDown, movesRight, movesUp;
	public String playerName = "Tobin";

	public Sprite2(GameState owner) {
		posX = posY = 0;
		counter = 0;
		this.owner = owner;
		// The centre comes from static GameState sizes, so those must be set before any sprite is
		// created.
		posY = GameState.areaHeight / 2;
		posX = GameState.areaWidth / 2;
		if (owner.kind == 0) {
			movesUp = true;
			movesLeft = true;

		} else if (owner.kind == 1) {
			movesDown = true;
			movesRight = true;

		} else if (owner.kind == 2) {
			movesUp = true;
			movesDown = true;
		} else if (owner.kind == 3) {
			movesRight = true;
			movesLeft = true;

		} else {
			movesLeft = true;
			movesUp = true;
			// spread further sprites left and right of the centre
			if (owner.kind % 2 == 0) {
				posX += (25 * owner.kind);
			} else {
				posX -= (25 * owner.kind);
			}
		}

		counter = 0;
	}
}
