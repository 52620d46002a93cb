package unnamed;

/** The store of StorageHelper, read by MainActivity under this name. */
public class StationStorage extends StorageHelper {
    /** The station list's path on the list server. */
    public static final String QUERY = "/stations";
}
