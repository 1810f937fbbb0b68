/*
 * Keeps the bytes of a paletted PNG image and lets callers read or change palette entries,
 * decoding the Bitmap again only when it is next requested. analyze locates the PLTE chunk once.
 * The setters write RGB bytes straight into that chunk and set needRebuild. getImage then
 * refreshes the chunk checksum and decodes the edited bytes.
 */
package com.alnetix.game.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片图片的可变色的色块
 * 默认读取字符流，并设置
 *
 */
public class PalettedImage {
	/** 图片数据 */
	private byte[] imgData;
	/**
	 * Byte offset of the first palette entry; each entry takes three bytes, R, G and B.
	 */
	private int paletteOffset;
	private int paletteColors;
	/**
	 * Offset of the four-byte checksum that follows the palette data.
	 */
	private int CRCOffset;
	/**
	 * Set by any palette change and cleared after the Bitmap is decoded again.
	 */
	private boolean needRebuild;
	private Bitmap image;

	/**
	 * 设置图片,设置byte[]
	 * @param data 图片
	 */
	public void createPalettedImage(byte[] data) {
        if (data == null) throw new NullPointerException();
        imgData = data;
        // The array is kept, not copied, so later palette edits also change the caller's array.
        analyze();
        image = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
    }

	/**
	 * 通过输入流读取图片数据
	 * @param src 未做图片转换的文件流
	 * @throws Exception 异常
	 */
	public PalettedImage(InputStream src) throws Exception {
        ByteArrayOutputStream baos = null;
        try {
            if (src == null) throw new IllegalArgumentException();
            baos = new ByteArrayOutputStream();
            int ch;
            // Reads one byte at a time until end of stream; both streams are closed even when
            // decoding fails.
            while (true) {
                ch = src.read();
                if (ch == -1) {
                    break;
                }
                baos.write(ch);
            }

            // This local array, not the field, is handed on; createPalettedImage stores it in the
            // field.
            byte[] imgData = baos.toByteArray();
            createPalettedImage(imgData);
        } finally {
            if (baos != null) baos.close();
            if (src != null) src.close();
        }

    }

	/**
	 * 获取图片
	 * @return 图片
	 */
	public Bitmap getImage() {
        // rebuild recycles any previously returned Bitmap, so callers must fetch the image again
        // after changing the palette.
        if (needRebuild) {
            rebuild();
        }
        return image;
    }

	/**
	 * 设置调色板
	 * @param argbSet 色块的集合
	 */
	public void setPalette(int[] argbSet) {
        if(argbSet == null) throw new NullPointerException();
        // The array must hold exactly one entry per palette color, and alpha bits are dropped.
        // Example: 0xFF336699 is written as the bytes 0x33, 0x66 and 0x99.
        if(argbSet.length != paletteColors) throw new IllegalArgumentException();
        
        for(int i = 0, offset = paletteOffset; i < argbSet.length; i++, offset += 3) {
            imgData[offset + 0] = (byte) ((argbSet[i] >> 16) & 0xff);     //red
            imgData[offset + 1] = (byte) ((argbSet[i] >> 8) & 0xff);      //green
            imgData[offset + 2] = (byte) (argbSet[i] & 0xff);             //blue
        }
        needRebuild = true;
    }

	/**
	 * 获取衔接颜色的数目
	 * @return 衔接颜色的数目
	 */
	public int getColorCount() {
        return paletteColors;
    }

	/**
	 * 设置衔接图片色块数组的色值
	 * @param index 色块的数组索引
	 * @param argb 色值
	 */
	public void setColor(int index, int argb) {

        if(index < 0 || index >= paletteColors) {
            throw new IllegalArgumentException();
        }

        int offset = paletteOffset + index * 3;
        imgData[offset + 0] = (byte) ((argb >> 16) & 0xff);
        imgData[offset + 1] = (byte) ((argb >> 8) & 0xff);
        imgData[offset + 2] = (byte) (argb & 0xff);

        needRebuild = true;
    }

	/**
	 * 处理替换颜色的工具
	 * @param oldArgb 旧的色值
	 * @param newArgb 新的色值
	 */
	public void replaceColor(int oldArgb, int newArgb) {
        // Only the first entry whose RGB matches oldArgb is replaced; alpha is ignored, and no
        // match leaves the image unchanged.
        for(int i = 0, offset = paletteOffset; i < paletteColors; i++, offset += 3) {
            if(((byte) ((oldArgb >> 16) & 0xff)) != imgData[offset + 0]) continue;
            if(((byte) ((oldArgb >> 8) & 0xff)) != imgData[offset + 1]) continue;
            if(((byte) (oldArgb & 0xff)) == imgData[offset + 2]) {
                imgData[offset + 0] = (byte) ((newArgb >> 16) & 0xff);
                imgData[offset + 1] = (byte) ((newArgb >> 8) & 0xff);
                imgData[offset + 2] = (byte) (newArgb & 0xff);
                needRebuild = true;
                break;
            }
        }
    }

	/**
	 * 获取对应的色值
	 * @param index 图片色数组的索引
	 * @return 色值
	 */
	public int getColor(int index) {
        if(index < 0 || index >= paletteColors) {
            throw new IllegalArgumentException();
        }

        int offset = paletteOffset + index * 3;
        // The returned value has a zero alpha byte, so the bytes 0x33, 0x66 and 0x99 give
        // 0x00336699.
        return ((imgData[offset] & 0xff) << 16) |
                ((imgData[offset + 1] & 0xff) << 8) |
                (imgData[offset + 2] & 0xff);
    }

	private void rebuild() {
        // Refreshing the checksum first keeps the PLTE chunk consistent with its edited data
        // before decoding.
        CRCChecksum();
        //释放旧图片后重新解码
        if (image != null) {
            image.recycle();
        }
        image = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        needRebuild = false;
    }

	private void analyze() {
        // Skips the eight-byte PNG signature. Each chunk is a four-byte length, a four-byte type,
        // its data and a four-byte checksum, hence the step of length + 8 + 4. Example: a 13-byte
        // first chunk moves the offset from 8 to 33. Data without a PLTE chunk runs past the array
        // end and throws.
        int offset = 8;

        //find PLTE chunk
        while(!((imgData[offset + 4] == 'P') && (imgData[offset + 5] == 'L') && (imgData[offset + 6] == 'T') && (imgData[offset + 7] == 'E'))) {
        	offset += readInt(offset) + 8 + 4;
        }

        int chunkLength = readInt(offset);
        
        // Three bytes per entry, so a 48-byte chunk gives 16 colors.
        paletteColors = chunkLength / 3;
        paletteOffset = offset + 8;
        CRCOffset = offset + 8 + chunkLength;
    }

	/**
	 * Reads a big-endian 32-bit value.
	 */
	private int readInt(int offset) {
        return ((imgData[offset] & 0xff) << 24) |
                ((imgData[offset + 1] & 0xff) << 16) |
                ((imgData[offset + 2] & 0xff) << 8) |
                (imgData[offset + 3] & 0xff);
    }

	private void CRCChecksum() {
        // The checksum spans the four type bytes and the palette data, which is why it starts four
        // bytes before paletteOffset; it is stored big-endian.
        int crc = CRCUtil.checksum(imgData, paletteOffset - 4, paletteColors * 3 + 4);
        imgData[CRCOffset + 0] = (byte) ((crc >> 24) & 0xff);
        imgData[CRCOffset + 1] = (byte) ((crc >> 16) & 0xff);
        imgData[CRCOffset + 2] = (byte) ((crc >> 8) & 0xff);
        imgData[CRCOffset + 3] = (byte) (crc & 0xff);
    }
}
