package unnamed;

/**
 * One block step of a circuit: reads input and writes output, or works only on the state it was
 * built with.
 */
public interface BlockOperation {
    /**
     * Each implementation sets what lengths input and output must have.
     */
    void processBlock(byte[] input, byte[] output);
}
