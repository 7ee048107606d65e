package unnamed;

/**
 * Type of the holder's access constructor argument; the adapters pass null.
 */
public interface ChatHistoryHolderAccess {
}
