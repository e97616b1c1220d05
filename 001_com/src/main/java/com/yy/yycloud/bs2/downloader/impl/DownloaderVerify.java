/*
 * Provides file helpers for downloads on Android: the free space under the app cache directory, a
 * SHA-1 check of a file against an expected hex digest, and the temp file path for a URL. The temp
 * name is the MD5 hex of the URL from its "://" marker, with a simple character hash as fallback
 * and a ".tmp" suffix. The Context comes from BS2Factory each time it is needed.
 */
package com.yy.yycloud.bs2.downloader.impl;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.yy.yycloud.bs2.BS2Consts;
import com.yy.yycloud.bs2.BS2Factory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloaderVerify {

	private Context context;

	/**
	 * Free bytes come from block size times free blocks; 4096-byte blocks with 1,000,000 free give
	 * 4,096,000,000.
	 */
	public long getRomFeeBlockSize()
	{
		context = BS2Factory.getInstance().getContent();
		File path = new File(context.getCacheDir().getPath());
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getFreeBlocks();
		return blockSize * availableBlocks;
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Streams the file through a SHA-1 digest in 256 KB reads and compares its lowercase hex with
	 * checkedSha1 exactly, so the comparison is case-sensitive; a missing path or a directory
	 * returns e_not_such_file.
	 */
	public int verifySha1(String path, String checkedSha1) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			return BS2Consts.RES.e_no_sha1_algorithm;
		}
		FileInputStream fis = null;
		File filePath = new File(path);
		if (filePath.isDirectory() || !filePath.exists()) {
			return BS2Consts.RES.e_not_such_file;
		}
		try {
			fis = new FileInputStream(path);
			DigestInputStream dis = new DigestInputStream(fis, md);
			byte readBuffer[] = new byte[256 * 1024];
			while(dis.read(readBuffer) > 0);
			String localSha1 = byteArrayToHex(dis.getMessageDigest().digest());
			dis.close();
			if (localSha1.compareTo(checkedSha1) == 0) {
				return BS2Consts.RES.success;
			} else {
				return BS2Consts.RES.e_verify_file_not_match;
			}
		} catch (FileNotFoundException e) {
			return BS2Consts.RES.e_not_such_file;
		} catch (IOException e) {
			return BS2Consts.RES.e_read_file_error;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private String md5Hex (String src) {
		try {
			MessageDigest md5 = MessageDigest.getInstance ("MD5");
			return byteArrayToHex (md5.digest (src.getBytes ()));
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	/**
	 * Null gives "nokey"; if MD5 is unavailable, the fallback sums (char * 7) % 31 over the
	 * characters, so "ab" gives 28 + 4 = "32".
	 */
	private String toFileNameKey(String src) {
		if (src == null)
			return "nokey";

		String result = md5Hex(src);
		if (!result.isEmpty())
			return result;

		Integer hash = 0;
		int len = src.length ();
		for (int i = 0; i < len; i++) {
			hash += src.charAt (i) * 7 % 31;
		}

		return hash.toString ();
	}

	public String genDownloadUrlFile(String url) {
		context = BS2Factory.getInstance().getContent();
		String filename = context.getCacheDir().getPath() + "/";

		// Callers must include "://"; without it indexOf returns -1 and substring(-1) throws.
		int httpPos = url.indexOf("://");
		String suffixpart = toFileNameKey(url.substring(httpPos));
		String kfp = new String(suffixpart.toString());
		filename += kfp;

		filename += DownloadTask.TMP_SURFIX;

		return filename;
	}

	/**
	 * Each byte becomes two lowercase hex digits, high nibble first; masking with 0xf drops the
	 * sign extension, so byte -1 gives "ff" and 10 gives "0a".
	 */
	public String byteArrayToHex(byte[] byteArr) {
		char[] hexArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		char[] resultCharArr = new char[byteArr.length * 2];
		int index = 0;
		for (byte b : byteArr) {
			resultCharArr[index++] = hexArr[b >>> 4 & 0xf];
			resultCharArr[index++] = hexArr[b & 0xf];
		}
		return new String(resultCharArr);
	}

}
