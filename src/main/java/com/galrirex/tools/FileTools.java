package com.galrirex.tools;

import android.os.Environment;

import com.galrirex.config.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the schedule cache as UTF-8 text. A relative path such as Const.BALLMESSAGE
 * ("sdcard/matchfan/") is taken under the external storage directory.
 */
public class FileTools {

	/**
	 * Absolute paths are used as given. AppUtil also uses this method.
	 */
	static File getFile(String path) {
		File file = new File(path);
		if (!file.isAbsolute()) {
			file = new File(Environment.getExternalStorageDirectory(), path);
		}
		return file;
	}

	/**
	 * The text of the file, or null when it cannot be read.
	 */
	public static String readFromFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(getFile(path));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// All bytes are gathered before decoding, so a multi-byte character split across two
			// reads stays whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Writes the text to Const.BALLMESSAGE + name, creating the folder; errors are only printed.
	 */
	public static void writeFile(String name, String content) {
		OutputStream out = null;
		try {
			File file = getFile(Const.BALLMESSAGE + name);
			file.getParentFile().mkdirs();
			// Any earlier content of the file is replaced.
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
