package com.velribex.demo;

/** One piece of 8 kHz 16-bit mono PCM: data holds head.length bytes. */
public class CustomBufferData {
	public Head head;
	public byte[] data;

	public static class Head {
		public int length;
	}
}
