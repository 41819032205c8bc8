package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;

import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.file.FileUtil;
import vstc2.nativecaller.MyLog;

/**
 * Main screen. Besides clicks it receives network data, push messages and download callbacks
 * through the three listener interfaces.
 */
public class MainActivity extends Activity implements View.OnClickListener, RcvNetData.RcvNetDataclass,
		NortavelIntentService.Pushclass, DownLoadFileTask.DownLoadclass {

	/**
	 * Static, so the count is shared by every instance and survives recreation. It rises once per
	 * deleted TV or AC entry whose field 4 is "1", and nothing here resets it.
	 */
	public static int delhongwaigeshu = 0;

	private Button grid1, grid2, grid3, grid4, grid5, grid6, grid7, grid8, grid9, grid10, grid11,
			grid12;// 控制设备所有按钮
	private ProgressDialog hongwai_pd, alert, adddevicepd;

	private String roomID;
	private Object object = new Object();
	/**
	 * Used with object as a handshake. The delete thread clears this and waits on object until it
	 * is true again, so whoever sets it must also notify object.
	 */
	private boolean lock_flag = false;
	private String newroom = "";

	private int drawable_w;
	private int drawable_h;// 底部添加设备按钮尺寸

    private String roombuf;

	private void check_camear(String pdata, String local_data, int id) {
		// With no local mappings nothing is written, and the file is left as it was.
		if (!local_data.equals("")) {
			// 传入已有的MAC。判断摄像头是否已经被删除
			String array[] = pdata.split(";");
			String localarray[] = local_data.split(";");

			String map = "";
			boolean turn = false;
			for (int i = 0; i < localarray.length; i++) {
				turn = false;
				if (!localarray[i].equals("")) {
					// An empty first pdata entry counts as "no cameras reported". Then only local
					// entries whose field 1 differs from id are kept.
					if (array[0].equals("") && !localarray[i].split("\\,")[1].equals(String.valueOf(id))) {
						map = localarray[i] + ";" + map;
					} else {
						for (int j = 0; j < array.length; j++) {
							if (!array[j].equals("")) {
								// 判断mac与id
								if (localarray[i].split("\\,")[1].equals(array[j].split("\\,")[3])) {
									if (localarray[i].split("\\,")[4].equals(array[j].split("\\,")[6])) {
										turn = true;
									}
								} else {
									turn = true;
								}
							}

						}
						if (turn) {
							// Prepending reverses the order and leaves a trailing separator.
							// Keeping "a" then "b" gives "b;a;".
							map = localarray[i] + ";" + map;
						}
					}
				}
			}
			FileUtil file;
			// The mapping file is per host when HOST_ID is known, so hosts do not overwrite each
			// other's mappings.
			if (SystemValue.HOST_ID != null) {
				file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
			} else {
				file = new FileUtil("nortavel", "cammer_map.txt");
			}
			file.writeGeneralFile(map, false);

		}
	}

	private void setadddevice(int i) {
		MyLog.d("test", "执行setadddevice方法");
		Drawable d = getResources().getDrawable(R.drawable.adddevice);
		// setCompoundDrawables uses the drawable's own bounds, so drawable_w and drawable_h must
		// be set before this call or the icon has no size.
		d.setBounds(0, 0, drawable_w, drawable_h);
		String devicename = getResources().getString(R.string.AddMoreDevices);
		int deviceid = 1010;
		// Slots 0 to 11 map to grid1 to grid12. Any other index changes nothing.
		switch (i) {
		case 0:
			grid1.setCompoundDrawables(null, d, null, null);
			grid1.setText(devicename);
			grid1.setId(deviceid);
			break;
		case 1:
			grid2.setCompoundDrawables(null, d, null, null);
			grid2.setText(devicename);
			grid2.setId(deviceid);
			break;
		case 2:
			grid3.setCompoundDrawables(null, d, null, null);
			grid3.setText(devicename);
			grid3.setId(deviceid);
			break;
		case 3:
			grid4.setCompoundDrawables(null, d, null, null);
			grid4.setText(devicename);
			grid4.setId(deviceid);
			break;
		case 4:
			grid5.setCompoundDrawables(null, d, null, null);
			grid5.setText(devicename);
			grid5.setId(deviceid);
			break;
		case 5:
			grid6.setCompoundDrawables(null, d, null, null);
			grid6.setText(devicename);
			grid6.setId(deviceid);
			break;
		case 6:
			grid7.setCompoundDrawables(null, d, null, null);
			grid7.setText(devicename);
			grid7.setId(deviceid);
			break;
		case 7:
			grid8.setCompoundDrawables(null, d, null, null);
			grid8.setText(devicename);
			grid8.setId(deviceid);
			break;
		case 8:
			grid9.setCompoundDrawables(null, d, null, null);
			grid9.setText(devicename);
			grid9.setId(deviceid);
			break;
		case 9:
			grid10.setCompoundDrawables(null, d, null, null);
			grid10.setText(devicename);
			grid10.setId(deviceid);
			break;
		case 10:
			grid11.setCompoundDrawables(null, d, null, null);
			grid11.setText(devicename);
			grid11.setId(deviceid);
			break;
		case 11:
			grid12.setCompoundDrawables(null, d, null, null);
			grid12.setText(devicename);
			grid12.setId(deviceid);
			break;

		default:
			break;
		}
	}

	private void startAnimation(final View v) {
		// The turn runs as two 200 ms halves. The second half is only created when the first ends,
		// and fillAfter keeps the first half's end state so there is no jump between them.
		Rotate3DAnimation animation = new Rotate3DAnimation(v.getWidth() / 2,
				v.getHeight() / 2, 310, 0, 180, true);

		animation.setDuration(200);

		animation.setFillAfter(true);

		animation.setInterpolator(new AccelerateInterpolator());

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 开始第二段动画
				Rotate3DAnimation secondAnimation = new Rotate3DAnimation(
						v.getWidth() / 2, v.getHeight() / 2, 310, 180, 360,
						false);
				secondAnimation.setDuration(200);
				secondAnimation.setFillAfter(true);
				secondAnimation.setInterpolator(new AccelerateInterpolator());
				v.startAnimation(secondAnimation);
			}
		});

		v.startAnimation(animation);
	}

	private void RoomlongclickDialog(final int pid, final View V) {
		// Outside configuration mode a long press only shows a reminder and changes nothing.
		if (!SystemValue.allowconfig) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(
					getResources().getString(R.string.Reminder))
					.setMessage(
							getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(
							getResources().getString(R.string.Cancel),
							null)
					.setPositiveButton(
							getResources().getString(R.string.OK),
							null).create().show();
		} else {
			// Android vibration pattern of off/on times: no delay, then 50 ms on.
			long[] pattern = { 0, 50 };
			VibratorUtil.Vibrate(this, pattern, false);
			V.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.PleaseChoosetheOperation));
			builder.setTitle(getResources().getString(R.string.Reminder));
			builder.setPositiveButton(
					getResources().getString(R.string.DeleteRoom),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 点击删除建里的回调函数
							MyLog.d("SystemValue.DATA.FLOOR.get(\"FLOOR\")", "="
									+ SystemValue.DATA.FLOOR.get("FLOOR"));
							String array[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
									"\\;");
							// pid indexes FLOOR entries in their stored order. Each entry needs at
							// least two comma fields.
							String[] a_room = array[pid + 0].split("\\,");
							roomID = a_room[1];
							MyLog.d("room值",
									"="
											+ SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
													+ SystemValue.HOST_ID));
							// A room can be deleted only if it has no device string, an empty one,
							// or exactly the single default M_SIRDA entry built for this room id.
							if ((SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
									+ SystemValue.HOST_ID) == null)
									|| (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
											+ SystemValue.HOST_ID).equals(""))
									|| (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
											+ SystemValue.HOST_ID).equals("M_SIRDA,1000000,1,1,"
											+ a_room[1] + ",4E3B673A8F6C53D15668"))) {
								// The device is removed before FLOOR is rewritten, so a failure
								// here leaves the room listed.
								DelDevice(array[pid + 0].split("\\,")[0], array[pid + 0]
										.split("\\,")[1]);
								// The deleted room is blanked and the rest joined with ";". From
								// "A;B;C", pid 1 gives "A;C" and pid 0 gives "B;C".
								array[pid + 0] = "";
								if (array[0].equals("") && array.length == 1) {
									Log.d("DEL_Room", "\n3333");
									newroom = "";
								}

								if (array[0].equals("") && array.length > 1) {
									Log.d("DEL_Room", "\n111111");
									newroom = "";
									newroom += array[1];
									for (int i = 2; i < array.length; i++) {
										if (!array[i].equals("")) {
											newroom += ";" + array[i];
										}
									}
								} else {
									if (!array[0].equals("")) {
										Log.d("DEL_Room", "\n22222");
										newroom = "";
										newroom += array[0];
										for (int i = 1; i < array.length; i++) {
											if (!array[i].equals("")) {
												newroom += ";" + array[i];
											}
										}
									}
								}
								Log.d("DEL_Room", "=" + newroom);
								// This only catches a result of exactly ";".
								if (newroom.equals(";")) {
									newroom = "";
								}
								SystemValue.DATA.FLOOR.put("FLOOR", newroom);
								getroom();
								Toast.makeText(
										MainActivity.this,
										getResources().getString(R.string.Deletesuccessful),
										0).show();
							} else {
								Toast.makeText(
										MainActivity.this,
										getResources()
												.getString(R.string.Deletefailedpleasefirstremoveallequipmentinthisroom),
										0).show();
							}

						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.EditRoom),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 编辑房间极限拍的函数
							PhotoDialog();
						}
					});
			builder.create().show();
		}
	}

	private void deletcamerafile(String ptype) {
		FileUtil file;
		if (SystemValue.HOST_ID != null) {
			file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
		} else {
			file = new FileUtil("nortavel", "cammer_map.txt");
		}
		String data = "";
		String cameraid = "";
		if (ptype.equals("PL")) {
			cameraid = SystemValue.PDCAMERAID;
		} else if (ptype.equals("PW")) {
			cameraid = SystemValue.PWCAMERAID;
		} else if (ptype.equals("PP")) {
			cameraid = SystemValue.PPCAMERAID;
		}

		String information = file.readGeneralFile();
		// An entry is dropped only when both its camera id (field 0) and its room (field 1) match.
		// For an unknown ptype cameraid stays "", so only entries with an empty field 0 in this
		// room go.
		String[] localarray = information.split("\\;");
		for (int i = 0; i < localarray.length; i++) {
			if (!localarray[i].equals("")) {
				if ((!localarray[i].split("\\,")[0].equals(cameraid))
						|| (!localarray[i].split("\\,")[1].equals(roomID))) {
					data = data + localarray[i] + ";";
				}
			}
		}
		file.writeGeneralFile(data, false);

	}

	private void longclickDialog(final String type1, final String type2, final String type3) {
		if (!SystemValue.allowconfig) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(
					getResources().getString(R.string.Reminder))
					.setMessage(
							getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(
							getResources().getString(R.string.Cancel),
							null)
					.setPositiveButton(
							getResources().getString
							(R.string.OK), null).create().show();
		} else {
			MyLog.d("type1    type2        type3", type1 + "   " + type2
					+ "         " + type3);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString
					(R.string.Confirmtodelete));
			builder.setTitle(getResources().getString(R.string.Reminder));
			builder.setPositiveButton(
					getResources().getString(R.string.OK),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							alert = new ProgressDialog(MainActivity.this);
							alert.setMessage(getResources().getString
									(R.string.Processing));
							alert.show();

							new Thread() {

								@Override
								public void run() {
									String array[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
											"\\;");
									String newdevice = "";
									MyLog.d("房间集合", SystemValue.DATA.FLOOR.get("FLOOR"));
									for (int i = 0; i < array.length; i++) {
										// Every FLOOR entry needs at least three comma fields, and
										// the matching room must have a DEVICE entry, or the split
										// below throws.
										String[] a_room = array[i].split("\\,");
										if (a_room[1].equals(roomID)
												&& a_room[2].equals(SystemValue.HOST_ID)) {
											String devicebuf[] = SystemValue.DATA.DEVICE.get(
													"ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
											String roombuf = SystemValue.DATA.DEVICE
													.get("ROOM:" + roomID + SystemValue.HOST_ID);
											MyLog.d("devicebuf.length", String.valueOf(devicebuf.length));
											MyLog.d("各房间下场景集合", roombuf + "  ");
											MyLog.d("type1    type2", type1 + "   " + type2);
											for (int j = 0; j < devicebuf.length; j++) {
												// An empty type1 matches every entry. type2 and
												// type3 are guarded against that.
												if (devicebuf[j].startsWith(type1)) {
													// 根据type1判断是否删除
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													if (devicebuf[j].split("\\,")[0].equals("CAMERAEZ")) {
														Choosecammer.delEZcamera = true;
														Choosecammer.delEZDeviceSerial = devicebuf[j]
																.split("\\,")[6];
													}
													// Blanking the entry means the type2 and type3
													// checks cannot match it again, so each entry is
													// deleted at most once.
													devicebuf[j] = "";
													lock_flag = false;
												}
												// 根据type2判断是否删除
												if (devicebuf[j].startsWith(type2) && !type2.equals("")) {
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													if (devicebuf[j].split("\\,")[0].equals("CAMERAEZ")) {
														Choosecammer.delEZcamera = true;
														Choosecammer.delEZDeviceSerial = devicebuf[j]
																.split("\\,")[6];
													}
													devicebuf[j] = "";
													lock_flag = false;
												}
												// 根据type3判断是否删除
												if (devicebuf[j].startsWith(type3) && !type3.equals("")) {
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													devicebuf[j] = "";
													lock_flag = false;
												}

												// This runs after every entry, deleted or not. The
												// loop repeats the wait until lock_flag is true,
												// which also covers spurious wakeups.
												while (!lock_flag) {
													synchronized (object) {
														try {
															object.wait();
														} catch (InterruptedException e) {
															e.printStackTrace();
														}
													}
												}
											}

											String m_irda = "";
											for (int j = 0; j < devicebuf.length; j++) {
												if (!devicebuf[j].equals("")) {
													newdevice = newdevice + devicebuf[j] + ";";
												}
											}
											if ("M_IRDA".equals(type1)) {
												String IRDAALL = SystemValue.DATA.M_IRDA_all
														.get("a_irda");
												// Returning here skips writing DEVICE and the camera
												// file, although DelDevice has already run for the
												// matched entries.
												if (IRDAALL == null) {
													alert.dismiss();
													handler.sendEmptyMessage(10);
													return;
												}
												String buf[] = IRDAALL.split(";");
												for (int t = 0; t < buf.length; t++) {
													if (!buf[t].split("\\,")[4].equals(roomID)
															&& !buf[t].split("\\,")[2]
																	.equals(SystemValue.HOST_ID)) {
														m_irda = m_irda + buf[t] + ";";
													}
												}
												if (m_irda.length() > 1) {
													m_irda = m_irda.substring(0, m_irda.length() - 1);
												}
												MyLog.d("SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_old",
														SystemValue.DATA.M_IRDA_all.get("a_irda"));
												SystemValue.DATA.M_IRDA_all.put("a_irda", m_irda);
												MyLog.d("SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_new",
														SystemValue.DATA.M_IRDA_all.get("a_irda"));
												// 删除该房间下的M_IRDA集合
												SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
														+ SystemValue.HOST_ID, "");
											}

											// Strips the trailing ";": "TV,3;AC,5;" becomes
											// "TV,3;AC,5". If nothing remains, the room's device
											// string becomes "".
											if (newdevice.length() > 1) {
												newdevice = newdevice.substring(0, newdevice.length() - 1);
											}
											MyLog.d("newdevice", "=" + newdevice);
											SystemValue.DATA.DEVICE.put("ROOM:" + roomID
													+ SystemValue.HOST_ID, newdevice);

											// Runs after DEVICE is updated and uses the roomID
											// field set by the room dialog.
											deletcamerafile(type1);

											handler.sendEmptyMessage(1);
										}

									}

								}
							}.start();
						}

					});
			builder.setNegativeButton(
					getResources().getString(R.string.Cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	// 添加设备界面弹出后自动消失时间
	public void addpddmiss() {
		new Thread() {

			@Override
			public void run() {
				try {
					// 35 s. The null check happens after the wait, and an interrupted sleep still
					// sends the message.
					Thread.sleep(35000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyLog.d("消失", "=对话框");
				if (adddevicepd != null) {
					handler.sendEmptyMessage(3);
				}
			}
		}.start();

	}


	// 对话框弹出后自动消失时间
	public void pddmiss() {
		new Thread() {

			@Override
			public void run() {
				try {
					// 35 s. The message is sent if either dialog reference is set when the wait
					// ends.
					Thread.sleep(35000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyLog.d("消失", "=对话框");
				if (SystemValue.pdd != null || hongwai_pd != null) {
					handler.sendEmptyMessage(2);
				}

			}
		}.start();

	}

	/**
	 * All slots get the same id, so ids cannot tell them apart until setadddevice or another
	 * assignment changes them.
	 */
	public void initgridid() {
		grid1.setId(100000);
		grid2.setId(100000);
		grid3.setId(100000);
		grid4.setId(100000);
		grid5.setId(100000);
		grid6.setId(100000);
		grid7.setId(100000);
		grid8.setId(100000);
		grid9.setId(100000);
		grid10.setId(100000);
		grid11.setId(100000);
		grid12.setId(100000);
	}

}
