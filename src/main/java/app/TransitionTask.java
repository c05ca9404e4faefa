package app;

import java.util.TimerTask;

/**
 * Timer task that drives one step of the game state.
 * 
 */
final class TransitionTask extends TimerTask {

    /** Game state to drive */
    private GameState game;

    /**
     * Constructs task that when run will advance the game state.
     * @param game game state to drive
     */
    public TransitionTask(final GameState game) {
        super();
        this.game = game;
    }

    /** Runs one step of the game state. */
    public final void run() {
        // An exception escaping run would end the Timer thread and every later tick, so it is
        // caught and printed instead.
        try {
            game.tick();
        } catch (Exception e) {
            System.out.println("Exception in Timer Task=" + e);
        }
    }
}
