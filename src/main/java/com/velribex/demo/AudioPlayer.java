/*
 * Runs half-duplex audio for one device ID, switching between two loops. One loop plays PCM chunks
 * taken from a shared CustomBuffer through an AudioTrack. The other captures the microphone and
 * passes each chunk to NativeCaller.PPPPTalkAudioData. The volatile bAudioPlaying flag picks the
 * side: AudioPlayStart sets it and starts the playback thread, and AudioPlayStop clears it, joins
 * that thread and then starts the recording thread. Both loops also check alive, so AudioRelease
 * ends whichever one is running.
 */
package com.velribex.demo;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

public class AudioPlayer {
	
	/**
	 * Only AudioRelease changes this, and nothing sets it back to true, so after release neither
	 * loop can run again on this object.
	 */
	private volatile boolean alive = true;
	private AudioRecord m_in_rec;
	private byte[] m_in_bytes;
	protected int m_in_buf_size;
	private Thread record;
	
	CustomBuffer audioBuffer = null;
	private volatile boolean bAudioPlaying = false;
	private Thread audioThread = null;
	private AudioTrack m_AudioTrack = null;
	private String strDID = null;

	public AudioPlayer(CustomBuffer audioBuffer, String strDID){
		this.audioBuffer = audioBuffer;
		this.strDID = strDID;
		init();
	}
	
	public boolean isAudioPlaying()
	{
		return bAudioPlaying;
	}
	
	private void init() {
		//录音
		m_in_buf_size = AudioRecord.getMinBufferSize(8000,   
                AudioFormat.CHANNEL_CONFIGURATION_MONO,   
                AudioFormat.ENCODING_PCM_16BIT);   
        // At 8000 Hz, mono, 16-bit the stream is 16000 bytes per second, so a buffer of, say, 640
        // bytes holds 40 ms of audio.
        m_in_rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,   
                AudioFormat.CHANNEL_CONFIGURATION_MONO,   
                AudioFormat.ENCODING_PCM_16BIT, m_in_buf_size);   
        m_in_bytes = new byte[m_in_buf_size];
	}
     
	
	public boolean AudioPlayStart(){
		synchronized(this){
			
			// A second start while playing is a no-op, and the method returns true either way.
			if(!bAudioPlaying){
				bAudioPlaying = true;
				audioThread = new Thread(new AudioPlayThread());
				audioThread.start();
			}
			return true;
		}
	}
	
	/** Ends playback and talk alike for good, as the live view closes. */
	public void AudioRelease(){
		alive = false;
	}

	public void AudioPlayStop(){
		synchronized(this){
			if(bAudioPlaying){
				if(audioThread != null){
					// The flag is cleared before the join so the playback loop exits; the join
					// then waits until the track is stopped and released before recording begins.
					bAudioPlaying = false;
					try {
						audioThread.join();
					} catch (Exception e) {
					}
					audioThread = null;
					
					// 播放停止后开始录音
					record = new Thread(new recordSound());
					record.start();
				}
			}
		}
	}
	
	
	
	/*
	 * 初始化播放设备
	 */
	public boolean initAudioDev()
	{
		MyLog.d("tag", "\ufffd\ufffd\u02bc\ufffd\ufffdAudioTrack");
		int bufsize = 0;

		int mFrequency = 8000;
		int mChannel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
		
		bufsize = android.media.AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
		System.out.println("--audio, mMinBufSize=" + bufsize);
		// When this returns false, AudioPlayThread only logs and plays nothing.
		if (bufsize == AudioTrack.ERROR_BAD_VALUE || bufsize == AudioTrack.ERROR)
			return false;
		try {
			m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency, mChannel, mSampBit, bufsize * 2, AudioTrack.MODE_STREAM);
		} 
		catch (IllegalArgumentException iae)
		{
			iae.printStackTrace();
			return false;
		}
		m_AudioTrack.play();
		return true;
	}
	
	/*
	 * 音频播放线程
	 */
	class AudioPlayThread implements Runnable{
		public void run() {
			if(initAudioDev()){
				// The mic is stopped while playback runs, so talk and playback do not overlap.
				m_in_rec.stop(); 			//停止录制
				while(bAudioPlaying && alive)
				{
					CustomBufferData bufData = audioBuffer.RemoveData();
					// An empty buffer is polled again every 10 ms until data arrives or a flag
					// ends the loop.
					if(bufData == null){
						try {
							Thread.sleep(10);
						} catch (Exception e) {
							m_AudioTrack.stop();
							return;
						}
					}else{
						m_AudioTrack.write(bufData.data, 0, bufData.head.length);
					}
							
				}
        		MyLog.d("tag", "stop/release Audio");

				m_AudioTrack.stop();
				m_AudioTrack.release();
				m_AudioTrack = null;
			}
			else
			{
				MyLog.d("tag", "\ufffd\ufffd\u02bc\ufffd\ufffdaudioTrack\u02a7\ufffd\ufffd");
			}
		}
	}
	
	/*
	 *  录音线程
	 */
	class recordSound implements Runnable{
		public void run() {
			m_in_rec.startRecording(); 			//开始录制
			
			// Setting bAudioPlaying to true again in AudioPlayStart, or AudioRelease, ends this loop.
			while(!bAudioPlaying && alive)
			{
				@SuppressWarnings("unused")
				int iRcdStatus = m_in_rec.read(m_in_bytes, 0, m_in_buf_size);			//1、读取录音设备的数据由系统告诉我有多少字节读取的字节数
				byte[] bytes_pkg = m_in_bytes.clone();										//2、clone一个新的数组
				// The length passed is always the full buffer size, whatever count read returned.
				NativeCaller.PPPPTalkAudioData(strDID, bytes_pkg, m_in_buf_size);			//3、发送语音数据
			}
			m_in_rec.stop();
		}
	}
}
