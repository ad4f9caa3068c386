/*
 * Dismisses the controller's main dialog when the cancel button is clicked, swallowing any
 * exception the dismissal throws.
 */
package dictionary.app;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final DictionaryDialogController controller;

	CancelClickListener(DictionaryDialogController controller) {
		super();
		this.controller = controller;
	}

	public void onClick(View v) {
		try {
			controller.dialog.dismiss();
		} catch (Exception e) {
			;
		}
		
	}
}
