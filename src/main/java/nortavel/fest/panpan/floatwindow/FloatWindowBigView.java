package nortavel.fest.panpan.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.voiceclass;

/**
 * The big floating window: a microphone button that starts a voice-control session (voiceclass
 * CONVOICE), the waiting image and the tip line that voiceclass updates through the static views,
 * and a close button that shrinks it back to the small one.
 */
public class FloatWindowBigView extends LinearLayout {
	/** The context voiceclass works in; TabBarActivity sets it. */
	public static Context mVoiceContext;
	public static TextView textview;
	public static View bigvoicebtn;
	public static ImageView bigwindowvoiceimage;

	private voiceclass voice;

	public FloatWindowBigView(final Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.float_window_big, this);
		textview = (TextView) findViewById(R.id.tiptext);
		bigvoicebtn = findViewById(R.id.bigwindowvoicebtn);
		bigwindowvoiceimage = (ImageView) findViewById(R.id.bigwindowvoiceimage);
		textview.setText(R.string.Clickrecording);
		bigwindowvoiceimage.setVisibility(View.GONE);
		bigvoicebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (voice == null)
					voice = new voiceclass(mVoiceContext != null ? mVoiceContext : context,
							SystemValue.HOST_ID, "");
				voice.voiceaction(voiceclass.CONVOICE);
			}
		});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyWindowManager.removeBigWindow(context);
				MyWindowManager.createSmallWindow(context);
			}
		});
	}

	/** On the tip line while the big window is up, else as a toast. */
	public static void showtip(String tip) {
		if (textview != null && textview.getWindowToken() != null) {
			textview.setText(tip);
		} else if (FloatWindowService.mContext != null) {
			Toast.makeText(FloatWindowService.mContext, tip, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A session still running would write to a window that is gone.
		if (voice != null) {
			voice.voicedestroy();
			voice = null;
		}
		super.onDetachedFromWindow();
	}
}
