package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the billing service's store screen: it shows the product as not bought and
 * returns on a tap (or Back).
 */
public class ProductsActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("Full version: not bought\n(the store is not available)\n\nTap to return");
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
	}
}
