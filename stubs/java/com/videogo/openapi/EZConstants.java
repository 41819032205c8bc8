/* Stand-in for the cloud camera SDK's constants (com.videogo.openapi.EZConstants). */
package com.videogo.openapi;

public class EZConstants {
	public enum EZVideoLevel {
		VIDEO_LEVEL_HD
	}

	/** The codes of the messages a player sends to the app's Handler. */
	public static class EZRealPlayConstants {
		/** Play started. */
		public static final int MSG_REALPLAY_PLAY_SUCCESS = 1;
		/** Play failed; the message's obj is the reason. */
		public static final int MSG_REALPLAY_PLAY_FAIL = 2;
	}
}
