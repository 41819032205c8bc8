/*
 * Shows six relays as rows of three buttons, reads each relay's state from the host when opened,
 * and lets the user switch a relay or rename it. Every request goes through RcvNetData.GET, built
 * by SystemValue.Encode around a comma-joined command, and every reply comes back to
 * RcvNetDataInterface, which splits the "data" field on commas and routes on its first word: READ,
 * CONTROL or ADD. Per-relay on/off state lives in the flag fields and changes only when a reply
 * arrives, never when a button is pressed. Start-up reads are chained: the reply for relay n
 * issues the read for relay n+1, ending at relay 6. Renaming runs from a long press, through a
 * popup and the Add_315device dialog, and back into changename.
 */
package nortavel.fest.panpan.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cn.vellenia.Add_315device;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be registered with RcvNetData through Interface(this) before any request is sent, because
 * replies reach this class only through RcvNetDataInterface.
 */
public class Iocontrolactivity extends Activity implements RcvNetData.RcvNetDataclass {

	/**
	 * Created in findview and shown before the first read and before each switch request; any
	 * reply dismisses it, whether or not it parses.
	 */
	private ProgressDialog pd;
	private RcvNetData http;
	private ImageButton im;
	/**
	 * Buttons come in threes per relay, in order 1 to 6: an indicator (iobtN) painted blue when on
	 * and gray when off, a name button (nameN) that takes long presses, and a switch button (oneN)
	 * whose background shows the on or off drawable. For relay 3 these are btn7, btn8 and btn9.
	 */
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn7;
	Button btn8;
	Button btn9;
	Button btn10;
	Button btn11;
	Button btn12;
	Button btn13;
	Button btn14;
	Button btn15;
	Button btn16;
	Button btn17;
	Button btn18;

	/**
	 * Set to 1 after an ADD reply reports OK; nothing in this class resets it.
	 */
	int addStatus = 0;

