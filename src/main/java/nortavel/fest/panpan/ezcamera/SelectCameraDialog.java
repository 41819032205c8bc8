/*
 * Lists one row per camera of the EZDeviceInfo given through the setters and turns a tap into an
 * Intent started from the stored context. The setters must run before onCreateView builds the
 * list. A null device or camera list gives an empty list. Click type "2" builds a settings Intent
 * carrying the camera and device in a nested Bundle plus fields from the cell's map. Any other
 * type opens the live view with the two objects as top-level extras.
 */
package nortavel.fest.panpan.ezcamera;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.ezcamera.setting.EZDeviceSettingActivity;
import nortavel.fest.panpan.ezcamera.video.EZRealPlayActivity;

/**
 * Lists the cameras of a cloud device that has several. A tap opens the live view of that camera,
 * or with click type "2" (a long press on the monitoring grid) the device's settings, which then
 * get the grid cell's map as extras.
 */
public class SelectCameraDialog extends DialogFragment {
	private EZDeviceInfo mDeviceInfo;
	private Context mContext;
	private HashMap<String, String> mCameraMap;
	private String mClickType = "";

	public void setEZDeviceInfo(EZDeviceInfo deviceInfo) {
		mDeviceInfo = deviceInfo;
	}

	public void setCameracontext(Context context) {
		mContext = context;
	}

	public void setCameramap(HashMap<String, String> cameraMap) {
		mCameraMap = cameraMap;
	}

	public void setclicktype(String clickType) {
		mClickType = clickType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no context set, the host activity is used.
		if (mContext == null) {
			mContext = getActivity();
		}
		getDialog().setTitle(R.string.PleaseChoosetheCamera);
		View view = inflater.inflate(R.layout.select_camera_no_dialog, container, false);
		// The list is final so the click listener can index it, and the labels are built in the
		// same order, so a row's position is the camera's index.
		final List<EZCameraInfo> cameras = mDeviceInfo == null || mDeviceInfo.getCameraInfoList() == null
				? new ArrayList<EZCameraInfo>() : mDeviceInfo.getCameraInfoList();
		List<String> names = new ArrayList<String>();
		for (EZCameraInfo camera : cameras) {
			// Each label is the Channel string, a space and the camera number.
			names.add(getString(R.string.Channel) + " " + camera.getCameraNo());
		}
		ListView list = (ListView) view.findViewById(R.id.select_camera_no_list);
		list.setAdapter(new ArrayAdapter<String>(mContext, R.layout.select_camera_no_dialog_item,
				R.id.select_camera_no_text, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				open(cameras.get(position));
				// The dialog closes only after the chosen screen has been started.
				dismiss();
			}
		});
		return view;
	}

	private void open(EZCameraInfo camera) {
		Intent intent;
		// Comparing from the literal also handles a null click type, which then opens the live
		// view.
		if ("2".equals(mClickType)) {
			intent = new Intent(mContext, EZDeviceSettingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("com.videogo.EXTRA_CAMERA_INFO", camera);
			bundle.putParcelable("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
			// The settings screen reads the camera and device from this nested Bundle, not from
			// top-level extras.
			intent.putExtra("Bundle", bundle);
			if (mCameraMap != null) {
				intent.putExtra("devicename", mCameraMap.get("devicename"));
				intent.putExtra("deviceid", mCameraMap.get("deviceid"));
				// Map keys are renamed on the way: cameratype is sent as "type" and password as
				// "yzm".
				intent.putExtra("type", mCameraMap.get("cameratype"));
				intent.putExtra("roomid", mCameraMap.get("roomid"));
				intent.putExtra("yzm", mCameraMap.get("password"));
			}
		} else {
			intent = new Intent(mContext, EZRealPlayActivity.class);
			intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", camera);
			intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
			if (mCameraMap != null) {
				intent.putExtra("devicename", mCameraMap.get("devicename"));
			}
		}
		mContext.startActivity(intent);
	}
}
