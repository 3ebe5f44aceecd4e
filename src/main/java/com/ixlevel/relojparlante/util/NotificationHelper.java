/*
 * Builds the foreground notification for the service. On API 26+ it first registers the
 * "TalkingClockChannel" channel with high importance. The title marks the app as active when any
 * trigger is on; the text lists the enabled triggers read from preferences. Tapping it opens
 * ActividadPrincipal.
 */
package com.ixlevel.relojparlante.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.ixlevel.relojparlante.ActividadPrincipal;
import com.ixlevel.relojparlante.R;

public class NotificationHelper {

		public static Notification buildForegroundNotification(Service service) {

		// Creating a channel with an existing ID on every call is allowed; Android keeps the
		// existing channel's user settings.
		if (Build.VERSION.SDK_INT >=
				Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
					(NotificationManager)
							service.
									getSystemService(
											Context.NOTIFICATION_SERVICE
									);
			NotificationChannel notificationChannel =
					new NotificationChannel(
							"TalkingClockChannel",
							"TalkingClockChannelName",
							NotificationManager.IMPORTANCE_HIGH
					);
			notificationChannel.setDescription(
					"TalkingClockChannel"
			);
			notificationChannel.enableLights(
					true
			);
			notificationChannel.setLightColor(
					Color.RED
			);
			notificationChannel.enableVibration(
					true
			);
			notificationChannel.setVibrationPattern(
					new long[]{ 0L
					}
			);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(
						notificationChannel
				);
			}
		}
		Notification.Builder builder;
		PendingIntent       pendingIntent;
		if (Build.VERSION.SDK_INT >=
				Build.VERSION_CODES.O) {
			builder =
					new Notification.Builder(
							service,
							"TalkingClockChannel"
					);
			// API 26+ passes FLAG_IMMUTABLE, which newer Android versions require on
			// PendingIntents; older versions pass no flags.
			pendingIntent =
					PendingIntent.getActivity(
							service,
							0,
							new Intent(service, ActividadPrincipal.class),
							PendingIntent.FLAG_IMMUTABLE
					);
		}
		else {
			builder =
					new Notification.Builder(
							service
					);

			//
			//
			//  Setear PendingIntent.
			pendingIntent =
					PendingIntent.getActivity(
							service, 0,
							new Intent(service, ActividadPrincipal.class), 0
					);
		}

		// Uses the same keys and defaults the service reads, so the text matches what the service
		// does at build time.
		final int repeticionEnMinutos =
				PreferenceStore.
						getInstance().
						getInteger(
								service,
								"repeticionEnMin",
								30 // Default es 30 minutos
						)
						;
		final boolean fuerzaGHabilitada =
				PreferenceStore.
						getInstance().
						getBoolean(
								service,
								"actFuerzaG",
								true
						)
						;
		final boolean proximidadHabilitada =
				PreferenceStore.
						getInstance().
						getBoolean(
								service,
								"proximidad",
								true
						)
						;
		final StringBuilder sb =
				new StringBuilder(
						""
				)
				;

		// If every trigger is off, no title is set.
		if (
				(repeticionEnMinutos > 0) ||
						(
								fuerzaGHabilitada ||
										proximidadHabilitada
						)
		) {
			builder.setContentTitle(
					"\u25b6"
							+ " " +
							service.
									getString(
											R.string.app_name
									)
			);
		}

		// Example: interval 15, shake on, proximity off gives text "\n<mark> <repeat label>
		// 15\n<mark> <shake label>", which starts with a newline.
		if (repeticionEnMinutos > 0) {
			sb.
					append(
							"\n"
					);
			sb.
					append(
							"\u2714"
					);
			sb.
					append(
							" "
					);
			sb.
					append(
							service.
									getString(
											R.string.actConfiguracion_lblRepetir
									)
					);
			sb.
					append(
							" "
					);
			sb.
					append(
							repeticionEnMinutos
					);
		}

		if (fuerzaGHabilitada) {
			sb.
					append(
							"\n"
					);
			sb.
					append(
							"\u2714"
					);
			sb.
					append(
							" "
					);
			sb.
					append(
							service.
									getString(
											R.string.actConfiguracion_chkFuerzaG
									)
					);
		}

		if (proximidadHabilitada) {
			sb.
					append(
							"\n"
					);
			sb.
					append(
							"\u2714"
					);
			sb.
					append(
							" "
					);
			sb.
					append(
							service.
									getString(
											R.string.actConfiguracion_chkProximidad
									)
					);
		}
		builder.setContentText(
				sb.toString()
		);

		builder.setContentIntent(
				pendingIntent
		);
		builder.setSmallIcon(
				R.drawable.ic_stat_name
		);
		// Priority only affects versions before 26; newer ones use the channel importance.
		builder.setPriority(
				Notification.PRIORITY_HIGH
		);
		// setColor needs API 21 or later.
		if (Build.VERSION.SDK_INT >=
				Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(
					Color.TRANSPARENT
			);
		}
		return builder.build();
	}
}
