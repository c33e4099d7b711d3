/*
 * Sends byte arrays to a connected Bluetooth socket on a background thread, and turns bitmaps into
 * printer command bytes. sendData starts a BluetoothThread that writes the data in chunks of at
 * most 500 bytes and reports a result code through BluetoothCallBack. Progress lines go through
 * mylog, which appends timestamped text to a file on external storage. DSGetESCCmdFromImage
 * thresholds a bitmap to black and white and packs it into bands 24 rows tall, using 3 bytes per
 * column. It wraps each band that has ink in positioning and data commands, and its output can be
 * passed to sendData.
 */
package com.fendario.blueTool;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 蓝牙打印工具类
 */
public class BluetoothUtil {

	/**
	 * Result codes passed to BluetoothCallBack.onResult; run reports 1 on success, 2 on a write
	 * failure and 5 when the socket is not connected.
	 */
	final int IDENTIFICATION_WRITE_SUCCESS = 1;// 写入成功
	final int IDENTIFICATION_WRITE_FAIL = 2;// 写入失败
	final int IDENTIFICATION_READ_FAIL = 3;// 读取失败
	final int IDENTIFICATION_READ_TIMEOUT = 4;// 读取超时
	final int IDENTIFICATION_UNCONNECTED = 5;// 设备未连接
	final int IDENTIFICATION_READ_ERROR = 6;// 返回状态信息有误

	/**
	 * 异步发送数据
	 * 
	 * @param bluetoothSocket
	 * @param callBack
	 * @param sendData
	 */
	public void sendData(BluetoothSocket bluetoothSocket,
			BluetoothCallBack callBack, byte[] sendData) {
		// Returns at once; the result arrives later through callBack, which is invoked on the new
		// thread rather than on the caller's.
		BluetoothThread thread = new BluetoothThread(bluetoothSocket, callBack,
				sendData);
		thread.start();
	}

	/* 自定义回调接口 */
	public interface BluetoothCallBack {
		public void onResult(int result);
	}

	class BluetoothThread extends Thread {

		private BluetoothSocket bluetoothSocket = null;
		private BluetoothCallBack callBack;
		private OutputStream outputStream;
		private byte[] sendData;

		BluetoothThread(BluetoothSocket bluetoothSocket,
				BluetoothCallBack callBack, byte[] sendData) {
			this.callBack = callBack;
			this.bluetoothSocket = bluetoothSocket;
			this.sendData = sendData;
		}

		@Override
		public void run() {
			boolean isKeepGoing = true;
			int sendPosition = 0;
			// An unconnected socket reports code 5 and returns before the output stream is
			// touched.
			if (!this.bluetoothSocket.isConnected()) {
				this.callBack.onResult(IDENTIFICATION_UNCONNECTED);
				return;
			}

			try {
				this.outputStream = this.bluetoothSocket.getOutputStream();
				byte[] send = sendData;
				mylog("需发送数据长度：" + sendData.length + "\n");
				// 每次最多发送500字节
				while (isKeepGoing) {
					// Example with 1200 bytes: two full 500-byte writes move sendPosition to 1000,
					// then the remaining 200 are written and the loop ends; a length that is an
					// exact multiple of 500 ends with a zero-length write.
					if ((send.length - sendPosition) < 500) {
						this.outputStream.write(subByte(send, sendPosition,
								send.length - sendPosition));
						mylog("已发送数据长度：" + send.length + "\n");
						isKeepGoing = false;
					} else {
						this.outputStream.write(subByte(send, sendPosition, 500));
						sendPosition = sendPosition + 500;
						// 查看发送进度可用
						mylog("已发送数据长度：" + sendPosition + "\n");
					}
				}
				this.outputStream.flush();
			} catch (IOException e) {
				// Any write or flush failure reports code 2 and returns before the success
				// callback.
				this.callBack.onResult(IDENTIFICATION_WRITE_FAIL);
				e.printStackTrace();
				return;
			}
			mylog("发送结束完成\n");
			this.callBack.onResult(IDENTIFICATION_WRITE_SUCCESS);

			return;
		}
	}

