/*
 * Callbacks the preview presenter uses to drive the screen. The interface also inherits the
 * controller's playback navigation callbacks, so its implementer receives previous and next
 * clicks.
 */
package com.studio.vault.ui.preview;

import com.studio.vault.base.BaseView;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.ui.player.VideoControllerView;

import java.util.List;

public interface PreviewView extends BaseView, VideoControllerView.PlaybackNavigationListener {
    void showMediaList(List<MediaVault> mediaList, int seleted);

    void showFileInfo(String fileName, String fileSize, String date);

    void dismiss();

    void showSdcardPermissionDialog();

    void showMedia(MediaVault currentMedia);
}
