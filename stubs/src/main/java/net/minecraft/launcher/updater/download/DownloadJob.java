// Stand-in for the game launcher library's download job: fetches its files one after another and
// reports progress (percent) and failures to its listener.
package net.minecraft.launcher.updater.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Downloads its entries one at a time on the calling thread and counts failures; progress is done
 * over total as a percent, for example 1 of 4 gives 25, and 100 when empty.
 */
public class DownloadJob {

    private final String name;
    private final DownloadListener listener;
    private final List<Downloadable> downloadables = new ArrayList<>();
    private int done;
    private int failures;

    public DownloadJob(String name, DownloadListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void addDownloadables(Collection<Downloadable> list) {
        downloadables.addAll(list);
    }

    public void startDownloading() {
        for (Downloadable downloadable : downloadables) {
            try {
                downloadable.download();
            } catch (IOException ex) {
                failures++;
                System.out.println("[" + name + "] failed to download " + downloadable.getTarget() + ": " + ex);
            }
            done++;
            listener.onDownloadJobProgressChanged(this);
        }
        listener.onDownloadJobFinished(this);
    }

    public int getFailures() {
        return failures;
    }

    public float getProgress() {
        return downloadables.isEmpty() ? 100 : 100f * done / downloadables.size();
    }
}
