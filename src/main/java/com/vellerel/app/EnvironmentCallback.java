/*
 * Declares callbacks for game lifecycle events: opening the game dialog, content loaded, a
 * save-state result and load completion. It also declares callbacks for system data: audio/video
 * info, input descriptors and game geometry.
 */
package com.vellerel.app;

import com.vellerel.bean.InputDescriptorBean;
import com.vellerel.bean.SystemAVInfo;

/**
 * 回调给JNI使用。
 *
 */
public interface EnvironmentCallback {
    void openGameDialog();
    void contentLoaded();
    void saveStateCallback(int result);
    void onLoadGameDone();

    /*
    *****************************************************************************
    *
    *                                     系统回调
    *
    *****************************************************************************
    * */

    void setSystemAVInfo(SystemAVInfo systemAVInfo);
    void setInputDescriptors(InputDescriptorBean[] descriptorBean);
    void setGeometry(SystemAVInfo.GameGeometry gameGeometry);

}
