/*
 * AlertDialog whose title, message and buttons are set in onCreate instead of in the constructor.
 */
package app.core.common.ui.component;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to join the official QQ group before a withdrawal; confirmListener runs on "加群".
 */
public class JoinGroupDialog extends AlertDialog {
    /**
     * Must be assigned before the dialog is first shown, since onCreate reads it only once.
     */
    public DialogInterface.OnClickListener confirmListener;

    public JoinGroupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("加入官方QQ群");
        setMessage("加入官方QQ群，及时了解提现进度");
        setButton(BUTTON_POSITIVE, "加群", confirmListener);
        // A null listener still gives a cancel button, because AlertDialog dismisses on any button
        // tap.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        // The buttons are set before super.onCreate so the dialog's layout is built with them.
        super.onCreate(savedInstanceState);
    }
}
