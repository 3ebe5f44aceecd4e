/*
 * A TextView that shows a time as "HH:mm" and opens a 24-hour TimePickerDialog when tapped,
 * writing the picked time back into its text. The text is the only state: getHour and getMinutes
 * parse it back, so it must keep the "H:M" shape.
 */
package com.ixlevel.relojparlante.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

public class MyTimeTextView extends TextView {

    public MyTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    private void setupClickListener() {
        // Initialize with 00:00
        setTime(0, 0);

        // Set click listener
        setOnClickListener(this::showTimePicker);
    }

    /**
     * The dialog opens at the time currently shown.
     */
    private void showTimePicker(View v) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getContext(), android.R.style.Theme_Holo_Dialog, this::updateTime,
                getHour(), getMinutes(), true);
        timePickerDialog.show();
    }


    private void updateTime(TimePicker view, int hourOfDay, int minuteOfHour) {
        setTime(hourOfDay, minuteOfHour);
    }


    public void setTime(int hourOfDay, int minuteOfHour) {
        // Locale.ENGLISH keeps ASCII digits; for example (7, 5) becomes "07:05".
        setText(String.format(Locale.ENGLISH, "%02d", hourOfDay) + ":" + String.format(Locale.ENGLISH, "%02d", minuteOfHour));
    }

    public Integer getHour() {
        // Text without a colon or with non-numeric parts makes these parsers throw.
        return Integer.valueOf(this.getText().toString().split(":")[0]);
    }

    public Integer getMinutes() {
        return Integer.valueOf(this.getText().toString().split(":")[1]);
    }
}
