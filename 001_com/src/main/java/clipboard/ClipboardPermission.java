package clipboard;

/**
 * Whether the user allowed the app to read the clipboard (for shared room codes).
 */
public interface ClipboardPermission {
    boolean hasPermission();

    void grantPermission();

    void ungrantPermission();
}
