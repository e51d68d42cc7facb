package launcher.GUI;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/** Main class of the test game version: writes its arguments to args.txt in its working directory. */
public class GameArgsRecorder {

    public static void main(String[] args) throws IOException {
        Files.write(Paths.get("args.tmp"), Arrays.asList(args));
        Files.move(Paths.get("args.tmp"), Paths.get("args.txt"), StandardCopyOption.ATOMIC_MOVE);
    }
}
