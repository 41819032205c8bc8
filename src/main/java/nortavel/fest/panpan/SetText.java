/*
 * Dialog with one text field whose behaviour is chosen by id. With id 1 it checks a password and
 * hands it to LandActivity.GetHostId; with 2 it edits SystemValue.HOSTTITLE; with 3 and 6 it
 * passes a room name to MainActivity.addroom or changeroom. With 5 it prefills a name found in
 * SystemValue.DATA.DEVICE. Tapping the image starts a camera or gallery pick through MainActivity
 * and dismisses the dialog, keeping the typed text in the static settextroomname. Values given to
 * setaddroom and setaddroomparme are applied once, in findView, when the dialog is next created.
 */
package nortavel.fest.panpan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import vstc2.nativecaller.MyLog;

public class SetText extends Dialog implements android.view.View.OnClickListener {
	private ImageView addroomimage;
	private EditText password;
	private Button sure, exit;
	private boolean maddroom = false;
	private Uri muri = null;
	private Bitmap mbit = null;
	/**
	 * Cast to LandActivity for id 1, to Context for its error toast, and to MainActivity for ids 3
	 * and 6, so the caller must pass an object of the matching type.
	 */
	Object obj;
	Context context;
	/**
	 * Static so the text survives while the dialog is dismissed during a photo pick; the sure
	 * button (ids 3 and 6) and the exit button reset it to empty.
	 */
	public static String settextroomname = "";
	private String Title;
	private String value;
	private int id;
	private String deviceID;

