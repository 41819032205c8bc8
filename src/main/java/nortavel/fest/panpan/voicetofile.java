/*
 * Keeps phrase-to-scene bindings in one text file, each record written as "phrase,hostid,id" and
 * ended by ";". Offers saving, deleting and lookups in both directions. Every method reads the
 * whole file, splits it on ";" and then on ",", and skips records that do not have exactly three
 * fields.
 */
package nortavel.fest.panpan;

import nortavel.fest.panpan.file.FileUtil;

import vstc2.nativecaller.MyLog;

public class voicetofile {

	static final String filePath = "voicetoscenepp.txt";
	public static final int SAVEVOICESUCCESS=0;
	public static final int ALREADYEXITVOICE=-1;     //已经存过此条语音   
	public final static String NOTFIND="NOTFIND";    //未找到匹配条目 voicecontrolId(String voice)
	/**
	 * Static, so all instances share one FileUtil, created by the first constructor call.
	 */
	static FileUtil file = null;

	public voicetofile() {
		if (file==null) {
			file = new FileUtil("nortavel", "voicetoscenepp.txt");
		}
	}

	public int savevoice(String voice, String hostid, String id) {
		boolean exit = false;
		String data = voice + "," + hostid + "," + id;
		String s = file.readGeneralFile();
		if (s.equals("")) {
			file.writeGeneralFile(data + ";", false);
		} else {
			// A phrase already stored for any scene is refused; a record for the same hostid and
			// id instead takes the new phrase, so a scene keeps at most one phrase.
			String[] buf = s.split(";");
			for (int i = 0, size = buf.length; i < size; i++) {
				if (!buf[i].equals("")) {
					if (buf[i].equals(data)) {
						return ALREADYEXITVOICE;
					}
					String[] childbuf = buf[i].split(",");
					if (childbuf.length == 3) {
						if (childbuf[0].equals(voice)) {
							return ALREADYEXITVOICE;
						}
						if (childbuf[1].equals(hostid)
								&& childbuf[2].equals(id)) {
							buf[i] = data;
							exit = true;
						}

					}
				}
			}
			if (!exit) {
				file.writeGeneralFile(data + ";", true);
			} else {
				// The loop prepends each record, so records are written back in reverse order:
				// "a,H,1" then "c,H,2" becomes "c,H,2;a,H,1;".
				String newdata = "";
				for (String s2 : buf) {
					if (!s2.equals(""))
						newdata = s2 + ";" + newdata;
				}
				file.writeGeneralFile(newdata, false);

			}
			MyLog.d("file.readGeneralFile()", file.readGeneralFile());
		}
		return SAVEVOICESUCCESS;
	}

	/**
	 * 解绑语音
	 */
	public void delvoicefile(String hostid, String id) {
		String s = file.readGeneralFile();
		if (s.equals("")) {
		} else {
			String[] buf = s.split(";");
			String delstring = "";
			for (int i = 0, size = buf.length; i < size; i++) {
				if (!buf[i].equals("")) {
					String[] childbuf = buf[i].split(",");
					if (childbuf.length == 3) {
						if (childbuf[1].equals(hostid)
								&& childbuf[2].equals(id)) {
							delstring = buf[i] + ";";
							break;
						}
					}

				}
			}
			// String.replace removes every occurrence of the matched record's text, including its
			// ";".
			s = s.replace(delstring, "");
			file.writeGeneralFile(s, false);
			MyLog.d("file.readGeneralFile()", file.readGeneralFile());
		}
	}

	/**
	 * 根据控制语音查找控制命令
	 */
	public String voicecontrolId(String voice) {
		String s = file.readGeneralFile();
		MyLog.d("file.readGeneralFile()", file.readGeneralFile());
		if (s.equals("")) {
		} else {
			String[] buf = s.split(";");
			for (int i = 0, size = buf.length; i < size; i++) {
				if (!buf[i].equals("")) {
					String[] childbuf = buf[i].split(",");
					// The phrase must match exactly; the first matching record wins and is
					// returned as "hostid,id".
					if (childbuf.length == 3 && childbuf[0].equals(voice)) {
						return childbuf[1] + "," + childbuf[2];
					}
				}
			}
		}
		return NOTFIND;
	}

	/**
	 * 根据主机id和场景id查找语音，未找到返回空字符串
	 */
	public String findvoice(String hostid, String id) {
		String voice = "";
		String s = file.readGeneralFile();
		if (s.equals("")) {
		} else {
			MyLog.d("语音", s);
			String[] buf = s.split(";");
			for (int i = 0, size = buf.length; i < size; i++) {
				if (!buf[i].equals("")) {
					String[] childbuf = buf[i].split(",");
					if (childbuf.length == 3) {
						if (childbuf[1].equals(hostid)
								&& childbuf[2].equals(id)) {
							voice = childbuf[0];
							return voice;
						}
					}

				}
			}
		}
		return voice;
	}
}
