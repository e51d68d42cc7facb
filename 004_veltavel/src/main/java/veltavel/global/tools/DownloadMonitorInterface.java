package veltavel.global.tools;

import java.io.File;

/**
 * Progress callbacks for a download, meant as downloadStarted first, then repeated
 * updateDownloadState, then a finish method; the error variant carries the exception.
 */
public interface DownloadMonitorInterface {
    /**
     * This should be called when download started so GUI would be set
     * accordingly
     */
    public void downloadStarted(java.net.URL remoteFileUrl, File destinationFile, String destinationFilePath,
            double expectedTotalDownloadSize);

    /**
     * Method to update current download state
     */
    public void updateDownloadState(double totalSizeReceived, double currentDownloadSpeed, double percentageDown,
            double timeRemaining);

    /**
     * Download is now finished without errors.
     */
    public void downloadFinishedWithoutErrors();

    /**
     * Download finished, but with errors.
     */
    public void downloadFinishedWithErrors(Exception e);
}
