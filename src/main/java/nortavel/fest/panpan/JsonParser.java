package nortavel.fest.panpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the text out of a speech recogniser result. */
public class JsonParser {
	/**
	 * The result looks like {"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"w":"…","sc":0}]},…]}: each
	 * "ws" item is one word and its first "cw" candidate is the best. Bad JSON gives "".
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		if (json == null) {
			return "";
		}
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			return "";
		}
		return text.toString();
	}
}
