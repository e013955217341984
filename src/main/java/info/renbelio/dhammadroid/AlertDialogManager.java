/*
 * Builds and shows a one-button alert dialog with the caller's title and message, and an optional
 * success or fail icon; each call makes a new dialog.
 */
package info.renbelio.dhammadroid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {
	/**
	 * Shows a dialog with an OK button that closes it. A null status shows no icon; otherwise
	 * true shows the success icon and false the fail icon.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// status is a boxed Boolean so that null can mean no icon; it is unboxed only after this
		// check, so a null never reaches the ternary.
		if (status != null)
			alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		// The OK button only dismisses the dialog; nothing else runs when it is pressed.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
