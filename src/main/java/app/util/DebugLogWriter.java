/*
 * Writes debug readings as comma-joined lines to per-game log files under the app's external files
 * directory. The nested factory builds a file name from the game id and the current time, creates
 * the file and its logs folder, and wraps it in a DebugLogWriter. Each write puts one response on
 * one line: timestamp, then raw values, then filtered values. It then flushes, so each line
 * reaches disk as it is written.
 */
package app.util;

import android.content.Context;

import com.pelbelia.plinkit.driver.base.KitTargetId;
import com.pelbelia.plinkit.driver.response.KitDebugResponse;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugLogWriter {

    public File file;

    public FileWriter writer;

    private DebugLogWriter(File file) {
        this.file = file;
    }

    public void write(KitDebugResponse response) throws IOException {
        // With timestamp "12", raw ["1","2"] and filtered ["3","4"] the line is "12,1,2,3,4";
        // nothing marks where one group ends, so a reader must know each group's size.
        String rawValues = String.join(",", response.getRawValues());
        String filteredValues = String.join(",", response.getFilteredValues());
        String line = String.join(",", response.getTimestamp(), rawValues, filteredValues);
        writer.write(String.format("%s\n", line));
        writer.flush();
    }

    public static class DebugLogWriterFactory {

        public Context context;

        public DebugLogWriterFactory(Context context) {
            this.context = context;
        }

        /**
         * Synchronized so two calls on the same factory cannot both find one name free and end up
         * with the same file.
         */
        public synchronized DebugLogWriter create(int gameId) throws IOException {
            File file = createLogFile(context, gameId);
            return new DebugLogWriter(file);
        }

        public final File createLogFile(Context context, int gameId) throws IOException {
            String gameAlias;
            // Real and simulator targets share one alias; any other id uses its number, so 42
            // gives a name like 42_<date>_<time>.log.
            switch (gameId) {
                case KitTargetId.TARGET_ZOMBIE:
                case KitTargetId.TARGET_ZOMBIE_SIMULATOR: {
                    gameAlias = "zombie";
                    break;
                }
                case KitTargetId.TARGET_TERRORIST:
                case KitTargetId.TARGET_TERRORIST_SIMULATOR: {
                    gameAlias = "terrorist";
                    break;
                }
                case KitTargetId.TARGET_BALLOONS:
                case KitTargetId.TARGET_BALLOONS_SIMULATOR: {
                    gameAlias = "balloons";
                    break;
                }
                case KitTargetId.TARGET_VIRUS:
                case KitTargetId.TARGET_VIRUS_SIMULATOR: {
                    gameAlias = "virus";
                    break;
                }
                default: gameAlias = String.valueOf(gameId);
            }
            File dir = context.getExternalFilesDir(null);
            File file;
            String name;
            // Names only resolve to the second, so the loop rereads the clock until the name is
            // free; a second log for the same game within one second spins until the clock ticks
            // over.
            do {
                String pattern = "yyyyMMdd_HHmmss";
                DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                String timestamp = format.format(new Date());
                name = String.format("%s_%s.log", gameAlias, timestamp);
                file = new File(dir, String.format("logs/%s", name));
            } while (file.exists());
            // Creates logs/ on first use; if it still cannot be made, createNewFile below throws
            // IOException, which create passes on to its caller.
            if (file.getParentFile() != null) {
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            }
            if (!file.exists()) file.createNewFile();
            return file;
        }
    }
}
