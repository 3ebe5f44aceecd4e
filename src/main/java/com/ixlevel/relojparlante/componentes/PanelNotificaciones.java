/*
 * Compound LinearLayout that inflates a notification panel layout into itself and shows three
 * status icons. The constructor inflates the children, onFinishInflate caches the three
 * ImageViews, and updateIcons swaps each icon between its on and off drawable, so it relies on
 * onFinishInflate having run first.
 */
package com.ixlevel.relojparlante.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevel.relojparlante.R;

public class PanelNotificaciones extends LinearLayout {
	private ImageView moveIcon;
	private ImageView proximityIcon;
	private ImageView timerIcon;
	
	public PanelNotificaciones(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to this layout.
		inflater.inflate(R.layout.panel_notificaciones, this);
	}
	
	public void updateIcons(boolean notificationOnOff, boolean moveOnOff, boolean proximityOnOff, boolean timerOnOff){
		
		// An icon shows its on drawable only when notificationOnOff and its own flag are both
		// true, so with notificationOnOff false all three show their off drawable.
		moveIcon.setImageResource((notificationOnOff && moveOnOff)? R.drawable.ic_mover_on : R.drawable.ic_mover);
		proximityIcon.setImageResource((notificationOnOff &&proximityOnOff ) ? R.drawable.ic_proxim_on : R.drawable.ic_proxim);
		timerIcon.setImageResource((notificationOnOff && timerOnOff)? R.drawable.ic_repetir_on : R.drawable.ic_repetir);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		moveIcon = findViewById(R.id.imgAgitar);
		proximityIcon = findViewById(R.id.imgProximidad);
		timerIcon = findViewById(R.id.imgTemporizador);
	}
}
