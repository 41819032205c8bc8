/*
 * Lists the recordings a camera reports for its SD card. onCreate binds the list to a
 * SimpleAdapter over the recordings list, registers with BridgeService and requests kind 7. Each
 * answer arrives through callBackParams and is appended on the main thread. The final answer,
 * marked by an "end" key, matters only when no rows came before it; then a toast says there are no
 * files.
 */
package nortavel.fest.panpan.cammer.set;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/** The recordings on the camera's SD card, oldest first, with their sizes. */
public class PlayBackTFActivity extends Activity implements BridgeService.ParamsInterface {
	/** The recordings, one answer each, then one with "end". */
	private static final int RECORDINGS = 7;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The adapter reads this list directly, so it is changed only on the main thread, and each
	 * change is followed by notifyDataSetChanged.
	 */
	private final List<Map<String, String>> recordings = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playbacktf);
		String did = getIntent().getStringExtra("cameraid");
		((TextView) findViewById(R.id.tv_title)).setText(did);
		// Each row shows a map's "name" and "size" values.
		adapter = new SimpleAdapter(this, recordings, R.layout.playbacktf_listitem,
				new String[] { "name", "size" }, new int[] { R.id.tv_name, R.id.tv_size });
		((ListView) findViewById(R.id.playbacktf_listview)).setAdapter(adapter);
		BridgeService.setParamsInterface(this);
		NativeCaller.PPPPGetSystemParams(did, RECORDINGS);
	}

	@Override
	public void callBackParams(String did, int kind, final Map<String, String> params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (params.get("end") == null) {
					// The answer's own map is changed and kept as the row; a size of "12" is shown
					// as "12 MB".
					params.put("size", params.get("size") + " MB");
					recordings.add(params);
					adapter.notifyDataSetChanged();
				} else if (recordings.isEmpty()) {
					Toast.makeText(PlayBackTFActivity.this, R.string.remoteplayback_norecordfile, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, int result) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BridgeService.setParamsInterface(null);
		handler.removeCallbacksAndMessages(null);
	}
}
