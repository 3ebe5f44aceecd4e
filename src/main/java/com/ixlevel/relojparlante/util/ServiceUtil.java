/*
 * Starts, checks and stops Android services by class, tagging start and stop intents with a
 * category the caller passes in.
 */
package com.ixlevel.relojparlante.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ServiceUtil {
	public static void startService(Context context, String category, Class<?> clase, Map<String, Serializable> mapParametros) {
		try {
			Intent svc = new Intent(context, clase);
			// The fixed action and the category let the started service tell these intents apart;
			// failures in either start path are only logged.
			svc.setAction("RelojServicioAction");
			if (mapParametros != null) {
				for (Map.Entry<String, Serializable> parametro : mapParametros.entrySet()) {
					svc.putExtra(parametro.getKey(), parametro.getValue());
				}
			}
			svc.addCategory(category);

			// From Android O on, the foreground variant is used, which expects the service to
			// promote itself to the foreground.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(svc);
			} else {
				context.startService(svc);
			}
		} catch (Throwable error) {
			Log.e("ServicioUtil", error.getMessage(), error);
		}
	}

	/**
	 * Matches the fully qualified class name, e.g. the value of SomeService.class.getName(),
	 * against every running service.
	 */
	public static boolean isServiceRunning(Context ctx, String className) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);

		for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
			if (className.equals(runningServiceInfo.service.getClassName())) {
				//se econtro el servicio
				return true;
			}
		}

		return false;
	}

	public static void stopService(Context context, String id, Class<?> clase) {
		try {
			Intent svc = new Intent(context, clase);
			// Adds the same category given at start so this intent mirrors the start intent.
			svc.addCategory(id);
			context.stopService(svc);
		} catch (Throwable e) {
			Log.e("ServicioUtil", e.getMessage(), e);
		}
	}
}
