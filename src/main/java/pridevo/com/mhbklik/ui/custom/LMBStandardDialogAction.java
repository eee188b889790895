/*
 * Callbacks LMBStandardDialog runs when its confirm or cancel button is clicked.
 */
package pridevo.com.mhbklik.ui.custom;

public interface LMBStandardDialogAction {
    void onConfirm();

    void onCancel();
}
