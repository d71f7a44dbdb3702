/*
 * Callbacks for showing the capture setting with its label, and the photo paths.
 */
package com.studio.vault.ui.intruder;

import com.studio.vault.base.BaseView;

import java.util.List;

public interface IntruderView extends BaseView {
    void showWrongTimeInfo(boolean enable, String intruderInfo);

    void showFiles(List<String> files);
}