	/**
	 * 截取数组中从offset开始、长度为length的部分
	 */
	public byte[] subByte(byte[] byteSrc, int offset, int length) {
		// Copies length bytes starting at offset; System.arraycopy throws
		// IndexOutOfBoundsException if that range runs past byteSrc.
		byte[] byteDes = new byte[length];
		System.arraycopy(byteSrc, offset, byteDes, 0, length);
		return byteDes;
	}

	/**
	 * 查看发送进度
	 * 
	 * @param str
	 */
	public boolean mylog(String str) {
		// The size check runs before each append, so the file is recreated empty once it grows
		// past 1 MiB.
		int maxPrintLogSize = 1024 * 1024 * 1;
		File logFile = new File(Environment.getExternalStorageDirectory()
				.toString() + "/logdata.txt");// 日志记录在sd卡,logdata.txt
		try {
			if (logFile.exists() && logFile.length() > maxPrintLogSize) {// log超过1M自动清理
				logFile.delete();
				logFile.createNewFile();
				System.out.println(">1M delete");
			} else {
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(logFile, true);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			Date now = new Date(System.currentTimeMillis());
			SimpleDateFormat dFormat = new SimpleDateFormat("HH:mm:ss");
			String date = dFormat.format(now);
			// Each entry is prefixed with the time as HH:mm:ss followed by ###, and the text is
			// encoded in GB2312.
			bos.write((date + "###" + str).getBytes("GB2312"));
			bos.close();
			fos.close();
			return true;
		} catch (Exception e) {
			System.out.println(e.toString());
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * left is multiplied by 60 to give the horizontal offset, wTime*10 sets how many feed commands
	 * come before the image, canshu_yuzhi is the gray level at or below which a pixel prints, and
	 * bitGray is read as ARGB pixels.
	 */
	public byte[] DSGetESCCmdFromImage(double left, double wTime,
			int canshu_yuzhi, Bitmap bitGray) {

		byte nIBlackPixel = 0;
		byte bMakeByte = 0;
		int nX;
		int nY;
		int nBmpWidth = 0;
		int nBmpHeight = 0;
		int nMaxLines = 0;
		int nCurrentByte = 0;
		int nZeroStart = 0;
		int nZeroEnd = 0;
		int[] pixels;
		int nIRed = 0;
		int nIGreen = 0;
		int nIBlue = 0;
		int nILineStart = 0;
		int nDeviation = 0;
		int nIGreenGray = 0;
		int nIThreshold = 0;
		int nPrintIndex = 0;
		byte nBLineZero = 0;

		// Example: left 0.5 gives nLeft 30, stored in CMD_HEAD_SETXY low byte first as 30, 0.
		int nLeft = (int) (60.0 * left);
		byte[] CMD_HEAD_LF3 = { 0x1b, 0x4a, 0x12 };
		byte[] CMD_HEAD_SETXY = { 0x0d, 0x1b, 0x24, (byte) (nLeft % 256),
				(byte) (nLeft / 256) };
		byte[] CMD_HEAD_LF3e = { 0x1b, 0x4a, 0x18 };
		byte[] CMD_HEAD_GRBL_M = { 0x1b, 0x5c, 0, 0 };
		byte[] CMD_HEAD_GRBL_E = null;
		int nBufPos = 0;

		int imgWidth = bitGray.getWidth();// x

		nY = bitGray.getHeight();// y
		// Rounds the height up to a multiple of 24 so that every band is whole: 50 becomes 74,
		// then 72, while 48 stays unchanged.
		if (nY % 24 != 0) {
			nY = nY + 24;
			nY = (nY / 24) * 24;
		}
		// Reserves room for the packed bitmap bits, per-band overhead, the feed commands and 2048
		// spare bytes.
		byte[] DSSetbuf = new byte[imgWidth * nY / 8 + (nY / 24) * 24
				+ Math.max(0, (int) (wTime * 10)) * CMD_HEAD_LF3.length + 2048];

		// 走纸
		for (int m = 0; m < (int) (wTime * 10); m++) {
			System.arraycopy(CMD_HEAD_LF3, 0, DSSetbuf, nBufPos,
					CMD_HEAD_LF3.length);
			nBufPos = nBufPos + CMD_HEAD_LF3.length;
		}

		nBmpHeight = nY;
		nBmpWidth = imgWidth;
		int ImageGray_height = nBmpHeight / 24;
		// 每列24点，占3字节
		byte[] cpybuf = new byte[nBmpWidth * 3];
		// pixels covers only the real height, so rows added by rounding fall outside it and stay
		// blank through the bounds check below.
		pixels = new int[bitGray.getHeight() * nBmpWidth];

		bitGray.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth,
				bitGray.getHeight());

		int nCmd = 0;
		int nStartColumn = 0;

		// 这一行
		for (int nLineIndex = 0; nLineIndex < ImageGray_height; nLineIndex++) {
			nBLineZero = 0;
			nPrintIndex = 0;

			// Sample single horizontal line

			// 水平线数据
			for (nX = 0; nX < nBmpWidth; nX++) {
				// Bits are packed from top to bottom starting at 0x80; every 8 rows fill one byte,
				// so each column yields 3 bytes in cpybuf.
				nCurrentByte = 0x80;
				bMakeByte = 0;
				for (nY = 0; nY < 24; nY++) {
					nILineStart = nLineIndex * 24 * nBmpWidth;
					nDeviation = nY * nBmpWidth;
					nIBlackPixel = 0;
					if ((nILineStart + nDeviation + nX) < pixels.length) {
						nIRed = ((pixels[nILineStart + nDeviation + nX] >> 16) & 0xFF);
						nIGreen = ((pixels[nILineStart + nDeviation + nX] >> 8) & 0xFF);
						nIBlue = ((pixels[nILineStart + nDeviation + nX]) & 0xFF);
						// Weighted gray value: pure red (255,0,0) gives 76, so with a threshold of
						// 128 it prints as a dot, while white (255) stays blank.
						nIGreenGray = (int) ((float) nIRed * 0.3 + (float) nIGreen
								* 0.59 + (float) nIBlue * 0.11);
						nIThreshold = canshu_yuzhi;
						if (nIGreenGray > nIThreshold)
							nIBlackPixel = 0;
						else
							nIBlackPixel = 1;
					}
					if (nIBlackPixel != 0) {
						bMakeByte |= nCurrentByte;
					}
					if (nY == 7) {

						cpybuf[nPrintIndex] = bMakeByte;

						nPrintIndex++;
						bMakeByte = 0;
						nCurrentByte = 0x80;
					} else {
						if (nY == 15) {
							cpybuf[nPrintIndex] = bMakeByte;

							nPrintIndex++;
							bMakeByte = 0;
							nCurrentByte = 0x80;
						} else {
							if (nY == 23) {

								cpybuf[(nPrintIndex)] = bMakeByte;

								nPrintIndex++;
								bMakeByte = 0;
								nCurrentByte = 0x80;
							} else {
								nCurrentByte >>= 1;
							}
						}
					}
				}
				// 记录第一个非空白列
				if (nBLineZero == 0)
					if (!(cpybuf[nPrintIndex - 1] == 0)
							|| !(cpybuf[nPrintIndex - 2] == 0)
							|| !(cpybuf[nPrintIndex - 3] == 0)) {
						// Only the first column with any set byte is recorded; nZeroStart is the
						// cpybuf index just past that column, so column 5 gives 18.
						nBLineZero = 1;

						nZeroStart = (nX + 1) * 3;
						nZeroEnd = (nX + 1) * 3;
					}
			}

			// A band with no ink emits only the line feed that follows.
			if (nBLineZero != 0) {
				System.arraycopy(CMD_HEAD_SETXY, 0, DSSetbuf, nBufPos,
						CMD_HEAD_SETXY.length);
				nBufPos += CMD_HEAD_SETXY.length;
				nStartColumn = (nZeroStart) / 3;
				// 跳过左侧空白列
				nCmd = nStartColumn - 1;

				// nCmd equals the index of the first inked column; a value over 900 is split into
				// a 900 move followed by the remainder, so 1000 becomes 900 and then 100.
				if (nCmd > 900) {
					CMD_HEAD_GRBL_M[2] = (byte) (900 % 256);
					CMD_HEAD_GRBL_M[3] = (byte) (900 / 256);
					System.arraycopy(CMD_HEAD_GRBL_M, 0, DSSetbuf, nBufPos,
							CMD_HEAD_GRBL_M.length);
					nBufPos += CMD_HEAD_GRBL_M.length;
					nCmd = (nCmd - 900);
				}

				CMD_HEAD_GRBL_M[2] = (byte) (nCmd % 256);
				CMD_HEAD_GRBL_M[3] = (byte) (nCmd / 256);

				System.arraycopy(CMD_HEAD_GRBL_M, 0, DSSetbuf, nBufPos,
						CMD_HEAD_GRBL_M.length);
				nBufPos += CMD_HEAD_GRBL_M.length;

				// 查找最后一个非空白字节
				nMaxLines = 0;
				// Scans backward from the last byte to find the last inked byte; nMaxLinesY turns
				// that into a 1-based column number.
				for (int j = nBmpWidth * 3 - 1; j > 0; j--) {
					if (!((cpybuf[j] == 0))) {
						nMaxLines = j;
						break;
					}
				}

				int nMaxLinesY = (nMaxLines) / 3 + 1;

				// When all the ink lies in a single column, a fixed 8-byte command is used,
				// carrying a count of 1 and that column's three bytes.
				if (nMaxLinesY == nStartColumn) {
					byte[] temp1 = null;

					temp1 = new byte[8];

					temp1[0] = 0x1b;
					temp1[1] = 0x2a;
					temp1[2] = 0x27;
					temp1[3] = 0x01;

					temp1[5] = cpybuf[nZeroStart - 3];
					temp1[6] = cpybuf[nZeroEnd - 2];
					temp1[7] = cpybuf[nZeroEnd - 1];
					CMD_HEAD_GRBL_E = temp1;
					System.arraycopy(CMD_HEAD_GRBL_E, 0, DSSetbuf, nBufPos,
							CMD_HEAD_GRBL_E.length);
					nBufPos = nBufPos + CMD_HEAD_GRBL_E.length;

				} else {
					byte[] temp1 = null;

					// Example: first inked column 5 (nStartColumn 6) and last inked byte 20
					// (nMaxLinesY 7) give intK 2, so 6 bytes are copied from cpybuf[15] after a
					// 5-byte header that holds the count, low byte then high byte.
					int intK = nMaxLinesY - nStartColumn + 1;
					int intlen = intK * 3;
					byte[] buf = new byte[intlen + 5];

					// 頭
					temp1 = new byte[5];
					temp1[0] = 0x1b;
					temp1[1] = 0x2a;
					temp1[2] = 0x27;

					temp1[3] = (byte) (intK % 256);
					temp1[4] = (byte) (intK / 256);
					CMD_HEAD_GRBL_E = temp1;

					// 一行数据
					System.arraycopy(cpybuf, nZeroStart - 3, buf, 5,
							buf.length - 5);
					System.arraycopy(CMD_HEAD_GRBL_E, 0, buf, 0,
							CMD_HEAD_GRBL_E.length);

					// 添加

					System.arraycopy(buf, 0, DSSetbuf, nBufPos, buf.length);

					nBufPos += buf.length;
				}
			}
			// 换行
			System.arraycopy(CMD_HEAD_LF3e, 0, DSSetbuf, nBufPos,
					CMD_HEAD_LF3e.length);
			nBufPos += CMD_HEAD_LF3e.length;

		}
		// Appends the closing bytes 13 and 12, then trims the buffer to the bytes actually
		// written.
		DSSetbuf[nBufPos++] = 13;
		DSSetbuf[nBufPos++] = 12;

		byte[] DSreadPrintBINode = new byte[nBufPos];
		System.arraycopy(DSSetbuf, 0, DSreadPrintBINode, 0, nBufPos);

		return DSreadPrintBINode;
	}
}
