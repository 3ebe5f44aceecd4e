/*
 * Checks a stored boolean when the broadcast arrives. Only if it is true does it restart the
 * SpokenClock speech engine and then launch RelojServicio through ServiceUtil.
 */
package com.ixlevel.relojparlante.servicio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevel.relojparlante.speech2.SpokenClock;
import com.ixlevel.relojparlante.util.PreferenceStore;
import com.ixlevel.relojparlante.util.ServiceUtil;

/**
 * Starts the clock at system startup when "conIniSys" is set, as the speech toggle's "on" does.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default of false means that a preference never saved leaves the clock stopped at
        // startup.
        if (PreferenceStore.getInstance().getBoolean(context, "conIniSys", false)) {
            SpokenClock.getInstance(context).restartTts();
            ServiceUtil.startService(context, "RelojServicio", RelojServicio.class, null);
        }
    }
}
