package unnamed;

import java.io.Serializable;

/** One radio station of the station list, as the list server sends it. */
public class Station implements Serializable {
    /**
     * Fixed so that lists StorageHelper saved earlier can still be read after this class changes.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String link;
    public String location;
    public String bitrate;
    /** The logo URL; null when the list gave no "pic". */
    public String pic;
}
