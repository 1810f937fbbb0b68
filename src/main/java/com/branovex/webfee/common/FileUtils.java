/*
 * Reads a whole file as UTF-8 text or writes a string to one, signalling failure with null or
 * false rather than exceptions.
 */
package com.branovex.webfee.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

	/**
	 * @return 文件内容（utf-8），文件不存在或读取失败时返回null
	 */
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// Bytes are collected and decoded once at the end, so a UTF-8 character split across
			// two 1024-byte reads still decodes.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 写入文件，必要时创建目录
	 */
	public static boolean writeFile(String path, String content, String charset) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			// The mkdirs result is ignored; if it fails, opening the stream throws and false is
			// returned.
			dir.mkdirs();
		}
		OutputStream out = null;
		try {
			// Overwrites existing content; an unknown charset also ends in false.
			out = new FileOutputStream(file);
			out.write(content.getBytes(charset));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
