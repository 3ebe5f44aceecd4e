/*
 * Helpers for the talking clock: locale choice from the "idioma" setting, flag icon lookup, hour
 * and minute range checks against the current time, shake strength from accelerometer readings,
 * resource id arrays, date building and a share chooser. getLocale and getLanguageIcon read the
 * setting through PreferenceStore, and getLocale passes its text through toLocale.
 */
package com.ixlevel.relojparlante.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.google.android.gms.common.util.ArrayUtils;
import com.ixlevel.relojparlante.LanguageCode;
import com.ixlevel.relojparlante.R;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    /**
     * Fallback language_COUNTRY text, used only when reading the system locale throws.
     */
    public static final String localeEnglish = "en_GB";

    /**
     * Minutes at which an announcement falls due, one row per interval of 5, 10, 15 and 30
     * minutes, and a last row holding only the top of the hour.
     */
    private final static int[][] minuteSteps = {
            {5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 0},
            {10, 20, 30, 40, 50, 0},
            {15, 30, 45, 0},
            {30, 0},
            {0}
    };

    /**
     * "es_MX" becomes language es and country MX, taking the character at index 2 as a separator;
     * "es" gives a language only; any other length, such as "es_" from a locale with no country,
     * falls back to the system default.
     */
    private static Locale toLocale(String language) {
        if (language.length() == 5)
            return new Locale(language.substring(0, 2), language.substring(3, 5));
        else if (language.length() == 2)
            return new Locale(language.substring(0, 2));

        return Locale.getDefault();
    }

    /**
     * Returns the acceleration magnitude in units of Earth gravity; a phone lying still with z
     * about 9.81 gives about 1, and shaking pushes it higher.
     */
    public static float getGForce(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;

        // gForce will be close to 1 when there is no movement.
        return (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
    }

    /**
     * Start is inclusive and end exclusive. A start hour of 0 is midnight at the start of this day;
     * an end hour of 0 means midnight at the end of this day, so with hours 22 and 0 a time of
     * 23:30 is inside.
     */
    public static boolean isWithinHours(Calendar ts, int horaInicio, int horaFin) {
        long ats = ts.getTimeInMillis();
        long desde = getHourMillis(ts, horaInicio);
        long hasta = getHourMillis(ts, horaFin == 0 ? 24 : horaFin);

        // Only an end of 0 reaches past midnight; with hours 22 and 6 the start lies after the
        // end, so no time is inside.
        return ats >= desde && ats < hasta;
    }

    /**
     * Returns the given hour of ts's day with the minutes and smaller fields zeroed. Hour 24 is
     * midnight at the start of the following day.
     */
    public static long getHourMillis(Calendar ts, int hour) {
        // Cloning leaves the caller's Calendar unchanged.
        Calendar cal = (Calendar) ts.clone();

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Returns a flag drawable for the language from getLocale, with lng_en as the default.
     */
    public static int getLanguageIcon(PreferenceStore ps, Context ctx) {
        Locale l = getLocale(ps, ctx);
        String pais = l.getCountry();
        int bandera = R.drawable.lng_en;
        LanguageCode languageCode;
        try {
            // valueOf needs the locale's lowercase language code to match a LanguageCode constant
            // exactly; a code that matches none throws and returns lng_en at once.
            languageCode = LanguageCode.valueOf(l.getLanguage());
        } catch (IllegalArgumentException e) {
            return bandera;
        }

        // Languages without a case, or not listed in LanguageCode, keep the lng_en icon. pt, es
        // and en also pick a country variant.
        switch (languageCode) {
            case fi:
                bandera = R.drawable.lng_fi;
                break;
            case da:
                bandera = R.drawable.lng_da;
                break;
            case gl:
                bandera = R.drawable.lng_gl;
                break;
            case no:
            case nb:
                bandera = R.drawable.lng_no;
                break;
            case ar:
                bandera = R.drawable.lng_ar;
                break;
            case th:
                bandera = R.drawable.lng_th;
                break;
            case ja:
                bandera = R.drawable.lng_ja;
                break;
            case ko:
                bandera = R.drawable.lng_ko;
                break;
            case hu:
                bandera = R.drawable.lng_hu;
                break;
            case hi:
                bandera = R.drawable.lng_hi;
                break;
            case zh:
                bandera = R.drawable.lng_zh;
                break;
            case tr:
                bandera = R.drawable.lng_tr;
                break;
            case cs:
                bandera = R.drawable.lng_cs;
                break;
            case nl:
                bandera = R.drawable.lng_nl;
                break;
            case pl:
                bandera = R.drawable.lng_pl;
                break;
            case ru:
                bandera = R.drawable.lng_ru;
                break;
            case de:
                bandera = R.drawable.lng_de;
                break;
            case pt:
                bandera = pais.equals("BR") ? R.drawable.lng_pt_br : R.drawable.lng_pt;
                break;
            case fr:
                bandera = R.drawable.lng_fr;
                break;
            case it:
                bandera = R.drawable.lng_it;
                break;
            case es:
                bandera = pais.equals("MX") ? R.drawable.lng_es_mx : R.drawable.lng_es;
                break;
            case en:
                bandera = pais.equals("US") ? R.drawable.lng_en_us : R.drawable.lng_en;
                break;
            case ms:
                bandera = R.drawable.lng_ms;
                break;
            case sk:
                bandera = R.drawable.lng_sk;
                break;
            case ro:
                bandera = R.drawable.lng_ro;
                break;
        }

        return bandera;
    }

    public static String getSystemLocaleName() {
        String localeName = localeEnglish;

        try {
            // Yields text such as "es_MX", the form getLocale and toLocale expect.
            localeName = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        } catch (Throwable ignored) {
        }

        return localeName;
    }

    /**
     * Tells whether the current minute is a due step for the interval; with 15 at 10:45 the minute
     * 45 is in row 2 and the result is true, at 10:50 it is false. Any other interval checks only
     * minute 0, and a null argument throws when the switch unboxes it.
     */
    public static boolean isMinuteInterval(Integer minuteInterval) {
        Calendar now = Calendar.getInstance();

        switch (minuteInterval) {
            case 5:
                return ArrayUtils.contains(TimeUtil.minuteSteps[0], now.get(Calendar.MINUTE));
            case 10:
                return ArrayUtils.contains(TimeUtil.minuteSteps[1], now.get(Calendar.MINUTE));
            case 15:
                return ArrayUtils.contains(TimeUtil.minuteSteps[2], now.get(Calendar.MINUTE));
            case 30:
                return ArrayUtils.contains(TimeUtil.minuteSteps[3], now.get(Calendar.MINUTE));
        }

        return ArrayUtils.contains(TimeUtil.minuteSteps[4], now.get(Calendar.MINUTE));
    }

    public static boolean isInTimeRange(int startHour, int startMinutes, int endHour, int endMinutes) {
        try {
            Calendar startTime;
            Calendar now = Calendar.getInstance();

            // All four values zero means no limit, so the range is always active.
            if (startHour == 0 && startMinutes == 0 && endHour == 0 && endMinutes == 0)
                return true;

            Calendar currentTime = (Calendar) now.clone();
            startTime = (Calendar) now.clone();
            startTime.set(Calendar.HOUR_OF_DAY, startHour);
            startTime.set(Calendar.MINUTE, startMinutes);
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MILLISECOND, 0);

            // Cloned from startTime so the end shares its day and its zeroed seconds, becoming
            // HH:MM:59.999 after the add below.
            Calendar endTime = (Calendar) startTime.clone();
            endTime.set(Calendar.HOUR_OF_DAY, endHour);
            endTime.set(Calendar.MINUTE, endMinutes);
            // The whole end minute is inside the range.
            endTime.add(Calendar.MILLISECOND, 59999);

            // A start later than the end wraps over midnight: with 22:00 to 06:00, 23:10 passes
            // the first test and 05:30 the second, while 12:00 passes neither.
            if (startTime.getTimeInMillis() > endTime.getTimeInMillis() && (currentTime.getTimeInMillis() >= startTime.getTimeInMillis() || currentTime.getTimeInMillis() <= endTime.getTimeInMillis())) {
                return true;
            }

            // Plain same-day range: with 08:00 to 17:30, 17:30:40 is inside and 17:31 is not.
            if (currentTime.getTimeInMillis() >= startTime.getTimeInMillis() && currentTime.getTimeInMillis() <= endTime.getTimeInMillis())
                return true;

            return false;
        } catch (Throwable ignored) {
        }
        // on any failure the range is treated as active
        return true;
    }

    /**
     * Turns an array resource into the resource ids of its entries, with 0 for an entry that is
     * not a resource; recycle releases the TypedArray after the copy.
     */
    public static int[] getResourceIds(Context ctx, int id) {
        Resources res = ctx.getResources();
        TypedArray ids = res.obtainTypedArray(id);
        int[] resIds = new int[ids.length()];

        for (int i = 0; i < resIds.length; i++)
            resIds[i] = ids.getResourceId(i, 0);

        ids.recycle();

        return resIds;
    }

    public static Locale getLocale(PreferenceStore ps, Context ctx) {
        String localeDefault = localeEnglish;
        try {
            localeDefault = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        } catch (Throwable ignored) {
        }

        // The stored "idioma" text wins; without it the system locale name is used, e.g. "de_DE"
        // gives Locale de, DE.
        return toLocale(ps.getString(ctx, "idioma", localeDefault));
    }

    /**
     * Opens the system chooser for a plain text message whose subject is the app name and whose
     * body is fixed text.
     */
    public static void shareApp(Context context) {
        String shareBody = context.getString(R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ixlevel.relojparlante");
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_with)));
    }

    /**
     * month is zero-based as in Calendar, so January is 0; the time is set to 00:00:00.000 in the
     * default time zone.
     */
    public static Calendar createDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        cal.set(Calendar.HOUR_OF_DAY, 0); //00:00:00
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal;
    }
}
