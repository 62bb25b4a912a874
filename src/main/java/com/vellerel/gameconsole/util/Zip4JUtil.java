/*
 * Wraps the zip4j library to pack files or folders into zip archives, optionally with standard zip
 * encryption, and to extract archives into a folder. zip and the compress overloads use deflate at
 * normal level. zip first derives the archive path through buildDestFileName, which creates
 * missing output folders through createPath. The deCompress overloads all lead to deCompress(File,
 * String, String), which extracts everything and then lists the extracted files.
 */
package com.vellerel.gameconsole.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class Zip4JUtil {

	/**
	 * Sample entry point: zips one file with a password and prints the elapsed milliseconds.
	 */
	public static void main(String[] args) {
		try {
			long currentTime = System.currentTimeMillis();
			Zip4JUtil.zip("D:\\地图.jpg", "D:\\地图.zip", "123");
			System.out.print("total time:" + (System.currentTimeMillis() - currentTime));
		} catch (ZipException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null dest puts the archive next to src. A folder src is added with its contents. Any
	 * non-null password, even an empty one, turns on encryption here.
	 */
	public static void zip(String src, String dest, String passwd) throws ZipException{
		File srcFile = new File(src);
		dest = buildDestFileName(srcFile, dest);
		ZipParameters parameters = new ZipParameters();
		parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // 压缩方式
		parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 压缩级别
		if(passwd!=null){
			parameters.setEncryptFiles(true);
			parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD); // 加密方式
			parameters.setPassword(passwd.toCharArray());
		}
		ZipFile zipFile = new ZipFile(dest);
		if(srcFile.isDirectory()){
			zipFile.addFolder(srcFile, parameters);
		}else{
			zipFile.addFile(srcFile, parameters);
		}
	}

	/**
	 * Throws before extracting if zip4j does not find a valid archive. With a null password, an
	 * encrypted archive reaches extractAll with no password set.
	 */
	public static void unZip(String src, String dest, String passwd) throws ZipException{
		ZipFile zipFile = new ZipFile(src);
		// Entry names are decoded as UTF-8.
		zipFile.setFileNameCharset("UTF-8");
		if (!zipFile.isValidZipFile()) {
			throw new ZipException("压缩文件不合法，可能已经损坏！");
		}
		File destDir = new File(dest);
		if (destDir.isDirectory() && !destDir.exists()) {
			destDir.mkdirs();
		}
		if (zipFile.isEncrypted() && passwd != null) {
			zipFile.setPassword(passwd.toCharArray());
		}
		zipFile.extractAll(dest);
	}

	/**
	 * With destFile null, the archive is the source's folder plus its name minus the last
	 * extension, e.g. /data/save.tar.gz gives /data/save.tar.zip; a folder keeps its full name. A
	 * destFile ending in the separator gets the same name appended, e.g. /out/ gives
	 * /out/save.tar.zip. Any other destFile is used as given.
	 */
	public static String buildDestFileName(File srcFile, String destFile) {
		if (destFile == null) {
			if (srcFile.isDirectory()) {
				destFile = srcFile.getParent() + File.separator + srcFile.getName() + ".zip";
			} else {
				String fileName = srcFile.getName().replaceFirst("\\.[^.]*$", "");
				destFile = srcFile.getParent() + File.separator + fileName + ".zip";
			}
		} else {
			Zip4JUtil.createPath(destFile);
			if (destFile.endsWith(File.separator)) {
				String fileName = "";
				if (srcFile.isDirectory()) {
					fileName = srcFile.getName();
				} else {
					fileName = srcFile.getName().replaceFirst("\\.[^.]*$", "");
				}
				destFile += fileName + ".zip";
			}
		}
		return destFile;
	}

	/**
	 * A path ending in the separator is created as a folder itself; otherwise only its parent
	 * folder is made, so the archive can be written there.
	 */
	private static void createPath(String destFile) {
		File destPath;
		if (destFile.endsWith(File.separator)) {
			destPath = new File(destFile);
		} else {
			destPath = new File(destFile).getAbsoluteFile().getParentFile();
		}
		if (!destPath.exists()) {
			destPath.mkdirs();
		}
	}

	/**
	 * Turns each path into a File and delegates; an empty array adds nothing.
	 */
	public static boolean compress(String dest, String passwd, String... srcPaths) throws ZipException {
		int size = srcPaths.length;
		File[] files = new File[size];
		for (int i = 0; i < size; i++) {
			files[i] = new File(srcPaths[i]);
		}
		return compress(dest, passwd, files);
	}

	/**
	 * Adds each source with addFile into one archive at dest and returns true. A ZipException is
	 * printed, then rethrown wrapped, so false is never returned.
	 */
	public static boolean compress(String dest, String passwd, File... srcFiles) throws ZipException {
		try {
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // 压缩方式
			parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 压缩级别

			// Encryption and password are set only for a non-null, non-empty password.
			if (passwd != null && !("".equals(passwd))) {
				parameters.setEncryptFiles(true); // 加密
				parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD); // 加密方式
			}

			ZipFile zipFile = new ZipFile(dest);
			if (passwd != null && !("".equals(passwd))) {
				parameters.setPassword(passwd.toCharArray()); //密码
			}
			for (File file : srcFiles) {
				zipFile.addFile(file, parameters);
			}
			return true;
		} catch (ZipException e) {
			e.printStackTrace();
			throw new ZipException(e);
		}
	}

	/**
	 * Returns File objects for the non-folder headers, in header order, each resolved against
	 * dest.
	 */
	public static File[] deCompress(File src, String dest, String passwd)
			throws ZipException {
		File destDir = new File(dest);
		if (destDir.isDirectory() && !destDir.exists()) {
			boolean mkdir = destDir.mkdir();
			System.out.println(mkdir);
		}

		ZipFile zipFile = new ZipFile(src);
		zipFile.setFileNameCharset("UTF-8");
		if (!zipFile.isValidZipFile()) {
			throw new ZipException("压缩文件不合法,可能被损坏.");
		}
		if (zipFile.isEncrypted() && passwd != null) {
			zipFile.setPassword(passwd.toCharArray());
		}
		zipFile.extractAll(dest);
		List<?> headerList = zipFile.getFileHeaders();
		List<File> extractedFileList = new ArrayList<File>();
		for (Object o : headerList) {
			FileHeader fileHeader = (FileHeader) o;
			if (!fileHeader.isDirectory()) {
				extractedFileList.add(new File(destDir, fileHeader.getFileName()));
			}
		}
		File[] extractedFiles = new File[extractedFileList.size()];
		extractedFileList.toArray(extractedFiles);
		return extractedFiles;
	}

	/**
	 * These overloads pass a null password or turn a path into a File, and any ZipException is
	 * printed, then rethrown wrapped.
	 */
	public static File[] deCompress(File src, String dest) throws ZipException {
		try {
			return deCompress(src, dest, null);
		} catch (ZipException e) {
			e.printStackTrace();
			throw new ZipException(e);
		}
	}

	public static File[] deCompress(String src, String dest, String passwd)
			throws ZipException {
		try {
			return deCompress(new File(src), dest, passwd);
		} catch (ZipException e) {
			e.printStackTrace();
			throw new ZipException(e);
		}
	}

	public static File[] deCompress(String src, String dest) throws ZipException {
		try {
			return deCompress(new File(src), dest, null);
		} catch (ZipException e) {
			e.printStackTrace();
			throw new ZipException(e);
		}
	}

}
