/*
 * A non-cancelable spinner dialog that shows itself as soon as it is constructed. It polls the
 * SpokenClock state every 500 ms and dismisses once the state is 1, or after 10 seconds.
 */
package com.ixlevel.relojparlante.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixlevel.relojparlante.R;
import com.ixlevel.relojparlante.speech2.SpokenClock;

public class TtsLoadingDialog extends ProgressDialog {

	public TtsLoadingDialog(Context context, SpokenClock speech) {
		super(context);
		waitForTts(context, speech);
	}

	private void waitForTts(final Context context, final SpokenClock speech) {
        setMessage(context.getString(R.string.cargando));
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		show();
		setCancelable(false);
		final long startTime =
				System.currentTimeMillis()
				;
		// The Handler binds to the constructing thread's Looper, so the dialog must be built on a
		// thread that has one.
		final Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i("ArrancaTTSDlg",
							"tts.getEstado(): " +	speech.getState()
					);
					if (speech.getState() ==
							1) {
						dismiss();
					} else {
						// Example: state still not ready at 10,200 ms after startTime, so the
						// dialog dismisses anyway; at 9,800 ms it polls again.
						if ((System.currentTimeMillis() - startTime) > 1000 * 10) {
							dismiss();
						} else {
							handler.postDelayed(this, 500);
						}
					}
				} catch (Exception e) {
					// After an exception nothing is reposted, so polling stops and the dialog
					// stays open.
					Log.e("ArrancaTTSDlg",
							e.getMessage()
					);
				}
			}

		});
	}

}
