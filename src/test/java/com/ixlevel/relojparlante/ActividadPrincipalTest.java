package com.ixlevel.relojparlante;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;



import com.ixlevel.relojparlante.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActividadPrincipalTest {

    @Test
    public void showsStoredLanguageFlagAndTriggerIcons() {
        Context ctx = RuntimeEnvironment.getApplication();
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("idioma", "pt_BR");
        prefs.put("proximidad", false);
        PreferenceStore.getInstance().putAll(ctx, prefs);

        ActividadPrincipal activity = Robolectric.buildActivity(ActividadPrincipal.class).setup().get();

        assertEquals(R.drawable.lng_pt_br, Shadows.shadowOf(((ImageView) activity.findViewById(R.id.imgLng)).getDrawable()).getCreatedFromResId());
        // Speech is off, so every trigger icon is off.
        assertEquals(R.drawable.ic_proxim, Shadows.shadowOf(((ImageView) activity.findViewById(R.id.imgProximidad)).getDrawable()).getCreatedFromResId());
    }
}
