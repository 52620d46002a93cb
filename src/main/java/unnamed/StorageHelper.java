package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/** Keeps lists of stations in the app's private storage, one file per key. */
public class StorageHelper {
    /** Starts the query string of the station list URL. */
    public static final String ENDPOINT = "?";

    /**
     * MODE_PRIVATE replaces any earlier file under key. A write error is only printed, so the
     * caller cannot tell that the save failed.
     */
    public static void save(Context context, String key, ArrayList<Station> stations) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(stations);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Returns the list saved under key, or null when nothing (readable) was saved under it. */
    @SuppressWarnings("unchecked")
    public static ArrayList<Station> load(Context context, String key) {
        // A missing file throws FileNotFoundException, an IOException, so a key that was never
        // saved gives null.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return (ArrayList<Station>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
