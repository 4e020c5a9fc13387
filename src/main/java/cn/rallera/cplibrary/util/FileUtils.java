/*
 * Static helpers for the local file system: recursive deletion with an optional status callback,
 * recursive size totals, the external storage root path and an existence check. Both delete and
 * getSize recurse into directories themselves, so one call walks the whole subtree below the given
 * path.
 */
package cn.rallera.cplibrary.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件操作工具类
 */
public class FileUtils {

    public static final String SEPARATOR = File.separator;

    /**
     * 根据文件路径删除文件或目录
     *
     * @param filePath 文件完整路径
     */
    public static boolean delete(String filePath, DeleteCallback callback, boolean... deleteDir) {
        File file = new File(filePath);

        // Step 2 is reported for a missing path, but execution goes on: a missing path is not a
        // directory, so it falls into the plain delete branch below.
        if (!file.exists() && null != callback) {
            // 文件已不存在
            callback.onDeleteStep(2);
        }
        if (!file.isDirectory()) {
            // 是文件，直接删除文件
            file.delete();
        } else if (file.isDirectory()) {
            // 是目录
            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File delfile = new File(filePath + SEPARATOR + filelist[i]);
                // Subdirectories recurse with the same callback and flag, so with the flag unset
                // the directory tree stays in place and only files are removed.
                if (!delfile.isDirectory()) {
                    // 是文件，删除文件
                    delfile.delete();
                } else if (delfile.isDirectory()) {
                    // 是目录，递归遍历
                    delete(filePath + SEPARATOR + filelist[i], callback, deleteDir);
                }
            }
            // The directory is removed only after its contents, because File.delete does not
            // remove a non-empty directory; only the first element of the flag is read.
            if (deleteDir.length > 0 && deleteDir[0]) {
                // 如果目录和目录下的文件都需要删除，删除当前文件夹
                file.delete();
            }
            // Step 1 fires only when filePath is already absolute, and because recursive calls
            // repeat this check it can fire once per nested directory as well as for the top one.
            if (file.getAbsolutePath() != null && file.getAbsolutePath().equals(filePath) && null != callback) {
                callback.onDeleteStep(1);
            }
        }

        // The result is true in every case; the outcome of the individual deletes is not reported.
        return true;
    }

    /**
     * Sums file lengths in bytes over the whole subtree; directories add nothing themselves, and a
     * directory whose listing is null counts as 0.
     */
    public static long getSize(File f) {
        long size = 0;
        if (f.isFile())
            return f.length();
        File flist[] = f.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                size += getSize(flist[i]);
            }
        }
        return size;
    }

    public static long getSizeByPath(String imageFolderPath) {
        File f1 = new File(imageFolderPath);
        // A missing path gives 0, the same total as an empty directory.
        if (!f1.exists()) {
            return 0;
        }
        return getSize(f1);
    }

    public static String getSdcardPath() {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A trailing separator is appended so callers can concatenate a relative name directly,
        // e.g. root + "Pictures".
        sdPath += File.separator;

        return sdPath;
    }

    public static boolean fileExists(String pathname){
        File file = new File(pathname);
        if(file.exists()){
            return true;
        }
        return false;
    }

    /**
     * 文件删除时的状态回调
     */
    public interface DeleteCallback {
        /**
         * 删除文件或文件夹时发生回调
         *
         * @param index 1 删除指定文件或文件夹完成 2 指定文件不存在
         */
        void onDeleteStep(int index);
    }
}
