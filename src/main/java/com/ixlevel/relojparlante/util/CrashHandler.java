/*
 * An uncaught-exception handler that launches the given activity, passing the error message and
 * full stack trace as the "uncaughtException" and "stacktrace" extras, then kills the process and
 * exits.
 */
package com.ixlevel.relojparlante.util;

import android.content.Context;
import android.content.Intent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Class<?> activityClass;

    public CrashHandler(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        final Intent intent = new Intent(this.context, activityClass);
        // A null throwable still launches the activity, only without extras.
        if (throwable != null) {
            final String stackTraceAsString = StackTraces.stackTraceToString(throwable);
            System.err.println(stackTraceAsString);
            intent.putExtra("uncaughtException", "Error: " + throwable.getMessage());
            intent.putExtra("stacktrace", stackTraceAsString);
        }
        this.context.startActivity(intent);
        // The process is killed only after startActivity has been issued.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
