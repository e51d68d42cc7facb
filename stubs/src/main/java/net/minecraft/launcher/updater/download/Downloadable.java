// Stand-in for the game launcher library's download entry: one file fetched from a URL to a target.
package net.minecraft.launcher.updater.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes the target's folders, then copies the URL's stream over any existing target through the
 * proxy.
 */
public class Downloadable {

    private final Proxy proxy;
    private final URL url;
    private final File target;

    public Downloadable(Proxy proxy, URL url, File target) {
        this.proxy = proxy;
        this.url = url;
        this.target = target;
    }

    public File getTarget() {
        return target;
    }

    public void download() throws IOException {
        target.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = url.openConnection(proxy).getInputStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
