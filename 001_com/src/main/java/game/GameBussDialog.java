package game;

/**
 * The game plugin's business dialog, opened from the main page's message dialog.
 */
public interface GameBussDialog {
    void showGameBussDialog();
}