	/**
	 * id picks the mode handled in onCreate and onClick; value is read only in mode 5, as a
	 * comma-separated string.
	 */
	public SetText(Context context, Object obj, String Title, int id, String value) {
		super(context);
		this.obj = obj;
		this.context = context;
		this.Title = Title;
		this.id = id;
		this.value = value;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Title);
		setContentView(R.layout.settext);
		findView();
		if (id == 2) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			password.setText(SystemValue.HOSTTITLE);
		} else if (id == 1) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (id == 3) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			addroomimage.setVisibility(View.VISIBLE);
		} else if (id == 6) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		} else if (id == 4) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		} else if (id == 5) {
			password.getInputType();
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			// value is split as buf[0] room, then buf[1] and buf[2], which are matched against
			// fields 5 and 4 of each device entry. For example, "3,7,2" looks up key "ROOM:3" plus
			// HOST_ID and matches the entry whose field 4 is "2" and field 5 is "7".
			String[] buf = value.split("\\,");
			String[] devicebuf = new String[0];
			// With no entry for the room, devicebuf stays empty and the loop is skipped, going
			// straight to a new id.
			if (SystemValue.DATA.DEVICE.get("ROOM:" + buf[0] + SystemValue.HOST_ID) != null) {
				devicebuf = SystemValue.DATA.DEVICE.get("ROOM:" + buf[0] + SystemValue.HOST_ID).split("\\;");
			}
			for (int i = 0; i < devicebuf.length; i++) {
				String[] a_device = devicebuf[i].split("\\,");
				if (a_device[4].equals(buf[2])) {
					if (a_device[5].equals(buf[1])) {
						// The matched entry supplies field 1 as deviceID and field 6, decoded by
						// SystemValue.unicodetostr, as the prefilled text. The return leaves
						// onCreate so the new-id step below is skipped.
						deviceID = a_device[1];
						password.setText(SystemValue.unicodetostr(a_device[6]));
						return;
					}
				}

			}
			// When nothing matched, the global MAXID is bumped and reused as a fresh deviceID, for
			// example from 41 to 42.
			SystemValue.MAXID += 1;
			deviceID = "" + SystemValue.MAXID;
		}
	}

	private void findView() {
		addroomimage = (ImageView) this.findViewById(R.id.addroomimage);
		addroomimage.setOnClickListener(this);

		password = (EditText) this.findViewById(R.id.password);
		sure = (Button) this.findViewById(R.id.sure);
		sure.setOnClickListener(this);
		exit = (Button) this.findViewById(R.id.exit);
		exit.setOnClickListener(this);
		// Restores the text saved before a photo pick, then clears the flag so a later creation
		// does not restore it again.
		if (maddroom) {
			password.setText(SetText.settextroomname);
			addroomimage.setVisibility(View.VISIBLE);
			maddroom = false;
		}
		// If both a URI and a bitmap were given, the bitmap block below runs second and replaces
		// the image. Both are nulled after use so each is shown only once.
		if (muri != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(600, 300);
			addroomimage.setLayoutParams(layoutParams);
			MyLog.d("相册", muri.toString());
			addroomimage.setImageURI(muri);
			((MainActivity) context).imageuri(muri);
			addroomimage.setVisibility(View.VISIBLE);
			muri = null;
		}
		if (mbit != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(600, 300);
			addroomimage.setLayoutParams(layoutParams);
			addroomimage.setImageBitmap(mbit);
			addroomimage.setVisibility(View.VISIBLE);
			mbit = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sure) {
			if (id == 1) {
				// After trimming, the input must be 8 to 20 ASCII letters or digits. For example
				// "abc12345" passes, while "abc 1234" or a 7-character string shows the format
				// toast and keeps the dialog open.
				String regex = "[0-9a-zA-Z]{8,20}";
				if (password.getText().toString().trim().matches(regex)) {
					((LandActivity) obj)
							.GetHostId(password.getText().toString().trim());
					this.dismiss();
				} else {
					Toast.makeText((Context) obj,
							context.getResources().getString(R.string.WrongFormatofPassword), 0)
							.show();
				}
			} else if (id == 2) {
				// An empty field returns without dismissing, so the user stays in the dialog.
				if (password.getText().toString() == null
						|| password.getText().toString().length() == 0)
					return;
				SystemValue.HOSTTITLE = password.getText().toString();
				this.dismiss();
			} else if (id == 3) {
				if (password.getText().toString() == null
						|| password.getText().toString().length() == 0)
					return;
				// Cleared before the room is added so the next room dialog starts empty.
				settextroomname = "";
				((MainActivity) obj).addroom(password.getText().toString());
				this.dismiss();
			} else if (id == 6) {
				if (password.getText().toString() == null
						|| password.getText().toString().length() == 0)
					return;
				settextroomname = "";
				((MainActivity) obj).changeroom(password.getText().toString());
				this.dismiss();
			} else if (id == 4) {
				if (password.getText().toString() == null
						|| password.getText().toString().length() == 0)
					return;
				this.dismiss();
			} else if (id == 5) {
				if (password.getText().toString() == null
						|| password.getText().toString().length() == 0)
					return;
				this.dismiss();
			}
		} else if (v.getId() == R.id.exit) {
			// Cancelling also drops any text saved for a photo pick.
			settextroomname = "";
			this.dismiss();
		} else if (v.getId() == R.id.addroomimage) {
			PhotoDialog();
		}
	}

	public void setaddroom(boolean paddroom) {
		this.maddroom = paddroom;
	}

	public void setaddroomparme(Uri puri, Bitmap pbitmap) {
		muri = puri;
		mbit = pbitmap;
	}

	private void PhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.UploadPhotostoHomepage));
		// 指定下拉列表的显示数据
		final String[] items = { context.getResources().getString(R.string.Capture),
				context.getResources().getString(R.string.ChoosefromPhone) };
		// 设置一个下拉的列表选择项
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Saved before dismissing so findView can put it back when the dialog is created
				// again after the pick.
				settextroomname = password.getText().toString();
				switch (which) {
				case 0:
					// Request code 10 marks a camera capture and 11 a gallery pick; both results
					// return to MainActivity with these codes.
					Intent intent2 = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					((MainActivity) context).startActivityForResult(
							intent2, 10);
					SetText.this.dismiss();
					break;
				case 1:
					Intent intent3 = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					((MainActivity) context).startActivityForResult(intent3,
							11);
					SetText.this.dismiss();
					break;

				}
			}
		});
		builder.setNegativeButton(
				context.getResources().getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	/**
	 * 保存照片（jpg）
	 * 
	 * @param photo
	 * @param spath
	 */
	public static void saveImage(Bitmap photo, String spath) {
		// Writes the bitmap as a JPEG at quality 100, replacing any existing file at spath. Errors
		// are printed and swallowed, so the caller gets no signal of failure; the finally block
		// closes the stream in case compress or flush threw first.
		BufferedOutputStream bos = null;
		try {
			MyLog.d("path", spath);
			new File(spath);
			bos = new BufferedOutputStream(
					new FileOutputStream(spath, false));
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Bitmap getPicFromBytes(byte[] bytes,
			BitmapFactory.Options opts) {
		// Returns null for null bytes. decodeByteArray itself returns null when the bytes are not
		// a decodable image, and opts is used only when given.
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	public static byte[] readStream(InputStream inStream) throws Exception {
		// Copies the stream in 1 KB chunks until read returns -1; for example, reads of 1024, 1024
		// and 452 bytes give a 2500-byte array. The input stream is closed here, so the caller
		// must not reuse it.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

}
