/*
 * Loading-style dialog that shows a text line and an animated image while voice input runs.
 * onCreate binds the text, which is held in a static field shared by every instance, and the
 * animation drawable. show starts the animation and dismiss stops it. show(int) also dismisses
 * itself after the given number of milliseconds, and SetText updates the shared text while it is
 * bound.
 */
package nortavel.fest.panpan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

public class StudyVoiceDialog extends Dialog {

	private Context mContext;
	private ImageView imageView;
	private AnimationDrawable animationDrawable;
	/**
	 * Static, so whichever dialog bound it last owns it; SetText on any instance writes to that
	 * view.
	 */
	private static TextView textview;

	public StudyVoiceDialog(Context context) {
		super(context, R.style.loading_dialog);

		mContext = context;
	}

	@Override
	public void show() {
		if (this.getContext() == null) {
			return;
		}
		super.show();
		if (textview == null) {
			// Rebinds the text view after an earlier dismiss cleared it, because onCreate runs
			// only the first time the dialog is shown.
			textview = (TextView) findViewById(R.id.studyvoicetext);
		}
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}
	
	public void show(int time) {
		show();
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread. time is in milliseconds.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				StudyVoiceDialog.this.dismiss(); 
			}
		}, time);
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clears the shared text only when it belongs to this dialog, so dismissing one instance
		// does not unbind another's view.
		if (textview != null && textview == findViewById(R.id.studyvoicetext)) {
			textview = null;
		}
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	public void SetText(String content){
		if (textview != null) {
			textview.setText(content);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studyvoicedialog);
		textview = (TextView) findViewById(R.id.studyvoicetext);
		textview.setText(mContext.getResources().getString(R.string.Pleasestarttalking));
		imageView = (ImageView) findViewById(R.id.studyvoiceimage);
		// The image's background must be an AnimationDrawable, or this cast throws.
		animationDrawable = ((AnimationDrawable) imageView.getBackground());
	}
}
