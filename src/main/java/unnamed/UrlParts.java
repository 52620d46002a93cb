package unnamed;

/** The first part of the station list URL that MainActivity joins. */
public class UrlParts {
    public static final String PROTOCOL = "http://";
}
