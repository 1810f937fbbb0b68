package com.alnetix.game.tool;

import java.util.zip.CRC32;

/**
 * PNG 数据块校验
 */
public class CRCUtil {
	/** CRC-32 of len bytes of data from off */
	public static int checksum(byte[] data, int off, int len) {
		CRC32 crc = new CRC32();
		crc.update(data, off, len);
		return (int) crc.getValue();
	}
}
