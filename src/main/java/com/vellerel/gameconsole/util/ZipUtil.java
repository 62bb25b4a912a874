/*
 * Packs a file or folder tree into a zip with java.util.zip, and unpacks a zip either as a whole
 * tree or into one fixed record file. Both unpack methods read entries in stream order and make
 * folders for folder entries. They copy each file entry's bytes in 2048-byte chunks. Paths built
 * from entry names go through resolveEntry, which checks that they stay within the target folder.
 * zipFolder starts the recursive zipFiles, which writes each folder's entry and then its children
 * to the same stream.
 */
package com.vellerel.gameconsole.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Throws IOException unless the canonical path of targetPath/name is the target folder itself
     * or lies under it. For example, ../x under /data/game resolves to /data/x and is rejected.
     * Appending the separator before the prefix test keeps a sibling such as /data/game2 from
     * passing as inside /data/game.
     */
    private static File resolveEntry(String targetPath, String name) throws IOException {
        String base = new File(targetPath + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        File file = new File(targetPath + File.separator + name);
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(base) && !filePath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    /**
     * Every file entry goes to the fixed name tempReplay.record, and any previous copy is deleted
     * first, so with several file entries only the last remains. Returns that path, or an empty
     * string if the zip has no file entries.
     */
    public static String unzipRecordFile(String zipPath,
                                         String targetPath) throws Exception {
        ZipInputStream zipInputStream
                =new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry entry = null;
        String recordPath="";
        while((entry =zipInputStream.getNextEntry())!=null) {
            String zipName = entry.getName();
            if(entry.isDirectory()){
                // A folder entry's name ends with '/', which is dropped before the folder is
                // created.
                String fileDir=zipName.substring(0, zipName.length()-1);
                File decompressDirFile=resolveEntry(targetPath, fileDir);
                decompressDirFile.mkdirs();
            }else{
                recordPath=targetPath+File.separator+"tempReplay.record";
                File record = new File(recordPath);
                // 如果文件已经存在，则删除文件，避免重复创建同一文件
                if(record.exists()){
                    record.delete();
                }
                record.createNewFile();
                FileOutputStream recordOut = new FileOutputStream(record);
                int recordNum = -1;
                byte[] recordByte = new byte[2048];
                // read returns -1 at the end of the current entry, not of the whole zip, so each
                // loop copies exactly one entry.
                while ((recordNum = zipInputStream.read(recordByte)) != -1) {
                    recordOut.write(recordByte, 0, recordNum);
                    recordOut.flush();
                }
                try{
                    // A failure closing the entry is only printed, so the copied bytes are still
                    // flushed and kept.
                    zipInputStream.closeEntry();
                }catch(Exception e){
                    e.printStackTrace();
                }
                recordOut.flush();
                recordOut.close();
            }
        }
        zipInputStream.close();
        return recordPath;
    }

    public static void unzipFile(String zipPath,
                                 String targetPath) throws Exception {
        ZipInputStream zipInputStream
                =new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry entry = null;
        String recordPath="";
        while((entry =zipInputStream.getNextEntry())!=null) {
            String zipName = entry.getName();
            if(entry.isDirectory()){
                String fileDir=zipName.substring(0, zipName.length()-1);
                File decompressDirFile=resolveEntry(targetPath, fileDir);
                decompressDirFile.mkdirs();
            }else{
                recordPath=targetPath+File.separator+zipName;
                File record = resolveEntry(targetPath, zipName);
                // Parents are made first because file entries may sit in folders that have no
                // folder entry of their own. On an existing file, createNewFile does nothing and
                // FileOutputStream overwrites it.
                record.getParentFile().mkdirs();
                record.createNewFile();
                FileOutputStream recordOut = new FileOutputStream(record);
                int recordNum = -1;
                byte[] recordByte = new byte[2048];
                while ((recordNum = zipInputStream.read(recordByte)) != -1) {
                    recordOut.write(recordByte, 0, recordNum);
                    recordOut.flush();
                }
                try{
                    zipInputStream.closeEntry();
                }catch(Exception e){
                    e.printStackTrace();
                }
                recordOut.flush();
                recordOut.close();
            }
        }
        zipInputStream.close();
    }

    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString
     *            要压缩的文件或文件夹
     * @param zipFileString
     *            压缩完成的Zip路径
     * @throws Exception
     */
    public static void zipFolder(String srcFileString,
                                 String zipFileString) throws Exception {

        //创建ZIP
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(
                zipFileString));
        //创建文件
        File file = new File(srcFileString);
        //压缩
        zipFiles(file.getParent() + File.separator, file.getName(), outZip);
        //完成和关闭
        outZip.finish();
        outZip.close();
    }

    /**
     * 压缩文件
     */
    private static void zipFiles(String folderString, String fileString,
                                 ZipOutputStream zipOutputStream) throws Exception {
        // The entry name is fileString, relative to the first call's parent folder. Zipping
        // /sd/game thus gives entries game plus a separator, then game/a.txt and so on.
        if (zipOutputStream == null)
            return;

        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputStream.putNextEntry(zipEntry);

            int len;
            byte[] buffer = new byte[2048];

            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }

            inputStream.close();
            zipOutputStream.closeEntry();
        } else {
            //文件夹
            String fileList[] = file.list();
            //文件夹条目
            ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
            // Each folder, empty or not, gets an entry ending in File.separator before its
            // children are added.
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.closeEntry();

            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {

                // Recursion keeps the same parent prefix and grows the relative name, so nested
                // files keep their full path inside the archive.
                zipFiles(folderString, fileString + File.separator + fileList[i],
                        zipOutputStream);
            }


        }
    }
}
