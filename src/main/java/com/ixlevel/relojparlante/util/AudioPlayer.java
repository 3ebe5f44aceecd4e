package com.ixlevel.relojparlante.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays an optional intro sound, then runs a follow-up action.
 */
public class AudioPlayer {

	/**
	 * Copies the picked audio to audio/track01 in external app files, overwriting it. There is a
	 * single slot.
	 */
	public static void copyAudioToStorage(final Context context,
										  final Uri selectedAudio) {
		File externalFilesDir =
				context.
						getExternalFilesDir(
								"audio"
						);
		if (externalFilesDir != null) {
			// A failed mkdir is only logged. Opening the output then fails with an IOException,
			// which is caught below.
			if (!(externalFilesDir.exists())) {
				//
				if (!(externalFilesDir.mkdir())) {
					Log.e("PlayAudioUtil",
							"ruta no creada: " + externalFilesDir
					);
				}
			}
			try (
					final InputStream inputStream = context
							.
									getContentResolver().openInputStream(
											selectedAudio
									)
			) {
				final String fileName =
						externalFilesDir.getAbsolutePath() + "/track01"
				;
				try (
						final FileOutputStream outputStream =
								new FileOutputStream(
										fileName,
										false
								)
				) {
					byte[] bytes = new byte[1024];
					if (inputStream != null) {
						int i;
						// The loop stops at end of stream (-1) and also on a read of 0.
						while ((i = inputStream.read(bytes)) > 0) {
							outputStream.write(bytes, 0, i);
						}
					}
				}
			}
			catch (IOException e) {
				Log.e("PlayAudioUtil",
						"copyAudioFile error: " + e
				);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must match the literal that playSoundThen compares against.
	 */
	public static String getTrackFileName() {
		return "track01";
	}

	/**
	 * @param context
	 * Contexto
	 *
	 * @param fileName
	 * El nombre del archivo de audio, sin path
	 *
	 * @param seconds
	 * La cantidad de segundos del audio que se quiere reproducir.
	 *
	 * @param action
	 * Cuando se termina de reproducir (se detiene el mediaPlayer),
	 * se ejecuta este metodo.
	 * Generalmente, para la {@link com.ixlevel.relojparlante.speech2.SpokenClock},
	 * se anuncia
	 * el tiempo.
	 */
	public static void playSoundThen(
			final Context context,
			String fileName,
			int seconds,
			Runnable action) {
		//
		// "track01" es el nombre unico del archivo de audio
		if (! ("track01".equals(fileName))) {
			// Any other name, including the default "", skips the sound and runs the action at
			// once on the caller's thread.
			action.run();
			return;
		}
		//
		Log.i("PlayAudioUtil",
				"playSound: " + fileName
		);
		final MediaPlayer player = new MediaPlayer();
		try {
			File externalFilesDir =
					context.
							getExternalFilesDir(
									"audio"
							);


			// If the directory is unavailable, nothing plays, but the action still waits for the
			// timer.
			if (externalFilesDir != null) {
				player.
						setDataSource(
								context,
								Uri.parse(
										externalFilesDir.getAbsolutePath() + "/" + getTrackFileName()
								)
						);
				player.prepare();
				player.start();
			}
		} catch (Exception e) {
			Log.e("PlayAudioUtil",
					"playSound error: " + e.getMessage()
			);
		}

		//
		Timer t = new Timer();
		// Stops after the given seconds regardless of track length; for example, the default 5
		// gives 5000 ms. The action runs on the Timer's background thread.
		t.schedule(
				new TimerTask() {
					@Override
					public void run() {
						try {
							Log.i("PlayAudioUtil",
									"playSound stop"
							);
							player.stop();
						}
						catch (Exception e) {
							Log.e("PlayAudioUtil",
									"playSound stop: " + e.getMessage()
							);
						}
						// The player and the timer serve this one sound only.
						player.release();
						t.cancel();
						Log.i("PlayAudioUtil",
								"playSound ejecutamos la siguiente tarea"
						);
						action.run();
					}
				},
				1000 * seconds
		);
	}
}
