/* Stand-in for the cloud camera SDK's device record (com.videogo.openapi.bean.EZDeviceInfo). */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Parcelable {
	private final String deviceSerial;
	/**
	 * This stub keeps and parcels the name but, unlike EZOpenSDK's EZDeviceInfo with its
	 * getDeviceName, gives no getter for it.
	 */
	private final String deviceName;
	private final int isEncrypt;
	private final List<EZCameraInfo> cameraInfoList;

	public EZDeviceInfo(String deviceSerial, String deviceName, int isEncrypt, List<EZCameraInfo> cameraInfoList) {
		this.deviceSerial = deviceSerial;
		this.deviceName = deviceName;
		this.isEncrypt = isEncrypt;
		this.cameraInfoList = cameraInfoList;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getCameraNum() {
		return cameraInfoList.size();
	}

	public List<EZCameraInfo> getCameraInfoList() {
		return cameraInfoList;
	}

	/** 1 when the device needs a verify code to play. */
	public int getIsEncrypt() {
		return isEncrypt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(deviceSerial);
		out.writeString(deviceName);
		out.writeInt(isEncrypt);
		out.writeTypedList(cameraInfoList);
	}

	public static final Parcelable.Creator<EZDeviceInfo> CREATOR = new Parcelable.Creator<EZDeviceInfo>() {
		@Override
		public EZDeviceInfo createFromParcel(Parcel in) {
			String serial = in.readString();
			String name = in.readString();
			int encrypt = in.readInt();
			List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
			in.readTypedList(cameras, EZCameraInfo.CREATOR);
			return new EZDeviceInfo(serial, name, encrypt, cameras);
		}

		@Override
		public EZDeviceInfo[] newArray(int size) {
			return new EZDeviceInfo[size];
		}
	};
}
