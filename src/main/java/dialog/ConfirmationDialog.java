package dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog without a title; its caller sets the content view, wires the buttons and shows
 * or hides it (the main screen's off/pause dialog and the block / allow sheet).
 */
public final class ConfirmationDialog extends AppCompatDialog {

    public ConfirmationDialog(Context context) {
        super(context);
    }
}
