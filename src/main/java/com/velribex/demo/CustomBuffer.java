package com.velribex.demo;

import java.util.LinkedList;

/** The queue of sound data that AudioPlayer plays, oldest first. */
public class CustomBuffer {
	private final LinkedList<CustomBufferData> queue = new LinkedList<CustomBufferData>();

	/** The oldest data, or null when the queue is empty. */
	public synchronized CustomBufferData RemoveData() {
		return queue.poll();
	}
}
