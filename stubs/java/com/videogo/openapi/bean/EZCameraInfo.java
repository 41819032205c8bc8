/* Stand-in for the cloud camera SDK's camera record (com.videogo.openapi.bean.EZCameraInfo). */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

public class EZCameraInfo implements Parcelable {
	/**
	 * Unlike EZOpenSDK's EZCameraInfo, which also carries a camera name (getCameraName), this stub
	 * holds only serial, number and video level.
	 */
	private final String deviceSerial;
	private final int cameraNo;
	private final EZConstants.EZVideoLevel videoLevel;

	public EZCameraInfo(String deviceSerial, int cameraNo, EZConstants.EZVideoLevel videoLevel) {
		this.deviceSerial = deviceSerial;
		this.cameraNo = cameraNo;
		this.videoLevel = videoLevel;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getCameraNo() {
		return cameraNo;
	}

	public EZConstants.EZVideoLevel getVideoLevel() {
		return videoLevel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(deviceSerial);
		out.writeInt(cameraNo);
		out.writeString(videoLevel.name());
	}

	public static final Parcelable.Creator<EZCameraInfo> CREATOR = new Parcelable.Creator<EZCameraInfo>() {
		@Override
		public EZCameraInfo createFromParcel(Parcel in) {
			return new EZCameraInfo(in.readString(), in.readInt(), EZConstants.EZVideoLevel.valueOf(in.readString()));
		}

		@Override
		public EZCameraInfo[] newArray(int size) {
			return new EZCameraInfo[size];
		}
	};
}
