/*
 * Copies the stream to memory in 1 KB chunks until read returns -1, then decodes it as UTF-8; the
 * finally closes the input even when a read throws.
 */
package com.rd.matchworld.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具
 */
public class StreamTools {

	/**
	 * 把整个输入流读成UTF-8文本，读完后关闭流
	 */
	public static String readFromStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		return baos.toString("UTF-8");
	}
}
