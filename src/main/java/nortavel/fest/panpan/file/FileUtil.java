package nortavel.fest.panpan.file;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A text file (UTF-8) in a folder of the external storage. */
public class FileUtil {
	private final File file;

	public FileUtil(String dir, String name) {
		file = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
	}

	/** The file's text, or "" when there is no such file. */
	public String readGeneralFile() {
		if (!file.exists()) {
			return "";
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;) {
					out.write(b, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/** Writes s to the file, after its text when append is true. */
	public void writeGeneralFile(String s, boolean append) {
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file, append);
			try {
				out.write(s.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void deleteFileInSDCard() throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException("cannot delete " + file);
		}
	}

	/** Deletes the folder at path with all it holds. */
	public static boolean deleteDirectory(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f.getPath());
				} else {
					f.delete();
				}
			}
		}
		return dir.delete();
	}
}
