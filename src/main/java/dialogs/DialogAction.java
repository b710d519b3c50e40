package dialogs;

/**
 * The two answers of a question dialog.
 */
public interface DialogAction {
    void onPositive();

    void onNegative();
}
