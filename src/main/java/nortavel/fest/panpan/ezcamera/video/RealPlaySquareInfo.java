package nortavel.fest.panpan.ezcamera.video;

/** The state of one live view. */
public class RealPlaySquareInfo {
	/** 0: sound off; any other value: sound on. */
	public int mSoundType;
}
