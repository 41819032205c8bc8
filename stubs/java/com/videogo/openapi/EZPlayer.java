/*
 * Stand-in for the cloud camera SDK's live player (com.videogo.openapi.EZPlayer). Playing draws
 * one placeholder frame (a solid colour with the device's name) on the surface it was given and
 * tells the app's Handler that play started, or that it failed.
 */
package com.videogo.openapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {
	/** Handler message codes: play started, play failed (obj: the reason). */
	private static final int MSG_PLAY_SUCCESS = EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS;
	private static final int MSG_PLAY_FAIL = EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL;

	private final String label;
	private final boolean known;
	private final boolean online;
	private final String verifyCode;
	private String playVerifyCode;
	private Handler handler;
	private SurfaceHolder holder;
	private boolean playing;
	private boolean sound;

	EZPlayer(String label, boolean known, boolean online, String verifyCode) {
		this.label = label;
		this.known = known;
		this.online = online;
		this.verifyCode = verifyCode;
	}

	public synchronized void setPlayVerifyCode(String code) {
		playVerifyCode = code;
	}

	public synchronized void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** A surface given while playing gets the frame at once. */
	public synchronized void setSurfaceHold(SurfaceHolder holder) {
		this.holder = holder;
		if (playing) {
			drawFrame();
		}
	}

	public synchronized void startRealPlay() {
		String error = null;
		if (!known) {
			error = "no such camera";
		} else if (!online) {
			error = "device offline";
		} else if (verifyCode != null && !verifyCode.equals(playVerifyCode)) {
			error = "wrong verify code";
		}
		if (error != null) {
			playing = false;
			send(MSG_PLAY_FAIL, error);
			return;
		}
		playing = true;
		drawFrame();
		send(MSG_PLAY_SUCCESS, null);
	}

	public synchronized void stopRealPlay() {
		playing = false;
	}

	public synchronized void release() {
		playing = false;
		handler = null;
		holder = null;
	}

	/** The stand-in has no sound to play; it only remembers the switch. */
	public synchronized void openSound() {
		sound = true;
	}

	public synchronized void closeSound() {
		sound = false;
	}

	private void send(int what, Object obj) {
		if (handler != null) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	private void drawFrame() {
		if (holder == null) {
			return;
		}
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			canvas.drawColor(Color.rgb(40, 70, 110));
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(Math.max(16, canvas.getHeight() / 8));
			canvas.drawText(label, canvas.getWidth() / 2f, canvas.getHeight() / 2f, paint);
		} finally {
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
