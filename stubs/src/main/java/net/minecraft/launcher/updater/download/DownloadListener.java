// Stand-in for the game launcher library's download progress callback.
package net.minecraft.launcher.updater.download;

public interface DownloadListener {

    void onDownloadJobFinished(DownloadJob job);

    void onDownloadJobProgressChanged(DownloadJob job);
}
