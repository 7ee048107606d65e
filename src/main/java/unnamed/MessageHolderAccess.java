package unnamed;

/**
 * Type of the holder's access constructor argument; the adapter passes null.
 */
public interface MessageHolderAccess {
}
