/* Stand-in for the cloud camera SDK's device recording record (com.videogo.remoteplayback.RemoteFileInfo); the app uses it as a type only. */
package com.videogo.remoteplayback;

public class RemoteFileInfo {
}