	/**
	 * Last known state of relays 1 to 6 in order, 1 for on and 0 for off; a switch press sends
	 * close when its flag is 1 and open otherwise.
	 */
	int flag = 0;
	int flag1 = 0;
	int flag2 = 0;
	int flag3 = 0;
	int flag4 = 0;
	int flag5 = 0;
	private View popupView;
	private PopupWindow popupWindow;
	private TranslateAnimation animation;
	String relayName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iocontrolactivity);
		// findview must run before readstade(1), since it creates the progress dialog that
		// readstade shows.
		findview();
		http = new RcvNetData();
		http.Interface(this);
		// Starts the read chain at relay 1; relays 2 to 6 are requested one after another from the
		// reply handler.
		readstade(1);

		// Each relay that has a stored name shows it on its name button; the others keep their
		// layout text.
		Button[] names = { btn2, btn5, btn8, btn11, btn14, btn17 };
		// Keys in SystemValue.DATA.Relay are the relay numbers as strings, "1" to "6", so relay i
		// maps to names[i - 1]; stored names pass through SystemValue.unicodetostr before display.
		for (int i = 1; i <= 6; i++) {
			if (SystemValue.DATA.Relay.get(i + "") != null) {
				relayName = SystemValue.DATA.Relay.get(i + "");
				names[i - 1].setText(SystemValue.unicodetostr(relayName));
			}
		}

		im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// A long press on a name button opens the rename popup for that relay number; returning
		// false leaves the event unconsumed.
		btn2.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn2.getId(), 1);
				return false;
			}
		});
		btn5.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn5.getId(), 2);
				return false;

			}
		});
		btn8.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn8.getId(), 3);
				return false;
			}
		});
		btn11.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn11.getId(), 4);
				return false;
			}
		});
		btn14.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn14.getId(), 5);
				return false;
			}
		});
		btn17.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				pop(btn17.getId(), 6);
				return false;
			}
		});

		// Only sends the request; flag and the button look change later, when the CONTROL reply
		// comes back with OK.
		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag == 0) {
					control_sysrelay_open(1);
				} else {
					control_sysrelay_close(1);
				}
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag1 == 0) {
					control_sysrelay_open(2);
				} else {
					control_sysrelay_close(2);
				}
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag2 == 0) {
					control_sysrelay_open(3);
				} else {
					control_sysrelay_close(3);
				}
			}
		});

		btn12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag3 == 0) {
					control_sysrelay_open(4);
				} else {
					control_sysrelay_close(4);
				}
			}
		});

		btn15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag4 == 0) {
					control_sysrelay_open(5);
				} else {
					control_sysrelay_close(5);
				}
			}
		});

		btn18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag5 == 0) {
					control_sysrelay_open(6);
				} else {
					control_sysrelay_close(6);
				}
			}
		});
	}

	/**
	 * Takes the position string that pop handed to Add_315device. "0" just closes the popup; "1"
	 * to "6" send the new name to the host, show it at size 12 on that relay's name button, store
	 * it under the same key in SystemValue.DATA.Relay and close the popup; any other value does
	 * nothing. The button and map change at once, before the host answers the ADD request.
	 */
	public void changename(String name, String position) {
		if (position.equals("0")) {
			popupWindow.dismiss();
		}
		if (position.equals("1")) {
			http(position, name);
			btn2.setTextSize(12);
			btn2.setText(name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
		if (position.equals("2")) {
			http(position, name);
			btn5.setTextSize(12);
			btn5.setText(name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
		if (position.equals("3")) {
			btn8.setTextSize(12);
			btn8.setText(name);
			http(position, name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
		if (position.equals("4")) {
			btn11.setTextSize(12);
			btn11.setText(name);
			http(position, name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
		if (position.equals("5")) {
			btn14.setTextSize(12);
			btn14.setText(name);
			http(position, name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
		if (position.equals("6")) {
			btn17.setTextSize(12);
			btn17.setText(name);
			http(position, name);
			SystemValue.DATA.Relay.put(position, name);
			popupWindow.dismiss();
		}
	}

	/**
	 * Sends an ADD SYS_RELAY command whose last two fields are the relay position and the name
	 * converted by SystemValue.strtounicode; the answer is handled in the ADD branch of
	 * RcvNetDataInterface.
	 */
	private void http(String position, String name) {
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("ADD", "SYS_RELAY", "1", "1", "1", position, SystemValue.strtounicode(name)), SystemValue.GetType,
				SystemValue.NORMOLTIMEOUT, this));
	}

	@Override
	public void RcvNetDataInterface(String buf) {

		String IDresult[];
		String code = null;
		String msg = null;
		String json = null;
		// Replies that do not start with "{" only dismiss the progress dialog and return.
		if (buf.indexOf("{") != 0) {
			if (pd != null) {
				pd.dismiss();
			}
			return;
		}
		// If the body cannot be parsed or lacks code, msg or data, code becomes empty, so after
		// the dialog is dismissed neither the "0" nor the "3" branch runs.
		try {
			// 创建一个新的JSONObject对象
			JSONObject mJsonObject = null;
			// 将字符串转成JSONObject对象
			mJsonObject = new JSONObject(buf);
			code = mJsonObject.getString("code");
			msg = mJsonObject.getString("msg");
			json = mJsonObject.getString("data");
		} catch (JSONException e) {
			code = "";
			msg = "\u672a\u77e5\u9519\u8bef";
			json = "";
		}

		if (pd != null) {
			pd.dismiss();
		}

		// Only code "0" carries a command reply; data is a comma list such as
		// "CONTROL,SYS_RELAY,2,OK" or "READ,SYS_RELAY,2,1", giving command, target, relay number
		// and result.
		if (code.equals("0")) {
			IDresult = json.split("\\,");
			if (IDresult[0].equals("CONTROL")) {// 控制命令的处理
				if (IDresult[1].equals("SYS_RELAY")) {// 控制继电器
					if (IDresult[3].equals("OK")) {// 控制成功
						// The flag is flipped from its current value rather than set from the
						// requested state: "CONTROL,SYS_RELAY,1,OK" with flag 0 turns relay 1 on
						// and sets flag to 1, and the same reply with flag 1 turns it off.
						if (IDresult[2].equals("1") && flag == 0) {
							btn3.setBackgroundResource(R.drawable.btn_safe_on);
							btn1.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag = 1;
						} else if (IDresult[2].equals("1") && flag == 1) {
							btn3.setBackgroundResource(R.drawable.btn_safe_off);
							btn1.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag = 0;
						}

						if (IDresult[2].equals("2") && flag1 == 0) {
							btn6.setBackgroundResource(R.drawable.btn_safe_on);
							btn4.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag1 = 1;
						} else if (IDresult[2].equals("2") && flag1 == 1) {
							btn6.setBackgroundResource(R.drawable.btn_safe_off);
							btn4.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag1 = 0;
						}

						if (IDresult[2].equals("3") && flag2 == 0) {
							btn9.setBackgroundResource(R.drawable.btn_safe_on);
							btn7.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag2 = 1;
						} else if (IDresult[2].equals("3") && flag2 == 1) {
							btn9.setBackgroundResource(R.drawable.btn_safe_off);
							btn7.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag2 = 0;
						}

						if (IDresult[2].equals("4") && flag3 == 0) {
							btn12.setBackgroundResource(R.drawable.btn_safe_on);
							btn10.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag3 = 1;
						} else if (IDresult[2].equals("4") && flag3 == 1) {
							btn12.setBackgroundResource(R.drawable.btn_safe_off);
							btn10.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag3 = 0;
						}

						if (IDresult[2].equals("5") && flag4 == 0) {
							btn15.setBackgroundResource(R.drawable.btn_safe_on);
							btn13.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag4 = 1;
						} else if (IDresult[2].equals("5") && flag4 == 1) {
							btn15.setBackgroundResource(R.drawable.btn_safe_off);
							btn13.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag4 = 0;
						}

						if (IDresult[2].equals("6") && flag5 == 0) {
							btn18.setBackgroundResource(R.drawable.btn_safe_on);
							btn16.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag5 = 1;
						} else if (IDresult[2].equals("6") && flag5 == 1) {
							btn18.setBackgroundResource(R.drawable.btn_safe_off);
							btn16.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag5 = 0;
						}
						// The success toast follows any OK reply, even one whose relay number
						// matches none of 1 to 6.
						Toast.makeText(Iocontrolactivity.this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
					} else if (IDresult[3].equals("ERROR")) {// 控制失败
						Toast.makeText(Iocontrolactivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
					}
				}
			} else if (IDresult[0].equals("READ")) {// 读取数据的处理
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					// Field 3 equal to "1" means on and any other value is shown as off; either
					// way the next relay is read, so "READ,SYS_RELAY,1,0" shows relay 1 off and
					// requests relay 2.
					if (IDresult[2].equals("1")) {
						if (IDresult[3].equals("1")) {
							btn3.setBackgroundResource(R.drawable.btn_safe_on);
							btn1.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag = 1;
							readstade(2);
						} else {
							btn3.setBackgroundResource(R.drawable.btn_safe_off);
							btn1.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag = 0;
							readstade(2);
						}
					}
				}
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					if (IDresult[2].equals("2")) {
						if (IDresult[3].equals("1")) {
							btn6.setBackgroundResource(R.drawable.btn_safe_on);
							btn4.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag1 = 1;
							readstade(3);
						} else {
							btn6.setBackgroundResource(R.drawable.btn_safe_off);
							btn4.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag1 = 0;
							readstade(3);
						}
					}
				}
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					if (IDresult[2].equals("3")) {
						if (IDresult[3].equals("1")) {
							btn9.setBackgroundResource(R.drawable.btn_safe_on);
							btn7.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag2 = 1;
							readstade(4);
						} else {
							btn9.setBackgroundResource(R.drawable.btn_safe_off);
							btn7.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag2 = 0;
							readstade(4);
						}
					}
				}
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					if (IDresult[2].equals("4")) {
						if (IDresult[3].equals("1")) {
							btn12.setBackgroundResource(R.drawable.btn_safe_on);
							btn10.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag3 = 1;
							readstade(5);
						} else {
							btn12.setBackgroundResource(R.drawable.btn_safe_off);
							btn10.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag3 = 0;
							readstade(5);
						}
					}
				}
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					if (IDresult[2].equals("5")) {
						if (IDresult[3].equals("1")) {
							btn15.setBackgroundResource(R.drawable.btn_safe_on);
							btn13.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag4 = 1;
							readstade(6);
						} else {
							btn15.setBackgroundResource(R.drawable.btn_safe_off);
							btn13.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag4 = 0;
							readstade(6);
						}
					}
				}
				// Relay 6 ends the chain, so no read follows it. If a read reply never arrives or
				// does not start with "{", the chain stops at that relay.
				if (IDresult[1].equals("SYS_RELAY")) {// 读取继电器状态
					if (IDresult[2].equals("6")) {
						if (IDresult[3].equals("1")) {
							btn18.setBackgroundResource(R.drawable.btn_safe_on);
							btn16.setBackgroundColor(getResources().getColor(R.color.color_blue));
							flag5 = 1;
						} else {
							btn18.setBackgroundResource(R.drawable.btn_safe_off);
							btn16.setBackgroundColor(getResources().getColor(R.color.grgray));
							flag5 = 0;
						}
					}
				}
			} else if (IDresult[0].equals("ADD")) {
				if (IDresult[2].equals("OK")) {
					addStatus = 1;
					Toast.makeText(Iocontrolactivity.this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Iocontrolactivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
				}
			}
		} else if (code.equals("3")) {
			SystemValue.SHOWRELAND(this, msg);
		}
	}

	/**
	 * Requests the state of relay i with a timeout of "10" rather than SystemValue.NORMOLTIMEOUT.
	 * Only the read for relay 1 shows the dialog, so reads 2 to 6 run without one once the first
	 * reply has dismissed it.
	 */
	private void readstade(int i) {
		if (i == 1) {
			pd.show();
		}
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("READ", "SYS_RELAY", i + ""), SystemValue.GetType, "10", this));
	}

	private void findview() {
		im = (ImageButton) findViewById(R.id.io_back);
		btn1 = (Button) findViewById(R.id.iobt1);
		btn2 = (Button) findViewById(R.id.name1);
		btn3 = (Button) findViewById(R.id.one1);
		btn4 = (Button) findViewById(R.id.iobt2);
		btn5 = (Button) findViewById(R.id.name2);
		btn6 = (Button) findViewById(R.id.one2);
		btn7 = (Button) findViewById(R.id.iobt3);
		btn8 = (Button) findViewById(R.id.name3);
		btn9 = (Button) findViewById(R.id.one3);
		btn10 = (Button) findViewById(R.id.iobt4);
		btn11 = (Button) findViewById(R.id.name4);
		btn12 = (Button) findViewById(R.id.one4);
		btn13 = (Button) findViewById(R.id.iobt5);
		btn14 = (Button) findViewById(R.id.name5);
		btn15 = (Button) findViewById(R.id.one5);
		btn16 = (Button) findViewById(R.id.iobt6);
		btn17 = (Button) findViewById(R.id.name6);
		btn18 = (Button) findViewById(R.id.one6);

		pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.Processing));
	}

	/**
	 * Open and close differ only in the last field of the CONTROL command: "1" to open, "0" to
	 * close.
	 */
	private void control_sysrelay_open(int i) {
		pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("CONTROL", "SYS_RELAY", i + "", "1"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
	}

	private void control_sysrelay_close(int i) {
		pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("CONTROL", "SYS_RELAY", i + "", "0"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
	}

	/**
	 * The popup, its view and its animation are built once, on the first long press, and then
	 * reused; the listeners are set again on every call so the rename button carries the relay
	 * number of the current press.
	 */
	private void pop(int viewid, final int postion) {
		// 设置布局资源

		if (popupWindow == null) {
			popupView = View.inflate(this, R.layout.pop_full, null);
			// 获取PopupWindow实例

			popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// A background drawable is set so that, together with setOutsideTouchable, a touch
			// outside the popup dismisses it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 获取焦点
			popupWindow.setFocusable(true);
			// 点击外部消失
			popupWindow.setOutsideTouchable(true);
			// 弹出动画
			animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			// Moves the content from one parent height below, Y going from 1.0 to 0.0 relative to
			// the parent, up into place over 200 ms.
			animation.setDuration(200);
		}
		popupView.findViewById(R.id.changeduuser).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The dialog gets this activity twice, the relay number as a string and the tag
				// "Io_control"; changename expects that same number back as its position argument.
				Add_315device dialog_315 = new Add_315device(Iocontrolactivity.this, Iocontrolactivity.this, getResources()
						.getString(R.string.PleaseEntertheNameofDevice), postion + "", "Io_control");
				dialog_315.setCanceledOnTouchOutside(false);
				dialog_315.show();
			}
		});
		popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		// Shown at the bottom centre of the window holding the long-pressed name button, after
		// which the slide-up animation starts on its content view.
		popupWindow.showAtLocation((View) findViewById(viewid), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupView.startAnimation(animation);

	}
}
