/*
 * Deletes whatever is at localPath through FileUtils.delete; the progress callback is empty, so
 * nothing is shown or reported.
 */
package com.pf.palmplanet.util;

import cn.rallera.cplibrary.util.FileUtils;

public class MessageHelper {
    public static void showMessage(String localPath){
        FileUtils.delete(localPath, new FileUtils.DeleteCallback() {
            @Override
            public void onDeleteStep(int deleteFileCount) {

            }
        });
    }
}
