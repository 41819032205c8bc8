package com.videogo.openapi.bean;

/** Stand-in for the EZVIZ cloud camera SDK's device record (com.videogo); members come with the camera jobs. */
public class EZDeviceInfo {
}
