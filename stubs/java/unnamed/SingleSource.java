/* Stand-in for the media player library's single-stream source, which no registry here serves. */
package unnamed;

public class SingleSource {
    final ProgressiveSource source;

    public SingleSource(ProgressiveSource source) {
        this.source = source;
    }
}
